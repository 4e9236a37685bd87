/*
 * Sets the status bar colour of an Activity's window from a colour resource.
 */
package cn.zenribex.clzg.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏
 */
public class StatusBarUtils {

    /**
     * 把状态栏设为 colorResId 指定的颜色
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (activity == null) {
            // A null activity is ignored silently.
            return;
        }
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds, or setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }
}
