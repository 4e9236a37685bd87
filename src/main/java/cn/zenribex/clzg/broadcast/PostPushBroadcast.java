/*
 * Forwards each broadcast it receives to the single PostPush callback set through setPostPush.
 */
package cn.zenribex.clzg.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 发布广播：收到广播时触发发布回调
 */

public class PostPushBroadcast extends BroadcastReceiver {

    private PostPush postPush;

    public void setPostPush(PostPush postPush){
        this.postPush = postPush;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so every action it is registered for triggers push;
        // with no callback set, nothing happens.
        if (postPush != null) {
            postPush.push();
        }
    }

    public interface PostPush {
        void push();
    }
}
