/*
 * Converts dp and sp to pixels with the context's display metrics, and reads the screen size in
 * pixels.
 */
package cn.zenribex.common.utils;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 1dp at density
        // 2.75 is 3.25, kept as 3, and at density 3.5 it is 4.0, kept as 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixels(Context context, int dip) {
        return dip2px(context, dip);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity also follows the user's font-size setting, so sp sizes grow with it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度（像素），调用处用作视图尺寸
     */
    public static int getScreenWidthDip(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素），调用处用作视图尺寸
     */
    public static int getScreenHeightDip(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
