/*
 * Holds a points history entry that can cross components as a Parcelable. writeToParcel writes id,
 * name, points and date as long, string, int and long. The protected Parcel constructor reads them
 * back in that exact order, and CREATOR rebuilds instances. There are no setters, so values come
 * only from deserialization or a parcel.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分记录：id 为明细ID（分页游标），name 为积分来源，points 为积分变化，date 为时间（秒）
 */
public class PointsModel implements Parcelable {

    private long id;

    private String name;

    private int points;

    private long date;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public long getDate() {
        return date;
    }

    public PointsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.points);
        dest.writeLong(this.date);
    }

    protected PointsModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.points = in.readInt();
        this.date = in.readLong();
    }

    public static final Parcelable.Creator<PointsModel> CREATOR = new Parcelable.Creator<PointsModel>() {
        @Override
        public PointsModel createFromParcel(Parcel source) {
            return new PointsModel(source);
        }

        @Override
        public PointsModel[] newArray(int size) {
            return new PointsModel[size];
        }
    };
}
