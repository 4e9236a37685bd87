/*
 * Debounces repeated taps with one static timestamp that all callers share, guarded by the class
 * lock.
 */
package cn.zenribex.common.utils;

public class FastClickUtil {
    private static long lastClickTime;
    private static final int SPACE_TIME = 500;

    /**
     * 判断两次点击时间差
     * @return 两次点击间隔不超过 SPACE_TIME 毫秒时返回 true
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime, so calls at t, t+300 and t+600 ms return false,
        // true, false.
        if (time - lastClickTime > SPACE_TIME) {
            lastClickTime = time;
            return false;
        }
        return true;
    }
}
