/*
 * Central analytics entry point. One instance exists per application context and is kept in a
 * static map; it takes a fixed snapshot of device facts at construction, starts GPS updates,
 * registers activity lifecycle callbacks and hands fragment auto-tracking to a FragmentAPI.
 * Callers obtain it through getInstance(context), which builds and registers it. sharedInstance()
 * and sharedInstance(context) only look it up and fall back to a new MkmDataImpl when nothing is
 * registered. trackEvent combines caller properties with getPresetProperties() and queues the
 * result on AnalyticsMessages.
 */
package cn.zenribex.clzg.data;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.zenribex.clzg.data.callbacks.SensorsDataActivityLifecycleCallbacks;
import cn.zenribex.clzg.data.data.DbAdapter;
import cn.zenribex.clzg.data.internal.FragmentAPI;
import cn.zenribex.clzg.data.internal.IFragmentAPI;
import cn.zenribex.clzg.data.util.AppInfoUtils;
import cn.zenribex.clzg.data.util.AppStateManager;
import cn.zenribex.clzg.data.util.DeviceUtils;
import cn.zenribex.clzg.data.util.EventType;
import cn.zenribex.clzg.data.util.NetworkUtils;
import cn.zenribex.clzg.data.util.SALog;
import cn.zenribex.clzg.data.util.SensorsDataUtils;
import cn.zenribex.clzg.data.util.TimeUtils;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.im.model.MemberModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MkmDataAPI implements IMkmDataAPI{
    private static final String TAG = MkmDataAPI.class.getSimpleName();
    /**
     * Static, so it holds the main-process result of the most recently constructed instance, and
     * is false until any instance has been built.
     */
    static boolean mIsMainProcess = false;
    /**
     * Keyed by application context, so activity and application contexts of one app resolve to the
     * same instance; every access synchronizes on the map itself.
     */
    private static final Map<Context, MkmDataAPI> sInstanceMap = new HashMap<>();
    private CharSequence mAndroidId;
    private AnalyticsMessages mMessages;
    private Context mContext;
    private String mMainProcessName;
    /**
     * Static and shared by every instance; written by the location callback through setGPSLocation
     * and created lazily on the first fix.
     */
    private static LatLngAddress mlatlng;
    /**
     * Read-only snapshot built once in the constructor; values such as user_id are not refreshed
     * afterwards.
     */
    private Map<String, Object> mDeviceInfo;
    /**
     * Bit set of NetworkType flags: 2 | 4 | 8 | 16 = 30, so every type except 2G (1) and none (0)
     * is allowed; read through getFlushNetworkPolicy.
     */
    int mNetworkTypePolicy = NetworkType.TYPE_3G | NetworkType.TYPE_4G | NetworkType.TYPE_WIFI | NetworkType.TYPE_5G;
    private IFragmentAPI mFragmentAPI;

    /**
     * Used by the MkmDataImpl subclass; no tracker, context, device info or FragmentAPI is created
     * here, so those fields stay null.
     */
    public MkmDataAPI() {

    }
    /**
     * getInstance calls this while holding the sInstanceMap lock and passes the application
     * context. Order matters: mAndroidId must be read before setupDeviceInfo copies it into
     * device_id, and the process name must be read before the main-process check. The side effects
     * reach past this object: the database adapter and message tracker singletons are initialised,
     * location updates start, and two lifecycle callbacks are registered on the Application.
     */
    public MkmDataAPI(final Context context) {
        mContext = context;

        final String packageName = context.getApplicationContext().getPackageName();

        DbAdapter.getInstance(mContext,packageName,null);
        // Create the data tracker
        mMessages = AnalyticsMessages.getInstance(mContext);
        mAndroidId = SensorsDataUtils.getAndroidID(mContext);
        mMainProcessName = AppInfoUtils.getMainProcessName(mContext);
        if (!TextUtils.isEmpty(mMainProcessName)) {
        }
        mIsMainProcess = AppInfoUtils.isMainProcess(mContext, mMainProcessName);

        mContext = context;
        mDeviceInfo = setupDeviceInfo();
        LocationHelper locationHelper = LocationHelper.getInstance();
        // Each fix updates the static mlatlng through setGPSLocation; the lambda captures this
        // instance, so the LocationHelper singleton keeps it reachable.
        locationHelper.setCallBack((lat,lng)->setGPSLocation(lat,lng));
        locationHelper.start();

        setLogEnable(true);
        // ICE_CREAM_SANDWICH is API 14, the level that introduced
        // Application.registerActivityLifecycleCallbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Application app = (Application) mContext.getApplicationContext();
            app.registerActivityLifecycleCallbacks(new SensorsDataActivityLifecycleCallbacks(this,null,null,mContext));
            app.registerActivityLifecycleCallbacks(AppStateManager.getInstance());
            SALog.i(TAG, "app.registerActivityLifecycleCallbacks(AppStateManager.getInstance());");
        }
        mFragmentAPI = new FragmentAPI(mContext);
    }

    //设置log
     void setLogEnable(boolean enable){
        SALog.setEnableLog(enable);
        SALog.setDebug(enable);
    }


    /**
     * 返回第一个已初始化的实例，没有时返回空实现
     * @return
     */
    public static MkmDataAPI sharedInstance() {
        // HashMap iteration order is unspecified, so with several registered contexts the returned
        // instance is arbitrary, and with one it is that one. The fallback is a new MkmDataImpl on
        // each call and is never stored in the map.
        synchronized (sInstanceMap) {
            if (sInstanceMap.size() > 0) {
                Iterator<MkmDataAPI> iterator = sInstanceMap.values().iterator();
                if (iterator.hasNext()) {
                    return iterator.next();
                }
            }
        }
        return new MkmDataImpl();
    }

    /**
     * Lookup only; unlike getInstance, it never creates a real instance. A null context and an
     * unregistered application context both yield a new, unregistered MkmDataImpl.
     */
    public static MkmDataAPI sharedInstance(Context context) {
        if (context == null) {
            return new MkmDataImpl();
        }
        synchronized (sInstanceMap) {
            Context appContext = context.getApplicationContext();

            MkmDataAPI instance = sInstanceMap.get(appContext);

            if (instance == null) {
                SALog.i(TAG, "The static method sharedInstance(context, serverURL, debugMode) should be called before calling sharedInstance()");
                return new MkmDataImpl();
            }
            return instance;
        }
    }
    /**
     * Creating entry point. The first call for an application context runs the full constructor
     * under the map lock and registers the result. Later calls with any context of that app return
     * the same object.
     */
    public static MkmDataAPI getInstance(Context context){
        if (context == null) {
            return new MkmDataImpl();
        }

        synchronized (sInstanceMap) {
            Context appContext = context.getApplicationContext();

            MkmDataAPI instance = sInstanceMap.get(appContext);

            if (instance == null) {
                instance = new MkmDataAPI(appContext);
                sInstanceMap.put(appContext, instance);

            }
            return instance;
        }

    }
    /**
     * Optional entries are left out rather than stored as null. device_id is added only when the
     * Android ID is non-empty, user_id only when a MemberModel instance exists at construction
     * time, and timezone_offset only when TimeUtils yields a value.
     */
    private Map<String, Object> setupDeviceInfo(){
        final Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("$lib", "Android");
        deviceInfo.put("$lib_version", "VERSION");

        deviceInfo.put("platform", "Android");
        deviceInfo.put("$os_version", DeviceUtils.getOS());
        deviceInfo.put("manufacturer", DeviceUtils.getManufacturer());
        deviceInfo.put("$model", DeviceUtils.getModel());
        deviceInfo.put("app_version", AppInfoUtils.getAppVersionName(mContext));
        if (!TextUtils.isEmpty(mAndroidId)) {
            deviceInfo.put("device_id", mAndroidId);
        }
        //如果用户已经登陆了
        if (MemberModel.getInstance() != null){
            deviceInfo.put("user_id",MemberModel.getInstance().getMember_id());
        }

        Integer zoneOffset = TimeUtils.getZoneOffset();
        if (zoneOffset != null) {
            deviceInfo.put("timezone_offset", zoneOffset);
        }
        // app_id takes the value of AppInfoUtils.getProcessName, not the package name read in the
        // constructor.
        deviceInfo.put("app_id",AppInfoUtils.getProcessName(mContext));
        return Collections.unmodifiableMap(deviceInfo);
    }
    @Override
    public void onTest() {

    }

    /**
     * Bit flags meant to be OR-ed together, as in mNetworkTypePolicy. TYPE_ALL (0xFF) sets the low
     * eight bits and so covers all five flags. The values match SensorsNetworkType.
     */
    public final class NetworkType {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_2G = 1;
        public static final int TYPE_3G = 1 << 1;
        public static final int TYPE_4G = 1 << 2;
        public static final int TYPE_WIFI = 1 << 3;
        public static final int TYPE_5G = 1 << 4;
        public static final int TYPE_ALL = 0xFF;
    }

    /**
     * This and the fragment methods below forward unchanged to the FragmentAPI built in the
     * constructor.
     */
    @Override
    public void trackFragmentAppViewScreen() {
        mFragmentAPI.trackFragmentAppViewScreen();
    }

    @Override
    public boolean isTrackFragmentAppViewScreenEnabled() {
        return mFragmentAPI.isTrackFragmentAppViewScreenEnabled();
    }

    @Override
    public void enableAutoTrackFragment(Class<?> fragment) {
        mFragmentAPI.enableAutoTrackFragment(fragment);
    }

    @Override
    public void enableAutoTrackFragments(List<Class<?>> fragmentsList) {
        mFragmentAPI.enableAutoTrackFragments(fragmentsList);
    }

    @Override
    public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
        return mFragmentAPI.isFragmentAutoTrackAppViewScreen(fragment);
    }

    @Override
    public void ignoreAutoTrackFragments(List<Class<?>> fragmentList) {
        mFragmentAPI.ignoreAutoTrackFragments(fragmentList);
    }

    @Override
    public void ignoreAutoTrackFragment(Class<?> fragment) {
        mFragmentAPI.ignoreAutoTrackFragment(fragment);
    }

    @Override
    public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentList) {
        mFragmentAPI.resumeIgnoredAutoTrackFragments(fragmentList);
    }

    @Override
    public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
        mFragmentAPI.resumeIgnoredAutoTrackFragment(fragment);
    }

    /**
     * 发送日志
     * @param type
     * @param eventName
     * @param properties
     * @param platform_type
     */
    @Override
    public void trackEvent(EventType type,String eventName,JSONObject properties,String platform_type){
        // mergeJSONObject receives the caller's properties first and this fresh preset object
        // second; only presetProperties is enqueued, tagged with the event type's string.
        JSONObject presetProperties = getPresetProperties();
        SensorsDataUtils.mergeJSONObject(properties,presetProperties);
        mMessages.enqueueEventMessage(type.getEventType(),presetProperties);
    }

    @Override
    public void trackEventFromH5(String event) {
    }

    @Override
    public void trackEventFromH5(String event, boolean isAutoTrack) {

    }
    /**
     * 导入预设属性
     * @return
     */
    @Override
    public JSONObject getPresetProperties() {
        // Builds a new object on each call. network_type and wifi reflect the connection at call
        // time, while the other values come from the construction-time snapshot. Snapshot entries
        // that are absent come back as null, and JSONObject.put with a null value leaves the key
        // out. A JSON error is logged, and whatever was put before it is returned.
        JSONObject properties = new JSONObject();
        try{
            properties.put("app_version",mDeviceInfo.get("app_version"));
            properties.put("$lib","Android");
            properties.put("manufacturer",mDeviceInfo.get("manufacturer"));
            properties.put("os","Android");
            properties.put("os_version",mDeviceInfo.get("$os_version"));
            properties.put("screen_height",mDeviceInfo.get("screen_height"));
            properties.put("screen_width",mDeviceInfo.get("screen_width"));
            //networkInfo
            String networkType = NetworkUtils.networkType(mContext);
            // wifi is true only when NetworkUtils reports exactly "WIFI"; any other string,
            // including null, gives false.
            properties.put("wifi","WIFI".equals(networkType));
            properties.put("network_type",networkType);
            properties.put("app_id",mDeviceInfo.get("app_id"));
            properties.put("timezone_offset",mDeviceInfo.get("timezone_offset"));

            // device_id is optional in the snapshot, so it is copied only when setupDeviceInfo
            // stored it.
            if (mDeviceInfo.containsKey("device_id")) {
                properties.put("device_id", mDeviceInfo.get("device_id"));
            }

            return properties;
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return properties;
    }

    @Override
    public void setMaxCacheSize(long maxCacheSize) {

    }

    @Override
    public void setGPSLocation(double latitude, double longitude) {
        // Lazy creation on the static field; every later fix then mutates the same object in
        // place.
        if (mlatlng == null){
            mlatlng = new LatLngAddress();
        }
        mlatlng.setLatitude(latitude);
        mlatlng.setLongitude(longitude);
    }

    @Override
    public int getFlushBulkSize() {
        // Fixed value with a floor of 50: max(50, 60) returns 60.
        int flushBulkSize = 60;
        return Math.max(50, flushBulkSize);
    }

    @Override
    public int getFlushInterval() {
        // Two floors applied in turn: max(5000, 6000) = 6000, then max(100, 6000) = 6000, so the
        // result is 6000.
        int flushInterval = 6000;
        flushInterval = Math.max(5000, flushInterval);
        return Math.max(100,flushInterval);
    }

    int getFlushNetworkPolicy() {
        return mNetworkTypePolicy;
    }

    @Override
    public long getMaxCacheSize() {
        // Clamps 32 MiB into the range [16 MiB, 64 MiB]; 32 MiB already lies inside, so the result
        // is 33554432.
        long maxCacheSize = 32 * 1024 * 1024L;
        long minCache = 16 * 1024 * 1024L;
        long maxCache = 64 * 1024 * 1024L;
        return maxCacheSize < minCache ? minCache : (maxCacheSize > maxCache ? maxCache : maxCacheSize);
    }

    @Override
    public boolean isNetworkRequestEnable() {
        return true;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    boolean isMultiProcessFlushData() {
        return false;
    }

}
