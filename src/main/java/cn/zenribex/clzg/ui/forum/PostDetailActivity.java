/*
 * Shows one post and its surrounding blocks, and forwards user actions to PostDetailPresenter and
 * FollowUserPresenter. onCreate calls initView, which inflates every header and footer binding
 * once. It then asks the presenter for the detail, and showDetailView builds a new
 * PostDetailAdapter and reattaches those same blocks in a fixed order. Like, collect and share
 * change mPostModel at once. Presenter callbacks confirm or reverse those changes, then post the
 * model on the "postmodel" LiveEventBus channel and return it as the "data" result. Actions that
 * need login or protection against fast clicks go through AspectJ join points: the annotated
 * method only builds a closure for LoginAspect or FastClickAspect, and the matching static
 * *_aroundBody method does the real work.
 */
package cn.zenribex.clzg.ui.forum;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ChoosePostTemplateAdapter;
import cn.zenribex.clzg.adapter.PostDetailActivitiesAdapter;
import cn.zenribex.clzg.adapter.PostDetailAdapter;
import cn.zenribex.clzg.adapter.PostDetailCommentAdapter;
import cn.zenribex.clzg.adapter.PostDetailLikeUserAdapter;
import cn.zenribex.clzg.adapter.PostDetailRecommendAdapter;
import cn.zenribex.clzg.adapter.PostDetailTagAdapter;
import cn.zenribex.clzg.databinding.ActivityPostDetailBinding;
import cn.zenribex.clzg.databinding.ItemPostDetailCommentHeaderBinding;
import cn.zenribex.clzg.databinding.ItemPostDetailHeaderBinding;
import cn.zenribex.clzg.databinding.ItemPostDetailLikeUserHeaderBinding;
import cn.zenribex.clzg.databinding.ItemPostDetailMentionBinding;
import cn.zenribex.clzg.databinding.LayoutPostDetailActivitiesBinding;
import cn.zenribex.clzg.databinding.LayoutPostDetailCommentBinding;
import cn.zenribex.clzg.databinding.LayoutPostDetailNewCommentBinding;
import cn.zenribex.clzg.databinding.LayoutPostDetailRecommendBinding;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.GatherModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PostTemplateModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.FollowUserPresenter;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.clzg.presenter.forum.PostDetailPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.collection.SelectCollectionsListActivity;
import cn.zenribex.clzg.ui.comment.CommentDetailsListActivity;
import cn.zenribex.clzg.ui.comment.CommentListActivity;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.picture.ScrollVideoActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.FastClickAspect;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.dialog.AlertDialogFragment;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 帖子详情：帖子内容（PostDetailAdapter 按内容块显示），上方是标题和作者，下方是标签、关联活动、
 * 喜欢的人、推荐和评论；底部栏写评论、点赞、收藏、分享。
 * 返回时把更新后的帖子放在结果 "data" 里（删除时 action 为 DELETE），并通过 "postmodel" 事件通知列表。
 */
