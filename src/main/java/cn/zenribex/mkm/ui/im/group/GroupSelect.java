/*
 * Lists the group conversations the IM SDK knows about and lets the user pick one. If the intent
 * carries a ShareMessageData under GlobalData.ShareData, the pick sends that content to the group
 * and opens the group chat. Otherwise the group's id and name are returned to the caller. In both
 * cases one tap closes the page.
 */
package cn.zenribex.mkm.ui.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.ShareData;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.NomalConversation;
import cn.zenribex.mkm.model.ShareMessageData;
import cn.zenribex.mkm.ui.im.ChatActivity;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择一个群：分享内容(GlobalData.ShareData)时直接发到该群并进入群聊，否则把 group_id / group_name 返回
 */
public class GroupSelect extends BaseActivity {

    /**
     * Kept in the same order as the names in the ListView, so a click position indexes straight
     * into this list.
     */
    private final List<NomalConversation> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_select);
        ListView lvGroup = findViewById(R.id.lv_group);
        TextView tvNoData = findViewById(R.id.tv_no_data);

        // Only group conversations are kept; one-to-one conversations are skipped.
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.Group) {
                groups.add(new NomalConversation(conversation));
            }
        }
        List<String> names = new ArrayList<>();
        for (NomalConversation group : groups) {
            names.add(group.getName());
        }
        lvGroup.setAdapter(new ArrayAdapter<>(this, R.layout.item_area, R.id.tv_area_name, names));
        // The no-data text is shown only when there are no group conversations.
        tvNoData.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        lvGroup.setOnItemClickListener((parent, view, position, id) -> selectGroup(groups.get(position)));
    }

    private void selectGroup(NomalConversation group) {
        ShareMessageData shareMessage = (ShareMessageData) getIntent().getSerializableExtra(GlobalData.ShareData);
        if (shareMessage != null) {
            // Sending is asynchronous. navToChat below runs at once without waiting for it, and
            // send errors are ignored.
            new ShareData(shareMessage, group.getIdentify(), true, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage message) {
                    GlobalData.isFirstLoadConversationFragment = true;
                }
            }).gotoShare();
            ChatActivity.navToChat(this, group.getIdentify(), group.getName(), TIMConversationType.Group);
        } else {
            Intent data = new Intent();
            data.putExtra("group_id", group.getIdentify());
            data.putExtra("group_name", group.getName());
            setResult(RESULT_OK, data);
        }
        // Reached on both branches, so the page always closes after a pick.
        finish();
    }
}
