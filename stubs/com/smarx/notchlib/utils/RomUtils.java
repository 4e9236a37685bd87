// Stand-in for NotchLib's RomUtils (com.smarx.notchlib.utils), which no registry serves: tells a
// Huawei or OPPO device by its manufacturer.
package com.smarx.notchlib.utils;

import android.os.Build;

public class RomUtils {
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
