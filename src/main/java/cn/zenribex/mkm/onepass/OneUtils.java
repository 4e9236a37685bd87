/*
 * Checks that a string is an 11-digit number starting with 1 whose second digit is 3 to 9.
 */
package cn.zenribex.mkm.onepass;

import android.text.TextUtils;

/**
 * 本机号码校验用到的工具
 */
public class OneUtils {

    /**
     * 是否为 11 位大陆手机号(1 开头，第二位 3-9)
     */
    public static boolean checkPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
