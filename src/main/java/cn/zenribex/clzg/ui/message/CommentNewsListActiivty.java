/*
 * Lists comment and like messages, or mention messages, a page at a time. initView reads the
 * new-message count, the type and an optional uid from the Intent and builds the list.
 * CommentPresenter then loads the first page through getData and answers through the IComment
 * callbacks. Scrolling to the end requests the next page using the last item's create_time:
 * getMoreData for the user's own messages, getOffMoreData when a uid is given. One
 * SendCommentFragment, created on first use, receives the send and upload results passed on from
 * the presenter.
 */
package cn.zenribex.clzg.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.CommentZanListAdapter;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.CommentZanModel;
import cn.zenribex.clzg.presenter.message.CommentContract;
import cn.zenribex.clzg.presenter.message.CommentPresenter;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞和评论（type "zan"）或 @我的（type "naming"）消息列表；给了 uid 时列的是该政务号收到的评论。
 * 可以直接回复其中的评论（共用一个 SendCommentFragment）。
 */
public class CommentNewsListActiivty extends BaseActivity implements CommentContract.IComment {

    private static final String NEWSCOUNT = "news";
    private static final String KEY_TYPE = "type";
    private static final String KEY_UID = "uid";

    private CommentPresenter mPresenter;
    private CommentZanListAdapter mAdapter;
    private SendCommentFragment mCommentFragment;
    private WrapperRecyclerView rvData;
    private LinearLayout llNoData;
    /**
     * Number of new messages at the top of the list; it places the separator in showList and is
     * also given to the adapter.
     */
    private int news;
    private String mType;
    private String mUid;

    /**
     * @param type "zan" 赞和评论，"naming" @我的
     * @param uid  政务号的 uid；为 null 时是自己的消息
     */
    public static Intent newInstance(Context context, int news, String type, String uid) {
        Intent intent = new Intent(context, CommentNewsListActiivty.class);
        intent.putExtra(NEWSCOUNT, news);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_UID, uid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clzg_a_message_list);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * Creates the reply fragment on first use so all rows share one instance; the callbacks below
     * forward to it only once it exists.
     */
    public SendCommentFragment getmCommentFragment() {
        if (mCommentFragment == null) {
            mCommentFragment = SendCommentFragment.newInstance(1);
        }
        return mCommentFragment;
    }

    /**
     * Exposed so code holding this activity can send through the same presenter whose callbacks
     * arrive here.
     */
    public CommentPresenter getmPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView() {
        news = getIntent().getIntExtra(NEWSCOUNT, 0);
        mType = getIntent().getStringExtra(KEY_TYPE);
        mUid = getIntent().getStringExtra(KEY_UID);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Only "naming" gets the first title; any other type, including null, gets the
            // comment-and-like title.
            getSupportActionBar().setTitle("naming".equals(mType) ? R.string.clzg_message_private_letter : R.string.clzg_message_favor_comment);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        llNoData = findViewById(R.id.ll_nobody_bg);
        rvData = findViewById(R.id.rv_message_list);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new CommentZanListAdapter(this, null, news);
        rvData.setAdapter(mAdapter);
        rvData.setOnLoadingMoreListener(() -> {
            // The last row is the paging cursor; if the adapter returns null for it, loading is
            // switched off without a request.
            CommentZanModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last == null) {
                rvData.setLoadingMore(false);
                return;
            }
            // 按最后一条的时间往前翻页
            String lastId = String.valueOf(last.getCreate_time());
            // A null or empty uid means the user's own messages, paged by type; otherwise the
            // messages for that uid are paged.
            if (TextUtils.isEmpty(mUid)) {
                mPresenter.getMoreData(lastId, mType);
            } else {
                mPresenter.getOffMoreData(lastId, mUid);
            }
        });
        // The presenter is created after the listener is attached; the listener runs only on
        // scroll, by which time mPresenter is set.
        mPresenter = new CommentPresenter(this);
        mPresenter.getData(mType, mUid);
    }

    @Override
    public void showList(List<CommentZanModel> commentZanModel) {
        if (ArrayUtil.isEmpty(commentZanModel)) {
            llNoData.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
            return;
        }
        llNoData.setVisibility(View.GONE);
        rvData.setVisibility(View.VISIBLE);
        // A copy is made so inserting the separator does not change the list the presenter passed
        // in.
        List<CommentZanModel> list = new ArrayList<>(commentZanModel);
        // With news 2 and 5 items, null goes at index 2, giving 6 rows. news 0, or news equal to
        // or above the size (for example 5 of 5), inserts nothing because no older messages
        // follow.
        if (news > 0 && news < list.size()) {
            // 新消息之后插一个 null 作“以前的消息”分隔
            list.add(news, null);
        }
        mAdapter.setData(list);
    }

    @Override
    public void showMoreList(List<CommentZanModel> commentZanModel) {
        // Appends the next page; the separator is never added to later pages.
        mAdapter.addAll(commentZanModel);
    }

    @Override
    public void showCommentSuccess() {
        // If no reply fragment was ever created, only the toast appears.
        if (mCommentFragment != null) {
            mCommentFragment.onSendSuccess();
        }
        ToastUtils.showSuccessToast(this, "回复成功");
    }

    @Override
    public void showCommentFailed(String msg) {
        if (mCommentFragment != null) {
            mCommentFragment.onSendError();
        }
        ToastUtils.showErrorToast(this, msg);
    }

    @Override
    public void uploadImageEnd(boolean success, String data, CommentImageModel model) {
        if (mCommentFragment != null) {
            mCommentFragment.uploadImageEnd(success, data, model);
        }
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
        if (mCommentFragment != null) {
            mCommentFragment.uploadImageProgress(progress, model);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Only the hide signal is used: it ends the load-more state so another page can be
        // requested, and show is ignored.
        if (!show) {
            rvData.setLoadingMore(false);
        }
    }
}
