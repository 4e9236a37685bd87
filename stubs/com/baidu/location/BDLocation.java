// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry). There is no
// positioning service here: a client reports the fix a test sets with LocationClient.setMockLocation (as an
// emulator's location setting would); with none set, every request ends in a failed fix.
package com.baidu.location;

import java.util.List;

/** A fix: where, how it was got (getLocType) and the address around it. */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be made. */
    static final int TypeNoFix = 62;

    private int locType = TypeNoFix;
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;
    private Address address = new Address(null);
    private List<Poi> poiList;

    public BDLocation() {
    }

    BDLocation(BDLocation o) {
        locType = o.locType;
        latitude = o.latitude;
        longitude = o.longitude;
        country = o.country;
        province = o.province;
        city = o.city;
        cityCode = o.cityCode;
        district = o.district;
        street = o.street;
        streetNumber = o.streetNumber;
        address = o.address;
        poiList = o.poiList;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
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

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public Address getAddress() {
        return address;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    /** Sets the address parts of the fix (for the location a test sets). */
    public void setAddress(String country, String province, String city, String cityCode, String district,
                           String street, String streetNumber, String address) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.address = new Address(address);
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }
}
