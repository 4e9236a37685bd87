/*
 * Reads the device identifier from the system telephony service and returns it, or an empty string
 * when the call throws SecurityException for lack of permission.
 */
package cn.zenribex.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {

    /**
     * IMEI
     */
    public static String getIMEI(Context context) {

        String app_uuid = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            app_uuid = telephonyManager.getDeviceId();//获取设备号
        } catch (SecurityException e) {
            app_uuid = "";
        }
        return app_uuid;

    }

}
