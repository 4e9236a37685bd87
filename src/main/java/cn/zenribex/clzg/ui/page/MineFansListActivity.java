/*
 * Lists either the members someone follows (listType 0) or the members who follow them (listType
 * 1), with a follow or unfollow button on each row. onCreate reads the member and list type from
 * the intent and builds the views. MineFansListPresenter then loads pages into showFans and
 * showMoreFans, while FollowUserPresenter reports follow results through showFollow and
 * showUnFollow. The row whose button was pressed is kept in mFollowPosition between the click and
 * the result, so the matching row is updated when the answer arrives.
 */
package cn.zenribex.clzg.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MineFansAdapter;
import cn.zenribex.clzg.databinding.ActivityMineFansListBinding;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.FollowUserPresenter;
import cn.zenribex.clzg.presenter.page.MineFansContract;
import cn.zenribex.clzg.presenter.page.MineFansListPresenter;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

/**
 * 关注列表（listType 0）或粉丝列表（listType 1）；可在列表里关注或取消关注，点一行打开其主页。
 */
public class MineFansListActivity extends BaseActivity implements MineFansContract.IMineFansListView {

    /**
     * The member is sent as Serializable and cast back in onCreate. It must be present, because
     * initView and the presenters use it directly.
     */
    private static final String KEY_MEMBER = "member";
    private static final String KEY_LIST_TYPE = "list_type";

    private ActivityMineFansListBinding mBinding;
    private MineFansContract.IMineFansListPresenter mPresenter;
    private FollowUserContract.IFollowUserPresenter mFollowPresenter;
    private MineFansAdapter mAdapter;
    private MemberModel mMember;
    private int mListType;
    /**
     * Adapter position of the row whose follow button was pressed last; it is -1 until the first
     * press. Only one pending position is kept, so a second press before the first result replaces
     * it.
     */
    private int mFollowPosition = -1;

    public static Intent newInstance(Context context, MemberModel member, int listType) {
        Intent intent = new Intent(context, MineFansListActivity.class);
        intent.putExtra(KEY_MEMBER, member);
        intent.putExtra(KEY_LIST_TYPE, listType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mine_fans_list);
        mMember = (MemberModel) getIntent().getSerializableExtra(KEY_MEMBER);
        mListType = getIntent().getIntExtra(KEY_LIST_TYPE, 0);
        // initView runs before the presenters are created, so the adapter and listeners exist
        // before any data can arrive.
        initView();
        mPresenter = new MineFansListPresenter(this);
        mFollowPresenter = new FollowUserPresenter(this);
        mPresenter.initFans(mMember.getMember_id(), mListType);
    }

    @Override
    protected void initView() {
        // On the signed-in user's own list the title reads 我的关注 or 我的粉丝; for anyone else, the
        // member's nickname takes the place of 我.
        boolean myself = LoginStatusUtil.isMyself(mMember.getMember_id());
        String who = myself ? "我" : mMember.getMember_nickname();
        mBinding.toolbar.setTitle(who + (mListType == 0 ? "的关注" : "的粉丝"));
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ImageLoader.loadImage(mMember.getUser_bg(), mBinding.ivHeaderBg, R.drawable.pyq_head_bg);
        ImageLoader.loadAvatarImage(mMember.getAvatar(), mBinding.ivUserHead);
        mBinding.rvFake.setVisibility(View.GONE);
        mBinding.tvNoFollow.setText(mListType == 0 ? "还没有关注任何人" : "还没有粉丝");
        mBinding.rvFans.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvFans.setAdapter(mAdapter = new MineFansAdapter(this, null));
        mAdapter.setOnFansFollowClickListener((adapter, position, model) -> {
            if (model == null) return;
            mFollowPosition = position;
            // is_follow_he equal to 1 means the row is already followed, so the press unfollows.
            // Any other value follows.
            if (model.getIs_follow_he() == 1) {
                mFollowPresenter.unFollowUser(model.getMember_id());
            } else {
                mFollowPresenter.followUser(model.getMember_id());
            }
        });
        mBinding.rvFans.setOnItemClickListener((adapter, position, viewType) -> {
            FansModel model = mAdapter.getItem(position);
            if (model != null) {
                startActivity(MinePageActivity.newIntent(this, model.getMember_id()));
            }
        });
        // 以最后一条的 id 作为分页游标
        mBinding.rvFans.setOnLoadingMoreListener(() -> {
            // With no last item there is no cursor, so no request is sent.
            FansModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last != null) {
                mPresenter.getMoreFans(mMember.getMember_id(), last.getId(), mListType);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Each presenter is released and set to null before super.onDestroy, and the null checks
        // keep a repeated call from releasing it twice.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mFollowPresenter != null) {
            mFollowPresenter.onDestroy();
            mFollowPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(boolean show) {
        if (!show) {
            mBinding.rvFans.setLoadingMore(false);
        }
    }

    @Override
    public void showFans(List<FansModel> list) {
        mAdapter.setData(list);
        // An empty first page shows the empty text and turns paging off; a non-empty page turns
        // paging on.
        mBinding.tvNoFollow.setVisibility(ArrayUtil.isEmpty(list) ? View.VISIBLE : View.GONE);
        mBinding.rvFans.setLoadingMoreEnabled(!ArrayUtil.isEmpty(list));
    }

    @Override
    public void showMoreFans(List<FansModel> list) {
        mAdapter.addAll(list);
        // An empty page marks the end of the list, so paging stops.
        mBinding.rvFans.setLoadingMoreEnabled(!ArrayUtil.isEmpty(list));
    }

    @Override
    public void showProgressDialog(boolean show) {
        // Dialog progress goes to BaseActivity's showProgress, not to this class's override, which
        // only stops the load-more footer.
        super.showProgress(show);
    }

    @Override
    public void showFollow(boolean isSuccess, String message) {
        // A successful follow sets the stored row's flag to 1; showUnFollow passes 0 instead.
        updateFollow(isSuccess, message, 1);
    }

    @Override
    public void showUnFollow(boolean isSuccess, String message) {
        updateFollow(isSuccess, message, 0);
    }

    /**
     * On failure only the server message is shown. On success the row at mFollowPosition is
     * changed in place and redrawn, without reloading the list.
     */
    private void updateFollow(boolean isSuccess, String message, int follow) {
        if (!isSuccess) {
            ToastUtils.showErrorToast(this, message);
            return;
        }
        FansModel model = mAdapter.getItem(mFollowPosition);
        if (model != null) {
            model.setIs_follow_he(follow);
            mAdapter.notifyItemChanged(mFollowPosition);
        }
    }
}
