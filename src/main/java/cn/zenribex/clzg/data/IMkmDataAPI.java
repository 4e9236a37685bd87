/*
 * Public contract of the statistics SDK. It has one entry for native events and two for events
 * from H5 pages, gives access to the preset properties, and offers setters and getters for cache,
 * location, flushing, networking and debug state. Because it extends IFragmentAPI, every
 * implementation also carries the Fragment screen-view switches.
 */
package cn.zenribex.clzg.data;

import cn.zenribex.clzg.data.internal.IFragmentAPI;
import cn.zenribex.clzg.data.util.EventType;

import org.json.JSONObject;

/**
 * 统计 SDK 对外的接口
 */
public interface IMkmDataAPI extends IFragmentAPI {

    void onTest();

    /**
     * 记录一条事件
     *
     * @param type          事件类型
     * @param eventName     事件名
     * @param properties    事件属性
     * @param platform_type 平台
     */
    void trackEvent(EventType type, String eventName, JSONObject properties, String platform_type);

    void trackEventFromH5(String event);

    void trackEventFromH5(String event, boolean isAutoTrack);

    /**
     * 预置属性：设备、网络、应用版本等
     */
    JSONObject getPresetProperties();

    void setMaxCacheSize(long maxCacheSize);

    void setGPSLocation(double latitude, double longitude);

    int getFlushBulkSize();

    int getFlushInterval();

    long getMaxCacheSize();

    boolean isNetworkRequestEnable();

    boolean isDebugMode();
}
