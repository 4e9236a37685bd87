/*
 * Small helpers for the statistics SDK: reading the device's Android ID, and merging one
 * JSONObject into another.
 */
package cn.zenribex.clzg.data.util;

import android.content.Context;
import android.provider.Settings;

import cn.zenribex.common.BaseApplication;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 统计 SDK 的工具方法
 */
public class SensorsDataUtils {

    public static String getAndroidID() {
        return getAndroidID(BaseApplication.getContext());
    }

    /**
     * 设备的 Android ID，取不到时为空字符串
     */
    public static String getAndroidID(Context context) {
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        // Settings.Secure.getString may return null, and that also becomes the empty string.
        return androidID == null ? "" : androidID;
    }

    /**
     * 把 source 的键值合并进 dest，同名的键以 source 为准
     */
    public static void mergeJSONObject(final JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Shallow copy: nested objects and arrays are shared, not cloned. Example: merging
                // source {a:1, b:2} into dest {b:9, c:3} gives {a:1, b:2, c:3}. An exception
                // partway through leaves dest partly merged.
                dest.put(key, source.get(key));
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
}
