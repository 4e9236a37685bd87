/*
 * Shares web pages and member profiles as IM custom messages to friends or groups, and opens
 * one-to-one chats. Every send path builds a CustomMessage, takes its TIMMessage and passes it to
 * send, which gets the conversation for the peer and sends asynchronously. Results are only
 * logged, so callers get no success or failure signal.
 */
package cn.zenribex.clzg.utils;

import android.content.Context;
import android.util.Log;

import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.ui.im.ChatActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * 把文章、活动、用户主页分享给好友或群（IM 自定义消息），以及打开单聊
 */
public class SendMessageUtils {

    private static final String TAG = "SendMessageUtils";

    /**
     * 分享网页给多个好友
     */
    public static void sendMessage(List<FriendShipModel> friends, String title, String imageUrl, String text, String url) {
        // friends must be non-null; a fresh message is built for each friend rather than reusing
        // one instance.
        for (FriendShipModel friend : friends) {
            // For one-to-one chats, the peer id is the friend's member username.
            send(TIMConversationType.C2C, friend.getInfo().getMember_username(),
                    new CustomMessage(title, imageUrl, text, url, null).getMessage());
        }
    }

    /**
     * 分享网页到群
     */
    public static void sendMessage(String groupId, String title, String imageUrl, String text, String url) {
        // Group sends use the group id as the peer.
        send(TIMConversationType.Group, groupId, new CustomMessage(title, imageUrl, text, url, null).getMessage());
    }

    /**
     * 把用户主页分享给一个好友
     */
    public static void sendMessage(FriendShipModel friend, MemberModel member, String url) {
        // The profile card is built from member and url, and the receiver is again addressed by
        // username.
        send(TIMConversationType.C2C, friend.getInfo().getMember_username(), new CustomMessage(member, url).getMessage());
    }

    /**
     * 把用户主页分享到群
     */
    public static void sendMessage(String groupId, MemberModel member, String url) {
        send(TIMConversationType.Group, groupId, new CustomMessage(member, url).getMessage());
    }

    /**
     * 打开与 identify 的单聊
     */
    public static void startChatActivity(Context context, String identify, String name, String faceUrl, int authIcon) {
        // Opens the chat as a C2C conversation with identify as the peer and name as the title
        // data.
        ChatActivity.navToChat(context, identify, name, TIMConversationType.C2C);
    }

    /**
     * The callback runs later, when the IM SDK reports back. Failures are logged with the SDK code
     * and description and are not retried.
     */
    private static void send(TIMConversationType type, String peer, TIMMessage message) {
        TIMManager.getInstance().getConversation(type, peer).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "send message failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.i(TAG, "send message success");
            }
        });
    }
}
