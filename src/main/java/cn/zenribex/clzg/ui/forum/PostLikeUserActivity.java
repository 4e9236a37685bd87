/*
 * Shows the paged list of users who liked one post, where each row can be followed or unfollowed
 * and tapping a row opens that user's page. onCreate reads the post id, builds the praise and
 * follow presenters, then requests the first page; results come back through showPraiseList,
 * showMorePraiseList and showProgress. The list scrolls on from the last row's doid. A follow
 * click stores its row in mFollowPosition, and showFollow or showUnFollow later reads it to update
 * just that row.
 */
package cn.zenribex.clzg.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MineFansAdapter;
import cn.zenribex.clzg.databinding.ActivityPostLikeUserBinding;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.FollowUserPresenter;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.clzg.presenter.forum.PraisePresenter;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;

import java.util.List;

/**
 * 赞过这篇帖子的人：分页列表，可以关注/取关，点一行进入他的主页。
 */
public class PostLikeUserActivity extends BaseActivity implements PostDetailContract.IPostPraiseView,
        FollowUserContract.IFollowUserView {

    /**
     * Shared by newIntent and onCreate, so both must use the same key for the post id to arrive.
     */
    private static final String KEY_ID = "id";

    private ActivityPostLikeUserBinding mBinding;
    private PostDetailContract.IPraisePresenter mPresenter;
    private FollowUserContract.IFollowUserPresenter mFollowPresenter;
    private MineFansAdapter mAdapter;
    /**
     * Becomes 0 when the intent has no id extra, since onCreate passes 0 as the default.
     */
    private long mPostId;
    /**
     * 正在关注/取关的行
     */
    private int mFollowPosition = -1;

    public static Intent newIntent(Context context, long postId) {
        Intent intent = new Intent(context, PostLikeUserActivity.class);
        intent.putExtra(KEY_ID, postId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_post_like_user);
        mPostId = getIntent().getLongExtra(KEY_ID, 0);
        mPresenter = new PraisePresenter(this);
        mFollowPresenter = new FollowUserPresenter(this);
        initView();
        // Only shows the status loading view here because the adapter is still empty.
        showProgress(true);
        // 第一页：type 0；下一页：从最后一条的 doid 起，type 2
        mPresenter.getPraiseList(mPostId, 0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mFollowPresenter.onDestroy();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_title_like_users);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new MineFansAdapter(this, null);
        // The row position is saved before the request is sent, so updateFollow can find which row
        // to change when the result arrives.
        mAdapter.setOnFansFollowClickListener((adapter, position, model) -> {
            mFollowPosition = position;
            // A value of 1 means the user is already followed, so the click unfollows; any other
            // value follows.
            if (model.getIs_follow_he() == 1) {
                mFollowPresenter.unFollowUser(model.getMember_id());
            } else {
                mFollowPresenter.followUser(model.getMember_id());
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setOnItemClickListener((adapter, position, viewType) -> {
            FansModel item = mAdapter.getItem(position);
            if (item != null) {
                startActivity(MinePageActivity.newIntent(this, item.getMember_id()));
            }
        });
        mBinding.recyclerView.setOnLoadingMoreListener(() -> {
            // With an empty list there is no doid to page from, so the loading footer is stopped
            // and no request is made.
            FansModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last == null) {
                mBinding.recyclerView.setLoadingMore(false);
                return;
            }
            mPresenter.getPraiseList(mPostId, last.getDoid(), 0, 2);
        });
        // Retry from the status view asks for the first page with the same arguments as onCreate.
        mBinding.statusView.setOnLoadClickListener(v -> mPresenter.getPraiseList(mPostId, 0, 0, 0));
    }

    @Override
    public void showPraiseList(List<FansModel> data) {
        // Replaces the whole list; an empty or null page shows the no-likes message instead.
        mAdapter.setData(data);
        if (ArrayUtil.isEmpty(data)) {
            mBinding.statusView.showMessage(R.string.clzg_a_no_like_user);
        }
    }

    @Override
    public void showMorePraiseList(List<FansModel> data) {
        // Appends the next page after the rows already shown.
        mAdapter.addAll(data);
    }

    @Override
    public void showMask(String page) {
    }

    @Override
    public void showPraise(boolean isSuccess, boolean isLike) {
    }

    @Override
    public void showProgressDialog(boolean show) {
        // This calls BaseActivity's showProgress, not the override below, so the status view and
        // load-more footer are not touched here.
        super.showProgress(show);
    }

    @Override
    public void showFollow(boolean isSuccess, String message) {
        updateFollow(isSuccess, 1, message);
    }

    @Override
    public void showUnFollow(boolean isSuccess, String message) {
        updateFollow(isSuccess, 0, message);
    }

    private void updateFollow(boolean isSuccess, int follow, String message) {
        // For example, a click on row 3 that succeeds sets that row's flag to 1 or 0 and redraws
        // only row 3. The bounds check skips the update if the list no longer reaches that
        // position, and a failure shows the server message instead.
        if (isSuccess && mFollowPosition >= 0 && mFollowPosition < mAdapter.getItemCount()) {
            mAdapter.getItem(mFollowPosition).setIs_follow_he(follow);
            mAdapter.notifyItemChanged(mFollowPosition);
        } else if (!isSuccess) {
            ToastUtils.showToast(this, message);
        }
        // Always cleared, so a later result cannot be applied to a stale row.
        mFollowPosition = -1;
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // When rows are already on screen, the full-screen loading view stays hidden during
            // paging. Hiding always ends both the load-more footer and the status loading view.
            if (ArrayUtil.isAdapterEmpty(mAdapter)) {
                mBinding.statusView.showLoading(true);
            }
        } else {
            mBinding.recyclerView.setLoadingMore(false);
            mBinding.statusView.showLoading(false);
        }
    }
}
