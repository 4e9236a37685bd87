/*
 * Turns incoming IM messages into Observable notifications. Building the singleton registers it
 * with TIMManager, so nothing arrives until getInstance is first called. clear unregisters it and
 * drops the reference. onNewMessages filters each batch and hands the surviving messages one at a
 * time to observers. onNewMessage forwards a single message unless its sender is the MkmPubNumId
 * account.
 */
package cn.zenribex.mkm.event;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.MessageFactory;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * IM消息的监听类
 * <p>
 * 收到IM消息后会抛出此事件，有需要获知收到消息的地方可注册本类的监听器
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static volatile MessageEvent instance;
    private final String TAG = "MessageEvent";

    private MessageEvent() {
        // 注册消息监听
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null)
                    instance = new MessageEvent();
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            if (msg == null) {
                continue;
            }
            // Becomes true only for a CustomMessage whose data Gson writes as "{}"; such a message
            // is then dropped by the filter below.
            boolean customMessage = false;
            if (MessageFactory.getMessage(msg) instanceof CustomMessage) {
                customMessage = new Gson().toJson(((CustomMessage) MessageFactory.getMessage(msg)).getData()).equals("{}");
            }
            // 跳过自己发的、不提醒的、内容为空的定制消息、无发送者及公众号的消息
            if (!msg.isSelf()
                    && msg.getRecvFlag() != TIMGroupReceiveMessageOpt.ReceiveNotNotify
                    && !(MessageFactory.getMessage(msg) instanceof CustomMessage && customMessage) && msg.getSender() != null && !TextUtils.isEmpty(msg.getSender()) && !TextUtils.isEmpty(msg.getSender()) && !msg.getSender().equals(GlobalData.MkmPubNumId)
                    ) {
                System.out.println("MessageEvent收到消息===================" + new Gson().toJson(msg));
                // 分发收到消息
                setChanged();
                // Each kept message gets its own setChanged and notify, so observers receive
                // single TIMMessage objects, not the list.
                notifyObservers(msg);
            }
        }
        return false;
    }

    /**
     * The static reference and the listener registration made in the constructor are both
     * dropped, and the next getInstance builds and registers another instance.
     */
    public void clear() {
        if (instance != null) {
            TIMManager.getInstance().removeMessageListener(instance);
            instance = null;
        }
    }

    /**
     * Plays the default notification ringtone through the application context.
     */
    private void soundRing() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(MkmApplication.getInstance().getApplicationContext(), notification);
        r.play();
    }

    public void onNewMessage(TIMMessage msg) {
        System.out.println("收到新消息。。。。。。请注意。。。。。onNewMessage22222");
        // A null message or one with an empty sender is forwarded too; only a non-empty sender
        // equal to MkmPubNumId is held back.
        if (msg == null || TextUtils.isEmpty(msg.getSender())
                || !msg.getSender().equals(GlobalData.MkmPubNumId)) {
            setChanged();
            notifyObservers(msg);
        }
    }
}
