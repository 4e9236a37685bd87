/*
 * Conversation-list entry for friend-relationship notices, not a chat with one person. Its name,
 * icon, empty summary and zero last-message time are fixed. The unread count comes only from
 * outside through setUnreadCount, and opening the entry starts FriendShipListActivity.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.content.Intent;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.ui.im.friend.FriendShipListActivity;

/**
 * 好友关系链
 */

public class FriendshipConversation extends Conversation {

    /**
     * Changed only by setUnreadCount; readAllMessage leaves it as is, so the caller must reset it
     * after the list is viewed.
     */
    private long unreadCount;

    @Override
    public void navToDetail(Context context){
        Intent intent = new Intent(context, FriendShipListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getName(){
        // Read from string resources through the application context, so the label follows the
        // device language rather than the context passed to navToDetail.
        return MkmApplication.getInstance().getApplicationContext().getString(R.string.conversation_system_friend);
    }


    @Override
    public long getUnreadNum(){
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount){
        this.unreadCount = unreadCount;
    }

    @Override
    public void readAllMessage(){

    }

    @Override
    public int getAvatar(){
        return R.drawable.ic_news;
    }

    @Override
    public String getLastMessageSummary(){
        return "";
    }

    @Override
    public long getLastMessageTime(){
        // No real last-message time is tracked for this entry, so 0 is returned.
        return 0;
    }
}