public class PostDetailActivity extends BaseActivity implements PostDetailContract.IPostDetailView,
        FollowUserContract.IFollowUserView, PostDetailCommentAdapter.OnCommentClickListener, View.OnClickListener {

    /**
     * Extra for the post id; a missing value reads as 0, which closes the page in onCreate.
     */
    private static final String KEY_ID = "id";
    /**
     * 从列表的评论数进入时为 true，加载后直接滚到评论
     */
    private static final String KEY_TO_COMMENT = "to_comment";
    /**
     * Used for every comment screen started from here: the list, the hot list and the comment
     * detail. A RESULT_OK from any of them reloads the comments.
     */
    private static final int REQUEST_COMMENT_CODE = 257;
    private static final int REQUEST_COLLECTION_CODE = 0x56;

    /**
     * Cached annotation per woven method, looked up by reflection on the first call and reused
     * afterwards.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    private static Annotation ajc$anno$3;
    private static Annotation ajc$anno$4;
    /**
     * One static join-point part per woven method. Factory.makeJP reads them, so they must be set
     * before any woven method runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        // Runs once at class load, before any instance can call a woven method.
        ajc$preClinit();
    }

    // join points of the woven onReportClick, showShareDialog, onClickFavor, showEditComment and onReplay
    private static void ajc$preClinit() {
        Factory factory = new Factory("PostDetailActivity.java", PostDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onReportClick", "cn.zenribex.clzg.ui.forum.PostDetailActivity", "", "", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showShareDialog", "cn.zenribex.clzg.ui.forum.PostDetailActivity", "", "", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onClickFavor", "cn.zenribex.clzg.ui.forum.PostDetailActivity", "", "", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showEditComment", "cn.zenribex.clzg.ui.forum.PostDetailActivity", "cn.zenribex.clzg.model.BaseCommentModel", "data", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReplay", "cn.zenribex.clzg.ui.forum.PostDetailActivity", "int:cn.zenribex.clzg.model.BaseCommentModel", "position:model", "", "void"), 0);
    }

    /**
     * These bindings are inflated once in initView and reused by every adapter that showDetailView
     * creates, so their adapters and listeners outlive each reload.
     */
    private ActivityPostDetailBinding mBinding;
    private ItemPostDetailHeaderBinding mHeaderBinding;
    private ItemPostDetailMentionBinding mMentionBinding;
    private LayoutPostDetailActivitiesBinding mActivitiesBinding;
    private ItemPostDetailLikeUserHeaderBinding mLikeUserBinding;
    private LayoutPostDetailRecommendBinding mRecommendBinding;
    private ItemPostDetailCommentHeaderBinding mCommentHeaderBinding;
    private LayoutPostDetailCommentBinding mCommentBinding;
    private LayoutPostDetailNewCommentBinding mNoCommentBinding;

    private PostDetailContract.IPostDetailPresenter mPresenter;
    private FollowUserContract.IFollowUserPresenter mFollowUserPresenter;
    /**
     * Replaced on every showDetailView, and its player is released before that and in onDestroy.
     */
    private PostDetailAdapter mAdapter;
    private PostDetailTagAdapter mTagAdapter;
    private PostDetailActivitiesAdapter mActivitiesAdapter;
    private PostDetailLikeUserAdapter mLikeUserAdapter;
    private PostDetailRecommendAdapter mRecommendAdapter;
    private PostDetailCommentAdapter mCommentAdapter;
    /**
     * Created on the first comment or reply and reused. It also receives the presenter's send and
     * image-upload callbacks.
     */
    private SendCommentFragment mSendCommentFragment;
    private LoadingDialog mProgressDialog;
    private BottomSheetDialog mTemplateDialog;
    private ChoosePostTemplateAdapter mTemplateAdapter;

    long mPostId;
    /**
     * Null until the first showDetailView; clicks, menu preparation and counters check it before
     * use.
     */
    PostModel mPostModel;
    private boolean mScrollToComment;
    /**
     * 被回复或打开详情的评论所在行，-1 表示没有
     */
    private int mCommentPosition = -1;
    /**
     * Pending collection chosen in SelectCollectionsListActivity; it becomes the post's gather
     * only when showCollectionStatus reports 1.
     */
    private GatherModel mGatherModel;

    public static Intent newIntent(Context context, long postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra(KEY_ID, postId);
        return intent;
    }

    /**
     * toComment 为 true 时打开后直接滚到评论区（列表里点评论数进入）
     */
    public static Intent newIntentNew(Context context, long postId, boolean toComment) {
        Intent intent = newIntent(context, postId);
        intent.putExtra(KEY_TO_COMMENT, toComment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_post_detail);
        // A missing id reads as 0.
        mPostId = getIntent().getLongExtra(KEY_ID, 0);
        mScrollToComment = getIntent().getBooleanExtra(KEY_TO_COMMENT, false);
        // The presenters get this activity as their view, and their callbacks land in the
        // IPostDetailView and IFollowUserView methods below.
        mPresenter = new PostDetailPresenter(this);
        mFollowUserPresenter = new FollowUserPresenter(this);
        // initView runs before the id check, so the bindings exist even when the page closes at
        // once.
        initView();
        if (mPostId == 0) {
            finish();
            return;
        }
        // The reply arrives in showDetailView, or in showDetailError on failure.
        mPresenter.getDetail(mPostId);
        CountlyConstants.recordView("clzg_post_detail_stay", null);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mFollowUserPresenter != null) {
            mFollowUserPresenter.onDestroy();
        }
        // Releases the current content player so playback does not continue after the page is
        // gone.
        if (mAdapter != null && mAdapter.getPlayer() != null) {
            mAdapter.getPlayer().release();
        }
        // Dismisses any loading dialog still showing before the activity is torn down.
        showProgressDialog(false);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mBinding.setClick(this);
        mBinding.tvWriteComment.setOnClickListener(this);
        mBinding.btnScrollToTop.setOnClickListener(this);
        mBinding.btnAddAttention.setOnClickListener(this);
        mBinding.avatar.setOnClickListener(this);
        mBinding.username.setOnClickListener(this);
        mBinding.tvChoiceModel.setOnClickListener(this);
        mBinding.llHeji.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // The list never pages; all content arrives with the detail.
        mBinding.recyclerView.setLoadingMoreEnabled(false);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated against the list for layout params but not attached. showDetailView adds it as
        // a header to each new adapter.
        mHeaderBinding = ItemPostDetailHeaderBinding.inflate(inflater, mBinding.recyclerView, false);
        mHeaderBinding.vAuthor.avatar.setOnClickListener(this);
        mHeaderBinding.vAuthor.username.setOnClickListener(this);
        mHeaderBinding.vAuthor.btnAddAttention.setOnClickListener(this);

        mMentionBinding = ItemPostDetailMentionBinding.inflate(inflater, mBinding.recyclerView, false);
        mMentionBinding.rvTags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTagAdapter = new PostDetailTagAdapter(this, null);
        mMentionBinding.rvTags.setAdapter(mTagAdapter);

        mActivitiesBinding = LayoutPostDetailActivitiesBinding.inflate(inflater, mBinding.recyclerView, false);
        mActivitiesBinding.rvActivities.setLayoutManager(new LinearLayoutManager(this));
        mActivitiesAdapter = new PostDetailActivitiesAdapter(this, null);
        mActivitiesBinding.rvActivities.setAdapter(mActivitiesAdapter);
        // Each activity row is a PromotionModel and opens through its open-type pair; the final 0
        // is passed through unchanged.
        mActivitiesBinding.rvActivities.setOnItemClickListener((adapter, position, viewType) -> {
            PromotionModel item = (PromotionModel) adapter.getItem(position);
            if (item != null) {
                OpenTypeUtil.openActivityByType(this, item.getOpenTypeVar(), item.getOpenTypeId(), 0);
            }
        });

        mLikeUserBinding = ItemPostDetailLikeUserHeaderBinding.inflate(inflater, mBinding.recyclerView, false);
        // Likers are shown as an 8-column grid.
        mLikeUserBinding.rvLikeUsers.setLayoutManager(new GridLayoutManager(this, 8));
        mLikeUserAdapter = new PostDetailLikeUserAdapter(this, null);
        mLikeUserBinding.rvLikeUsers.setAdapter(mLikeUserAdapter);
        // Tapping anywhere in the block opens the full liker list for this post.
        mLikeUserBinding.getRoot().setOnClickListener(v -> startActivity(PostLikeUserActivity.newIntent(this, mPostId)));

        mRecommendBinding = LayoutPostDetailRecommendBinding.inflate(inflater, mBinding.recyclerView, false);
        mRecommendBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        mRecommendAdapter = new PostDetailRecommendAdapter(this, null);
        mRecommendBinding.rvRecommend.setAdapter(mRecommendAdapter);
        mRecommendBinding.rvRecommend.setOnItemClickListener((adapter, position, viewType) -> {
            MainPostModel item = (MainPostModel) adapter.getItem(position);
            if (item != null) {
                item.openActivityByType(this);
            }
        });

        mCommentHeaderBinding = ItemPostDetailCommentHeaderBinding.inflate(inflater, mBinding.recyclerView, false);
        mCommentHeaderBinding.btnHotComment.setOnClickListener(this);

        mCommentBinding = LayoutPostDetailCommentBinding.inflate(inflater, mBinding.recyclerView, false);
        mCommentBinding.rvComments.setLayoutManager(new LinearLayoutManager(this));
        // The comment list sits inside a footer of the outer list, so the outer list does the
        // scrolling.
        mCommentBinding.rvComments.setNestedScrollingEnabled(false);
        mCommentAdapter = new PostDetailCommentAdapter(this, null);
        mCommentAdapter.setMode(0);
        mCommentAdapter.setOnCommentClickListener(this);
        mCommentBinding.rvComments.setAdapter(mCommentAdapter);
        mCommentBinding.btnMoreComment.setOnClickListener(this);

        mNoCommentBinding = LayoutPostDetailNewCommentBinding.inflate(inflater, mBinding.recyclerView, false);
        // Tapping the empty-comment placeholder opens the composer for a top-level comment, since
        // the reply target is null.
        mNoCommentBinding.getRoot().setOnClickListener(v -> showEditComment(null));

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: at first = 1 the header is off screen, so the toolbar shows the author
                // (once loaded) instead of the title; the scroll-to-top button appears only from
                // first = 3.
                int first = layoutManager.findFirstVisibleItemPosition();
                // 标题和作者滚出屏幕后把作者放到标题栏里
                boolean headerGone = first > 0;
                mBinding.vUser.setVisibility(headerGone && mPostModel != null ? View.VISIBLE : View.GONE);
                mBinding.toolbarTitle.setVisibility(headerGone ? View.GONE : View.VISIBLE);
                mBinding.btnScrollToTop.setVisibility(first > 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clzg_a_post_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean loaded = mPostModel != null;
        // Short-circuits on loaded, so mPostModel is never dereferenced before the detail arrives;
        // everything except report is hidden until then.
        boolean isMe = loaded && LoginStatusUtil.isMyself(mPostModel.getMemberModel());
        menu.findItem(R.id.menu_post_edit).setVisible(isMe);
        menu.findItem(R.id.menu_post_delete).setVisible(isMe);
        menu.findItem(R.id.menu_post_settop).setVisible(isMe && !mPostModel.getSetTop());
        menu.findItem(R.id.menu_post_cancel_top).setVisible(isMe && mPostModel.getSetTop());
        MenuItem collection = menu.findItem(R.id.menu_post_collection);
        collection.setVisible(isMe);
        // The same item adds the post to a collection or removes it, depending on whether the post
        // has a gather.
        collection.setTitle(isMe && mPostModel.getGather() != null ? R.string.clzg_a_remove_collection : R.string.clzg_a_add_collection);
        // Report shows only for a loaded post that belongs to someone else.
        menu.findItem(R.id.menu_post_report).setVisible(loaded && !isMe);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Goes through onBackPressed so the updated post is put into the result.
            onBackPressed();
            return true;
        } else if (id == R.id.menu_post_edit) {
            mPresenter.editpost(mPostId);
        } else if (id == R.id.menu_post_delete) {
            new AlertDialogFragment.Builder(this)
                    .setMessage("确定删除该文章？")
                    .setTag("del_ok?")
                    .setNegativeButtonListener(R.string.btn_forget_it, null)
                    .setPositiveButtonListener(R.string.btn_dialog_ok, (dialog, which) -> {
                        // After confirmation the post is deleted. Its id is posted 300 ms later on
                        // "key_delete_gather_post" so collection pages can drop it.
                        mPresenter.delete(mPostId);
                        LiveEventBus.get().with("key_delete_gather_post", Long.class).postValueDelay(Long.valueOf(mPostId), 300);
                    })
                    .show(getSupportFragmentManager());
        } else if (id == R.id.menu_post_settop) {
            // 1 置顶，-1 取消置顶；settopResult 按符号处理
            mPresenter.settop(mPostId, 1);
        } else if (id == R.id.menu_post_cancel_top) {
            mPresenter.settop(mPostId, -1);
        } else if (id == R.id.menu_post_collection) {
            // Safe to read mPostModel here: this item is only visible for an owner, which requires
            // a loaded post.
            if (mPostModel.getGather() != null) {
                mPresenter.delCollection(mPostId);
            } else {
                // The chosen collection comes back in onActivityResult under
                // REQUEST_COLLECTION_CODE.
                startActivityForResult(SelectCollectionsListActivity.newIntent(this, mPostId), REQUEST_COLLECTION_CODE);
            }
        } else if (id == R.id.menu_post_report) {
            onReportClick();
        }
        // Handled items still fall through to super, so only home returns true early.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_write_comment) {
            showEditComment(null);
        } else if (id == R.id.btn_scroll_to_comment) {
            showScrollToComment();
        } else if (id == R.id.btn_favor) {
            onClickFavor();
        } else if (id == R.id.btn_favorite) {
            onClickCollect();
        } else if (id == R.id.btn_share) {
            showShareDialog();
        } else if (id == R.id.btn_scroll_to_top) {
            mBinding.recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.btn_add_attention) {
            if (mPostModel != null && mPostModel.getMemberModel() != null) {
                // getIsFollowHe of 1 means the author is already followed, so the tap unfollows.
                // The result arrives in showUnFollow or showFollow.
                if (mPostModel.getIsFollowHe() == 1) {
                    mFollowUserPresenter.unFollowUser(mPostModel.getMemberModel().getMember_id());
                } else {
                    mFollowUserPresenter.followUser(mPostModel.getMemberModel().getMember_id());
                }
            }
        } else if (id == R.id.avatar || id == R.id.username) {
            if (mPostModel != null && mPostModel.getMemberModel() != null) {
                startActivity(MinePageActivity.newIntent(this, mPostModel.getMemberModel().getMember_id()));
            }
        } else if (id == R.id.tv_choice_model) {
            mPresenter.getTemplates();
        } else if (id == R.id.ll_heji) {
            if (mPostModel != null && mPostModel.getGather() != null) {
                GatherModel gather = mPostModel.getGather();
                OpenTypeUtil.openActivityByType(this, gather.getOpen_type_var(), gather.getOpen_type_id(), 0);
            }
        } else if (id == R.id.btn_hot_comment) {
            if (mPostModel != null) {
                // The hot-comment list needs the title and open type, so it waits for the post to
                // load. The plain list below only needs the id.
                startActivityForResult(CommentListActivity.newIntentHot(this, mPostId, "t", mPostModel.getTitle(), mPostModel.getOpen_type_var()), REQUEST_COMMENT_CODE);
            }
        } else if (id == R.id.btn_more_comment) {
            startActivityForResult(CommentListActivity.newIntent(this, mPostId, "t"), REQUEST_COMMENT_CODE);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set only after loading, so a caller that gets no "data" knows nothing
        // changed.
        if (mPostModel != null) {
            Intent data = new Intent();
            data.putExtra("data", mPostModel);
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_COMMENT_CODE:
                // 评论页有改动时重新取评论
                mPresenter.refreshComment(mPostId);
                break;
            case REQUEST_COLLECTION_CODE:
                // The picked collection comes back as a MainPostModel under "data". This post is
                // sent as its only RelatedCollection with sort 0.
                MainPostModel collection = data == null ? null : (MainPostModel) data.getSerializableExtra("data");
                if (collection != null && mPostModel != null) {
                    List<RelatedCollection> list = new ArrayList<>();
                    RelatedCollection related = new RelatedCollection();
                    // open_type_id is a string on PostModel and is parsed into the Integer that
                    // RelatedCollection takes.
                    related.setOpenTypeId(Integer.valueOf(mPostModel.getOpen_type_id()));
                    related.setOpenTypeVar(mPostModel.getOpen_type_var());
                    related.setTitle(mPostModel.getTitle());
                    related.setCover(mPostModel.getCover());
                    related.setSort(0);
                    list.add(related);
                    // The gather is built locally from the picked collection and applied only
                    // after the join succeeds.
                    mGatherModel = new GatherModel();
                    mGatherModel.setTitle(collection.getSubject());
                    mGatherModel.setOpen_type_id(collection.getOpen_type_id());
                    mGatherModel.setOpen_type_var(collection.getOpen_type_var());
                    mPresenter.joinCollection(collection.getId(), list);
                }
                break;
        }
    }

    /**
     * 帖子内容和各块数据；status 为 2000/2002（文章不存在/审核中）时只显示错误行
     */
    @Override
    public void showDetailView(PostModel postModel, int status) {
        if (postModel == null) {
            // A null post becomes an empty model, so the code below can call its getters without
            // null checks.
            postModel = new PostModel();
        }
        mPostModel = postModel;
        if (mAdapter != null && mAdapter.getPlayer() != null) {
            mAdapter.getPlayer().release();
        }
        // Content blocks come from the post. A non-zero status makes the adapter show only its
        // error row.
        mAdapter = new PostDetailAdapter(this, postModel.getPostContentModels(), postModel, status);
        mBinding.recyclerView.setAdapter(mAdapter);
        if (status != 0) {
            // On error the bottom bar is hidden and no headers or footers are added. The menu is
            // refreshed because mPostModel is now set.
            mBinding.llBottomBar.setVisibility(View.GONE);
            invalidateOptionsMenu();
            return;
        }
        mBinding.llBottomBar.setVisibility(View.VISIBLE);

        // 每次新的 adapter 都有新的头尾：固定顺序加上，没有内容的块隐藏
        mBinding.recyclerView.addHeaderView(mHeaderBinding.getRoot());
        mBinding.recyclerView.addFooterView(mMentionBinding.getRoot());
        mBinding.recyclerView.addFooterView(mActivitiesBinding.getRoot());
        mBinding.recyclerView.addFooterView(mLikeUserBinding.getRoot());
        mBinding.recyclerView.addFooterView(mRecommendBinding.getRoot());
        mBinding.recyclerView.addFooterView(mCommentHeaderBinding.getRoot());
        mBinding.recyclerView.addFooterView(mCommentBinding.getRoot());
        mBinding.recyclerView.addFooterView(mNoCommentBinding.getRoot());
        mBinding.toolbarTitle.setText(postModel.getTitle());
        mHeaderBinding.tvTitle.setText(postModel.getTitle());
        mHeaderBinding.tvTitle.setVisibility(TextUtils.isEmpty(postModel.getTitle()) ? View.GONE : View.VISIBLE);
        // Fills the format with the formatted publish time and the read count.
        mHeaderBinding.tvPostInfo.setText(getString(R.string.clzg_a_format_post_info, TimeUtil.getTimeStr(postModel.getPub_time()), postModel.getRead_num()));
        showAuthor(postModel.getMemberModel());

        // 标签、位置、@的人
        boolean hasTags = !ArrayUtil.isEmpty(postModel.getTagModels());
        mTagAdapter.setData(postModel.getTagModels());
        mMentionBinding.rvTags.setVisibility(hasTags ? View.VISIBLE : View.GONE);
        boolean hasLocation = postModel.getLocation() != null && !TextUtils.isEmpty(postModel.getLocation().getAddress());
        mMentionBinding.tvLocation.setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        if (hasLocation) {
            mMentionBinding.tvLocation.setText(postModel.getLocation().getAddress());
        }
        List<MemberModel> mention = postModel.getMention();
        boolean hasMention = !ArrayUtil.isEmpty(mention);
        mMentionBinding.tvMention.setVisibility(hasMention ? View.VISIBLE : View.GONE);
        if (hasMention) {
            // Example: mentions of A and B build "@A @B " and are trimmed to "@A @B" before going
            // into the format string.
            StringBuilder names = new StringBuilder();
            for (MemberModel m : mention) {
                names.append('@').append(m.getMember_nickname()).append(' ');
            }
            mMentionBinding.tvMention.setText(getString(R.string.clzg_a_format_mention, names.toString().trim()));
        }
        // The block stays visible if any one of tags, location or mentions is present.
        showBlock(mMentionBinding.getRoot(), hasTags || hasLocation || hasMention);

        // 关联活动
        mActivitiesAdapter.setData(postModel.getActivities());
        showBlock(mActivitiesBinding.getRoot(), !ArrayUtil.isEmpty(postModel.getActivities()));

        // 喜欢的人
        mLikeUserAdapter.setData(postModel.getLike_user());
        mLikeUserBinding.tvLikeNum.setText(getString(R.string.clzg_a_format_like_num, postModel.getZan_num()));
        showBlock(mLikeUserBinding.getRoot(), !ArrayUtil.isEmpty(postModel.getLike_user()));

        // 推荐
        showRecommend(postModel.getRecommendPostModels());

        // The comment adapter gets the post before its rows, as showComment also does.
        mCommentAdapter.setModel(postModel);
        showCommentList(postModel);

        // 合集
        mBinding.llHeji.setVisibility(postModel.getGather() != null ? View.VISIBLE : View.GONE);
        if (postModel.getGather() != null) {
            ((android.widget.TextView) mBinding.llHeji).setText(getString(R.string.clzg_a_format_collection, postModel.getGather().getTitle()));
        }
        // The template chooser is offered only on the user's own post.
        mBinding.tvChoiceModel.setVisibility(LoginStatusUtil.isMyself(postModel.getMemberModel()) ? View.VISIBLE : View.GONE);
        updateMenuView();
        invalidateOptionsMenu();

        // Scrolls only on the first load; the flag is cleared so later reloads after edit or
        // template change keep the position.
        if (mScrollToComment) {
            mScrollToComment = false;
            // Posted so the scroll runs after the new adapter has laid out its rows.
            mBinding.recyclerView.post(this::showScrollToComment);
        }
        // Recommendations are requested after every detail load and arrive in showRecommend, which
        // replaces what was set from the detail a few lines above.
        mPresenter.getRecommend(mPostId);
    }

    private void showAuthor(MemberModel member) {
        if (member == null) {
            // Only the header author row is hidden; the toolbar copy keeps whatever it showed
            // before.
            mHeaderBinding.vAuthor.getRoot().setVisibility(View.GONE);
            return;
        }
        mHeaderBinding.vAuthor.getRoot().setVisibility(View.VISIBLE);
        ImageLoader.loadAvatarImage(member.getAvatar(), mHeaderBinding.vAuthor.avatar, member.getAuthIcon());
        // The same author data goes into the header row and the toolbar copy shown after
        // scrolling.
        ImageLoader.loadAvatarImage(member.getAvatar(), mBinding.avatar, member.getAuthIcon());
        mHeaderBinding.vAuthor.username.setText(member.getMember_nickname());
        mBinding.username.setText(member.getMember_nickname());
        mHeaderBinding.vAuthor.tvRemark.setText(member.getAuthInfo());
        mHeaderBinding.vAuthor.tvRemark.setVisibility(TextUtils.isEmpty(member.getAuthInfo()) ? View.GONE : View.VISIBLE);
        mHeaderBinding.vAuthor.ivLevel.setNum(member.getLevel());
        mHeaderBinding.vAuthor.ivLevel.setColor(Utils.getLevelColor(this, member.getIdentification_type()));
        mHeaderBinding.vAuthor.ivLevel.setImageResource(member.getLevelIcon());
        mBinding.ivLevel.setNum(member.getLevel());
        mBinding.ivLevel.setColor(Utils.getLevelColor(this, member.getIdentification_type()));
        mBinding.ivLevel.setImageResource(member.getLevelIcon());
        // Needs mPostModel, which showDetailView sets before calling showAuthor.
        updateFollowView();
    }

    /**
     * 自己的帖子不显示关注按钮，否则按是否已关注作者显示
     */
    private void updateFollowView() {
        if (mPostModel == null) {
            return;
        }
        boolean isMe = LoginStatusUtil.isMyself(mPostModel.getMemberModel());
        boolean followed = mPostModel.getIsFollowHe() == 1;
        int visibility = isMe ? View.GONE : View.VISIBLE;
        mHeaderBinding.vAuthor.btnAddAttention.setVisibility(visibility);
        mBinding.btnAddAttention.setVisibility(visibility);
        mHeaderBinding.vAuthor.btnAddAttention.setText(followed ? R.string.btn_txt_is_follow : R.string.btn_txt_add_follow);
        mBinding.btnAddAttention.setText(followed ? R.string.btn_txt_is_follow : R.string.btn_txt_add_follow);
    }

    /**
     * 底部栏的评论、点赞、收藏数
     */
    private void updateMenuView() {
        if (mPostModel == null) {
            return;
        }
        // A zero count sets null text, leaving only the icon.
        mBinding.btnScrollToComment.setText(mPostModel.getComment_num() > 0 ? String.valueOf(mPostModel.getComment_num()) : null);
        mBinding.btnFavor.ivIcon.setChecked(mPostModel.getIsLike() == 1);
        mBinding.btnFavor.tvTitle.setText(String.valueOf(mPostModel.getZan_num()));
        // Like and collect counts are hidden at zero, while their checked icons still reflect
        // isLike and is_collection.
        mBinding.btnFavor.tvTitle.setVisibility(mPostModel.getZan_num() > 0 ? View.VISIBLE : View.GONE);
        mBinding.btnFavorite.ivIcon.setChecked(mPostModel.getIs_collection() == 1);
        mBinding.btnFavorite.tvTitle.setText(String.valueOf(mPostModel.getCollection_num()));
        mBinding.btnFavorite.tvTitle.setVisibility(mPostModel.getCollection_num() > 0 ? View.VISIBLE : View.GONE);
        mBinding.btnShare.setText(mPostModel.getShare_num() > 0 ? String.valueOf(mPostModel.getShare_num()) : null);
    }

    private void showCommentList(PostModel postModel) {
        // The preview list comes from the post; the header shows the total comment_num.
        List<PostCommentModel> comments = postModel.getCommentModels();
        mCommentAdapter.setData(comments);
        mCommentHeaderBinding.tvCommentTitle.setText(getString(R.string.format_post_detail_new_comment_num, postModel.getComment_num()));
        boolean empty = ArrayUtil.isEmpty(comments);
        showBlock(mNoCommentBinding.getRoot(), empty);
        showBlock(mCommentBinding.getRoot(), !empty);
        // Example: comment_num 25 with 3 rows shown shows "more"; 3 of 3 hides it. An empty list
        // shows the placeholder instead.
        mCommentBinding.btnMoreComment.setVisibility(!empty && postModel.getComment_num() > comments.size() ? View.VISIBLE : View.GONE);
    }

    /**
     * 尾部块不增删，只显示或隐藏（隐藏时高度为 0），这样各块在列表中的位置不变
     */
    private void showBlock(View block, boolean show) {
        block.setVisibility(show ? View.VISIBLE : View.GONE);
        // A block that has never been laid out in the list may not carry RecyclerView params yet,
        // so new full-width params are made.
        RecyclerView.LayoutParams lp = block.getLayoutParams() instanceof RecyclerView.LayoutParams
                ? (RecyclerView.LayoutParams) block.getLayoutParams()
                : new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Height 0 on top of GONE makes a hidden block take no space in the list.
        lp.height = show ? RecyclerView.LayoutParams.WRAP_CONTENT : 0;
        block.setLayoutParams(lp);
    }

    @Override
    public void showDetailError(String message) {
        // A long toast is shown for every error, but only these two messages close the page.
        ToastUtils.showLongToast(getApplicationContext(), message);
        if ("文章不存在".equals(message) || "文章已删除".equals(message)) {
            // Static flag set so the post list can react to a deleted post.
            PostListFragment.haveDeletePost = true;
            finish();
        }
    }

    @Override
    public void showRecommend(List<MainPostModel> data) {
        mRecommendAdapter.setData(data);
        // The block hides when the list is null or empty.
        showBlock(mRecommendBinding.getRoot(), !ArrayUtil.isEmpty(data));
    }

    /**
     * 发送或删除评论后重新拿到的帖子
     */
    @Override
    public void showComment(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        // Any pending reply or detail position is cleared once new comments arrive.
        mCommentPosition = -1;
        if (mSendCommentFragment != null) {
            // Tells an open composer the send finished, so it can close or clear.
            mSendCommentFragment.onSendSuccess();
        }
        if (mPostModel != null) {
            // Only the comment count and commented flag are copied into the shown post; the
            // comment rows come from the fresh model.
            mPostModel.setComment_num(postModel.getComment_num());
            mPostModel.setIsComment(postModel.getIsComment());
        }
        mCommentAdapter.setModel(postModel);
        showCommentList(postModel);
        updateMenuView();
        // A send can return a prize, which is shown the same way as for likes.
        showRedPackage(postModel.getPrize());
        // 评论后可见的内容此时放开
        if (mAdapter != null && mPostModel != null && mAdapter.isComment() != (postModel.getIsComment() == 1)) {
            mPresenter.refreshComment(mPostId);
        }
        // Lets list pages update this post's counters.
        LiveEventBus.get().with("postmodel").postValue(mPostModel);
    }

    @Override
    public void showCommentFailed(boolean success, String message) {
        if (mSendCommentFragment != null) {
            // Despite the name, this also reports success to the composer; a message is toasted in
            // either case.
            if (success) {
                mSendCommentFragment.onSendSuccess();
            } else {
                mSendCommentFragment.onSendError();
            }
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * 点赞、取消点赞、收藏、取消收藏、分享的结果；type 是发出的 action
     */
    @Override
    public void setConmment(String type, RedPackageModel model) {
        // type is not used here; any prize is shown and the already-updated post is broadcast.
        showRedPackage(model);
        LiveEventBus.get().with("postmodel").postValue(mPostModel);
    }

    /**
     * 失败时把先改好的数字改回去
     */
    @Override
    public void setConmmentFailde(String error, String type) {
        if (mPostModel != null) {
            if ("like".equals(type) || "unlike".equals(type)) {
                // Example: a failed "like" had set isLike 1 and zan +1, so this sets isLike 0 and
                // zan -1. A failed "unlike" restores isLike 1 and adds 1 back.
                boolean liked = "unlike".equals(type);
                mPostModel.setIsLike(liked ? 1 : 0);
                mPostModel.setZan_num(mPostModel.getZan_num() + (liked ? 1 : -1));
            } else if ("favorite".equals(type) || "unfavorite".equals(type)) {
                // Same reversal for collections, undoing what onClickCollect changed.
                boolean collected = "unfavorite".equals(type);
                mPostModel.setIs_collection(collected ? 1 : 0);
                mPostModel.setCollection_num(mPostModel.getCollection_num() + (collected ? 1 : -1));
            }
            updateMenuView();
        }
        ToastUtils.showErrorToast(this, error);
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
    public void showProgressDialog(boolean show) {
        if (show) {
            // The dialog is made once and reused. It is not shown while the activity is finishing,
            // so a late call cannot open a dialog on a closing window.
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

    @Override
    public void showProgress(boolean show) {
        // Both progress callbacks share the one loading dialog.
        showProgressDialog(show);
    }

    @Override
    public void showScrollToComment() {
        if (mBinding.recyclerView.getAdapter() == null || mPostModel == null) {
            return;
        }
        // 评论标题是倒数第三个尾部块（后面是评论列表和“暂无评论”）
        int position = mBinding.recyclerView.getAdapter().getItemCount() - 3;
        if (position >= 0) {
            ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void showMessage(boolean status, String message) {
        if (status) {
            ToastUtils.showSuccessToast(this, message);
        } else {
            ToastUtils.showErrorToast(this, message);
        }
    }

    @Override
    public void showCommentLike(boolean isLike) {
        if (!isLike) {
            ToastUtils.showErrorToast(this, "操作失败，请重试");
        }
    }

    @Override
    public void settopResult(int status) {
        // A positive status means the post was pinned and any other value that pinning was
        // removed; the model stores 1 or -1 to match.
        ToastUtils.showShortToast(this, status > 0 ? "置顶成功" : "取消置顶成功");
        if (mPostModel != null) {
            mPostModel.setSetTop(status > 0 ? 1 : -1);
        }
        invalidateOptionsMenu();
    }

    @Override
    public void showCollectionStatus(int status) {
        // 0 means removed from the collection, 1 means joined (the pending mGatherModel is
        // applied), and 5 is an error. Any other value only refreshes the menu.
        if (status == 0) {
            if (mPostModel != null) {
                mPostModel.setGather(null);
            }
            mBinding.llHeji.setVisibility(View.GONE);
            ToastUtils.showToast(this, R.string.text_collection_cancl);
        } else if (status == 1) {
            ToastUtils.showToast(this, R.string.text_collection_join);
            if (mGatherModel != null && mPostModel != null) {
                mPostModel.setGather(mGatherModel);
                mBinding.llHeji.setVisibility(View.VISIBLE);
                ((android.widget.TextView) mBinding.llHeji).setText(getString(R.string.clzg_a_format_collection, mGatherModel.getTitle()));
            }
        } else if (status == 5) {
            ToastUtils.showErrorToast(this, "请求出错，请重试");
        }
        invalidateOptionsMenu();
    }

    @Override
    public void showEditSuccessView(PostModel data, String message) {
        ToastUtils.showSuccessToast(this, message);
        // A successful edit reloads the whole detail.
        mPresenter.getDetail(mPostId);
    }

    @Override
    public void showEditFailedView(String text) {
        ToastUtils.showErrorToast(this, text);
    }

    /**
     * 编辑：图片/视频帖（411/412）用 PostingPicActivity，其它用 PostingActivity
     */
    @Override
    public void showEditData(PostModel postModel, String message) {
        if (postModel == null) {
            return;
        }
        String type = postModel.getOpen_type_id();
        // Picture and video posts, 411 and 412, open PostingPicActivity with mode 0 or 1. Every
        // other type uses PostingActivity.
        if ("411".equals(type) || "412".equals(type)) {
            startActivity(PostingPicActivity.newInstance(this, postModel, "411".equals(type) ? 0 : 1));
        } else {
            startActivity(PostingActivity.newInstance(this, postModel));
        }
        // This page closes, so finishing the editor does not return to stale content.
        finish();
    }

    @Override
    public void showDelete(boolean status, String data) {
        if (status) {
            // Success only sets a plain RESULT_OK; deleteResult is what closes the page with the
            // deleted post.
            setResult(RESULT_OK);
        } else {
            ToastUtils.showErrorToast(this, data);
        }
    }

    @Override
    public void deleteResult() {
        if (mPostModel != null) {
            // Status -1 marks the post as deleted for listeners of "postmodel".
            mPostModel.setStatus(-1);
            LiveEventBus.get().with("postmodel").postValue(mPostModel);
        }
        // The result intent's action is ACTION_DELETE, so the caller can tell a deletion from an
        // update carrying the same "data" extra.
        Intent data = new Intent(Intent.ACTION_DELETE);
        data.putExtra("data", mPostModel);
        setResult(RESULT_OK, data);
        ToastUtils.showShortToast(this, "删除成功");
        finish();
    }

    @Override
    public void uploadImageEnd(boolean success, String data, CommentImageModel model) {
        // Upload callbacks are forwarded to the composer and dropped if it was never opened.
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

    @Override
    public void showPostTemplate(List<PostTemplateModel> data) {
        // The bottom sheet is built once with a 3-column grid; later calls only replace its data.
        if (mTemplateDialog == null) {
            View sheet = getLayoutInflater().inflate(R.layout.dialog_clzg_a_post_template, null);
            WrapperRecyclerView rvTemplates = sheet.findViewById(R.id.rv_templates);
            rvTemplates.setLayoutManager(new GridLayoutManager(this, 3));
            mTemplateAdapter = new ChoosePostTemplateAdapter(this, null);
            rvTemplates.setAdapter(mTemplateAdapter);
            rvTemplates.setOnItemClickListener((adapter, position, viewType) -> {
                // A tap marks the template as selected, asks the presenter to apply it to this
                // post, then requests the template refresh.
                mTemplateAdapter.setSelectedPosition(position);
                PostTemplateModel template = (PostTemplateModel) adapter.getItem(position);
                mPresenter.setTemplate(mPostId, template.getId());
                mPresenter.refreshTemplate(template.getId());
            });
            mTemplateDialog = new BottomSheetDialog(this);
            mTemplateDialog.setContentView(sheet);
        }
        mTemplateAdapter.setData(data);
        // Calling again while the sheet is open only refreshes its list.
        if (!mTemplateDialog.isShowing()) {
            mTemplateDialog.show();
        }
    }

    @Override
    public void hideChooseAndRfresh() {
        if (mTemplateDialog != null) {
            mTemplateDialog.dismiss();
        }
        // The post is reloaded so its content is shown with the chosen template.
        mPresenter.getDetail(mPostId);
    }

    /**
     * 选了模板后按新模板重新取帖子
     */
    @Override
    public void refreshTemplate(long templateId) {
        // templateId is not used; the sheet closes and the detail is reloaded.
        hideChooseAndRfresh();
    }

    @Override
    public void showFollow(boolean isSuccess, String message) {
        if (isSuccess) {
            // The follow button only acts once the post is loaded, so mPostModel is set here.
            mPostModel.setIsFollowHe(1);
            updateFollowView();
            ToastUtils.showToast(this, "关注成功！");
            LiveEventBus.get().with("postmodel").postValue(mPostModel);
        } else {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void showUnFollow(boolean isSuccess, String message) {
        if (isSuccess) {
            mPostModel.setIsFollowHe(0);
            updateFollowView();
            LiveEventBus.get().with("postmodel").postValue(mPostModel);
        } else {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * JsInterface.fetchHeight 报来的网页内容高度；本页的内容由 PostDetailAdapter 原生显示，没有内嵌网页，
     * 所以不需要调整。
     */
    public void setWebViewHeight(int height) {
    }

    // ---------- 评论列表回调 ----------

    @Override
    public void showMoreDialog(int position, BaseCommentModel model) {
        // Rows in this adapter are CommentModel, which the more dialog requires.
        PostCommentMoreDialog dialog = PostCommentMoreDialog.newInstance(position, (CommentModel) model);
        dialog.setOnMoreClickListener(new PostCommentMoreDialog.OnMoreClickListener() {
            @Override
            public void onClickReplay(int position1, CommentModel commentModel) {
                // The reply composer opens 500 ms after the option is chosen rather than
                // immediately, and goes through the login-checked onReplay.
                getWindow().getDecorView().postDelayed(() -> onReplay(position1, commentModel), 500);
            }

            @Override
            public void onClickDelete(int position1, CommentModel commentModel) {
                // The comment is deleted on the server; the refreshed list is expected to arrive
                // through showComment.
                mPresenter.deleteComment(mPostId, commentModel.getId());
            }
        });
        dialog.show(getSupportFragmentManager(), "more");
    }

    @Override
    public void showCommentDetailActivity(int position, BaseCommentModel model) {
        // Kept so the reply state can be tied to this row. Returning with RESULT_OK reloads all
        // comments.
        mCommentPosition = position;
        startActivityForResult(CommentDetailsListActivity.newIntent(this, mPostId, model.getId(), "t"), REQUEST_COMMENT_CODE);
    }

    @Override
    public void onClickCommentFavor(int position, BaseCommentModel commentModel) {
        // Only failures are reported, through showCommentLike.
        mPresenter.commentLike(commentModel.getId());
    }

    // ---------- 登录/快速点击切面织入的方法 ----------

    @CheckLogin
    private void onReportClick() {
        try {
            // The join point carries this activity as both this and target, with no arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            // The closure wraps the activity and join point. Its proceed call leads to
            // onReportClick_aroundBody0, which holds the body.
            ProceedingJoinPoint proceedingJoinPoint = new ReportClickClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is looked up by reflection on the first call only and cached in
            // ajc$anno$0 afterwards.
            if (annotation == null) {
                annotation = PostDetailActivity.class.getDeclaredMethod("onReportClick").getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            // The around advice receives the closure and the annotation; whether the body runs is
            // up to it.
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, including a checked one from reflection, is rethrown without
            // wrapping.
            throw rethrow(throwable);
        }
    }

    static final void onReportClick_aroundBody0(PostDetailActivity activity, JoinPoint joinPoint) {
        // 帖子举报类型为 1
        activity.startActivity(PostReportActivity.newIntent(activity, activity.mPostId + "", 1));
    }

    @CheckFastClick
    private void showShareDialog() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            FastClickAspect aspect = FastClickAspect.aspectOf();
            // Same pattern as onReportClick, but routed to FastClickAspect with the body in
            // showShareDialog_aroundBody2.
            ProceedingJoinPoint proceedingJoinPoint = new ShowShareDialogClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = PostDetailActivity.class.getDeclaredMethod("showShareDialog").getAnnotation(CheckFastClick.class);
                ajc$anno$1 = annotation;
            }
            aspect.checkFastClickMethod(proceedingJoinPoint, (CheckFastClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 只有加载完并且状态为 1 或 9 的帖子能分享；视频帖多一个设为壁纸
     */
    static final void showShareDialog_aroundBody2(PostDetailActivity activity, JoinPoint joinPoint) {
        PostModel model = activity.mPostModel;
        if (model == null) {
            // A tap before the detail loads gets a toast instead of a dialog.
            ToastUtils.showToast(activity, "未加载完不能分享");
            return;
        }
        if (model.getStatus() != 1 && model.getStatus() != 9) {
            ToastUtils.showErrorToast(activity, "该文章暂时不能分享哦");
            return;
        }
        ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
        shareModel.setImageUrl(model.getCover());
        shareModel.setText(model.getAbsract());
        shareModel.setTitle(model.getTitle());
        // The report id and type 1 are set so the dialog can also report this post.
        shareModel.setJubaoId(String.valueOf(model.getId()));
        shareModel.setJubaoType(1);
        // The share link comes from a global format filled with the post id.
        shareModel.setUrl(String.format(GlobalData.URL_SHARE_ARTICLE, model.getId()));
        ClzgShareDialog dialog = ClzgShareDialog.newInstance(shareModel);
        // One image preview is built from the cover and text so the dialog can render a share card
        // with the post's QR text.
        ArrayList<MediaPreview> previews = new ArrayList<>();
        ImagePreview preview = new ImagePreview();
        preview.setAuthorModel(model.getMemberModel());
        preview.setPath(model.getCover());
        preview.setRemark(model.getAbsract());
        preview.setOpenVar(model.getOpen_type_var());
        preview.setOpenId(model.getOpen_type_id());
        preview.setShareErCodeText(model.getShare_qr_url());
        preview.setTitle(model.getTitle());
        previews.add(preview);
        dialog.setData(previews, 0, 0);
        dialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
            @Override
            public void onClickRefresh() {
                // The dialog's refresh option reloads the whole detail.
                activity.mPresenter.getDetail(activity.mPostId);
            }

            @Override
            public void onShareComplete() {
                // After a completed share the server is told, and the local model is marked shared
                // and counts +1. No rollback exists for this count.
                activity.mPresenter.share(activity.mPostId);
                model.setHas_share(1);
                model.setShare_num(model.getShare_num() + 1);
                activity.updateMenuView();
                // The same model is broadcast so lists show the new share count.
                LiveEventBus.get().with("postmodel").postValue(model);
            }
        });
        // The wallpaper option is added only for posts with a video URL.
        if (!TextUtils.isEmpty(model.getVideoUrl())) {
            dialog.setOnLiveClickListener(new LiveWallpaperListener(activity, dialog));
        }
        dialog.show(activity.getSupportFragmentManager(), "share");
    }

    @CheckLogin
    private void onClickFavor() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            // Closure for the like body onClickFavor_aroundBody4, run under the login aspect.
            ProceedingJoinPoint proceedingJoinPoint = new FavorClickClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = PostDetailActivity.class.getDeclaredMethod("onClickFavor").getAnnotation(CheckLogin.class);
                ajc$anno$2 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 点赞/取消点赞：先改本地数字，失败时 setConmmentFailde 改回
     */
    static final void onClickFavor_aroundBody4(PostDetailActivity activity, JoinPoint joinPoint) {
        PostModel model = activity.mPostModel;
        if (model == null) {
            return;
        }
        // Flips the state and count before the request. Example: zan 7 and liked becomes zan 6 and
        // unliked, and unLike is sent.
        if (model.getIsLike() == 1) {
            model.setIsLike(0);
            model.setZan_num(model.getZan_num() - 1);
            activity.mPresenter.unLike(activity.mPostId);
        } else {
            model.setIsLike(1);
            model.setZan_num(model.getZan_num() + 1);
            activity.mPresenter.like(activity.mPostId);
            // The floating-heart animation runs only when liking, not when unliking.
            activity.mBinding.heartLayout.addFavor(R.mipmap.ic_clzg_postdetail_like1_ch);
        }
        activity.updateMenuView();
    }

    /**
     * 收藏/取消收藏，先改本地数字
     */
    private void onClickCollect() {
        if (mPostModel == null) {
            return;
        }
        // Same optimistic flip as likes, without a login check. setConmmentFailde reverses it for
        // the types "favorite" and "unfavorite".
        if (mPostModel.getIs_collection() == 1) {
            mPostModel.setIs_collection(0);
            mPostModel.setCollection_num(mPostModel.getCollection_num() - 1);
            mPresenter.unFavorite(mPostId);
        } else {
            mPostModel.setIs_collection(1);
            mPostModel.setCollection_num(mPostModel.getCollection_num() + 1);
            mPresenter.favorite(mPostId);
        }
        updateMenuView();
    }

    /**
     * 写评论；data 为被回复的评论，null 为评论帖子
     */
    @CheckLogin
    public void showEditComment(BaseCommentModel data) {
        try {
            // The reply target is included as the join point's only argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, data);
            LoginAspect aspect = LoginAspect.aspectOf();
            // The closure carries data so showEditComment_aroundBody6 receives the same reply
            // target.
            ProceedingJoinPoint proceedingJoinPoint = new ShowEditCommentClosure(new Object[]{this, data, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = PostDetailActivity.class.getDeclaredMethod("showEditComment", BaseCommentModel.class).getAnnotation(CheckLogin.class);
                ajc$anno$3 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void showEditComment_aroundBody6(PostDetailActivity activity, BaseCommentModel data, JoinPoint joinPoint) {
        if (activity.mSendCommentFragment == null) {
            // The composer is made once with argument 1 and given the presenter, so it can send
            // through it directly.
            activity.mSendCommentFragment = SendCommentFragment.newInstance(1);
            activity.mSendCommentFragment.setPresenter(activity.mPresenter);
        }
        // The post id and reply target are reset on every open, so one composer serves both post
        // comments and replies.
        activity.mSendCommentFragment.setData(activity.mPostId, data);
        activity.mSendCommentFragment.show(activity.getSupportFragmentManager(), true);
    }

    @CheckLogin
    @Override
    public void onReplay(int position, BaseCommentModel model) {
        try {
            // The position is boxed with Conversions.intObject because join point arguments are
            // objects.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, Conversions.intObject(position), model);
            LoginAspect aspect = LoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new ReplayClosure(new Object[]{this, Conversions.intObject(position), model, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$4;
            if (annotation == null) {
                annotation = PostDetailActivity.class.getDeclaredMethod("onReplay", int.class, BaseCommentModel.class).getAnnotation(CheckLogin.class);
                ajc$anno$4 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onReplay_aroundBody8(PostDetailActivity activity, int position, BaseCommentModel model, JoinPoint joinPoint) {
        activity.mCommentPosition = position;
        // Calls the composer body directly rather than the annotated showEditComment, so the login
        // check runs once per reply.
        showEditComment_aroundBody6(activity, model, joinPoint);
    }

    /**
     * 把视频帖的视频下载下来，再打开系统的动态壁纸设置
     */
    void startSetWallpaper() {
        try {
            // The current wallpaper is cleared first; a failure is only printed, and the download
            // still goes ahead.
            WallpaperManager.getInstance(this).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mPostModel == null || TextUtils.isEmpty(mPostModel.getVideoUrl())) {
            return;
        }
        File dir = getExternalFilesDir("wallpaper");
        // Uses a "wallpaper" folder in app-specific external storage, created when missing.
        // getExternalFilesDir gives null when that storage is unavailable, and then nothing is
        // downloaded.
        if (dir != null && !dir.exists()) {
            dir.mkdir();
        }
        if (dir == null) {
            return;
        }
        OkHttpUtils.get().url(mPostModel.getVideoUrl()).build()
                .execute(new FileCallBack(dir.getAbsolutePath(), "clzg_wallpaper.mp4") {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Called repeatedly during the download; showProgressDialog reuses one
                        // dialog, so repeated calls are harmless.
                        showProgressDialog(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showProgressDialog(false);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        showProgressDialog(false);
                        // After the file is saved, ScrollVideoActivity.setToWallPaper is called
                        // with this activity.
                        ScrollVideoActivity.setToWallPaper(PostDetailActivity.this);
                    }
                });
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast never fails and the original throwable escapes unchanged.
        // Callers write "throw rethrow(...)" so their method still ends in a throw.
        throw (T) thrown;
    }
}
