/*
 * Lists users from the message presenter, lets the user search or page through them, and sends the
 * share content from the intent to the tapped user as a one-to-one message before finishing with
 * RESULT_OK. onCreate reads the ShareModel and picture flag, finishes when no ShareModel was
 * passed, and otherwise loads the unfiltered first page. Submitting a search reloads with the
 * query, clearing the search box reloads the unfiltered list, and scrolling to the end requests
 * more users after the last member shown. Of the presenter's view callbacks, only the user list,
 * progress and error ones do anything here.
 */
package cn.zenribex.clzg.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ChoiceUserAdapter;
import cn.zenribex.clzg.databinding.ActivityClzgChoiceUserBinding;
import cn.zenribex.clzg.model.SharotMessageModel;
import cn.zenribex.clzg.presenter.message.MessageListContract;
import cn.zenribex.clzg.presenter.message.MessageListPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.utils.SendMessageUtils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.model.ImageMessage;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分享给社区用户：列出/搜索用户，点一个用户就把分享内容发给他（私信）。
 * isPicture 为 true 时分享的是本地生成的卡片图片（ShareModel 的 imageUrl 为图片路径）。
 */
public class PostShareUserActivity extends BaseActivity implements MessageListContract.MessageListView {

    private static final String KEY_SHARE = "share";
    private static final String KEY_PICTURE = "picture";

    private ActivityClzgChoiceUserBinding mBinding;
    private MessageListPresenter mPresenter;
    private ChoiceUserAdapter mAdapter;
    private ClzgShareDialog.ShareModel mShareModel;
    private boolean isPicture;

    /**
     * This variant leaves the picture extra unset, so onCreate reads isPicture as false.
     */
    public static Intent newInstance(Context context, ClzgShareDialog.ShareModel shareModel) {
        Intent intent = new Intent(context, PostShareUserActivity.class);
        intent.putExtra(KEY_SHARE, shareModel);
        return intent;
    }

    public static Intent newInstance(Activity context, ClzgShareDialog.ShareModel shareModel, boolean isPicture) {
        Intent intent = newInstance(context, shareModel);
        intent.putExtra(KEY_PICTURE, isPicture);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_clzg_choice_user);
        mShareModel = (ClzgShareDialog.ShareModel) getIntent().getSerializableExtra(KEY_SHARE);
        isPicture = getIntent().getBooleanExtra(KEY_PICTURE, false);
        mPresenter = new MessageListPresenter(this);
        // initView runs before the ShareModel check; when the model is missing the activity
        // finishes without requesting any users.
        initView();
        if (mShareModel == null) {
            finish();
            return;
        }
        // A null query asks for the unfiltered list, the same call made when the search box is
        // cleared.
        mPresenter.getAtUserList(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_title_share_user);
        }
        mBinding.tvHint.setText(R.string.clzg_a_share_user_hint);
        mBinding.tvChoiceList.setVisibility(android.view.View.GONE);
        mBinding.svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing first empties the adapter, so a showProgress(true) during the search
                // shows the full-screen loading view instead of stale results.
                mAdapter.clear();
                mPresenter.getAtUserList(query);
                mBinding.svSearch.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied box reloads; typing alone does not search until the query is
                // submitted.
                if (TextUtils.isEmpty(newText)) {
                    mPresenter.getAtUserList(null);
                }
                return true;
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new ChoiceUserAdapter(this, null);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setOnItemClickListener((adapter, position, viewType) -> share(mAdapter.getItem(position)));
        mBinding.recyclerView.setOnLoadingMoreListener(() -> {
            // The last member's id is passed as the paging cursor; for example, if the list ends
            // with member id 57, getUserMoreList receives 57.
            MemberModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last == null) {
                // When there is no last item, the load-more footer is stopped and no request is
                // made.
                mBinding.recyclerView.setLoadingMore(false);
                return;
            }
            mPresenter.getUserMoreList(last.getMember_id());
        });
        // Retry uses the current text in the search box, so an empty box sends "" rather than
        // null.
        mBinding.statusView.setOnLoadClickListener(v -> mPresenter.getAtUserList(mBinding.svSearch.getQuery().toString()));
    }

    /**
     * 发给选中的用户：卡片图片发图片消息，用户主页发名片，其它发网页卡片
     */
    private void share(MemberModel user) {
        // The username is used as the IM conversation peer, so a user without one cannot be
        // messaged and the tap is ignored.
        if (user == null || TextUtils.isEmpty(user.getMember_username())) {
            return;
        }
        // The wrapper is what SendMessageUtils takes as the recipient; the picture branch does not
        // use it.
        FriendShipModel friend = new FriendShipModel();
        friend.setInfo(user);
        if (isPicture) {
            // The image message goes straight through the IM SDK's C2C conversation keyed by the
            // username; both callbacks are empty, and the toast and finish below run at once
            // without waiting for either.
            TIMMessage message = new ImageMessage(mShareModel.getImageUrl()).getMessage();
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, user.getMember_username())
                    .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                        }
                    });
        } else if (mShareModel.getMember() != null) {
            // A share that carries a member is sent as that member's card, with the share url
            // formatted into GlobalData.URL_SHARE_USER.
            SendMessageUtils.sendMessage(friend, mShareModel.getMember(), String.format(GlobalData.URL_SHARE_USER, mShareModel.getUrl()));
        } else {
            List<FriendShipModel> friends = Collections.singletonList(friend);
            // Any other share becomes a web card built from the title, image, text and url, sent
            // to a one-element recipient list.
            SendMessageUtils.sendMessage(friends, mShareModel.getTitle(), mShareModel.getImageUrl(), mShareModel.getText(), mShareModel.getUrl());
        }
        ToastUtils.showToast(this, "分享成功");
        // RESULT_OK tells the caller that a send was started for the chosen user.
        setResult(RESULT_OK);
        finish();
    }

    public void showUserList(ArrayList<MemberModel> data) {
        // setData replaces the whole list, so a new search or reload never mixes with earlier
        // results.
        mAdapter.setData(data);
        if (ArrayUtil.isEmpty(data)) {
            mBinding.statusView.showMessage(R.string.clzg_a_no_user);
        }
    }

    public void showUserMoreList(ArrayList<MemberModel> data) {
        // Later pages are appended after the current items.
        mAdapter.addAll(data);
    }

    @Override
    public void showProgress(boolean show) {
        // During load-more the adapter is not empty, so the list stays visible; show(false) ends
        // both the load-more footer and the full-screen loading state.
        if (show) {
            if (ArrayUtil.isAdapterEmpty(mAdapter)) {
                mBinding.statusView.showLoading(true);
            }
        } else {
            mBinding.recyclerView.setLoadingMore(false);
            mBinding.statusView.showLoading(false);
        }
    }

    // 会话列表的回调：这里只用到用户列表，没有会话列表要显示

    @Override
    public void showNewMessageListView() {
    }

    @Override
    public void showOldMessageListView(List<SharotMessageModel> entry) {
    }

    @Override
    public void showBlackCount(List<SharotMessageModel> entry) {
    }

    @Override
    public void showErrorView(String msg) {
        // Errors only raise a toast; the list keeps whatever it already held.
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void deleteConversationOK(int index) {
    }
}
