package cn.zenribex.im.event;

import android.util.Log;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.SystemMessage;
import cn.zenribex.im.model.SystemMessageModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动态工具类
 */
public class SystemEvent extends Observable implements TIMMessageListener {

    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile SystemEvent instance;

    /**
     * Set when a clzg message arrives and cleared by markDynamicRead.
     */
    private static boolean hasDynamic = false;

    private static boolean hasUpdateApk = false;

    /**
     * Registering here means message delivery starts with the first getInstance call.
     */
    private SystemEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static SystemEvent getInstance() {
        if (null == instance) {
            synchronized (SystemEvent.class) {
                if (null == instance) {
                    instance = new SystemEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Always returns true, whatever setChanged or clearChanged last did.
     */
    @Override
    public synchronized boolean hasChanged() {
        return true;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            // Messages from any other sender, and those whose first element is not custom, pass
            // without notification.
            if (!msg.getSender().equals(GlobalData.MkmPubNumId)) continue;
            TIMElem tElem = msg.getElement(0);
            if (tElem.getType() == TIMElemType.Custom) {
                SystemMessage systemMessage = new SystemMessage(msg);
                SystemMessageModel systemMessageModel = getObject(systemMessage.getData(), SystemMessageModel.class);
                // A payload that does not parse returns at once, so later messages in the same
                // list are not examined.
                if (null == systemMessageModel) return false;
                // 通知数据
                String type = systemMessageModel.getType();
                // Type "pyq" only notifies, "clzg" also stores the counts and raises hasDynamic,
                // and any other type sends nothing.
                if ("pyq".equals(type)) {
                    setChanged();
                    notifyObservers(new NotifyCmd(NotifyType.FRIEND_CIRCLE, systemMessageModel));
                    continue;
                }
                if ("clzg".equals(type)) {
                    // 关注、赞、评论、@、通知的未读数
                    ShareClzgPreferences.setClzgNews(systemMessageModel);
                    hasDynamic = true;
                    setChanged();
                    notifyObservers(new NotifyCmd(NotifyType.MINE_DYNAMIC, systemMessageModel));
                    continue;
                }
            }
        }
        return false;
    }


    /**
     * Builds a Gson whose Date adapter accepts strings like "/Date(1000+0800)/": replaceAll keeps
     * regex group 2, giving "1000" and new Date(1000). A string the regex does not match is parsed
     * as a long unchanged. A non-number throws; the outer catch logs it and null is returned.
     */
    public static <T> T getObject(String json, Class<T> clazz) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            final Pattern pattern = Pattern.compile("\\/(Date\\((.*?)(\\+.*)?\\))\\/");

            gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                        throws JsonParseException {
                    String sDate = json.getAsJsonPrimitive().getAsString();
                    Matcher matcher = pattern.matcher(sDate);
                    String newDate = matcher.replaceAll("$2");
                    Date r;
                    try {
                        r = new Date(new Long(newDate));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return r;
                }
            });

            Gson gson = gsonBuilder.create();

            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Log.e("json解析错误 getObject", e.getMessage().toString());
        }
        return null;
    }

    /**
     * Payload sent to observers. data is the SystemMessageModel for FRIEND_CIRCLE and
     * MINE_DYNAMIC, and a Boolean for DYNAMIC_READ and UPDATE_APK. As an inner class, each
     * instance keeps a reference to this SystemEvent.
     */
    public class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * 通知类型
     */
    public enum NotifyType {
        // 朋友圈动态
        FRIEND_CIRCLE,
        // 我的动态
        MINE_DYNAMIC,
        // 已阅动态
        DYNAMIC_READ,
        // 更新APK
        UPDATE_APK
    }

    /**
     * The flag is cleared before notifying, so observers receive false.
     */
    public void markDynamicRead() {
        setChanged();
        hasDynamic = false;
        notifyObservers(new NotifyCmd(NotifyType.DYNAMIC_READ, hasDynamic));
    }

    /**
     * Writes both the shared GlobalData flag and the local one, then sends the value as an
     * UPDATE_APK command.
     */
    public void updateApkState(boolean hasUpdate) {
        GlobalData.isUpdateApk = hasUpdate;
        hasUpdateApk = hasUpdate;
        notifyObservers(new NotifyCmd(NotifyType.UPDATE_APK, hasUpdateApk));
    }

    /**
     * Only drops the reference; the next getInstance call constructs a new instance, which
     * registers itself as a listener again.
     */
    public void clear() {
        instance = null;
    }
}
