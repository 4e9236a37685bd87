/*
 * Classifies the active connection as none, Wi-Fi or a mobile generation, and maps the SIM's
 * operator code to a carrier. Both methods return the int codes defined here, and values they do
 * not recognize fall back to NETWORK_MOBILE and PROVIDER_UNKNOWN. The network check uses the
 * application context, while getProvider uses the caller's context.
 */
package cn.zenribex.mkm.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.zenribex.common.BaseApplication;

/**
 * 网络类型与运营商
 */
public class NetWorkUtil {

    /** 无网络 */
    public static final int NETWORK_NONE = 0;
    /** WIFI */
    public static final int NETWORK_WIFI = 1;
    /** 2G */
    public static final int NETWORK_2G = 2;
    /** 3G */
    public static final int NETWORK_3G = 3;
    /** 4G */
    public static final int NETWORK_4G = 4;
    /** 其他移动网络 */
    public static final int NETWORK_MOBILE = 5;

    /** 未知运营商 */
    public static final int PROVIDER_UNKNOWN = 0;
    /** 中国移动 */
    public static final int PROVIDER_CMCC = 1;
    /** 中国联通 */
    public static final int PROVIDER_CUCC = 2;
    /** 中国电信 */
    public static final int PROVIDER_CTCC = 3;

    /**
     * 当前网络类型
     */
    public static int getCurrentNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network and a connection that is not yet connected all
        // count as NETWORK_NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype is the radio technology. The cases below group them into 2G, 3G and 4G,
            // and any technology not listed reports NETWORK_MOBILE.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                default:
                    return NETWORK_MOBILE;
            }
        }
        // Connected types other than Wi-Fi and mobile, such as Ethernet or Bluetooth, are also
        // reported as NETWORK_MOBILE.
        return NETWORK_MOBILE;
    }

    /**
     * SIM 卡运营商：按 SIM 的 MCC+MNC 区分移动、联通、电信，读不到为 0
     */
    public static int getProvider(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's MCC and MNC digits as one string; an empty or missing
        // value returns PROVIDER_UNKNOWN before the switch.
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return PROVIDER_UNKNOWN;
        }
        // Matching is exact string equality, so any code not listed here, for example "46001" maps
        // to PROVIDER_CUCC but an unlisted code does not, gives PROVIDER_UNKNOWN.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return PROVIDER_CMCC;
            case "46001":
            case "46006":
            case "46009":
                return PROVIDER_CUCC;
            case "46003":
            case "46005":
            case "46011":
                return PROVIDER_CTCC;
            default:
                return PROVIDER_UNKNOWN;
        }
    }
}
