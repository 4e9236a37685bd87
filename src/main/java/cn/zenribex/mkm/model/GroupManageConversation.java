/*
 * Shows group-management notices as a fixed conversation entry. Opening it starts
 * GroupManageMessageActivity, and the name comes from a string resource. It always reports zero
 * unread, an empty summary and time zero, and readAllMessage does nothing.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.content.Intent;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.ui.im.group.GroupManageMessageActivity;

/**
 * 群管理通知(入群申请等)
 */
public class GroupManageConversation extends Conversation {

    @Override
    public void navToDetail(Context context) {
        Intent intent = new Intent(context, GroupManageMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getName() {
        // Reads the string through the application context, so it does not depend on the context
        // passed to navToDetail.
        return MkmApplication.getInstance().getApplicationContext().getString(R.string.conversation_system_group);
    }

    @Override
    public long getUnreadNum() {
        return 0;
    }

    @Override
    public void readAllMessage() {

    }

    @Override
    public int getAvatar() {
        return R.drawable.head_group;
    }

    @Override
    public String getLastMessageSummary() {
        return "";
    }

    @Override
    public long getLastMessageTime() {
        return 0;
    }
}
