/*
 * Converts dp to px with the system display density.
 */
package cn.zenribex.mkm.common.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    /**
     * dp 转 px
     */
    public static int getPxByDp(int dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 28.
        return (int) (dp * scale + 0.5f);
    }
}
