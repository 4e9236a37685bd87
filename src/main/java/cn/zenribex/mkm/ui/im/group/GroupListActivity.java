/*
 * Lists the groups the user has joined and opens a group chat when one is tapped. The activity
 * registers as an observer of GroupEvent before calling init, rebuilds its list on each REFRESH
 * notification, and removes itself in onDestroy. The adapter and the click handler share the same
 * groups list, so a tapped position maps straight to its entry.
 */
package cn.zenribex.mkm.ui.im.group;

import android.os.Bundle;
import android.widget.ListView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.event.GroupEvent;
import cn.zenribex.mkm.model.GroupProfile;
import cn.zenribex.mkm.model.ProfileSummary;
import cn.zenribex.mkm.ui.adapter.GroupListAdapter;
import cn.zenribex.mkm.ui.im.ChatActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 群聊列表：已加入的群(随 GroupEvent 的 REFRESH 更新)，点一个群进入群聊
 */
public class GroupListActivity extends BaseActivity implements Observer {

    /**
     * This backing list is shared with the adapter, and update replaces its contents in place
     * rather than assigning a new list.
     */
    private final List<ProfileSummary> groups = new ArrayList<>();
    private GroupListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ListView lvGroup = findViewById(R.id.lv_group);
        adapter = new GroupListAdapter(this, R.layout.item_profile_summary, groups);
        lvGroup.setAdapter(adapter);
        lvGroup.setOnItemClickListener((parent, view, position, id) -> ChatActivity.navToChat(this,
                groups.get(position).getIdentify(), groups.get(position).getName(), TIMConversationType.Group));
        // Observing before init means a notification sent during init still reaches update.
        GroupEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().init();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(Observable observable, Object data) {
        // Every notification is cast to NotifyCmd, and types other than REFRESH are ignored.
        GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
        if (cmd.type == GroupEvent.NotifyType.REFRESH) {
            groups.clear();
            // For REFRESH, data must be a list of TIMGroupDetailInfo, and each item becomes a
            // GroupProfile.
            for (TIMGroupDetailInfo info : (List<TIMGroupDetailInfo>) cmd.data) {
                groups.add(new GroupProfile(info));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the observer stops GroupEvent from holding this activity after it is destroyed.
        GroupEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
