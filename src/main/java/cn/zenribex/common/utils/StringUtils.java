/*
 * Null-safe string helpers plus a count formatter for display.
 */
package cn.zenribex.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串工具。
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static int getLength(String s) {
        return s == null ? 0 : s.length();
    }

    /**
     * 数量显示：一万及以上显示为“x.x万”，其余原样返回
     */
    public static String formatNum(String num) {
        if (isNullOrEmpty(num)) {
            return "0";
        }
        try {
            // trim allows surrounding spaces. A non-integer or out-of-range value reaches the
            // catch and is returned unchanged. Negative numbers stay below 10000 and are returned
            // as they are.
            long n = Long.parseLong(num.trim());
            if (n < 10000) {
                return String.valueOf(n);
            }
            // Divides by 10000 to one decimal place, rounding down, then drops a trailing .0. For
            // example, 12345 gives 1.2万, 10000 gives 1万 and 125000 gives 12.5万.
            BigDecimal w = new BigDecimal(n).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
            return w.stripTrailingZeros().toPlainString() + "万";
        } catch (NumberFormatException e) {
            return num;
        }
    }
}
