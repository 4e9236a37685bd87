/*
 * Converts emoji to an escaped text form that carries only basic-plane characters, and back.
 * string2Unicode escapes each surrogate char. unicode2String and unicode2String2 decode the
 * escapes, which puts the high and low surrogates back side by side.
 */
package cn.zenribex.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字转换：发送前把表情（UTF-16 代理对）转成 \\uXXXX 文本，显示时再还原。
 */
public class SetFaceTextUtils {

    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * 是否含表情（基本平面以外的字符）
     */
    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            // A single surrogate char is enough, since characters outside the basic plane are
            // stored as a high/low pair.
            if (Character.isSurrogate(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把表情字符转成 \\uXXXX，其它文字不变
     */
    public static String string2Unicode(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isSurrogate(c)) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 还原 \\uXXXX；遇到不完整的 \\u 序列抛出异常（调用处改用 unicode2String2）
     */
    public static String unicode2String(String s) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            if (s.startsWith("\\u", i)) {
                sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(s.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }

    /**
     * 宽松还原：只替换完整的 \\uXXXX，其余原样保留
     */
    public static String unicode2String2(String s) {
        Matcher m = UNICODE.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // quoteReplacement stops a decoded backslash or dollar sign from being read as a group
            // reference by appendReplacement.
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
