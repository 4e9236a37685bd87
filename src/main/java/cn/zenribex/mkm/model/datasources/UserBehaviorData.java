/*
 * Reports user actions on content to a behavior-tracking endpoint. The four-argument
 * submitUserBehavior builds a string map with the app id, the device id, a timestamp in seconds,
 * the numeric event id from getEventId, and an optional member id and resource id. It also adds a
 * nested JSON parameter holding location and identity. It then posts the map with a signature that
 * getSignature computes over the same timestamp. The two-argument overload supplies the Android ID
 * and a callback that ignores every outcome.
 */
package cn.zenribex.mkm.model.datasources;

import android.text.TextUtils;

import cn.zenribex.clzg.data.util.SensorsDataUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.MD5Check;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.config.http.MKMHttpParams4UserBehavior;

import com.google.gson.Gson;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 用户行为记录
 */
public class UserBehaviorData extends BaseData {


    /**
     * Created lazily on the first getInstance call and shared after that.
     */
    static UserBehaviorData behaviorData = null;

    public static  UserBehaviorData getInstance() {
        if (behaviorData==null){
            behaviorData = new UserBehaviorData();
        }
        return behaviorData;
    }


    public void submitUserBehavior(String resource_id, String deviceId, BehaviorEvent eventType ,Callback.CommonCallback callback){

        // currentTimeMillis gives 13 digits, and keeping the first 10 drops the milliseconds:
        // 1234567890123 becomes 1234567890, whole seconds. This same string is both signed and
        // sent, so the two must stay identical.
        String action_time = (new Timestamp(System.currentTimeMillis()).getTime() + "").substring(0, 10);
        Map<String, String> map = new HashMap<>();
        // Appending "" turns each value into a string, so a null value is sent as the text "null".
        map.put("app_id", GlobalData.UserBehaviorAppId + "");
        map.put("device_id", deviceId + "");
        map.put("action_time", action_time + "");
        map.put("event_id", getEventId(eventType) + "");
        // member_id is left out when no member is set, and resource_id when it is null or empty.
        if (MemberModel.getInstance().getMember_id()!=null){
            map.put("member_id", MemberModel.getInstance().getMember_id() + "");
        }
        if (!TextUtils.isEmpty(resource_id)){
            map.put("resource_id", resource_id);
        }
        // Location values are read from GlobalData.UserLocation as they stand at call time; lng
        // and lat are converted to strings.
        Map<String,String> mapData = new HashMap<>();
        mapData.put("district", GlobalData.UserLocation.district);
        mapData.put("citycode", GlobalData.UserLocation.cityCode);
        mapData.put("lng", GlobalData.UserLocation.mLongitude+"");
        mapData.put("lat", GlobalData.UserLocation.mLatitude+"");
        mapData.put("mid", MemberModel.getInstance().getMember_id());
        mapData.put("device_id", deviceId);
        // parameter is added only when JSONHelper returns non-empty text.
        String object2String = JSONHelper.getStringFromObject(mapData);
        if (!TextUtils.isEmpty(object2String)) {
            map.put("parameter", object2String);
        }
        System.out.println("用户行为请求数据：" + (new Gson().toJson(map)));
        // The request carries the JSON body, the signature and the same action_time that was
        // signed.
        MKMHttpParams4UserBehavior httpParams = new MKMHttpParams4UserBehavior(new Gson().toJson(map),getSignature(action_time),action_time);
        x.http().post(httpParams, callback);
    }

    /**
     * 记录一次阅读行为(文章、列表、评论、点赞、收藏)，不等结果；设备号为本机的 Android ID
     */
    public void submitUserBehavior(String resource_id, BehaviorEvent eventType) {
        submitUserBehavior(resource_id, SensorsDataUtils.getAndroidID(), eventType, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public String getSignature(String action_time){
        // A 32-character MD5 over the app id, the app key and action_time, joined in that order
        // with no separators.
        return MD5Check.get32MD5(GlobalData.UserBehaviorAppId + GlobalData.UserBehaviorAppkey + action_time);
    }

    public int getEventId(BehaviorEvent eventType){
        // Each enum constant maps to a fixed id, for example INFO_LIST to 5 and INFO_CONTENT to 6.
        // A constant missing from the switch would yield 0.
        int eventId = 0;
        switch (eventType){
            case INFO_CONTENT:
                eventId = 6;
                break;
            case INFO_LIST:
                eventId = 5;
                break;
            case INFO_COLLECT:
                eventId = 9;
                break;
            case INFO_SHARE:
                eventId = 10;
                break;
            case INFO_FAVOR:
                eventId = 11;
                break;
            case INFO_SUBMIT_COMMENT:
                eventId = 8;
                break;
            case INFO_COMMENT_FACOR:
                eventId = 12;
                break;
        }
        return eventId;
    }

    /**
     * 记录的事件类型
     */
    public enum BehaviorEvent
    {
        INFO_LIST,
        INFO_CONTENT,
        INFO_SUBMIT_COMMENT,
        INFO_COLLECT,
        INFO_SHARE,
        INFO_FAVOR,
        INFO_COMMENT_FACOR
    }

}
