/*
 * Builds analytics events and page views as JSON objects and hands them to the shared MkmDataAPI
 * instance, logging each one at debug level first. A cached map, built on first use, holds the
 * common user_id and platform values. getBaseMap and getDummyMap return copies of it, so callers
 * can add their own keys without touching the cache. flushParams drops the cache so the next call
 * reads the member id again, which is why it must follow every login or logout.
 */
package cn.zenribex.clzg.utils;

import android.util.Log;

import cn.zenribex.clzg.data.MkmDataAPI;
import cn.zenribex.clzg.data.MkmDataImpl;
import cn.zenribex.clzg.data.util.EventType;
import cn.zenribex.im.model.MemberModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 行为统计：事件名 + 参数 + 次数。公共参数（用户id、平台）放在 getBaseMap 里，登录状态变化后调 flushParams 重新取。
 * 统计 SDK（MkmDataAPI）初始化后事件交给它；否则只写日志。
 */
public class CountlyConstants {

    private static final String TAG = "CountlyConstants";

    /**
     * Null until first use and again after flushParams; guarded by the class lock.
     */
    private static Map<String, Object> sBaseParams;

    private static synchronized Map<String, Object> baseParams() {
        if (sBaseParams == null) {
            Map<String, Object> params = new HashMap<>();
            // A null member id is stored as an empty string, so the user_id key is always present.
            String memberId = MemberModel.getInstance().getMember_id();
            params.put("user_id", memberId == null ? "" : memberId);
            params.put("platform", "android");
            sBaseParams = params;
        }
        return sBaseParams;
    }

    /**
     * 公共参数的一份拷贝
     */
    public static Map<String, Object> getBaseMap() {
        // Copying keeps callers' puts out of the shared cached map.
        return new HashMap<>(baseParams());
    }

    /**
     * 公共参数的一份拷贝，调用方再放入事件自己的参数
     */
    public static Map<String, Object> getDummyMap() {
        return getBaseMap();
    }

    /**
     * 登录、退出后清掉缓存的公共参数，下次统计时重新读取
     */
    public static synchronized void flushParams() {
        sBaseParams = null;
    }

    /**
     * 记录一个事件
     *
     * @param key          事件名
     * @param segmentation 事件参数
     * @param count        次数
     */
    public static void recordEvent(String key, Map<String, Object> segmentation, int count) {
        // Unlike recordView, no base parameters are merged here; callers wanting user_id and
        // platform start from getBaseMap. The event and count keys overwrite any keys of the same
        // name in segmentation.
        JSONObject properties = segmentation == null ? new JSONObject() : new JSONObject(segmentation);
        try {
            properties.put("event", key);
            properties.put("count", count);
        } catch (Exception e) {
            Log.e(TAG, "recordEvent", e);
        }
        track(key, properties);
    }

    /**
     * 记录一次页面浏览
     */
    public static void recordView(String viewName, Map<String, Object> segmentation) {
        Map<String, Object> params = getBaseMap();
        if (segmentation != null) {
            // Segmentation keys override base keys with the same name; for example, a custom
            // platform value wins.
            params.putAll(segmentation);
        }
        JSONObject properties = new JSONObject(params);
        try {
            properties.put("event", "view");
            properties.put("view", viewName);
        } catch (Exception e) {
            Log.e(TAG, "recordView", e);
        }
        track(viewName, properties);
    }

    /**
     * The event is passed on only when the shared instance is not an MkmDataImpl; otherwise the
     * debug log line is the only output.
     */
    private static void track(String eventName, JSONObject properties) {
        Log.d(TAG, eventName + " " + properties);
        MkmDataAPI api = MkmDataAPI.sharedInstance();
        if (!(api instanceof MkmDataImpl)) {
            api.trackEvent(EventType.TRACK, eventName, properties, "android");
        }
    }
}
