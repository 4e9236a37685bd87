// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry). There is no
// positioning service here: a client reports the fix a test sets with LocationClient.setMockLocation (as an
// emulator's location setting would); with none set, every request ends in a failed fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Reports fixes to its listeners on the main thread: on start, on requestLocation, and every scanSpan ms. */
public class LocationClient {
    private static volatile BDLocation mockLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = this::report;

    /**
     * The context is ignored here, unlike the real client, which needs it to reach its positioning
     * service.
     */
    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
        if (option != null) this.option = option;
    }

    /** The place every client reports from now on (tests); null: no fix can be made. */
    public static void setMockLocation(BDLocation location) {
        mockLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** Asks for a fix now; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        // Only 0 or 1 comes back here; the real client also returns other codes, such as 6 for a
        // request made too soon after the last, which this stub never gives.
        if (!started) return 1;
        handler.removeCallbacks(report);
        handler.post(report);
        return 0;
    }

    private void report() {
        if (!started) return;
        BDLocation set = mockLocation;
        // Neither option.coorType nor isNeedAddress is applied here, unlike the real client, so
        // the fix keeps the coordinates and address exactly as they were set.
        BDLocation fix = set == null ? new BDLocation() : new BDLocation(set);
        if (set != null && fix.getLocType() == BDLocation.TypeNoFix) fix.setLocType(BDLocation.TypeGpsLocation);
        if (!option.isNeedLocationPoiList) fix.setPoiList(null);
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        if (started && option.scanSpan >= 1000) handler.postDelayed(report, option.scanSpan);
    }

    /**
     * Converts a fix between coordinate systems; "bd09ll2gcj" turns Baidu's BD-09 into GCJ-02 (the
     * published inverse of the BD-09 offset); other types are returned unchanged.
     */
    public static BDLocation getBDLocationInCoorType(BDLocation location, String coorType) {
        BDLocation out = new BDLocation(location);
        if ("bd09ll2gcj".equals(coorType)) {
            double xPi = Math.PI * 3000.0 / 180.0;
            double x = location.getLongitude() - 0.0065;
            double y = location.getLatitude() - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
            out.setLongitude(z * Math.cos(theta));
            out.setLatitude(z * Math.sin(theta));
        }
        return out;
    }
}
