/*
 * Stamps each event with its type and the current time in milliseconds, then stores it through the
 * shared DbAdapter singleton, with one instance per application context. DbAdapter must already be
 * set up through its Context-taking getInstance. Otherwise the constructor throws
 * IllegalStateException, and that exception escapes the first getInstance here.
 */
package cn.zenribex.clzg.data;

import android.content.Context;

import cn.zenribex.clzg.data.data.DbAdapter;
import cn.zenribex.clzg.data.util.SALog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 事件的入队：每条事件带上类型和时间写进本地缓存
 */
class AnalyticsMessages {

    private static final String TAG = "SA.AnalyticsMessages";

    private static final Map<Context, AnalyticsMessages> sInstances = new HashMap<>();

    private final Context mContext;

    private final DbAdapter mDbAdapter;

    private AnalyticsMessages(final Context context) {
        mContext = context;
        mDbAdapter = DbAdapter.getInstance();
    }

    public static AnalyticsMessages getInstance(final Context messageContext) {
        synchronized (sInstances) {
            // Keys on the application context, so different activities passed in share one
            // instance.
            final Context appContext = messageContext.getApplicationContext();
            AnalyticsMessages ret = sInstances.get(appContext);
            if (ret == null) {
                ret = new AnalyticsMessages(appContext);
                sInstances.put(appContext, ret);
            }
            return ret;
        }
    }

    void enqueueEventMessage(final String type, final JSONObject eventJson) {
        try {
            // Locks on the shared adapter so that concurrent callers serialize their inserts. The
            // caller's object is changed in place, and any existing type or time keys are
            // overwritten.
            synchronized (mDbAdapter) {
                eventJson.put("type", type);
                eventJson.put("time", System.currentTimeMillis());
                int ret = mDbAdapter.addJSON(eventJson);
                SALog.i(TAG, "enqueueEventMessage " + type + " cached: " + ret);
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
}
