/*
 * Lets the user pick friends from the cached friend list, filter it by keyword and jump to a
 * first-letter section. showFriends rebuilds the shared friends list and installs a new adapter
 * each time, so confirm always reads the selection from whichever adapter is current. What confirm
 * does depends on how the page was started. Started for a result, it returns the selection and the
 * typed group name. Otherwise, one friend opens a one-to-one chat and several friends create a
 * group and open its chat.
 */
package cn.zenribex.mkm.ui.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.DataUtils;
import cn.zenribex.mkm.common.widget.LetterIndex;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.event.GroupEvent;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.adapter.SelectFrendAdapter;
import cn.zenribex.mkm.ui.im.ChatActivity;
import cn.zenribex.mkm.ui.presenter.GroupManagerPresenter;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友：可按关键字搜索、按首字母定位；确定后把选中的好友("select_friends")和群名("group_name")返回。
 * 从首页“发起群聊”进来(没有页面等结果)时：只选了一位好友就进入和他的聊天，选了几位就建群并进入群聊。
 */
public class ChooseFriendActivity extends BaseActivity {

    @BindView(R.id.chooseTitle)
    TemplateTitleBar chooseTitle;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.li_friends)
    LetterIndex liFriends;
    @BindView(R.id.et_searchkey)
    EditText etSearchkey;
    @BindView(R.id.ib_search_clear)
    ImageView ibSearchClear;

    /**
     * This is the same list the adapter is given. showFriends clears and refills it rather than
     * replacing the reference.
     */
    private final List<FriendShipModel> friends = new ArrayList<>();
    private SelectFrendAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friend);
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(this);
        rvFriends.setLayoutManager(layoutManager);
        showFriends(FriendData.getInstance().getFriendes());

        liFriends.setOnLetterClickedListener(letter -> {
            // Only the first character of the tapped letter is used. A position of -1 means no
            // friend falls under that letter, and the list is left where it is.
            int position = adapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                // An offset of 0 puts the section's first row at the top of the visible area.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        etSearchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed, so a key made only of spaces shows the full list again.
                String key = s.toString().trim();
                showFriends(TextUtils.isEmpty(key) ? FriendData.getInstance().getFriendes()
                        : FriendData.getInstance().searchFriendByLike(key));
            }
        });
        chooseTitle.setTextButtonListener(v -> confirm());
    }

    private void showFriends(List<FriendShipModel> list) {
        friends.clear();
        if (list != null) {
            // A null list leaves the view empty. Otherwise the list goes through
            // DataUtils.refacingFriendData before display.
            friends.addAll(DataUtils.refacingFriendData(list));
        }
        adapter = new SelectFrendAdapter(this, friends);
        rvFriends.setAdapter(adapter);
    }

    /**
     * 清空搜索
     */
    public void onClick() {
        // Setting empty text triggers afterTextChanged, which restores the full friend list.
        etSearchkey.setText("");
    }

    private void confirm() {
        List<FriendShipModel> selected = adapter.getSelectedItems();
        if (selected.isEmpty()) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.choose_friend_none));
            return;
        }
        // getCallingActivity is null when the page was opened with plain startActivity, as
        // MainActivity's create-group entry does. In that case no caller is waiting for a result.
        if (getCallingActivity() == null && selected.size() == 1) {
            FriendShipModel friend = selected.get(0);
            // The friend's member username is the chat peer id and their display name is the chat
            // title.
            ChatActivity.navToChat(this, friend.getInfo().getMember_username(), friend.getShowName(), TIMConversationType.C2C);
            finish();
            return;
        }
        if (getCallingActivity() == null) {
            createGroup(selected);
            return;
        }
        Intent data = new Intent();
        // The selection is copied into an ArrayList and sent under "select_friends".
        data.putExtra("select_friends", (Serializable) new ArrayList<>(selected));
        // The group name may be empty; the caller decides how to handle that.
        data.putExtra("group_name", etGroupName.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 用选中的好友建群(群名没填时用他们的名字)，建好后进入群聊
     */
    private void createGroup(List<FriendShipModel> selected) {
        List<String> members = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (FriendShipModel friend : selected) {
            members.add(friend.getInfo().getMember_username());
            names.add(friend.getShowName());
        }
        String name = etGroupName.getText().toString().trim();
        // For example, friends shown as A and B with the name field left blank give the group name
        // "A、B".
        final String groupName = TextUtils.isEmpty(name) ? TextUtils.join("、", names) : name;
        GroupManagerPresenter.createGroup(groupName, members, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                // The error code and description are dropped. The page stays open, so the user can
                // try again.
                ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
            }

            @Override
            public void onSuccess(String groupId) {
                GroupEvent.getInstance().init();
                ChatActivity.navToChat(ChooseFriendActivity.this, groupId, groupName, TIMConversationType.Group);
                finish();
            }
        });
    }
}
