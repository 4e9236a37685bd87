/*
 * Reads Build fields and returns "UNKNOWN" for a null value. The manufacturer and model are
 * trimmed, but the OS release is returned untrimmed.
 */
package cn.zenribex.clzg.data.util;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getOS() {
        return Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER.trim();
    }

    public static String getModel() {
        return Build.MODEL == null ? "UNKNOWN" : Build.MODEL.trim();
    }
}
