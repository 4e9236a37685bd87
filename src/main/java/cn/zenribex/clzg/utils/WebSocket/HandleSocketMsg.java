/*
 * Parses live-interaction socket messages and posts them to LiveEventBus, so screens can react
 * without holding the socket. Comment messages go out on a channel named after their type,
 * carrying the parsed SocketMSG. Online counts go to the onlinenum channel as an Integer.
 * Subscribers must use the same keys and value types.
 */
package cn.zenribex.clzg.utils.WebSocket;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.model.SocketMSG;
import cn.zenribex.common.utils.JsonUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 直播互动的 socket 消息：按消息的 type 分发到同名的事件通道（新评论、删除、更新），在线人数发到 "onlinenum"
 */
public class HandleSocketMsg {

    private static final String TAG = "HandleSocketMsg";

    /**
     * 新发布的评论
     */
    public static final String PUBLISH = "publish";

    /**
     * 被删除的评论
     */
    public static final String DELETE = "delete";

    /**
     * 被修改的评论（点赞数、回复数等）
     */
    public static final String UPDATE = "update";

    /**
     * 本机刚发的评论，不等服务器回传先显示
     */
    public static final String LOCAL = "local";

    /**
     * 在线人数
     */
    public static final String ONLINE = "online";

    /**
     * 客户端加入直播间
     */
    public static final String LOGIN = "login";

    /**
     * 处理服务器发来的一条消息
     */
    public static void handle(String text) {
        SocketMSG msg = JsonUtil.json2Bean(text, SocketMSG.class);
        // Unparsable text, or a message without a type, is logged and dropped.
        if (msg == null || TextUtils.isEmpty(msg.getType())) {
            Log.w(TAG, "unknown message: " + text);
            return;
        }
        switch (msg.getType()) {
            case PUBLISH:
            case DELETE:
            case UPDATE:
                // The channel key is the type string itself, for example "publish".
                LiveEventBus.get().with(msg.getType(), SocketMSG.class).postValue(msg);
                break;
            case ONLINE:
                LiveEventBus.get().with("onlinenum", Integer.class).postValue(msg.getOnline_count());
                break;
            // LOCAL and LOGIN are not dispatched here; LOGIN is the type that SocketService sends
            // when joining.
            default:
                Log.w(TAG, "unhandled type: " + msg.getType());
                break;
        }
    }
}
