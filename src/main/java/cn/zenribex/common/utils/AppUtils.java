/*
 * Static, stateless app helpers. They route openType codes and in-app links to BaseApplication,
 * return to the launch screen, list installed navigation apps, read the version code and validate
 * ID numbers.
 */
package cn.zenribex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import cn.zenribex.common.BaseApplication;

/**
 * 应用相关：跳转交给应用（BaseApplication）的打开入口、回到首页、版本号、身份证号校验。
 */
public class AppUtils {

    /**
     * 可用于导航的地图应用：百度地图、高德地图、腾讯地图
     */
    private static final String[] MAP_PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};

    /**
     * Per-position weights for the first 17 digits of an 18-digit ID. The weighted sum mod 11
     * indexes ID_CHECK_CODES to give the expected final character.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static void startOpenTypeProxy(Context context, int openType, String openTypeVar) {
        BaseApplication.getContext().startOpenTypeProxy(context, openType, openTypeVar);
    }

    /**
     * 网页中点击的链接
     */
    public static void startOpenTypeProxy(Context context, String url) {
        startOpenTypeProxy(context, url, true);
    }

    public static void startOpenTypeProxy(Context context, String url, boolean fromWeb) {
        BaseApplication.getContext().startOpenTypeProxy(context, url, fromWeb);
    }

    /**
     * 回到应用首页（应用的启动入口），清掉其上的页面
     */
    public static void startMainActivity(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // With CLEAR_TOP, an existing launch activity is brought forward and the pages above
            // it are finished. A null intent, meaning no launcher entry, leaves everything as it
            // is.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * 已安装的地图应用
     */
    public static ArrayList<PackageInfo> getMapPackageInfoList(Context context) {
        ArrayList<PackageInfo> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // The result keeps the order of MAP_PACKAGES. Packages that are not found are skipped, so
        // an empty list means none was found.
        for (String packageName : MAP_PACKAGES) {
            try {
                list.add(pm.getPackageInfo(packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装
            }
        }
        return list;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 居民身份证号：18 位（前 17 位数字，末位按 GB 11643 校验码，X 不分大小写）或 15 位数字
     */
    public static boolean isIdNumber(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        // A 15-digit number is accepted on format alone, with no checksum.
        if (idNumber.matches("\\d{15}")) {
            return true;
        }
        if (!idNumber.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // charAt(i) - '0' gives the digit's value. Worked example: a weighted sum of 189 gives
            // 189 % 11 = 2, so the last character must be X, at index 2 of ID_CHECK_CODES.
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idNumber.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
