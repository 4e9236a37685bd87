/*
 * Lists friends below a fixed header row and asks ContactPresenter to refresh them on every
 * onResume. Results arrive through showFriendes, which refills the list given to FriendesAdapter,
 * or through updateFriendshipMessage, which redraws only the header row. A letter index scrolls
 * the list to the first friend under the tapped letter.
 */
package cn.zenribex.mkm.ui.im;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.widget.LetterIndex;
import cn.zenribex.mkm.ui.adapter.FriendesAdapter;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.manager.ContactManager;
import cn.zenribex.mkm.ui.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录：新的朋友、群聊、标签、公众号、黄页，下面按首字母排列的好友
 */
public class ContactActivity extends BaseActivity implements ContactManager {

    private final List<FriendShipModel> friends = new ArrayList<>();
    private FriendesAdapter adapter;
    private ContactPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        RecyclerView rvFriends = findViewById(R.id.rv_friends);
        LetterIndex liFriends = findViewById(R.id.li_friends);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFriends.setLayoutManager(layoutManager);
        // friends is refilled in place in showFriendes, which keeps the object the adapter was
        // built with.
        adapter = new FriendesAdapter(this, friends);
        // 点好友进入他的资料页
        adapter.setRecyclerOnItemClickListener((holder, data, position) ->
                FriendActivity.newInstance(this, ((FriendShipModel) data).getInfo().getMember_username()));
        rvFriends.setAdapter(adapter);
        liFriends.setOnLetterClickedListener(letter -> {
            // Only the first character of the tapped letter is used, and -1 means no friend is
            // under it, so the list stays put.
            int position = adapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                // 第 0 行是头部
                layoutManager.scrollToPositionWithOffset(position + 1, 0);
            }
        });
        presenter = new ContactPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list picks up changes made elsewhere.
        presenter.RefreshViewData();
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void showFriendes(List<FriendShipModel> list) {
        friends.clear();
        friends.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateFriendshipMessage() {
        // Only row 0, the header, is redrawn, and the friend rows are left untouched.
        adapter.notifyItemChanged(0);
    }
}
