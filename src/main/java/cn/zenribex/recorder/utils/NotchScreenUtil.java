/*
 * Answers one yes/no question about an activity's screen, using the DisplayCutout in the root
 * window insets of its decor view.
 */
package cn.zenribex.recorder.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏判断
 */
public class NotchScreenUtil {

    /**
     * 屏幕是否有刘海(Android P 起由系统给出的 DisplayCutout 判断；窗口尚未附着时按无刘海处理)
     */
    public static boolean checkNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        // A cutout counts only if it reports at least one bounding rectangle, so a cutout object
        // with an empty or null list also gives false.
        return cutout != null && cutout.getBoundingRects() != null && !cutout.getBoundingRects().isEmpty();
    }
}
