// Stand-in for FilePicker's LogUtils (com.ess.filepicker.util), which no registry serves: a debug
// log line.
package com.ess.filepicker.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "FilePicker";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
