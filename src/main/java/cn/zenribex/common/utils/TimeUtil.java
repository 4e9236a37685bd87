/*
 * Formats second-based timestamps for display, multiplying by 1000 wherever a Date or Calendar is
 * built. The relative forms compare against the current time by calendar day and year in the
 * device's default time zone. format renders fixed patterns with Locale.CHINA in that same zone.
 */
package cn.zenribex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具：参数均为服务器给出的秒级时间戳。
 */
public class TimeUtil {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;

    public static String format(String pattern, long seconds) {
        // A new SimpleDateFormat is built on every call because the class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 相对时间：刚刚 / n分钟前 / n小时前 / 昨天 / MM-dd（今年）/ yyyy-MM-dd
     */
    public static String getTimeStr(long seconds) {
        long now = System.currentTimeMillis() / 1000L;
        // A timestamp in the future gives a negative diff and so shows 刚刚.
        long diff = now - seconds;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division truncates, so 119 seconds shows 1分钟前.
            return diff / MINUTE + "分钟前";
        }
        // Hours are shown only while still on the same calendar day. At 00:30, a time of 23:00 the
        // previous day gives a diff of 1.5 hours but is not the same day. It is the same day as
        // now minus 24 hours, so it shows 昨天.
        if (isSameDay(seconds, now)) {
            return diff / HOUR + "小时前";
        }
        if (isSameDay(seconds, now - 24 * HOUR)) {
            return "昨天";
        }
        if (isSameYear(seconds, now)) {
            return format("MM-dd", seconds);
        }
        return format("yyyy-MM-dd", seconds);
    }

    public static String getTimeStr(String seconds) {
        if (StringUtils.isNullOrEmpty(seconds)) {
            return "";
        }
        try {
            return getTimeStr(Long.parseLong(seconds.trim()));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * 聊天时间：今天 HH:mm / 昨天 HH:mm / MM-dd HH:mm（今年）/ yyyy-MM-dd HH:mm
     */
    public static String getChatTimeStr(long seconds) {
        long now = System.currentTimeMillis() / 1000L;
        if (isSameDay(seconds, now)) {
            return format("HH:mm", seconds);
        }
        if (isSameDay(seconds, now - 24 * HOUR)) {
            return "昨天 " + format("HH:mm", seconds);
        }
        if (isSameYear(seconds, now)) {
            return format("MM-dd HH:mm", seconds);
        }
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * 直播、通知等的完整时间：yyyy-MM-dd HH:mm
     */
    public static String getTimeStrByLive(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    private static boolean isSameDay(long s1, long s2) {
        Calendar c1 = calendar(s1);
        Calendar c2 = calendar(s2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(long s1, long s2) {
        return calendar(s1).get(Calendar.YEAR) == calendar(s2).get(Calendar.YEAR);
    }

    private static Calendar calendar(long seconds) {
        // getInstance uses the default time zone, so day boundaries follow the device setting.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000L);
        return c;
    }
}
