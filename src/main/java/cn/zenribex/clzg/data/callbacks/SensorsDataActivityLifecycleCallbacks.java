/*
 * Counts started activities to detect when the app as a whole enters and leaves the foreground,
 * and reports each resumed activity as a screen view. All three kinds go through
 * MkmDataAPI.trackEvent as TRACK events tagged "android". Only the first $AppStart consumes the
 * first-start flag, while the first-day flag stays fixed for the object's life.
 */
package cn.zenribex.clzg.data.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.zenribex.clzg.data.MkmDataAPI;
import cn.zenribex.clzg.data.util.EventType;
import cn.zenribex.clzg.data.util.SALog;

import org.json.JSONObject;

/**
 * 采集应用启动（$AppStart）、退出（$AppEnd）和页面浏览（$AppViewScreen）
 */
public class SensorsDataActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "SA.LifecycleCallbacks";

    private final MkmDataAPI mMkmDataInstance;

    /**
     * 是否首次启动、是否首日；为 null 时按 false
     */
    private Boolean mFirstStart;

    private final Boolean mFirstDay;

    private final Context mContext;

    /**
     * Number of activities between onStart and onStop; 0 means the app is in the background.
     */
    private int mStartedActivityCount;

    public SensorsDataActivityLifecycleCallbacks(MkmDataAPI instance, Boolean firstStart, Boolean firstDay, Context context) {
        this.mMkmDataInstance = instance;
        this.mFirstStart = firstStart;
        this.mFirstDay = firstDay;
        this.mContext = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment means only the 0 to 1 step reports $AppStart. Example: A starts (1),
        // B starts (2), A stops (1), B stops (0), which gives one start and one end.
        if (mStartedActivityCount++ == 0) {
            track("$AppStart", activity, Boolean.TRUE.equals(mFirstStart));
            mFirstStart = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        track("$AppViewScreen", activity, Boolean.TRUE.equals(mFirstDay));
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity whose
        // start was never counted.
        if (mStartedActivityCount > 0 && --mStartedActivityCount == 0) {
            track("$AppEnd", activity, false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void track(String event, Activity activity, boolean first) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("event", event);
            properties.put("$screen_name", activity.getClass().getCanonicalName());
            properties.put("$is_first_time", first);
            mMkmDataInstance.trackEvent(EventType.TRACK, event, properties, "android");
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
}
