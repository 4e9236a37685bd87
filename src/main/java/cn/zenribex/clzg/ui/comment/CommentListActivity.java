/*
 * Shows the comments of one post in a pull-to-refresh list with load-more, either the full list or
 * the brilliant list, driven by a presenter through the view callbacks below. The intent extras
 * give the post id, comment type and list type. initData builds the presenter and a PostModel for
 * the adapter, then calls onRefresh for the first load. Replying goes through onReplay, which is
 * wrapped by LoginAspect: a join point and a ReplayClosure are built, and the aspect decides
 * whether onReplayBody runs and opens SendCommentFragment. itemPosition remembers the tapped row
 * so that a result from the detail screen can replace it. setResult(RESULT_OK) tells the caller
 * that comments changed.
 */
package cn.zenribex.clzg.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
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
import cn.zenribex.clzg.presenter.comment.CommentListContract;
import cn.zenribex.clzg.presenter.forum.CommentListPresenter;
import cn.zenribex.clzg.ui.forum.PostCommentMoreDialog;
import cn.zenribex.clzg.ui.forum.RedPackageDialog;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 评论列表页面
 */
public class CommentListActivity extends BaseActivity implements CommentListContract.ICommentListView<PostCommentModel>,
        PostDetailCommentAdapter.OnCommentClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String KEY_COMMENT_TYPE = "commentType";
    public static final String KEY_ID = "id";
    /**
     * Request code for the comment detail screen; onActivityResult acts only on this code.
     */
    public static final int REQUEST_COMMENT_LIST_CODE = 257;
    /**
     * CheckLogin annotation of onReplay, found by reflection on the first call and then reused.
     */
    private static Annotation onReplayAnnotation;
    /**
     * Static description of onReplay's execution, built once in the static initializer and paired
     * with each call's runtime join point.
     */
    private static JoinPoint.StaticPart onReplayStaticPart;
    /**
     * A value of 0 means the extra was missing, and initData then finishes the screen.
     */
    public long mPostId;
    private PostDetailCommentAdapter mAdapter;
    private WrapperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private SendCommentFragment mSendCommentFragment;
    public CommentListContract.ICommentListPresenter mPresenter;
    private LoadingDialog mProgressDialog;
    /**
     * 评论的类型，参见 CommentType 类
     */
    public String mCommentType;
    /**
     * 列表的类型，参见 CommentListType 类
     */
    private int mListType;

    public String postOpenVar;
    public static final String KEY_OPEN_VAR = "open_var";
    public String postTile;
    public static final String KEY_TITLE = "post_title";

    /**
     * 列表的类型，参见 CommentListType 类
     */
    public static final String KEY_LIST_TYPE = "listType";

    static {
        // Must run before any onReplay call, since makeJP in onReplay needs onReplayStaticPart.
        initJoinPoints();
    }

    // join point of the login check woven around onReplay
    private static void initJoinPoints() {
        Factory factory = new Factory("CommentListActivity.java", CommentListActivity.class);
        // The signature describes onReplay as a method-execution with modifier "1" (public),
        // parameters int and BaseCommentModel named position and model, and a void return.
        onReplayStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onReplay", "cn.zenribex.clzg.ui.comment.CommentListActivity",
                        "int:cn.zenribex.clzg.model.BaseCommentModel", "position:model", "", "void"), 208);
    }

    /**
     * Full list: load-more uses the id of the last loaded comment as its cursor.
     */
    public static Intent newIntent(Context context, long postId, String commentType) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(KEY_ID, postId);
        intent.putExtra(KEY_LIST_TYPE, CommentListType.ALL_LIST);
        intent.putExtra(KEY_COMMENT_TYPE, commentType);
        return intent;
    }

    /**
     * Brilliant list: load-more pages by number through mPage.
     */
    public static Intent newIntentHot(Context context, long postId, String commentType, String post_title, String postOpenVar) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(KEY_ID, postId);
        intent.putExtra(KEY_COMMENT_TYPE, commentType);
        intent.putExtra(KEY_LIST_TYPE, CommentListType.BRILLIANT_LIST);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the window background before super.onCreate and before the layout is inflated.
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        initView();
        initData();
    }

    public void showRedPackage(RedPackageModel redPackageModel) {
        // show_style 1 opens RedPackageDialog and 2 opens HotDialog; a null model or any other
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
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down and cleared, and the loading dialog is dismissed as the
        // screen goes away.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        showProgressDialog(false);
    }

    /**
     * Adapter row last opened for a reply or for details; -1 means none. onReplayBody and
     * showCommentDetailActivity set it, and it is cleared once a result is applied or a comment is
     * posted.
     */
    private int itemPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_COMMENT_LIST_CODE:
                // The detail screen returns the updated comment under the KEY_LIST_TYPE extra, and
                // it replaces the remembered row. For example, opening row 3 sets itemPosition to
                // 3, and the returned model is written at 3. Resetting to -1 keeps a later result
                // from overwriting the same row.
                CommentModel commentModel = (CommentModel) data.getSerializableExtra(KEY_LIST_TYPE);
                if (commentModel != null && itemPosition >= 0) {
                    mAdapter.setData(itemPosition, commentModel);
                    itemPosition = -1;
                }
                break;
        }
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = (WrapperRecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; they arrive through showList.
        recyclerView.setAdapter(mAdapter = new PostDetailCommentAdapter(this, null));
        mAdapter.setOnCommentClickListener(this);
        // For the full list, the id of the last row is the cursor. If there is no last item, the
        // loading footer is stopped and nothing is requested. The brilliant list pre-increments
        // mPage, so the first load-more after onRefresh asks for page 2.
        recyclerView.setOnLoadingMoreListener(() -> {
            if (mListType == CommentListType.ALL_LIST) {
                CommentModel model = mAdapter.getItem(mAdapter.getItemCount() - 1);
                if (model == null) {
                    recyclerView.setLoadingMore(false);
                    return;
                }
                mPresenter.getMoreList(mPostId, model.getId());
            } else {
                mPresenter.getMoreListHot(mPostId, ++mPage);
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    private void initData() {
        mCommentType = getIntent().getStringExtra(KEY_COMMENT_TYPE);
        mPostId = getIntent().getLongExtra(KEY_ID, 0);
        // A missing list type falls back to the full list.
        mListType = getIntent().getIntExtra(KEY_LIST_TYPE, CommentListType.ALL_LIST);
        postOpenVar = getIntent().getStringExtra(KEY_OPEN_VAR);
        postTile = getIntent().getStringExtra(KEY_TITLE);
        mPresenter = new CommentListPresenter(this, mCommentType, mListType);
        // A missing or zero id closes the screen before any request is made.
        if (mPostId == 0) {
            finish();
            return;
        }
        // Gives the adapter the post's id, open var and title.
        PostModel model = new PostModel();
        model.setOpen_type_id(mPostId + "");
        model.setOpen_type_var(postOpenVar);
        model.setTitle(postTile);
        mAdapter.setModel(model);
        onRefresh();
    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            refreshLayout.setRefreshing(true);
        } else {
            // Hiding also stops the load-more footer, so one call ends both refresh and paging.
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }
    }

    /**
     * Runs only when LoginAspect lets onReplay proceed. It records the row, then creates one
     * SendCommentFragment on the first reply and keeps it. The fragment shares the presenter, so
     * send and image upload results come back to this screen. Each reply then points the fragment
     * at the post and the target comment.
     */
    static final void onReplayBody(CommentListActivity activity, int position, BaseCommentModel commentModel,
            JoinPoint joinPoint) {
        activity.itemPosition = position;
        if (activity.mSendCommentFragment == null) {
            activity.mSendCommentFragment = new SendCommentFragment();
            activity.mSendCommentFragment.setPresenter(activity.mPresenter);
        }
        activity.mSendCommentFragment.setData(activity.mPostId, commentModel);
        activity.mSendCommentFragment.show(activity.getSupportFragmentManager(), true);
    }

    @Override
    @CheckLogin
    public void onReplay(int position, BaseCommentModel commentModel) {
        // runs onReplayBody through the login aspect
        try {
            // The join point has this as both this and target, with the boxed position and model
            // as arguments. The state array holds exactly what ReplayClosure.run unpacks to call
            // onReplayBody.
            JoinPoint joinPoint = Factory.makeJP(onReplayStaticPart, this, this, Conversions.intObject(position), commentModel);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(position), commentModel, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ReplayClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onReplayAnnotation;
            if (annotation == null) {
                annotation = CommentListActivity.class.getDeclaredMethod("onReplay", int.class, BaseCommentModel.class)
                        .getAnnotation(CheckLogin.class);
                onReplayAnnotation = annotation;
            }
            // The aspect receives the closure and the CheckLogin annotation; proceeding on it runs
            // onReplayBody.
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, checked ones included, without wrapping.
            throw rethrow(throwable);
        }
    }

    @Override
    public void showMoreDialog(int position, BaseCommentModel commentModel) {
        // The more dialog expects a CommentModel; delete also casts to PostCommentModel to get the
        // thread id.
        PostCommentMoreDialog dialog = PostCommentMoreDialog.newInstance(position, (CommentModel) commentModel);
        dialog.setOnMoreClickListener(new PostCommentMoreDialog.OnMoreClickListener() {
            @Override
            public void onClickReplay(int position1, CommentModel commentModel) {
                // The reply opens 500 ms later, posted on the decor view.
                getWindow().getDecorView().postDelayed(() -> {
                    onReplay(itemPosition, commentModel);
                }, 500);
            }

            @Override
            public void onClickDelete(int position, CommentModel model) {
                mPresenter.deleteComment(((PostCommentModel) model).getTid(), model.getId());
            }
        });
        dialog.show(getSupportFragmentManager(), "more");
    }

    @Override
    public void onClickCommentFavor(int position, BaseCommentModel commentModel) {
        mPresenter.commentFavor(commentModel.getId());
    }

    @Override
    public void showCommentDetailActivity(int position, BaseCommentModel commentModel) {
        // Remembered so that onActivityResult can replace this row with the edited comment.
        this.itemPosition = position;
        Intent intent = CommentDetailsListActivity.newIntent(this, mPostId, commentModel.getId(), mCommentType);
        startActivityForResult(intent, REQUEST_COMMENT_LIST_CODE);
    }

    @Override
    public void showList(List<PostCommentModel> list) {
        // A null list leaves the current rows in place.
        if (list != null) {
            mAdapter.setData(list);
        }
    }

    @Override
    public void showMoreList(List<PostCommentModel> list) {
        mAdapter.addAll(list);
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtils.showToast(this, errorMessage);
    }

    @Override
    public void showComment(List<PostCommentModel> list) {
        // A posted comment marks the result as changed and clears the remembered row. The fragment
        // is told the send succeeded, and the list is replaced with the returned one and scrolled
        // to the top if it has rows.
        setResult(RESULT_OK);
        itemPosition = -1;
        if (mSendCommentFragment != null) {
            mSendCommentFragment.onSendSuccess();
        }
        mAdapter.setData(list);
        if (mAdapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
        ToastUtils.showLongToast(this, "评论成功!");
    }

    @Override
    public void showCommentFailed(String errorMessage, PostCommentModel model) {
        if (mSendCommentFragment != null) {
            mSendCommentFragment.onSendError();
        }
        ToastUtils.showLongToast(this, errorMessage);
        // A failed post may still carry a prize, shown by the same show_style rule as
        // showRedPackage.
        if (model != null && model.getPrize() != null) {
            RedPackageModel prize = model.getPrize();
            if (prize != null && prize.getShow_style() == 1) {
                RedPackageDialog dialog = new RedPackageDialog();
                dialog.setData(model.getPrize());
                dialog.show(getSupportFragmentManager(), "red");
            } else if (prize != null && prize.getShow_style() == 2) {
                HotDialog hotDialog = new HotDialog();
                hotDialog.setRedPackageModel(prize);
                hotDialog.show(getSupportFragmentManager(), "pic");
            }
        }
    }

    @Override
    public void showProgressDialog(boolean isShow) {
        if (isShow) {
            // The dialog is created on the first show and reused afterwards.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
            }
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void showCommentFavor(boolean isZun) {
        // Only a successful favor marks the result as changed.
        if (isZun) {
            setResult(RESULT_OK);
        }
    }

    /**
     * Current page of the brilliant list; onRefresh sets it to 1.
     */
    private int mPage;

    @Override
    public void showMoreError(String error) {
        // Undoes the pre-increment from load-more so that a retry asks for the same page, never
        // going below 1. For example, a failed page 3 drops mPage to 2, and the next load-more
        // asks for 3 again.
        if (mPage > 1) {
            mPage--;
        }
        ToastUtils.showErrorToast(this, error);
    }

    @Override
    public void showDeleteComment(boolean success, String message) {
        if (success) {
            setResult(RESULT_OK);
            // After a successful delete, the list reloads from the first page.
            onRefresh();
        } else {
            ToastUtils.showErrorToast(this, message);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging before reloading either list type.
        mPage = 1;
        if (mListType == CommentListType.ALL_LIST) {
            mPresenter.getList(mPostId);
        } else {
            mPresenter.getListHot(mPostId);
        }
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
        // Forwards image upload progress and completion to the send fragment that started the
        // upload.
        mSendCommentFragment.uploadImageProgress(progress, model);
    }

    @Override
    public void uploadImageEnd(boolean success, String result, CommentImageModel imageModel) {
        mSendCommentFragment.uploadImageEnd(success, result, imageModel);
    }

    @Override
    public void showCommentError(boolean success, String error) {
        // Passes the outcome to the send fragment if one exists; a toast appears only for a
        // non-empty error.
        if (success) {
            if (mSendCommentFragment != null) {
                mSendCommentFragment.onSendSuccess();
            }
        } else {
            if (mSendCommentFragment != null) {
                mSendCommentFragment.onSendError();
            }
        }
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showErrorToast(this, error);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the throwable is thrown as is. The
     * RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the state array [activity, boxed position, model, join point]. run ignores its args
     * and calls onReplayBody with the stored values.
     */
    public static class ReplayClosure extends AroundClosure {
        public ReplayClosure(Object[] objs) {
            super(objs);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            CommentListActivity.onReplayBody((CommentListActivity) state[0], Conversions.intValue(state[1]), (BaseCommentModel) state[2], (JoinPoint) state[3]);
            return null;
        }
    }
}
