/*
 * Returns the minutes to add to local time to get UTC, including daylight saving, or null on
 * failure. Example: for UTC-5 in summer, -(-18000000 + 3600000) / 60000 = 240.
 */
package cn.zenribex.clzg.data.util;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 当前时区与 UTC 的差（分钟，东八区为 -480，与 JavaScript 的 getTimezoneOffset 相同）
     */
    public static Integer getZoneOffset() {
        try {
            Calendar cal = Calendar.getInstance();
            return -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000);
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return null;
    }
}
