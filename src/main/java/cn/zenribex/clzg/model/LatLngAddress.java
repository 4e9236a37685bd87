/*
 * Holds a coordinate pair with an optional address and supports two transports, Java serialization
 * and Android Parcelable. The parcel form writes latitude, longitude and address in that order,
 * and the protected Parcel constructor reads them back in the same order. CREATOR is the entry
 * point Android uses to rebuild instances and arrays from a parcel.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 经纬度和地址；随文章内容序列化，也作为参数放进 Bundle
 */
public class LatLngAddress implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private double latitude;

    private double longitude;

    private String address;

    public LatLngAddress() {
    }

    /**
     * Leaves address null.
     */
    public LatLngAddress(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLngAddress(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the reading constructor. Since latitude and longitude are
     * both doubles, swapping two writes would not fail; it would silently exchange them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
    }

    /**
     * Parcel's writeString and readString carry null, so a missing address round-trips as null.
     */
    protected LatLngAddress(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<LatLngAddress> CREATOR = new Parcelable.Creator<LatLngAddress>() {
        @Override
        public LatLngAddress createFromParcel(Parcel source) {
            return new LatLngAddress(source);
        }

        @Override
        public LatLngAddress[] newArray(int size) {
            return new LatLngAddress[size];
        }
    };
}
