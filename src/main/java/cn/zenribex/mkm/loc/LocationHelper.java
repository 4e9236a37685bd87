/*
 * Wraps a map-SDK LocationClient so the app can start and stop location fixes and receive them
 * through callbacks. Each fix goes to MyLocationListener, which copies it into the shared
 * GlobalData.UserLocation fields and, when the fix type counts as a success, passes it to
 * whichever callbacks are set. Two static instances exist: one with default options and one with a
 * repeating scan span. stop() throws the client away and start() rebuilds it from the stored span,
 * while stopAndWait() keeps the client for reuse.
 */
package cn.zenribex.mkm.loc;

import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.config.GlobalData;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;

import java.util.List;


public class LocationHelper {

    /**
     * Set to null by stop(); start() checks it to decide whether to build a new client first.
     */
    private LocationClient mLocationClient = null;
    private BDLocationListener locationListener = new MyLocationListener();
    /**
     * Null means the default setup; otherwise it holds the span passed to the constructor, so
     * start() can rebuild the client with the same options.
     */
    private Integer mScanSpan = null;

    /**
     * Separate lazily created slots for the default helper and the scan-span helper; neither check
     * is synchronized.
     */
    static LocationHelper locationHelper, locationScanSpanHelper;
    private LocationCallBack callBack;
    private LocationWithAddressCallBack locationWithAddressCallBack;

    public static LocationHelper getInstance() {

        if (locationHelper == null) {
            locationHelper = new LocationHelper();
        }
        return locationHelper;
    }


    /**
     * scanSpan only matters on the first call: getInstance(5000) followed by getInstance(1000)
     * returns the helper built with 5000.
     */
    public static LocationHelper getInstance(int scanSpan) {

        if (locationScanSpanHelper == null) {
            locationScanSpanHelper = new LocationHelper(scanSpan);
        }
        return locationScanSpanHelper;
    }

    /**
     * Public constructors build a new client each time, apart from either static instance.
     */
    public LocationHelper() {

        initLocationHelper();
    }

    public LocationHelper(int scanSpan) {

        mScanSpan = scanSpan;
        initLocationHelper(scanSpan);
    }


    /**
     * Default setup: no scan span is set here, so the library default applies.
     */
    private void initLocationHelper() {

        mLocationClient = new LocationClient(MkmApplication.getInstance().getApplicationContext());
        mLocationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // Fixes, and therefore callback coordinates and GlobalData values, are in the bd09ll
        // coordinate system.
        option.setCoorType("bd09ll");


        option.setOpenGps(true);


        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        // Address data fills GlobalData and the address callback; only this setup also asks for
        // the POI list.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Same options as the default setup plus the scan span, but the POI list is not requested
     * here.
     */
    private void initLocationHelper(int scanSpan) {

        mLocationClient = new LocationClient(MkmApplication.getInstance().getApplicationContext());
        mLocationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setCoorType("bd09ll");

        option.setScanSpan(scanSpan);

        option.setOpenGps(true);


        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
    }


    /**
     * After stop the client is null, so start rebuilds it with the options it was created with,
     * but without the callbacks cleared by stop.
     */
    public void start() {

        if (mLocationClient != null) {
            mLocationClient.start();
        } else {
            if (mScanSpan != null) {
                initLocationHelper(mScanSpan);
            } else {
                initLocationHelper();
            }
            mLocationClient.start();
        }

    }

    /**
     * Unregisters the listener before stopping, so no fix can arrive after the callbacks are
     * cleared.
     */
    public void stop() {

        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(locationListener);
            mLocationClient.stop();
            mLocationClient = null;
            callBack = null;
            locationWithAddressCallBack = null;
        }
    }

    /**
     * Stops fixes but keeps the client, listener and both callbacks, so a later start() resumes
     * with the same callbacks.
     */
    public void stopAndWait() {

        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    public LocationCallBack getCallBack() {
        return callBack;
    }


    public LocationWithAddressCallBack getLocationWithAddressCallBack() {
        return locationWithAddressCallBack;
    }

    public void setCallBack(LocationCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Overload for the richer callback; it is stored apart from the plain one, so both can be set
     * together.
     */
    public void setCallBack(LocationWithAddressCallBack callBack) {
        this.locationWithAddressCallBack = callBack;
    }


    public interface LocationCallBack {

        void callBack(double latitude, double longitude);
    }

    public interface LocationWithAddressCallBack {

        void callBack(double latitude, double longitude, String address, List<Poi> po);
    }


    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) return;

            // These fields are written before the fix type is checked, so a failed fix also
            // overwrites them.
            GlobalData.UserLocation.country = location.getCountry();
            GlobalData.UserLocation.province = location.getProvince();
            GlobalData.UserLocation.city = location.getCity();
            GlobalData.UserLocation.district = location.getDistrict();
            GlobalData.UserLocation.address = location.getAddress().address;
            GlobalData.UserLocation.cityCode = location.getCityCode();
            GlobalData.UserLocation.mLatitude = location.getLatitude();
            GlobalData.UserLocation.mLongitude = location.getLongitude();
            GlobalData.UserLocation.street = location.getStreet();
            GlobalData.UserLocation.streetNumber = location.getStreetNumber();


            // Only GPS, network and offline fixes count as success; any other type sets the flag
            // false and calls no callback.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation ||
                    location.getLocType() == BDLocation.TypeOffLineLocation) {
                GlobalData.UserLocation.getLocationSucc = true;
                // When both callbacks are set, the plain one runs first, then the address one, for
                // the same fix.
                if (callBack != null) {

                    callBack.callBack(location.getLatitude(), location.getLongitude());

                }

                if (locationWithAddressCallBack != null) {

                    locationWithAddressCallBack.callBack(location.getLatitude(), location.getLongitude(), location.getAddress().address, location.getPoiList());

                }

            } else {
                GlobalData.UserLocation.getLocationSucc = false;
            }

        }

    }

}
