/*
 * Loads a post by id through PostDetailPresenter and shows its content items as full-screen pages.
 * They sit in a horizontal RecyclerView that snaps one page at a time, with a recommendations page
 * added at the end. The presenter reports through showDetailView, which builds the page list and
 * then asks for recommendations. showRecommend hands those to the adapter and rebinds only the
 * last page. Whenever scrolling stops, showPage updates the counter and caption for the current
 * picture and hides them on the recommendations page.
 */
package cn.zenribex.clzg.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ScrollRecycleAdapter;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PostTemplateModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.clzg.presenter.forum.PostDetailPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集帖（打开类型 411）：左右翻看帖子的每张图片和说明，最后一页是推荐的图集。
 */
public class ScrollRecyclerActivity extends BaseActivity implements PostDetailContract.IPostDetailView {

    private static final String KEY_POST_ID = "postId";
    private static final String KEY_MODE = "mode";

    private PostDetailContract.IPostDetailPresenter mPresenter;
    private long mPostId;
    /**
     * The mode is read from the intent and passed to the adapter unchanged.
     */
    private int mMode;
    private RecyclerView recyclerView;
    private TextView tvTitle;
    private TextView tvCount;
    private TextView tvContent;
    private ScrollRecycleAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LoadingDialog mLoadingDialog;
    /**
     * This counts only real pictures and leaves out the recommendations page. showPage uses it to
     * tell the two kinds of page apart.
     */
    private int mPictureCount;

    public static Intent newIntent(Context context, long postId, int mode) {
        Intent intent = new Intent(context, ScrollRecyclerActivity.class);
        intent.putExtra(KEY_POST_ID, postId);
        intent.putExtra(KEY_MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_recycler);
        // A missing extra gives post id 0, and that 0 is still sent to getDetail.
        mPostId = getIntent().getLongExtra(KEY_POST_ID, 0);
        mMode = getIntent().getIntExtra(KEY_MODE, 0);
        initView();
        mPresenter = new PostDetailPresenter(this);
        // The presenter is created after initView. The adapter callbacks that use it run only on a
        // tap, by which time it is set.
        mPresenter.getDetail(mPostId);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvCount = findViewById(R.id.tv_count);
        tvContent = findViewById(R.id.tv_content);
        recyclerView = findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The snap helper makes each fling land on exactly one page, so the first visible position
        // is the current page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        mAdapter = new ScrollRecycleAdapter(this, null, mMode);
        mAdapter.setOnReviewClickListener(new ScrollRecycleAdapter.OnReviewClickListener() {
            @Override
            public void Onclick() {
                // The captions are updated directly here, at the same time as the jump back to the
                // first picture.
                recyclerView.scrollToPosition(0);
                showPage(0);
            }

            @Override
            public void OnRefresh() {
                // Another batch of recommendations is requested for the same post, and it arrives
                // in showRecommend.
                mPresenter.getRecommend(mPostId);
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The counter changes only once scrolling stops, not while a page is half dragged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showPage(mLayoutManager.findFirstVisibleItemPosition());
                }
            }
        });
    }

    private void showPage(int position) {
        // Worked example with 3 pictures and 4 items: positions 0 to 2 show "1/3" to "3/3".
        // Position 3 is the recommendations page and hides both texts, and so does
        // RecyclerView.NO_POSITION (-1).
        boolean isPicture = position >= 0 && position < mPictureCount;
        tvCount.setVisibility(isPicture ? View.VISIBLE : View.INVISIBLE);
        tvContent.setVisibility(isPicture ? View.VISIBLE : View.INVISIBLE);
        if (isPicture) {
            tvCount.setText((position + 1) + "/" + mPictureCount);
            PostContentModel model = mAdapter.getItem(position);
            tvContent.setText(model == null ? null : model.getContentText());
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is closed first, so it does not outlive the activity's window.
        showProgressDialog(false);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDetailView(PostModel postModel, int status) {
        if (postModel == null) return;
        tvTitle.setText(postModel.getTitle());
        // A new list is filled so that adding the placeholder page does not change the post's own
        // content list.
        List<PostContentModel> pictures = new ArrayList<>();
        if (!ArrayUtil.isEmpty(postModel.getPostContentModels())) {
            pictures.addAll(postModel.getPostContentModels());
        }
        // The count is taken before the placeholder is added. With 3 content items it is 3, while
        // the adapter holds 4 pages.
        mPictureCount = pictures.size();
        // 最后一页放推荐（ScrollRecycleAdapter 把最后一个位置显示为推荐页）
        pictures.add(new PostContentModel());
        mAdapter.setData(pictures);
        showPage(0);
        // Recommendations are requested only after the detail arrives, so the last page already
        // exists when they come back.
        mPresenter.getRecommend(mPostId);
    }

    @Override
    public void showRecommend(List<MainPostModel> data) {
        mAdapter.setRecommendPostModels(data);
        // Only the last position, the recommendations page, is rebound.
        if (mAdapter.getItemCount() > 0) {
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void showProgressDialog(boolean status) {
        if (status) {
            // A dialog is not shown for an activity that is finishing, because its window is going
            // away.
            if (isFinishing()) return;
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.show();
        } else if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showDetailError(String message) {
        ToastUtils.showErrorToast(this, message);
    }

    @Override
    public void showMessage(boolean status, String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void setConmment(String type, RedPackageModel model) {
    }

    @Override
    public void setConmmentFailde(String error, String type) {
    }

    @Override
    public void showCommentFailed(boolean b, String data) {
    }

    @Override
    public void showScrollToComment() {
    }

    @Override
    public void showComment(PostModel postModel) {
    }

    @Override
    public void showCommentLike(boolean isLike) {
    }

    @Override
    public void settopResult(int status) {
    }

    @Override
    public void showCollectionStatus(int status) {
    }

    @Override
    public void showEditSuccessView(PostModel data, String message) {
    }

    @Override
    public void showEditFailedView(String text) {
    }

    @Override
    public void showEditData(PostModel postModel, String message) {
    }

    @Override
    public void showDelete(boolean status, String data) {
    }

    @Override
    public void deleteResult() {
    }

    @Override
    public void showPostTemplate(List<PostTemplateModel> data) {
    }

    @Override
    public void hideChooseAndRfresh() {
    }

    @Override
    public void refreshTemplate(long templateId) {
    }

    @Override
    public void uploadImageEnd(boolean success, String data, CommentImageModel model) {
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
    }
}
