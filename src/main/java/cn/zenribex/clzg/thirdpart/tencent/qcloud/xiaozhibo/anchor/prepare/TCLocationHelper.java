/*
 * One-shot location lookup through the Baidu location SDK for live and news region fields. Callers
 * check, or request, ACCESS_FINE_LOCATION with checkLocationPermission, whose answer comes back in
 * onRequestPermissionsResult under LOCATION_PERMISSION_REQ_CODE. They then call getMyLocation,
 * which builds a client, takes the first result and stops it. The listener receives code 0 with
 * coordinates and a joined address, or -1 with zero coordinates and an empty address.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 直播、资讯地区的定位：定位一次，回调经纬度和地址（省市区街道）
 */
public class TCLocationHelper {

    /**
     * 定位结果：code 为 0 表示成功
     */
    public interface OnLocationListener {
        void onLocationChanged(int code, double latitude, double longitude, String address);
    }

    /**
     * 定位权限请求码
     */
    public static final int LOCATION_PERMISSION_REQ_CODE = 1;

    /**
     * 有定位权限时返回 true；没有时申请权限并返回 false
     */
    public static boolean checkLocationPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false means the permission has been asked for, not that
        // it was denied.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQ_CODE);
        return false;
    }

    /**
     * 开始定位一次；结果通过 listener 回调。没有定位权限时返回 false
     */
    public static boolean getMyLocation(Context context, final OnLocationListener listener) {
        // Without the permission nothing is started and the listener is never called.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // A new client is made for each call, built on the application context.
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Asks for address fields in the result; the province-to-street join below reads them.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregisters and stops on the first callback, so the listener runs once per
                // getMyLocation call and the client stops locating.
                client.unRegisterLocationListener(this);
                client.stop();
                // Only GPS, network and offline results count as success; null or any other type
                // reports -1 with zero coordinates.
                if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                        && location.getLocType() != BDLocation.TypeNetWorkLocation
                        && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                    listener.onLocationChanged(-1, 0, 0, "");
                    return;
                }
                StringBuilder address = new StringBuilder();
                for (String part : new String[]{location.getProvince(), location.getCity(), location.getDistrict(), location.getStreet()}) {
                    // Empty parts are skipped, and a part already contained in the text so far is
                    // not added again. Example: province A, city A and district B give AB.
                    if (!TextUtils.isEmpty(part) && address.indexOf(part) < 0) {
                        address.append(part);
                    }
                }
                listener.onLocationChanged(0, location.getLatitude(), location.getLongitude(), address.toString());
            }
        });
        // Started only after the listener is registered, so the first result has somewhere to go.
        client.start();
        return true;
    }
}
