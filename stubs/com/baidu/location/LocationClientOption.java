// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry). There is no
// positioning service here: a client reports the fix a test sets with LocationClient.setMockLocation (as an
// emulator's location setting would); with none set, every request ends in a failed fix.
package com.baidu.location;

/** How a client asks for fixes; scanSpan >= 1000 ms repeats the fix while started. */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy,
    }

    /**
     * LocationClient here reads only scanSpan and isNeedLocationPoiList; the other settings are
     * stored but change nothing, whereas the real SDK acts on them.
     */
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;
    boolean locationNotify;
    boolean isNeedLocationDescribe;
    int wifiCacheTimeOut;
    boolean isNeedLocationPoiList;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
        this.isNeedAddress = need;
    }

    public void setOpenGps(boolean open) {
        this.openGps = open;
    }

    public void setLocationNotify(boolean notify) {
        this.locationNotify = notify;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.isNeedLocationDescribe = need;
    }

    public void setWifiCacheTimeOut(int ms) {
        this.wifiCacheTimeOut = ms;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        this.isNeedLocationPoiList = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        this.ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }

    public void setEnableSimulateGps(boolean enable) {
        this.enableSimulateGps = enable;
    }
}
