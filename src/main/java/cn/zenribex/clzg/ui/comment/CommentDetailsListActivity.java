/*
 * Shows one comment and its replies, loaded and changed through CommentDetailsListPresenter, which
 * answers through the view callbacks below. onCreate reads the ids, builds the presenter and calls
 * onRefresh for the first load, and load-more pages onward from the last row's id. Replies are
 * written in a SendCommentFragment that is created on first use and shares the presenter, so send
 * and upload results come back here and are passed on to it. mComment holds the last loaded
 * comment and is what onBackPressed hands back to the caller; it is null until the first load
 * succeeds and after the comment itself is deleted.
 */
package cn.zenribex.clzg.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostDetailCommentAdapter;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.presenter.comment.CommentDetailContract;
import cn.zenribex.clzg.presenter.forum.CommentDetailsListPresenter;
import cn.zenribex.clzg.ui.forum.PostCommentMoreDialog;
import cn.zenribex.clzg.ui.forum.RedPackageDialog;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评论和它的全部回复：第一行是评论本身，下面是回复；可以回复评论或某条回复、点赞、删除自己的回复。
 * 返回时把更新后的评论放在结果的 "listType" 里（列表页据此替换那一行）。
 */
public class CommentDetailsListActivity extends BaseActivity implements CommentDetailContract.ICommentDetailView<PostCommentModel>,
        PostDetailCommentAdapter.OnCommentClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra keys written by newIntent and read back in onCreate; the type extra is only passed on
     * to the presenter.
     */
    private static final String KEY_POST_ID = "post_id";
    private static final String KEY_COMMENT_ID = "comment_id";
    private static final String KEY_COMMENT_TYPE = "comment_type";

    private CommentDetailsListPresenter mPresenter;
    private PostDetailCommentAdapter mAdapter;
    private WrapperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private SendCommentFragment mSendCommentFragment;
    private LoadingDialog mProgressDialog;
    /**
     * Post id from the intent, 0 if absent; it also becomes the adapter's open_type_id and the
     * target given to the reply sheet.
     */
    private long mPostId;
    /**
     * Id of the comment shown; every list, load-more and delete request here is scoped by it.
     */
    private long mCommentId;
    /**
     * Last comment passed to showList, shown as row 0.
     */
    private PostCommentModel mComment;

    /**
     * @param commentType 评论所属对象的类型："t" 帖子，"a" 活动
     */
    public static Intent newIntent(Context context, long postId, long commentId, String commentType) {
        Intent intent = new Intent(context, CommentDetailsListActivity.class);
        intent.putExtra(KEY_POST_ID, postId);
        intent.putExtra(KEY_COMMENT_ID, commentId);
        intent.putExtra(KEY_COMMENT_TYPE, commentType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clzg_a_comment_details);
        mPostId = getIntent().getLongExtra(KEY_POST_ID, 0);
        mCommentId = getIntent().getLongExtra(KEY_COMMENT_ID, 0);
        String commentType = getIntent().getStringExtra(KEY_COMMENT_TYPE);
        // A missing or empty type falls back to "t", so an intent built without that extra still
        // loads as a post comment.
        mPresenter = new CommentDetailsListPresenter(this, TextUtils.isEmpty(commentType) ? "t" : commentType);
        initView();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released, then the progress dialog is dismissed if one was ever
        // created.
        mPresenter.onDestroy();
        showProgressDialog(false);
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_title_comment_details);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusView = findViewById(R.id.status_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a bare PostModel carrying only the post id as open_type_id; this screen
        // never loads the post itself.
        mAdapter = new PostDetailCommentAdapter(this, null);
        PostModel model = new PostModel();
        model.setOpen_type_id(String.valueOf(mPostId));
        mAdapter.setModel(model);
        mAdapter.setOnCommentClickListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadingMoreListener(() -> {
            // The last row's id is the paging cursor for the next page of replies.
            CommentModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            // Fewer than two rows means only the comment itself is shown and there is no reply to
            // page from, so the footer is closed and no request is sent.
            if (last == null || mAdapter.getItemCount() < 2) {
                recyclerView.setLoadingMore(false);
                return;
            }
            mPresenter.getMoreList(mPostId, mCommentId, last.getId());
        });
        refreshLayout.setOnRefreshListener(this);
        statusView.setOnLoadClickListener(v -> onRefresh());
        TextView tvWrite = findViewById(R.id.tv_write_comment);
        // Writing here replies to the comment itself; before the first load mComment is null and
        // onReplay returns at once.
        tvWrite.setOnClickListener(v -> onReplay(0, mComment));
    }

    @Override
    public void onRefresh() {
        mPresenter.getList(mPostId, mCommentId);
    }

    @Override
    public void onBackPressed() {
        // The result carries the comment only once one is loaded; otherwise any earlier setResult
        // stands.
        if (mComment != null) {
            Intent data = new Intent();
            data.putExtra(CommentListActivity.KEY_LIST_TYPE, mComment);
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    /**
     * 评论本身在第一行，回复在后面
     */
    @Override
    @SuppressWarnings("unchecked")
    public void showList(PostCommentModel data) {
        // A null comment is treated as deleted; the list rows are left as they were.
        if (data == null) {
            statusView.showMessage(R.string.clzg_a_comment_deleted);
            return;
        }
        mComment = data;
        // Row 0 is the comment, followed by its replies, e.g. a comment with 3 replies gives 4
        // rows.
        List<CommentModel> list = new ArrayList<>();
        list.add(data);
        if (!ArrayUtil.isEmpty(data.getReplayList())) {
            list.addAll(data.getReplayList());
        }
        mAdapter.setData(list);
        statusView.hide();
    }

    @Override
    public void showMoreList(List<PostCommentModel> list) {
        mAdapter.addAll(list);
    }

    @Override
    public void showError(String msg) {
        // The full-page message appears only while the list is empty; the toast is shown either
        // way.
        if (ArrayUtil.isAdapterEmpty(mAdapter)) {
            statusView.showMessage(msg);
        }
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // One dialog is reused, and show is skipped while the activity is finishing.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
            }
            if (!isFinishing()) {
                mProgressDialog.show();
            }
        } else if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 回复发出后重新拿到的评论
     */
    @Override
    public void showComment(PostCommentModel comment) {
        if (mSendCommentFragment != null) {
            // The send sheet is told first, then the list is rebuilt from the returned comment.
            mSendCommentFragment.onSendSuccess();
        }
        showList(comment);
        // RESULT_OK without data; a later onBackPressed replaces it with a result carrying
        // mComment.
        setResult(RESULT_OK);
        ToastUtils.showLongToast(this, "回复成功!");
    }

    @Override
    public void showCommentFailed(String msg) {
        if (mSendCommentFragment != null) {
            mSendCommentFragment.onSendError();
        }
        ToastUtils.showErrorToast(this, msg);
    }

    @Override
    public void showDelete(boolean success, String msg) {
        // After a successful delete the whole comment is reloaded instead of removing the row
        // locally.
        if (success) {
            onRefresh();
        } else {
            ToastUtils.showErrorToast(this, msg);
        }
    }

    @Override
    public void showFavorView(boolean success, String msg) {
        if (!success) {
            ToastUtils.showErrorToast(this, msg);
        }
    }

    public void showRedPackage(RedPackageModel redPackageModel) {
        // Show style 1 opens a red package dialog and style 2 a picture dialog; null or any other
        // style shows nothing.
        if (redPackageModel != null && redPackageModel.getShow_style() == 1) {
            RedPackageDialog dialog = new RedPackageDialog();
            dialog.setData(redPackageModel);
            dialog.show(getSupportFragmentManager(), "red");
        } else if (redPackageModel != null && redPackageModel.getShow_style() == 2) {
            HotDialog hotDialog = new HotDialog();
            hotDialog.setRedPackageModel(redPackageModel);
            hotDialog.show(getSupportFragmentManager(), "pic");
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The full-page loading view appears only while the list is empty; stopping resets all
            // three indicators, whichever one was running.
            if (ArrayUtil.isAdapterEmpty(mAdapter)) {
                statusView.showLoading(true);
            }
        } else {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
            statusView.showLoading(false);
        }
    }

    @Override
    public void uploadImageEnd(boolean success, String data, CommentImageModel model) {
        if (mSendCommentFragment != null) {
            mSendCommentFragment.uploadImageEnd(success, data, model);
        }
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
        if (mSendCommentFragment != null) {
            mSendCommentFragment.uploadImageProgress(progress, model);
        }
    }

    // ---------- 回复列表的回调 ----------

    @Override
    public void onReplay(int position, BaseCommentModel model) {
        // Null when the write box is tapped before the comment has loaded.
        if (model == null) {
            return;
        }
        // Created once and kept; given this presenter, its sends and image uploads report back
        // through showComment, showCommentFailed and the upload callbacks here.
        if (mSendCommentFragment == null) {
            mSendCommentFragment = new SendCommentFragment();
            mSendCommentFragment.setPresenter(mPresenter);
        }
        mSendCommentFragment.setData(mPostId, model);
        mSendCommentFragment.show(getSupportFragmentManager(), true);
    }

    @Override
    public void showMoreDialog(int position, BaseCommentModel model) {
        PostCommentMoreDialog dialog = PostCommentMoreDialog.newInstance(position, (CommentModel) model);
        dialog.setOnMoreClickListener(new PostCommentMoreDialog.OnMoreClickListener() {
            @Override
            public void onClickReplay(int position1, CommentModel commentModel) {
                // The reply sheet is opened 500 ms later through the decor view's handler instead
                // of straight from the dialog callback.
                getWindow().getDecorView().postDelayed(() -> onReplay(position1, commentModel), 500);
            }

            @Override
            public void onClickDelete(int position1, CommentModel commentModel) {
                // Position 0 is the comment itself, anything below is a reply.
                if (position1 == 0) {
                    // 删的是评论本身：删完回到上一页
                    mPresenter.deleteComment(mCommentId, commentModel.getId());
                    // Clearing mComment keeps the deleted comment out of any later result; the
                    // screen finishes without waiting for the delete response.
                    mComment = null;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A reply: showDelete reloads the comment on success.
                    mPresenter.deleteComment(mCommentId, commentModel.getId());
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "more");
    }

    @Override
    public void showCommentDetailActivity(int position, BaseCommentModel model) {
        // Opening a reply's details just opens the reply sheet for it.
        onReplay(position, model);
    }

    @Override
    public void onClickCommentFavor(int position, BaseCommentModel commentModel) {
        // Only a failure is reported back (showFavorView); the row is not refreshed here.
        mPresenter.commentFavor(commentModel.getId());
    }
}
