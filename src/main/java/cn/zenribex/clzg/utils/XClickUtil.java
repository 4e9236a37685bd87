/*
 * Tracks the time and view id of the last accepted click so that a repeat tap on the same view
 * within a given interval can be rejected.
 */
package cn.zenribex.clzg.utils;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

public final class XClickUtil {
    private static long mLastClickTime;
    private static int mLastClickViewId;

    /**
     * 快速点击判断
     * @param interval 两次点击的时间间隔(ms)
     */
    public static boolean isFastDoubleClick(View v, long interval) {
        int viewId =v.getId();
        long time = SystemClock.elapsedRealtime();
        long timeD = Math.abs(time - mLastClickTime);
        // A rejected click keeps the old time, so with a 500 ms interval taps at 1000, 1300 and
        // 1600 give false, true, false; another view always passes.
        if (timeD < interval && viewId == mLastClickViewId) {
            Log.e("isFastDoubleClick","true");
            return true;
        }
        mLastClickTime = time;
        mLastClickViewId = viewId;
        Log.e("isFastDoubleClick","false");
        return false;
    }
}
