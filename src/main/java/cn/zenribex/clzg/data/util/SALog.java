/*
 * Gates android.util.Log behind static switches that start false. i logs at info level under the
 * caller's tag, and printStackTrace logs the exception at error level under "SA.Exception",
 * skipping null.
 */
package cn.zenribex.clzg.data.util;

import android.util.Log;

/**
 * 统计 SDK 的日志：setEnableLog 打开后才输出
 */
public class SALog {

    private static boolean debug;

    private static boolean enableLog;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setEnableLog(boolean isEnableLog) {
        enableLog = isEnableLog;
    }

    public static void i(String tag, String msg) {
        if (enableLog) {
            Log.i(tag, msg);
        }
    }

    public static void printStackTrace(Exception e) {
        if (enableLog && e != null) {
            Log.e("SA.Exception", "", e);
        }
    }
}
