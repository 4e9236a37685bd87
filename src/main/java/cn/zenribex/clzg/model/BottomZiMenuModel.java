/*
 * One menu item with a label, a need-token value, an open type ID with its variable, and an ID.
 * Gson maps it from JSON, and it can be stored with Java serialization or a Parcel. BottomMenuMode
 * extends it, so that subclass's parcel layout starts with the five fields written here.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BottomZiMenuModel implements Serializable, Parcelable {
    private static final long serialVersionUID = 2762638840036350780L;
    private String text;
    @SerializedName(value = "need_token")
    private int needToken;
    @SerializedName(value = "open_type_id")
    private int openTypeId;
    @SerializedName(value = "open_type_var")
    private String openTypeVar;
    private int id;

    public int getNeedToken() {
        return needToken;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedToken(int needToken) {
        this.needToken = needToken;
    }

    public int getOpenTypeId() {
        return openTypeId;
    }

    public void setOpenTypeId(int openTypeId) {
        this.openTypeId = openTypeId;
    }

    public String getOpenTypeVar() {
        return openTypeVar;
    }

    public void setOpenTypeVar(String openTypeVar) {
        this.openTypeVar = openTypeVar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BottomZiMenuModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is needToken, openTypeId, openTypeVar, text and then id, which differs
        // from the order the fields are declared. The Parcel constructor follows this write order,
        // and BottomMenuMode appends its own fields after these five.
        dest.writeInt(this.needToken);
        dest.writeInt(this.openTypeId);
        dest.writeString(this.openTypeVar);
        dest.writeString(this.text);
        dest.writeInt(this.id);
    }

    /**
     * The constructor is protected so BottomMenuMode can call super(in) and consume these five
     * values before reading its own.
     */
    protected BottomZiMenuModel(Parcel in) {
        this.needToken = in.readInt();
        this.openTypeId = in.readInt();
        this.openTypeVar = in.readString();
        this.text = in.readString();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<BottomZiMenuModel> CREATOR = new Parcelable.Creator<BottomZiMenuModel>() {
        @Override
        public BottomZiMenuModel createFromParcel(Parcel source) {
            return new BottomZiMenuModel(source);
        }

        @Override
        public BottomZiMenuModel[] newArray(int size) {
            return new BottomZiMenuModel[size];
        }
    };
}
