/*
 * Turns incoming IM messages into system notifications. A single PushUtil instance observes
 * MessageEvent, and each TIMMessage it receives goes through PushNotify. PushNotify drops messages
 * that are not group or C2C, are sent by the user, are custom, or come from C2C senders flagged by
 * isRemind, then picks a title. showNotification posts under the fixed id 1 unless that
 * conversation is the chat already open. pushNum is a static counter raised for every notification
 * built; setPushNum overwrites it and updates the launcher badge.
 */
package cn.zenribex.mkm.common.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.Message;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.event.MessageEvent;
import cn.zenribex.mkm.model.GroupInfo;
import cn.zenribex.mkm.model.MessageFactory;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PushUtil implements Observer {
    private final int pushId = 1;

    private PushUtil() {
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * Created eagerly at class load, so the constructor's MessageEvent registration happens the
     * first time this class is used.
     */
    private static PushUtil instance = new PushUtil();

    public static PushUtil getInstance() {
        return instance;
    }

    private static int pushNum;

    private boolean VoiceIsopen= true;
    private boolean VibrationIsopen= true;
    private boolean isNotice= true;


    private void PushNotify(TIMMessage msg) {

        SetMessageRemindUtil setMessageRemindUtil = new SetMessageRemindUtil();
        // Sound, vibration and notice settings are reread for every message, so changes apply to
        // the next notification.
        VoiceIsopen= setMessageRemindUtil.getMessageVoice();
        VibrationIsopen = setMessageRemindUtil.getMessageVibration();
        isNotice =setMessageRemindUtil.getDisturb();

        // The value is passed to setDefaults: -1 is Notification.DEFAULT_ALL, 1 DEFAULT_SOUND, 2
        // DEFAULT_VIBRATE and 0 no defaults. Example: voice on and vibration off gives 1, and any
        // combination with getDisturb false stays 0.
        int messageSet = 0;

        if(isNotice){

            if(VoiceIsopen&&VibrationIsopen){
                //声音和震动
                messageSet= -1;
            }else if(!VoiceIsopen&&!VibrationIsopen){
                //静音

            }else{
                //单独
                if(!VoiceIsopen&&VibrationIsopen){
                    //震动
                    messageSet=2;
                }else if(VoiceIsopen&&!VibrationIsopen){
                    messageSet=1;
                }

            }

        }

        // Only group and one-to-one conversations are notified; a null message returns before
        // getConversation is reached.
        if (msg == null || !(msg.getConversation().getType() == TIMConversationType.Group || msg.getConversation().getType() == TIMConversationType.C2C)) {
            return;
        }


        if (msg.isSelf()) {
            return;
        }

        if (MessageFactory.getMessage(msg) instanceof CustomMessage) {
            return;
        }


        // One-element array so the asynchronous profile callback can write the sender name.
        final String[] senderStr = new String[1];

        final Message message = MessageFactory.getMessage(msg);

        if (message == null) {
            return;
        }
        final int finalMessageSet = messageSet;
        // Group messages use the group name as the title and post a notification directly.
        if (msg.getConversation().getType() == TIMConversationType.Group) {
            String senderNickname = GroupInfo.getInstance().getGroupName(msg.getConversation().getPeer());
            if (!TextUtils.isEmpty(senderNickname)) {
                senderStr[0] = senderNickname;
            } else {
                senderStr[0] = message.getSender();
            }
            showNotification(msg, message, senderStr[0], finalMessageSet);
        } else {
            Log.e("提示 发消息的人的ID", message.getSender());
            // Senders flagged by isRemind get no notification at all.
            if (FriendData.getInstance().isRemind(message.getSender())) {
                return;
            }
            // When a local nickname exists, it is used as the title and the notification is posted
            // directly; otherwise posting happens after the profile lookup.
            String senderNickname = FriendData.getInstance().getShowNickNameByUserName(message.getSender());
            if (!TextUtils.isEmpty(senderNickname)) {
                senderStr[0] = senderNickname;
                showNotification(msg, message, senderStr[0], finalMessageSet);
            } else {
                List<String> userList = new ArrayList<>();
                userList.add(message.getSender());
                TIMFriendshipManager.getInstance().getUsersProfile(userList, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("error", "getUsersProfile failed: " + code + " desc" + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> result) {
                        // Uses the first returned profile's nickname, since exactly one user was
                        // requested; on error no notification is posted.
                        senderStr[0] = result.get(0).getNickName();
                        Log.e("提示 发消息的人的nickname", senderStr[0]);
                        showNotification(msg, message, senderStr[0], finalMessageSet);
                    }
                });

            }
        }


    }

    private void showNotification(TIMMessage msg, Message message, String title, int messageSet) {
        String content = message.getSummary();
        try {
            // A summary containing a literal backslash-u is decoded to text; if that decoding
            // throws, unicode2String2 is tried instead.
            if (content.contains("\\u")) {
                content = SetFaceTextUtils.unicode2String(content);
            }
        } catch (Exception e) {
            content = SetFaceTextUtils.unicode2String2(content);
            e.printStackTrace();
        }
        Context context = MkmApplication.getInstance().getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        // These flags reuse a running MainActivity; the extras carry type 1 for groups or 0 for
        // C2C, the peer id and the title, so the tap opens that chat.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", msg.getConversation().getType() == TIMConversationType.Group ? 1 : 0);
        intent.putExtra("identify", msg.getConversation().getPeer());
        intent.putExtra("title", title);
        // Request code 0 with FLAG_UPDATE_CURRENT means one shared pending intent whose extras are
        // replaced by the newest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setNumber increments pushNum before the open-chat check, so suppressed messages still
        // raise the count.
        Notification notifies = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setNumber(++pushNum)
                .setTicker(title + ":" + content)
                .setWhen(System.currentTimeMillis())
                .setDefaults(messageSet)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        // Tapping the notification removes it.
        notifies.flags |= Notification.FLAG_AUTO_CANCEL;
        // Suppressed while the user is already in this chat; id 1 is reused, so each notification
        // replaces the last, and reset cancels the same id.
        if (!ShareClzgPreferences.getChatUserId().equals(msg.getConversation().getPeer())) {
            manager.notify(1, notifies);
        }
    }

    /**
     * 设置角标数
     */
    public void setPushNum(int count) {
        // Replaces the running count and shows it on the launcher icon badge through
        // ShortcutBadger.
        pushNum = count;
        ShortcutBadger.applyCount(MkmApplication.getInstance().getApplicationContext(), pushNum);
    }

    /**
     * 取消通知
     */
    public void reset() {
        NotificationManager manager = (NotificationManager) MkmApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels id 1, the only id showNotification posts under.
        manager.cancel(1);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Other Observables are ignored; for MessageEvent the argument must be a TIMMessage, and a
        // null one is skipped.
        if (o instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) arg;
            if (msg != null)
                PushNotify(msg);
        }
    }

}
