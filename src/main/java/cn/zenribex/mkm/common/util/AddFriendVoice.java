/*
 * Plays the device's default notification sound once, using the application context, when a friend
 * request arrives.
 */
package cn.zenribex.mkm.common.util;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import cn.zenribex.common.BaseApplication;

/**
 * 收到好友申请时的提示音
 */
public class AddFriendVoice {

    /**
     * 播放系统通知提示音
     */
    public void setAddFriendPrompt() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(BaseApplication.getContext(), uri);
        // getRingtone can return null when no sound can be loaded, so playback is then skipped
        // silently.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
