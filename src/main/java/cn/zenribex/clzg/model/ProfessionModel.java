/*
 * Represents an industry entry that can hold nested sub-entries in child; Gson fills it from JSON,
 * and it moves between Android components as a Parcelable. Only id is renamed, from profession_id;
 * name, pid and child use their field names as JSON keys.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 行业Model
 */
public class ProfessionModel implements Parcelable {

    @SerializedName("profession_id")
    private long id;
    private String name;
    private long pid;
    private List<ProfessionModel> child;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProfessionModel> getChild() {
        return child;
    }

    public void setChild(List<ProfessionModel> child) {
        this.child = child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in ProfessionModel(Parcel): id, pid, name,
        // then child. writeTypedList recurses into each child, so the whole subtree travels in one
        // parcel, and a null child list is written as -1.
        dest.writeLong(this.id);
        dest.writeLong(this.pid);
        dest.writeString(this.name);
        dest.writeTypedList(this.child);
    }

    public ProfessionModel() {
    }

    protected ProfessionModel(Parcel in) {
        this.id = in.readLong();
        this.pid = in.readLong();
        this.name = in.readString();
        // createTypedArrayList uses this class's CREATOR for every nested entry and returns null
        // when the list was written as null.
        this.child = in.createTypedArrayList(CREATOR);
    }

    public static final Parcelable.Creator<ProfessionModel> CREATOR = new Parcelable.Creator<ProfessionModel>() {
        @Override
        public ProfessionModel createFromParcel(Parcel source) {
            return new ProfessionModel(source);
        }

        @Override
        public ProfessionModel[] newArray(int size) {
            return new ProfessionModel[size];
        }
    };
}
