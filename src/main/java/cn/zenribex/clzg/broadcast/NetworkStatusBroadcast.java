/*
 * Relays connectivity-change broadcasts to a listener as either a Wi-Fi or a mobile callback.
 * registerReceiver builds the receiver, stores the listener and registers it for
 * CONNECTIVITY_ACTION. On each broadcast, onReceive reads the current Wi-Fi and mobile states and
 * calls one callback or none.
 */
package cn.zenribex.clzg.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络状态变化
 */
public class NetworkStatusBroadcast extends BroadcastReceiver {

    private OnNetworkStatusListener mListener;

    /**
     * 注册网络状态监听
     */
    public static NetworkStatusBroadcast registerReceiver(Context context, OnNetworkStatusListener l) {
        // The returned instance is the one to pass to unregisterReceiver on the same context
        // later.
        NetworkStatusBroadcast broadcast = new NetworkStatusBroadcast();
        broadcast.setOnNetworkStatusListener(l);
        context.registerReceiver(broadcast, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return broadcast;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the connectivity service is never queried, so the broadcast is
        // ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (null != mListener) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // If there is no NetworkInfo for a type, the state stays UNKNOWN, which counts as
                // not connected below.
                NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
                NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;

                if (wifiInfo != null) {
                    wifiState = wifiInfo.getState();
                }

                if (mobileInfo != null) {
                    mobileState = mobileInfo.getState();
                }

                //判断移动网络
                if (NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
                    // A callback fires only when exactly one type is CONNECTED; with both
                    // connected or neither connected, no callback runs.
                    mListener.onMobile();
                }//判断WIFI
                else if (NetworkInfo.State.CONNECTED == wifiState && NetworkInfo.State.CONNECTED != mobileState) {
                    mListener.onWifi();
                }
            }
        }
    }

    /**
     * 设置网络状态监听
     */
    public void setOnNetworkStatusListener(OnNetworkStatusListener l) {
        this.mListener = l;
    }

    public interface OnNetworkStatusListener {

        /**
         * 已连接WIFI
         */
        void onWifi();

        /**
         * 已连接移动网络
         */
        void onMobile();

    }
}
