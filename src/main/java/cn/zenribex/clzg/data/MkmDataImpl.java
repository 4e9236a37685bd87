/*
 * Empty implementation that the lookup methods of MkmDataAPI return when the context is null or no
 * real instance is registered. It is built through the no-argument constructor, so tracker,
 * context, device info and FragmentAPI stay null. The overrides here do nothing or return an empty
 * object, false or zero, so callers such as the auto-track helper stop at their first enabled
 * check.
 */
package cn.zenribex.clzg.data;

import java.util.List;

import org.json.JSONObject;

/**
 * 未初始化时返回的空实现
 */
public class MkmDataImpl extends MkmDataAPI {

    @Override
    public void onTest() {

        // The parent's onTest is empty, so this call has no effect.
        super.onTest();
    }

    @Override
    public JSONObject getPresetProperties() {
        return new JSONObject();
    }

    @Override
    public void trackFragmentAppViewScreen() {

    }

    @Override
    public boolean isTrackFragmentAppViewScreenEnabled() {
        return false;
    }

    @Override
    public void enableAutoTrackFragment(Class<?> fragment) {

    }

    @Override
    public void enableAutoTrackFragments(List<Class<?>> fragmentsList) {

    }

    @Override
    public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
        return false;
    }

    @Override
    public void ignoreAutoTrackFragments(List<Class<?>> fragmentList) {

    }

    @Override
    public void ignoreAutoTrackFragment(Class<?> fragment) {

    }

    @Override
    public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentList) {

    }

    @Override
    public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {

    }

    void trackInternal(String eventName, JSONObject properties) {

    }

    @Override
    public void trackEventFromH5(String event) {

    }

    @Override
    public void trackEventFromH5(String event, boolean isAutoTrack) {

    }

    @Override
    public void setMaxCacheSize(long maxCacheSize) {

    }

    @Override
    public void setGPSLocation(double latitude, double longitude) {

    }

    @Override
    public int getFlushBulkSize() {
        // Zero instead of the parent's fixed 60.
        return 0;
    }

    @Override
    public int getFlushInterval() {
        return 0;
    }

    @Override
    public long getMaxCacheSize() {
        return 0;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }
}
