/*
 * Process-wide singleton that remembers the most recently resumed Activity through a weak
 * reference, so it never keeps a finished Activity alive. Only onActivityResumed updates it. The
 * value is therefore the last resumed Activity even after it pauses or stops, and it is null
 * before the first resume or once that Activity is collected.
 */
package cn.zenribex.clzg.data.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录当前在前台的 Activity
 */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {

    private static volatile AppStateManager mSingleton;

    private WeakReference<Activity> mForeGroundActivity = new WeakReference<>(null);

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (mSingleton == null) {
            synchronized (AppStateManager.class) {
                if (mSingleton == null) {
                    mSingleton = new AppStateManager();
                }
            }
        }
        return mSingleton;
    }

    public Activity getForegroundActivity() {
        return mForeGroundActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mForeGroundActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
