/*
 * Models a region tree for parcel transport. Each node has an int id, a name, coordinates as
 * strings and a child list of the same type. writeToParcel and the Parcel constructor mirror each
 * other field by field, with the child list written as a typed list and rebuilt through CREATOR,
 * so a whole subtree travels in one parcel.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 资讯地区，child 为下级地区；整个列表经 Intent 传给下级地区页
 */
public class LocationDataModel implements Parcelable {

    private int id;

    private String name;

    private String latitude;

    private String longitude;

    private List<LocationDataModel> child;

    public LocationDataModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<LocationDataModel> getChild() {
        return child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // leaf nodes keep child null rather than gaining an empty list.
        dest.writeTypedList(this.child);
    }

    protected LocationDataModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.child = in.createTypedArrayList(LocationDataModel.CREATOR);
    }

    public static final Parcelable.Creator<LocationDataModel> CREATOR = new Parcelable.Creator<LocationDataModel>() {
        @Override
        public LocationDataModel createFromParcel(Parcel source) {
            return new LocationDataModel(source);
        }

        @Override
        public LocationDataModel[] newArray(int size) {
            return new LocationDataModel[size];
        }
    };
}
