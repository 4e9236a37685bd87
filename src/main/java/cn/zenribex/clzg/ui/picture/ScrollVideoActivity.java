/*
 * Shows a vertically paged feed of video posts and the header, like, comment, share, collection
 * and owner-menu controls for whichever post is on screen. The launching Intent carries one
 * MainPostModel; it seeds the adapter and is passed to the presenter's getDetail. Later pages are
 * added by showRefreshList, which prepends, and showPostMoreListView, which appends. Each page
 * change calls getDetail for the selected item, and showDetailView refills the shared postModel
 * field and the overlay views, which most click handlers then read. Like, report, comment and
 * share go through login or fast-click aspects before their bodies run. LiveEventBus keys carry
 * like, follow, share and delete state to other screens.
 */
package cn.zenribex.clzg.ui.picture;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.BannerPagerAdapter;
import cn.zenribex.clzg.adapter.ScrollVideoAdapter;
import cn.zenribex.clzg.adapter.holder.ScrollVideoViewHolder;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.GatherModel;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PostTemplateModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.model.RelationPostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.FollowUserPresenter;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.clzg.presenter.scrollvideo.ScrollVideosContract;
import cn.zenribex.clzg.presenter.scrollvideo.ScrollVideosPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.collection.SelectCollectionsListActivity;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.clzg.ui.forum.LikeAndFollowDialog;
import cn.zenribex.clzg.ui.forum.PostListFragment;
import cn.zenribex.clzg.ui.forum.PostReportActivity;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.forum.PostingPicActivity;
import cn.zenribex.clzg.ui.forum.RedPackageDialog;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.promotion.MapNavigationActivity;
import cn.zenribex.clzg.utils.AddAtUtils;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.utils.VideoLiveWallpaper;
import cn.zenribex.clzg.widget.CustomViewPager;
import cn.zenribex.clzg.widget.EditPicsPopup;
import cn.zenribex.clzg.widget.LikeViewOpt;
import cn.zenribex.clzg.widget.MarqueeTextView;
import cn.zenribex.clzg.widget.pagerlib.recycler.OnPagerListener;
import cn.zenribex.clzg.widget.pagerlib.recycler.PagerLayoutManager;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.FastClickAspect;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.dialog.AlertDialogFragment;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import top.androidman.SuperButton;

/**
 * Acts as the view for three presenter contracts; postModel holds the detail of the page on screen
 * and is null until the first showDetailView, so handlers that read it must run after that.
 */
public class ScrollVideoActivity extends BaseActivity implements FollowUserContract.IFollowUserView,
        PostDetailContract.IPostDetailView, View.OnClickListener, ScrollVideosContract.IScrollVideosView {
    /**
     * Extra key for the Serializable MainPostModel; initData and onNewIntent dereference it, so
     * callers must pass a non-null model through newIntent.
     */
    private static final String KEY_MAIN_POST_MODEL = "main_post_model";
    ScrollVideosContract.IScrollVideosPresenter mPresenter;
    private static final String KEY_MODE = "mode";
    /**
     * Caches the annotation of each aspect-wrapped method after its first reflective lookup, so
     * getDeclaredMethod runs once per method per process.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    private static Annotation ajc$anno$3;
    /**
     * Join-point descriptors for updateLikeview, showShareDialog, showEditComment and
     * onReportClick, filled once by ajc$preClinit when the class is initialised.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private WrapperRecyclerView recyclerView;
    LikeViewOpt likeView;
    private ScrollVideoAdapter scrollRecycleAdapter;
    /*查看文章ID*/
    private long mPostId;
    /*查看文章*/
    private MainPostModel mainPostModel;
    PostModel postModel;
    CustomViewPager vp;
    ImageView avatar, ivVip, ivShare, ivLocation, ivFake;
    private ImageView ivComment, ivClose;
    TextView tvContent, tvUserName, tvLocation, tvSharenum, tvLikenum;
    private TextView tvCommentnum;
    MarqueeTextView tvPosttitle;
    private LinearLayout llLeftmenu, llPretitle, llContent, llBottomTitle;
    MarqueeView mqTitle;
    private MarqueeTextView tvTitle;
    private ArrayList<PostModel> postModels = new ArrayList<>();
    private List<PostContentModel> models;
    private ArrayList<MediaPreview> previews;
    private ArrayList<MainPostModel> mainPostModels = new ArrayList<>();
    SuperButton sbTitle;
    private PagerLayoutManager viewPagerLayoutManager;
    /**
     * Gates the promotion banner's timed advance in play(); when false, play() only cancels the
     * pending step.
     */
    private boolean autoPlay = true;
    /**
     * Index of the banner page the auto-advance runnable last moved to; it wraps to 0 after the
     * last promotion.
     */
    private int currentIndex = 0;

    private MediaPlayer mMediaPlayer;
    private ArrayList<PromotionModel> listPromotion;

    private SendCommentFragment mCommentFragment;
    private CommentListFragment commentListFragment;

    /**
     * Static, so one proxy cache server is shared by every instance of this screen in the process.
     */
    private static HttpProxyCacheServer proxyCacheServer;
    private LoadingDialog mProgressDialog;

    /*收藏*/
    private TextView tvCollection;
    private SuperButton sbCollection, sbAddcollection, sbCanclcollection;
    ImageView ivMore;
    /**
     * Display mode read from the Intent; when it is 1 no refresh or more-list requests are made,
     * so only the launched post can be viewed.
     */
    private int mMode;

    static {
        // Builds the join-point descriptors before any aspect-wrapped method can be called.
        ajc$preClinit();
    }

    /**
     * Each descriptor names the wrapped method, its declaring class, parameter type and name, and
     * return type; the trailing number is passed through to the Factory as given.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ScrollVideoActivity.java", ScrollVideoActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateLikeview", "cn.zenribex.clzg.ui.picture.ScrollVideoActivity", "", "", "", "void"), 659);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showShareDialog", "cn.zenribex.clzg.ui.picture.ScrollVideoActivity", "cn.zenribex.clzg.model.PostModel", "model", "", "void"), 1075);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showEditComment", "cn.zenribex.clzg.ui.picture.ScrollVideoActivity", "cn.zenribex.clzg.model.BaseCommentModel", "data", "", "void"), 1250);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onReportClick", "cn.zenribex.clzg.ui.picture.ScrollVideoActivity", "", "", "", "void"), 1355);
    }

    /**
     * Builds the launch Intent; mode is read back into mMode and decides whether paging loads more
     * posts.
     */
    public static Intent newIntent(Context context, MainPostModel model, int mode) {
        Intent intent = new Intent(context, ScrollVideoActivity.class);
        intent.putExtra(KEY_MAIN_POST_MODEL, model);
        intent.putExtra(KEY_MODE, mode);
        return intent;
    }

    /**
     * Creates the cache server lazily on first use and returns the same instance afterwards.
     */
    public HttpProxyCacheServer getProxy() {
        if (proxyCacheServer == null) {
            proxyCacheServer = newProxy();
        }
        return proxyCacheServer;
    }

    /**
     * The cache size cap is 1024 * 1024 * 1024 bytes, that is 1 GiB.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }

    private static String TAG = ScrollVideoActivity.class.getName();

    /**
     * Reuses this instance for a new post: it re-reads both extras, resets the page position and
     * replaces the feed with the single new model before requesting its detail.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, so the getIntent calls below return the new Intent and not
        // the one from onCreate.
        setIntent(intent);
        mainPostModel = (MainPostModel) getIntent().getSerializableExtra(KEY_MAIN_POST_MODEL);
        mMode = getIntent().getIntExtra(KEY_MODE, 0);
        mPostId = mainPostModel.getId();
        // The feed shrinks to one item, so the position goes back to 0 to match the adapter;
        // otherwise showDetailView would index past the list.
        mMyPosition = 0;
        List<MainPostModel> list = new ArrayList<>();
        list.add(mainPostModel);
        scrollRecycleAdapter.setData(list);
        mPresenter.getDetail(mainPostModel.getId());
    }

    /**
     * Tears down in order: presenters are destroyed and nulled, image memory and all players are
     * released, and the handler is emptied.
     */
    @Override
    protected void onDestroy() {
        showProgressDialog(false);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mFollowUserPresenter != null) {
            mFollowUserPresenter.onDestroy();
            mFollowUserPresenter = null;
        }
        Glide.get(this).clearMemory();
        Jzvd.releaseAllVideos();
        // Removing every callback and message stops the banner loop, since both the runnable and
        // the messages that re-post it go through this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Presenters are created before initView and initData, because the listeners set up there and
     * the getDetail call in initData use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_video);
        mPresenter = new ScrollVideosPresenter(this);
        mFollowUserPresenter = new FollowUserPresenter(this);
        // initView must run before initData: initData calls setData on the adapter and registers
        // observers that write into views, and both are created in initView.
        initView();
        initData();
    }

    /**
     * Reads the launch extras, requests the first detail, subscribes to bus updates and seeds the
     * adapter with the one launched post.
     */
    private void initData() {
        mainPostModel = (MainPostModel) getIntent().getSerializableExtra(KEY_MAIN_POST_MODEL);
        mMode = getIntent().getIntExtra(KEY_MODE, 0);
        mPostId = mainPostModel.getId();
        mPresenter.getDetail(mPostId);
        // Lifecycle-bound observer, so it stops updating views once the screen is destroyed. It
        // expects a non-null model.
        LiveEventBus.get().with("postmodelsr", PostModel.class).observe(this, new Observer<PostModel>() {
            @Override
            public void onChanged(PostModel model) {
                postModel = model;
                likeView.setCheckedWithoutAnimator(model.getIsLike() == 1);
                tvLikenum.setText("" + model.getZan_num());
                tvCommentnum.setText("" + model.getComment_num());
                tvSharenum.setText("" + model.getShare_num());
            }
        });
        // Runs when a collection is deleted elsewhere. If the deleted id matches this post's
        // collection, the popup goes back to "add to collection" and the collection chip is
        // hidden.
        LiveEventBus.get().with("key_delete_gather", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long gatherId) {
                // An id of 0 is ignored. The match compares the gather's open_type_var string with
                // the id's decimal text, for example var "37" against id 37. postModel must
                // already be loaded, because it is dereferenced without a null check.
                if (gatherId.longValue() != 0L && postModel.getGather() != null
                        && postModel.getGather().getOpen_type_var().equals(String.valueOf(gatherId))) {
                    sbAddcollection.setVisibility(View.VISIBLE);
                    sbCanclcollection.setVisibility(View.GONE);
                    sbCollection.setVisibility(View.GONE);
                }
            }
        });
        // The adapter starts with one item; more pages are added only after onInitComplete or a
        // page change asks the presenter.
        List<MainPostModel> list = new ArrayList<>();
        list.add(mainPostModel);
        scrollRecycleAdapter.setData(list);
    }

    /**
     * Finds the overlay views, builds the owner/report popup and its listeners, and sets up the
     * vertical pager with its page-change callbacks.
     */
    @Override
    protected void initView() {
        CountlyConstants.recordView("clzg_video_stay", null);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // A transparent status bar is set only on API 21 and above, the level where
        // Window.setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        recyclerView = findViewById(R.id.recycler_view);
        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        tvContent = findViewById(R.id.tv_content);
        avatar = findViewById(R.id.avatar);
        ivVip = findViewById(R.id.iv_vip);
        ivShare = findViewById(R.id.iv_share);
        sbTitle = findViewById(R.id.sb_title);
        tvUserName = findViewById(R.id.tv_username);
        tvLocation = findViewById(R.id.tv_location);
        ivLocation = findViewById(R.id.iv_location);
        vp = findViewById(R.id.vp);
        ivComment = findViewById(R.id.iv_comment_pic);
        tvLikenum = findViewById(R.id.tv_like_num);
        tvCommentnum = findViewById(R.id.tv_comment_num);
        tvSharenum = findViewById(R.id.tv_share_num);
        llLeftmenu = findViewById(R.id.ll_leftmenu);
        llPretitle = findViewById(R.id.ll_pretitle);
        llContent = findViewById(R.id.ll_content);
        llBottomTitle = findViewById(R.id.ll_bottomtitle);
        mqTitle = findViewById(R.id.mq_title);
        tvPosttitle = findViewById(R.id.tv_post_title);
        ivMore = findViewById(R.id.iv_more);
        sbCollection = findViewById(R.id.sb_collection);
        tvCollection = findViewById(R.id.tv_collection);
        ivFake = findViewById(R.id.iv_fake);

        // Makes the link spans that AddAtUtils puts into the content text respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The popup is built here, ahead of any showing, because its collection, draft and release
        // buttons are looked up now and changeCollection and showDetailView toggle them before the
        // menu is opened.
        picsPopup = new EditPicsPopup(this);
        sbAddcollection = (SuperButton) picsPopup.findViewById(R.id.menu_add_heji);
        sbCanclcollection = (SuperButton) picsPopup.findViewById(R.id.menu_cancl_heji);
        tvDraft = (SuperButton) picsPopup.findViewById(R.id.menu_draft);
        tvRelease = (SuperButton) picsPopup.findViewById(R.id.menu_release);
        tvDraft.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        // Opens the collection picker with request code 86; onActivityResult matches it as 0x56,
        // which is the same value.
        sbAddcollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_video_add_gather_click", CountlyConstants.getBaseMap(), 1);
                startActivityForResult(new Intent(ScrollVideoActivity.this, SelectCollectionsListActivity.class), 86);
            }
        });
        sbCanclcollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_video_remove_gather_click", CountlyConstants.getBaseMap(), 1);
                // Only a post that already has a collection is removed. The buttons flip before
                // the presenter answers, and the bus event goes out 300 ms later.
                if (postModel.getGather() != null) {
                    mPresenter.delCollection(postModel.getId());
                    sbAddcollection.setVisibility(View.VISIBLE);
                    sbCanclcollection.setVisibility(View.GONE);
                    LiveEventBus.get().with("key_delete_gather_post", Long.class).postValueDelay(Long.valueOf(postModel.getId()), 300);
                }
            }
        });

        // Does nothing until a detail with an author is loaded. The post's author sees edit,
        // delete and pin controls; anyone else sees only report.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_video_more_click", CountlyConstants.getBaseMap(), 1);
                if (postModel != null && postModel.getMemberModel() != null) {
                    // Defensive re-creation; initView already built the popup, so this branch runs
                    // only if the field was cleared.
                    if (picsPopup == null) {
                        picsPopup = new EditPicsPopup(ScrollVideoActivity.this);
                    }
                    picsPopup.showPopupWindow(ivMore);
                    LinearLayout llLogin = (LinearLayout) picsPopup.findViewById(R.id.ll_login);
                    SuperButton sbReport = (SuperButton) picsPopup.findViewById(R.id.menu_report);
                    final boolean myself = LoginStatusUtil.isMyself(postModel.getMemberModel());
                    if (myself) {
                        llLogin.setVisibility(View.VISIBLE);
                        final boolean setTopFlag = postModel.getSetTop();
                        SuperButton tvEdit = (SuperButton) picsPopup.findViewById(R.id.menu_edit);
                        SuperButton tvDelete = (SuperButton) picsPopup.findViewById(R.id.menu_delete);
                        tvEdit.setOnClickListener(ScrollVideoActivity.this);
                        tvDelete.setOnClickListener(ScrollVideoActivity.this);
                        tvSetTop = (SuperButton) picsPopup.findViewById(R.id.menu_settop);
                        tvSetTop.setOnClickListener(ScrollVideoActivity.this);
                        tvCanclTop = (SuperButton) picsPopup.findViewById(R.id.menu_cancltop);
                        tvCanclTop.setOnClickListener(ScrollVideoActivity.this);
                        // Exactly one of the pin and unpin buttons is shown, chosen from the
                        // post's current pin flag.
                        tvSetTop.setVisibility(setTopFlag ? View.GONE : View.VISIBLE);
                        tvCanclTop.setVisibility(setTopFlag ? View.VISIBLE : View.GONE);
                        sbReport.setVisibility(View.GONE);
                    } else {
                        llLogin.setVisibility(View.GONE);
                        sbReport.setVisibility(View.VISIBLE);
                        sbReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onReportClick();
                            }
                        });
                    }
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                CountlyConstants.recordEvent("clzg_article_rec_close_click", CountlyConstants.getBaseMap(), 1);
                CountlyConstants.recordEvent("clzg_video_back_click", CountlyConstants.getBaseMap(), 1);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountlyConstants.recordEvent("clzg_video_share_click", CountlyConstants.getBaseMap(), 1);

                showShareDialog(postModel);
            }
        });

        // The adapter starts with no data; initData supplies the first list.
        scrollRecycleAdapter = new ScrollVideoAdapter(this, null, 1);
        recyclerView.setAdapter(scrollRecycleAdapter);
        // A double tap likes the post but never unlikes it; see ScrollVideoDoubleClickListener.
        scrollRecycleAdapter.setOnDoubleClickListerner(new ScrollVideoDoubleClickListener(this));

        // A vertical pager layout, so each RecyclerView item fills the screen and a swipe settles
        // on one post.
        viewPagerLayoutManager = new PagerLayoutManager(
                this, OrientationHelper.VERTICAL) {
        };
        // Prefetches three items ahead, so neighbouring videos are laid out before the user swipes
        // to them.
        viewPagerLayoutManager.setInitialPrefetchItemCount(3);
        //设置布局管理器
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        // With no item animator, notifyItemChanged rebinds the row in place when comments are
        // attached in showDetailView.
        recyclerView.setItemAnimator(null);
        likeView = findViewById(R.id.lv_set);
        // Ignores taps until a detail has loaded, because the like toggle reads and changes
        // postModel.
        likeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (postModel != null) {
                    updateLikeview();
                }
            }
        });
        // Drives playback, detail loading and paging from the layout manager's page callbacks.
        viewPagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete() {

                // Waits 300 ms so the first row's view holder is attached; earlier,
                // findViewHolderForAdapterPosition(0) can return null and nothing would start.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder = (ScrollVideoViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                        if (viewHolder != null && mainPostModel != null) {
                            //开始播放视频
                            if (!TextUtils.isEmpty(mainPostModel.getVideoUrl())) {
                                viewHolder.myJzvdStd.startVideo();
                            }
                            // Outside mode 1, asks for posts on both sides of the launched one, so
                            // both up and down swipes have somewhere to go.
                            if (mMode != 1 && mPresenter != null) {
                                mPresenter.getPostMoreList(mainPostModel.getId());
                                mPresenter.refresh(mainPostModel.getId());
                            }
                        }
                    }
                }, 300);

            }

            @Override
            public void onPageRelease(boolean isNext, int index) {
            }

            @Override
            public void onViewDrag(int index) {

            }

            // On each settle: records the swipe direction, reloads the detail, starts the video if
            // it is idle, and at either end of the list asks for more posts.
            @Override
            public void onPageSelected(final int position, boolean isBottom) {
                if (isFinishing()) return;
                // Direction comes from the previous position: moving from 3 to 2 records a slide
                // down, and from 3 to 4 a slide up; settling on the same index records neither.
                if (position < mMyPosition) {
                    CountlyConstants.recordEvent("clzg_video_slide_down", CountlyConstants.getBaseMap(), 1);
                } else if (position > mMyPosition) {
                    CountlyConstants.recordEvent("clzg_video_slide_up", CountlyConstants.getBaseMap(), 1);
                }
                // Updated before getDetail, because showDetailView uses mMyPosition to find the
                // row that receives comments.
                mMyPosition = position;
                // This local shadows the field, so the field still holds the launched post while
                // the selected item is used below.
                final MainPostModel mainPostModel = scrollRecycleAdapter.getData().get(position);
                if (mainPostModel != null) {
                    mPresenter.getDetail(mainPostModel.getId());
                }
                // Kept in the field so onPause can ask the current player whether it was playing.
                viewHolder = (ScrollVideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && viewHolder.myJzvdStd != null) {
                    if (!viewHolder.myJzvdStd.getPlayStatus()) {
                        if (!TextUtils.isEmpty(mainPostModel.getVideoUrl())) {
                            viewHolder.myJzvdStd.startVideo();
                        }
                    }
                }
                // More posts are appended only when the last item is showing and the pager reports
                // the bottom; getMore skips a request for the same position as the last one.
                if (position == scrollRecycleAdapter.getItemCount() - 1 && isBottom) {//只有显示最后一条时，调用加载更多接口
                    getMore(mainPostModel, position);
                }
                // At the first item, a refresh asks for newer posts, which showRefreshList then
                // prepends.
                if (position == 0 && isBottom) {
                    refresh(mainPostModel, position);
                }
            }

        });
    }

    /**
     * currentPoi holds the position of the last paging request, so settling on the same index
     * again does nothing. For example, at last index 4 a request is sent and currentPoi becomes 4;
     * a second settle on 4 sends nothing.
     */
    private void getMore(MainPostModel mainPostModel, int poistion) {
        if (currentPoi != poistion && mMode != 1) {
            mPresenter.getPostMoreList(mainPostModel.getId());
            currentPoi = poistion;
        }
    }

    /**
     * Shares currentPoi with getMore, so a refresh at 0 and a load-more at the last index each
     * need the other position in between before they fire again.
     */
    private void refresh(MainPostModel mainPostModel, int poistion) {
        if (currentPoi != poistion && mMode != 1) {
            mPresenter.refresh(mainPostModel.getId());
            currentPoi = poistion;
        }
    }

    /**
     * Starts at -1 so the first paging request at any position, including 0, is sent.
     */
    private int currentPoi = -1;

    /**
     * Shows or hides the collection chip from postModel.getGather(); only the post's author gets
     * the add and remove toggles in the popup. Requires a loaded postModel.
     */
    private void changeCollection() {
        MemberModel memberModel = postModel.getMemberModel();
        if (postModel.getGather() != null) {
            sbCollection.setVisibility(View.VISIBLE);
            tvCollection.setVisibility(View.VISIBLE);
            tvCollection.setText(postModel.getGather().getTitle());
            sbCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jzvd.goOnPlayOnPause();
                    OpenTypeUtil.openActivityByType(ScrollVideoActivity.this, postModel.getGather().getOpen_type_var(), postModel.getGather().getOpen_type_id(), 0);
                    CountlyConstants.recordEvent("clzg_video_gather_click", CountlyConstants.getBaseMap(), 1);
                }
            });
            // When a post belongs to the author and is already in a collection, only the remove
            // option is offered.
            if (LoginStatusUtil.isMyself(memberModel)) {
                sbAddcollection.setVisibility(View.GONE);
                sbCanclcollection.setVisibility(View.VISIBLE);
            }
        } else {
            sbCollection.setVisibility(View.GONE);
            if (LoginStatusUtil.isMyself(memberModel)) {
                sbAddcollection.setVisibility(View.VISIBLE);
                sbCanclcollection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检测是否可以进行点赞操作
     */
    @CheckLogin
    private void updateLikeview() {
        // Builds a join point for this call and hands a closure holding the activity to
        // LoginAspect.checkLoginMethod, together with the method's CheckLogin annotation, which is
        // looked up once and then cached.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new ScrollVideoUpdateLikeviewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ScrollVideoActivity.class.getDeclaredMethod("updateLikeview").getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable from the aspect, checked or not, pass out of this void
            // method unchanged.
            throw rethrow$(throwable);
        }
    }

    /**
     * The like toggle itself. The count and flag change locally before the presenter call, so the
     * UI does not wait for the network.
     */
    static final void updateLikeview_aroundBody0(ScrollVideoActivity activity, JoinPoint joinPoint) {
        CountlyConstants.recordEvent(activity.postModel.getIsLike() == 0 ? "clzg_video_like_click" : "clzg_video_cancel_like_click", CountlyConstants.getBaseMap(), 1);
        // isLike 1 means already liked: 1 is taken off the count and unLike is sent, so 12 likes
        // become 11. Otherwise 1 is added and like is sent.
        if (activity.postModel.getIsLike() == 1) {
            activity.likeView.setChecked(false);
            activity.postModel.setZan_num(activity.postModel.getZan_num() - 1);
            activity.postModel.setIsLike(0);
            activity.mPresenter.unLike(activity.postModel.getId());
        } else {
            activity.likeView.setChecked(true);
            activity.postModel.setZan_num(activity.postModel.getZan_num() + 1);
            activity.postModel.setIsLike(1);
            activity.mPresenter.like(activity.postModel.getId());
            // Only a new like, not an unlike, can open the follow prompt for the author.
            activity.initFollow();
        }
        activity.tvLikenum.setText("" + activity.postModel.getZan_num());
        // The changed model goes out on the "postmodel" key so other screens can show the new like
        // state.
        LiveEventBus.get().with("postmodel").postValue(activity.postModel);
    }

    /**
     * Shows the like-and-follow dialog only when the user does not follow the author yet, the
     * author id is known, and the post is not the user's own.
     */
    final void initFollow() {
        //未关注
        if (postModel != null && postModel.getIsFollowHe() != 1) {
            // The author's MemberModel is dereferenced here without a check, so a post that
            // reaches this point must carry one.
            if (postModel.getMemberModel().getMember_id() == null)
                return;
            if (postModel.getMemberModel().getMember_id().equals(MemberModel.getInstance().getMember_id()))
                return;
            // The dialog gets the follow presenter, so a follow from it reports back through
            // showFollow.
            LikeAndFollowDialog dialog = new LikeAndFollowDialog();
            dialog.setData(mFollowUserPresenter, postModel);
            dialog.show(getSupportFragmentManager(), "likeFollow");
        }
    }

    /**
     * Success and failure use different toast styles; the text comes from the caller.
     */
    @Override
    public void showMessage(boolean isSuccess, String msg) {
        if (isSuccess) {
            ToastUtils.showSuccessToast(this, msg);
        } else {
            ToastUtils.showErrorToast(this, msg);
        }
    }

    /**
     * Set in onCreate and nulled in onDestroy; follow clicks use it in between.
     */
    private FollowUserContract.IFollowUserPresenter mFollowUserPresenter;

    /**
     * On success, sets the follow flag so updateFollowView hides the follow button, and broadcasts
     * the model on the bus.
     */
    @Override
    public void showFollow(boolean isSuccess, String msg) {
        if (isSuccess) {
            postModel.setIsFollowHe(1);
            updateFollowView();
            ToastUtils.showToast(ScrollVideoActivity.this,"关注成功！");
            LiveEventBus.get().with("postmodel").postValue(postModel);
        } else {
            ToastUtils.showToast(ScrollVideoActivity.this,msg);
        }
    }

    /**
     * The follow button is shown only for another user's post that the user does not follow yet;
     * on an own post it is always hidden.
     */
    private void updateFollowView() {
        MemberModel m = postModel.getMemberModel();
        if (m != null && LoginStatusUtil.isMyself(postModel.getMemberModel())){
            ivVip.setVisibility(View.GONE);
            return;
        }

        ivVip.setVisibility(postModel.getIsFollowHe() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the follow flag, so updateFollowView shows the follow button again.
     */
    @Override
    public void showUnFollow(boolean isSuccess, String msg) {
        if (isSuccess) {
            postModel.setIsFollowHe(0);
            updateFollowView();
        } else {
            ToastUtils.showToast(ScrollVideoActivity.this,msg);
        }
    }

    /**
     * show_style 1 opens the red-package dialog and 2 opens the HotDialog; any other style, or a
     * null model, shows nothing.
     */
    @Override
    public void setConmment(String type, RedPackageModel redPackageModel) {
        if (redPackageModel != null && redPackageModel.getShow_style() == 1) {
            RedPackageDialog d = new RedPackageDialog();
            d.setData(redPackageModel);
            d.show(getSupportFragmentManager(), "red");
        } else if (redPackageModel != null && redPackageModel.getShow_style() == 2) {
            HotDialog d = new HotDialog();
            d.setRedPackageModel(redPackageModel);
            d.show(getSupportFragmentManager(), "pic");
        }
    }

    /**
     * Fills the overlay from a loaded detail. Codes 2000 and 2002, or a post with no content
     * blocks, close the screen; otherwise the shared postModel field is replaced and every header,
     * counter, popup and dialog is refreshed.
     */
    @Override
    public void showDetailView(PostModel postModel, int notfound) {
        final PostModel data = postModel;
        if (postModel == null) return;
        if (postModel != null) {
            // These codes are checked before the content list, so a missing post closes the screen
            // with a toast without touching the views.
            if (notfound == 2000 || notfound == 2002) {
                ToastUtils.showErrorToast(this, "文章不存在");
                finish();
                return;
            }
            // Content blocks are needed later, where block 0 supplies the text, so a post without
            // any is treated as not found.
            if (ArrayUtil.isEmpty(postModel.getPostContentModels())) {
                ToastUtils.showErrorToast(this, "文章不存在");
                finish();
                return;
            }
            this.postModel = data;
            // When the launched post has no video URL, the URL saved in ShareClzgPreferences under
            // the first block's video id is used, and the feed is reset to that one post. An
            // absent key yields an empty URL.
            if(StringUtils.isNullOrEmpty(mainPostModel.getVideoUrl())) {
                for (PostContentModel postContentModel : postModel.getPostContentModels()) {
                    if (!StringUtils.isNullOrEmpty(postContentModel.getVideoId())) {
                        String url = ShareClzgPreferences.getInstance().getString(postContentModel.getVideoId(),"");
                        mainPostModel.setVideoUrl(url);
                        List<MainPostModel> models = new ArrayList<>();
                        models.add(mainPostModel);
                        scrollRecycleAdapter.setData(models);
                        break;
                    }
                }
            }
            // Recommendations go to the adapter with each detail, not through the paging lists.
            scrollRecycleAdapter.setRecommendPostModels(postModel.getRecommendPostModels());
            final MemberModel memberModel = postModel.getMemberModel();
            if (memberModel != null) {
                tvUserName.setText("@" + memberModel.getMember_nickname());
                tvUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CountlyConstants.recordEvent("clzg_video_userhome_click", CountlyConstants.getBaseMap(), 1);
                        startActivity(MinePageActivity.newIntent(ScrollVideoActivity.this, memberModel.getMember_id()));
                    }
                });

                // identification_type must parse as an int; Integer.parseInt throws
                // NumberFormatException otherwise.
                ImageLoader.loadAvatarImage(memberModel.getAvatar(), avatar, memberModel.getAuthIcon(), Integer.parseInt(memberModel.getIdentification_type()));
                ivVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = CountlyConstants.getDummyMap();
                        params.put("target_member_id", memberModel.getMember_id());
                        CountlyConstants.recordEvent("clzg_video_follow_click", params, 1);
                        mFollowUserPresenter.followUser(memberModel.getMember_id());
                    }
                });
            }

            tvTitle.setText(postModel.getTitle());
            tvTitle.setMarqueeEnable(true);
            tvPosttitle.setMarqueeEnable(true);
            likeView.setCheckedWithoutAnimator(postModel.getIsLike() == 1);
            tvLikenum.setText("" + postModel.getZan_num());
            tvCommentnum.setText("" + postModel.getComment_num());
            tvSharenum.setText("" + postModel.getShare_num());
            updateFollowView();
            if (!ArrayUtil.isEmpty(models)) {
                initSbTitle(models, 0);
            }
            if (!ArrayUtil.isEmpty(postModel.getPostContentModels())) {
                // Only the first content block's text is shown, converted from HTML to plain text
                // before AddAtUtils adds the mention and tag spans.
                String CONTENT = postModel.getPostContentModels().get(0).getContentText();
                CONTENT = String.valueOf(Html.fromHtml(CONTENT));
                tvContent.setText("");
                AddAtUtils.AddAt(this, postModel.getMention(), postModel.getTagModels(), tvContent, CONTENT, null, 1);
            } else {
                tvContent.setText("");
                AddAtUtils.AddAt(this, postModel.getMention(), postModel.getTagModels(), tvContent, "", null, 1);
            }
            // Location views appear only when an address string is present; taps on the icon or
            // the text open map navigation to its coordinates.
            if (postModel.getLocation() != null) {//地理位置
                if (!TextUtils.isEmpty(postModel.getLocation().getAddress())) {
                    ivLocation.setVisibility(View.VISIBLE);
                    tvLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(postModel.getLocation().getAddress());
                    onclicToLaction(ivLocation, postModel.getLocation());
                    onclicToLaction(tvLocation, postModel.getLocation());
                } else {
                    tvLocation.setVisibility(View.GONE);
                    ivLocation.setVisibility(View.GONE);
                }
            } else {
                tvLocation.setVisibility(View.GONE);
                ivLocation.setVisibility(View.GONE);
            }

            ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountlyConstants.recordEvent("clzg_video_comment_click", CountlyConstants.getBaseMap(), 1);
                    showEditComment(null);
                }
            });
            // The promotion banner is shown and started only when the post has activities.
            vp.setVisibility(ArrayUtil.isEmpty(postModel.getActivities()) ? View.GONE : View.VISIBLE);
            if (!ArrayUtil.isEmpty(postModel.getActivities())) {
                initViewPager();
            }
        }
        // Prize dialogs use the same rule as setConmment: style 1 opens the red-package dialog,
        // style 2 the HotDialog.
        RedPackageModel redPackageModel = postModel.getPrize();
        if (redPackageModel != null && redPackageModel.getShow_style() == 1) {
            RedPackageDialog d = new RedPackageDialog();
            d.setData(redPackageModel);
            d.show(getSupportFragmentManager(), "red");
        } else if (redPackageModel != null && redPackageModel.getShow_style() == 2) {
            HotDialog d = new HotDialog();
            d.setRedPackageModel(redPackageModel);
            d.show(getSupportFragmentManager(), "pic");
        }
        // A post linked to a live session with a user gets a pulsing ring, and tapping the avatar
        // opens the live target instead of the author's page.
        if (postModel.getLive() != null && postModel.getLive().getUser() != null) {
            findViewById(R.id.iv_head_bg).setVisibility(View.VISIBLE);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> params = CountlyConstants.getDummyMap();
                    params.put("live_id", data.getLive().getOpen_type_id());
                    CountlyConstants.recordEvent("clzg_article_live_click", params, 1);
                    OpenTypeUtil.openActivityByType(ScrollVideoActivity.this, data.getLive().getOpen_type_var(), data.getLive().getOpen_type_id(), 0);
                }
            });
            View view = findViewById(R.id.fl_bg);
            // Scales the ring from 0.8 to 1 and back over 2000 ms, repeating without end.
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                    0.8f, 1f, 0.8f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                    0.8f, 1f, 0.8f);
            scaleX.setRepeatCount(Animation.INFINITE);
            scaleY.setRepeatCount(Animation.INFINITE);
            set.setDuration(2000);
            set.play(scaleX).with(scaleY);
            set.start();
        }else{
            findViewById(R.id.iv_head_bg).setVisibility(View.GONE);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountlyConstants.recordEvent("clzg_video_userhome_click", CountlyConstants.getBaseMap(), 1);
                    startActivity(MinePageActivity.newIntent(ScrollVideoActivity.this, postModel.getMemberModel().getMember_id()));
                }
            });
        }
        // Runs after the header is filled, so the collection chip and popup toggles match the new
        // post.
        changeCollection();
        // Status 4 shows "release" and hides "draft"; any other status does the opposite.
        tvRelease.setVisibility(postModel.getStatus() == 4 ? View.VISIBLE : View.GONE);
        tvDraft.setVisibility(postModel.getStatus() == 4 ? View.GONE : View.VISIBLE);
        // Comments are attached to the row at mMyPosition, the page that asked for this detail,
        // and only that row is rebound.
        List<PostCommentModel> postCommentModels = postModel.getCommentModels();
        if (postCommentModels != null&&!ArrayUtil.isEmpty(postCommentModels)) {
            MainPostModel mainPostModel = scrollRecycleAdapter.getData().get(mMyPosition);
            if (mainPostModel != null) {
                mainPostModel.setCommentModels(postCommentModels);
                scrollRecycleAdapter.notifyItemChanged(mMyPosition);
            }
        }
    }

    /**
     * Binds a tap on the view to map navigation for the given address.
     */
    private void onclicToLaction(View view, final LatLngAddress model) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only latitude and longitude go to the map screen, not the address text.
                LatLngAddress latLngAddress = new LatLngAddress(model.getLatitude(), model.getLongitude());
                startActivity(MapNavigationActivity.newIntent(ScrollVideoActivity.this, latLngAddress));
            }
        });
    }

    /**
     * Shows the related-post button when the block at the given index has a reference, and opens
     * that reference on tap; otherwise the button is hidden.
     */
    private void initSbTitle(List<PostContentModel> postContentModels, int poition) {
        if (postContentModels.get(poition).getReference() != null) {
            sbTitle.setVisibility(View.VISIBLE);
            final RelationPostModel relationPostModel = postContentModels.get(poition).getReference();
            tvPosttitle.setText(relationPostModel.getSubject());
            sbTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenTypeUtil.openActivityByType(ScrollVideoActivity.this, relationPostModel.getOpen_type_var(), relationPostModel.getOpen_type_id(), 0);
                }
            });
        } else {
            sbTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Every error is shown as a long toast; only the not-found and deleted messages also set
     * PostListFragment.haveDeletePost and close the screen.
     */
    @Override
    public void showDetailError(String error) {
        ToastUtils.showLongToast(getApplicationContext(), error);
        if (error.equals("文章不存在") || error.equals("文章已删除")) {
            PostListFragment.haveDeletePost = true;
            finish();
        }
    }

    @Override
    public void showVideoView(PostModel postModels, int notfound) {

    }

    @Override
    public void showRecommend(List<MainPostModel> list) {
    }

    @Override
    public void showPostTemplate(List<PostTemplateModel> list) {

    }

    /**
     * Checks the prize returned after a comment and shows a dialog by the same style rule as
     * setConmment.
     */
    @Override
    public void showComment(PostModel model) {
        RedPackageModel redPackageModel = model.getPrize();
        if (redPackageModel != null && redPackageModel.getShow_style() == 1) {
            RedPackageDialog d = new RedPackageDialog();
            d.setData(redPackageModel);
            d.show(getSupportFragmentManager(), "red");
        } else if (redPackageModel != null && redPackageModel.getShow_style() == 2) {
            HotDialog d = new HotDialog();
            d.setRedPackageModel(redPackageModel);
            d.show(getSupportFragmentManager(), "pic");
        }
    }

    @Override
    public void showCommentFailed(boolean b, String s) {
        ToastUtils.showToast(this, s);
    }

    @Override
    public void setConmmentFailde(String error, String type) {
    }

    /**
     * Marks the post with status -1 and broadcasts it so other screens can drop it, then closes.
     */
    @Override
    public void deleteResult() {
        postModel.setStatus(-1);
        LiveEventBus.get().with("postmodel").postValue(postModel);
        ToastUtils.showShortToast(this, "删除成功");
        finish();
    }

    /**
     * Adapter index of the page on screen; showRefreshList shifts it and onNewIntent resets it.
     */
    private int mMyPosition = 0;
    private boolean isPlay = true;

    /**
     * Handles the popup's menu buttons, all of which act on the loaded postModel, then dismisses
     * the popup whatever was tapped.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_edit) {//编辑
            CountlyConstants.recordEvent("clzg_video_edit_click", CountlyConstants.getBaseMap(), 1);
            mPresenter.editpost(postModel.getId());
        } else if (id == R.id.menu_delete) {//删除
            CountlyConstants.recordEvent("clzg_video_delete_click", CountlyConstants.getBaseMap(), 1);
            // Delete asks for confirmation first; only the positive button calls the presenter.
            new AlertDialogFragment.Builder(this)
                    .setMessage("确定删除该文章？")
                    .setTag("del_ok?")
                    .setNegativeButtonListener(R.string.btn_forget_it, null)
                    .setPositiveButtonListener(R.string.btn_dialog_ok, (dialog, which) -> {
                        mPresenter.delete(postModel.getId());
                        // The bus event goes out 300 ms after the delete request, so other screens
                        // can remove the post from their collection lists.
                        LiveEventBus.get().with("key_delete_gather_post", Long.class).postValueDelay(Long.valueOf(postModel.getId()), 300);
                    })
                    .show(this.getSupportFragmentManager());
        } else if (id == R.id.menu_release) {//发布
            CountlyConstants.recordEvent("clzg_video_publish_click", CountlyConstants.getBaseMap(), 1);
            mPresenter.editPost(postModel, false);
        } else if (id == R.id.menu_draft) {//草稿
            CountlyConstants.recordEvent("clzg_video_draft_click", CountlyConstants.getBaseMap(), 1);
            mPresenter.editPost(postModel, true);
        } else if (id == R.id.menu_settop) {//置顶
            CountlyConstants.recordEvent("clzg_video_top_click", CountlyConstants.getBaseMap(), 1);
            mPresenter.settop(postModel.getId(), 1);
        } else if (id == R.id.menu_cancltop) {//取消置顶
            CountlyConstants.recordEvent("clzg_video_cancel_top_click", CountlyConstants.getBaseMap(), 1);
            mPresenter.settop(postModel.getId(), -1);
        } else if (id == R.id.menu_report) {  //举报
            if (picsPopup != null) {
                picsPopup.dismiss();
            }
            CountlyConstants.recordEvent("clzg_video_inform_click", CountlyConstants.getBaseMap(), 1);
            onReportClick();
        }
        if (picsPopup != null) {
            picsPopup.dismiss();
        }
    }

    /**
     * Routes through LoginAspect in the same way as updateLikeview, with its own cached annotation
     * and join point.
     */
    @CheckLogin
    private void onReportClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new ScrollVideoReportClickClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = ScrollVideoActivity.class.getDeclaredMethod("onReportClick").getAnnotation(CheckLogin.class);
                ajc$anno$3 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Report body: opens the report screen with the post id as text and the value 1 as given.
     */
    static final void onReportClick_aroundBody6(ScrollVideoActivity activity, JoinPoint joinPoint) {
        activity.startActivity(PostReportActivity.newIntent(activity, activity.postModel.getId() + "", 1));
    }

    @Override
    public void showScrollToComment() {
    }

    private EditPicsPopup picsPopup;
    private SuperButton tvRelease, tvDraft, tvSetTop, tvCanclTop;

    /**
     * After an edit, the release and draft buttons follow the post's draft flag and not its
     * numeric status.
     */
    @Override
    public void showEditSuccessView(PostModel data, String return_status) {
        tvRelease.setVisibility(data.isDraft() ? View.VISIBLE : View.GONE);
        tvDraft.setVisibility(data.isDraft() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEditFailedView(String data) {
    }

    /**
     * Opens an editor for the returned post and closes this screen. open_type_id 411 opens the
     * picture editor with 0 and 412 with 1; any other type opens the general editor. A null post
     * does nothing.
     */
    @Override
    public void showEditData(PostModel postModel, String msg) {
        if (postModel != null) {
            // The id is a String; Integer.valueOf throws NumberFormatException if it is not
            // numeric.
            if (Integer.valueOf(this.postModel.getOpen_type_id()) == 411 || Integer.valueOf(this.postModel.getOpen_type_id()) == 412) {
                startActivity(PostingPicActivity.newInstance(this, postModel, Integer.valueOf(this.postModel.getOpen_type_id()) == 411 ? 0 : 1));
            } else {
                startActivity(PostingActivity.newInstance(this, postModel));
            }
            finish();
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void showDelete(boolean status, String msg) {
    }

    @Override
    public void showCommentLike(boolean success) {
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
    }

    @Override
    public void uploadImageEnd(boolean sendEnable, String error, CommentImageModel model) {
    }

    /**
     * A positive status means pinned and anything else unpinned; the flag is stored as 1 or -1 and
     * the two popup buttons are swapped to match.
     */
    @Override
    public void settopResult(int status) {
        String message = status > 0 ? "置顶成功" : "取消置顶成功";
        ToastUtils.showShortToast(ScrollVideoActivity.this, message);
        postModel.setSetTop(status > 0 ? 1 : -1);
        boolean setTopFlag = postModel.getSetTop();
        tvSetTop.setVisibility(setTopFlag ? View.GONE : View.VISIBLE);
        tvCanclTop.setVisibility(setTopFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * This listener is not attached anywhere in the shown code; the share dialog uses
     * ScrollVideoShareClickListener.
     */
    private ClzgShareDialog.OnShareClickListener mShareListener = new ClzgShareDialog.OnShareClickListener() {
        @Override
        public void onClickRefresh() {
        }

        @Override
        public void onShareComplete() {
            mPresenter.share(mPostId);
            tvSharenum.setText(postModel.getShare_num() + 1);
            postModel.setHas_share(1);
            postModel.setShare_num(postModel.getShare_num() + 1);
            LiveEventBus.get().with("postmodel").postValue(postModel);
        }
    };

    /**
     * Guarded by FastClickAspect instead of the login check, with the post passed in the closure.
     */
    @CheckFastClick
    private void showShareDialog(final PostModel model) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, model);
            FastClickAspect aspect = FastClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new ScrollVideoShareDialogClosure(new Object[]{this, model, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = ScrollVideoActivity.class.getDeclaredMethod("showShareDialog", PostModel.class).getAnnotation(CheckFastClick.class);
                ajc$anno$1 = annotation;
            }
            aspect.checkFastClickMethod(proceedingJoinPoint, (CheckFastClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Share body: refuses when the detail is not loaded, or when the status is neither 1 nor 9,
     * then builds the share model and a one-item preview for the dialog.
     */
    static final void showShareDialog_aroundBody2(ScrollVideoActivity activity, final PostModel model, JoinPoint joinPoint) {
        if (model == null) {
            ToastUtils.showToast(activity, "未加载完不能分享");
            return;
        } else {
            if (model.getStatus() != 1 && model.getStatus() != 9) {
                ToastUtils.showErrorToast(activity, "该文章暂时不能分享哦");
                return;
            }
        }
        ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
        shareModel.setImageUrl(model.getCover());
        shareModel.setText(model.getAbsract());
        shareModel.setTitle(model.getTitle());
        // Only type 412 posts add an open type and var; the post id is narrowed to int for the
        // var.
        if (Integer.parseInt(model.getOpen_type_id()) == 412) {
            shareModel.setOpen_type(412);
            shareModel.setOpen_type_var((int) model.getId());
        }
        // The link is built by formatting GlobalData.URL_SHARE_ARTICLE with the post id.
        shareModel.setUrl(String.format(GlobalData.URL_SHARE_ARTICLE, model.getId()));
        final ClzgShareDialog dialog = ClzgShareDialog.newInstance(shareModel);
        ArrayList<MediaPreview> dia = new ArrayList<>();
        ImagePreview preview = new ImagePreview();
        preview.setAuthorModel(model.getMemberModel());
        preview.setPath(model.getCover());
        preview.setRemark(model.getAbsract());
        preview.setOpenVar(model.getOpen_type_var());
        preview.setOpenId("" + model.getOpen_type_id());
        preview.setShareErCodeText(model.getShare_qr_url());
        preview.setTitle(model.getTitle());
        dia.add(preview);
        dialog.setData(dia, 0, 0);
        // The share and live-wallpaper listeners get the activity, so share counting and
        // startSetWallpaper run against this screen.
        dialog.setOnShareClickListener(new ScrollVideoShareClickListener(activity, model));
        dialog.setOnLiveClickListener(new ScrollVideoLiveWallpaperClickListener(activity, dialog));
        dialog.showNow(activity.getSupportFragmentManager(), null);
    }

    /**
     * Builds the promotion banner from postModel's activities and starts its 4-second auto-advance
     * through play().
     */
    private void initViewPager() {
        listPromotion = postModel.getActivities();
        // Keeps one page on each side alive, so the auto-advance has the next page ready.
        vp.setOffscreenPageLimit(1);
        vp.setCurrentItem(0);
        vp.setVertical(false);
        BannerPagerAdapter adapter = new BannerPagerAdapter(listPromotion, this);
        adapter.setMode(1);
        vp.setAdapter(adapter);
        vp.setAnimationDuration(3000);
        play();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While scrolling, the pager's width is set to the current child's width, so pages
                // of different widths fit; a width of 0 leaves the layout unchanged.
                int width = vp.getChildWidth(position);
                if (width != 0) {
                    ViewGroup.LayoutParams params = vp.getLayoutParams();
                    params.width = width;
                    vp.setLayoutParams(params);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Each message reschedules the next banner step, which closes the loop: runnable, message,
     * play, delayed runnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            play();
        }
    };

    /**
     * Removes any pending step first, so only one advance is ever queued, then posts the next one
     * 4000 ms later while autoPlay is true.
     */
    public void play() {
        handler.removeCallbacks(runnable);
        if (!autoPlay) {
            handler.removeCallbacks(runnable);
        } else if (autoPlay) {
            handler.postDelayed(runnable, 4000);
        }
    }

    /**
     * Moves the banner one page and sends a message that schedules the next move.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {//实现一个切换请求，可以调用ViewPager.setCurrItem等方法

            // At the last page it jumps back to 0 without animation; otherwise it animates
            // forward. With 3 promotions the pages run 0, 1, 2, 0.
            if (currentIndex == listPromotion.size() - 1) {
                currentIndex = 0;
                vp.setCurrentItem(currentIndex, false);
                handler.sendEmptyMessage(0);
            } else {
                currentIndex = currentIndex + 1;
                vp.setCurrentItem(currentIndex, true);
                handler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * The view holder of the page on screen, set by the page callbacks and read in onPause.
     */
    private ScrollVideoViewHolder viewHolder;
    /**
     * Whether the current video was playing when the screen was paused; onStart resumes only in
     * that case.
     */
    private boolean isPlaying;

    @Override
    protected void onStart() {
        super.onStart();
        if (isPlaying) {
            Jzvd.goOnPlayOnResume();
        }
    }

    /**
     * Saves the play state before pausing all players, since after goOnPlayOnPause the status
     * would no longer show it.
     */
    @Override
    protected void onPause() {
        if (viewHolder != null && viewHolder.myJzvdStd != null) {
            isPlaying = viewHolder.myJzvdStd.getPlayStatus();
        }
        Jzvd.goOnPlayOnPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    /**
     * Routes through LoginAspect like updateLikeview; a null data opens a plain comment box
     * instead of a reply.
     */
    @CheckLogin
    public void showEditComment(BaseCommentModel data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, data);
            LoginAspect aspect = LoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new ScrollVideoEditCommentClosure(new Object[]{this, data, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = ScrollVideoActivity.class.getDeclaredMethod("showEditComment", BaseCommentModel.class).getAnnotation(CheckLogin.class);
                ajc$anno$2 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Comment body: the send fragment is created once and reused, while a new list fragment is
     * built for each call from the current postModel.
     */
    static final void showEditComment_aroundBody4(ScrollVideoActivity activity, BaseCommentModel data, JoinPoint joinPoint) {
        // The send fragment gets the page presenter, so comments sent from it report back to this
        // activity.
        if (activity.mCommentFragment == null) {
            activity.mCommentFragment = SendCommentFragment.newInstance(1);
            activity.mCommentFragment.setPresenter(activity.mPresenter);
        }
        // Returns before the list is shown when no detail has loaded; the send fragment above is
        // still created.
        if (activity.postModel == null) {
            return;
        }
        String icon = activity.postModel.getLike_icon();
        activity.commentListFragment = CommentListFragment.newInstance(activity.postModel.getId(), "t", icon);
        activity.commentListFragment.setData(activity.postModel);
        activity.mCommentFragment.setData(activity.postModel.getId(), data);
        activity.commentListFragment.setmCommentFragment(activity.mCommentFragment);
        activity.commentListFragment.show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * Status 0 hides the chip after removal, 1 attaches the collection stored in mGatherModel, and
     * 5 shows a retry error; other values are ignored.
     */
    @Override
    public void showCollectionStatus(int status) {
        if (status == 0) {
            sbCollection.setVisibility(View.GONE);
            ToastUtils.showToast(this, R.string.text_collection_cancl);
        } else if (status == 1) {
            ToastUtils.showToast(this, R.string.text_collection_join);
            if (mGatherModel != null) {
                postModel.setGather(mGatherModel);
                changeCollection();
            }
        } else if (status == 5) {
            ToastUtils.showErrorToast(this, "请求出错，请重试");
        }
    }

    /**
     * Collection chosen in the picker, saved in onActivityResult and attached to the post once
     * joinCollection reports status 1.
     */
    private GatherModel mGatherModel;

    /**
     * Handles the collection picker's result: adds the current post to the chosen collection and
     * stores a GatherModel for when the join succeeds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result returns here, so the inner RESULT_OK check always passes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 0x56 is 86, the request code used when the picker is opened from the
            // add-to-collection button.
            case 0x56://加入合集
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen collection as a MainPostModel; a null extra
                    // leaves everything unchanged.
                    MainPostModel mainPostModel = (MainPostModel) data.getSerializableExtra("data");
                    if (mainPostModel != null) {
                        sbAddcollection.setVisibility(View.GONE);
                        sbCanclcollection.setVisibility(View.VISIBLE);
                        // The request holds one entry for the current post, with sort 0, built
                        // from its open type, var, title and cover.
                        List<RelatedCollection> relatedCollectionList = new ArrayList<>();
                        RelatedCollection relatedCollection = new RelatedCollection();
                        relatedCollection.setOpenTypeId(Integer.valueOf(postModel.getOpen_type_id()));
                        relatedCollection.setOpenTypeVar(postModel.getOpen_type_var());
                        relatedCollection.setTitle(postModel.getTitle());
                        relatedCollection.setCover(postModel.getCover());
                        relatedCollection.setSort(0);
                        relatedCollectionList.add(relatedCollection);
                        mPresenter.joinCollection(mainPostModel.getId(), relatedCollectionList);
                        mGatherModel = new GatherModel();
                        mGatherModel.setTitle(mainPostModel.getSubject());
                        mGatherModel.setOpen_type_id(mainPostModel.getOpen_type_id());
                        mGatherModel.setOpen_type_var(mainPostModel.getOpen_type_var());
                    }
                }
                break;
        }
    }

    /**
     * Newer posts are added at the front, so the index of the page on screen moves by the number
     * added: viewing 0 with 5 new posts, mMyPosition becomes 5.
     */
    @Override
    public void showRefreshList(List<MainPostModel> list) {
        scrollRecycleAdapter.addAll(0, list);
        mMyPosition += list.size();
        cacheImage(list);
    }

    /**
     * Older posts are added at the end, so the current index stays valid.
     */
    @Override
    public void showPostMoreListView(List<MainPostModel> list) {
        scrollRecycleAdapter.addAll(list);
        cacheImage(list);
    }

    @Override
    public void refreshTemplate(long id) {

    }

    @Override
    public void hideChooseAndRfresh() {

    }

    /**
     * Warms the image cache for new feed items, using the cover image first, then the video
     * preview image, then the video URL.
     */
    private void cacheImage(List<MainPostModel> list) {
        for (MainPostModel mainPostModel : list) {
            String url = "";
            if (!StringUtils.isNullOrEmpty(mainPostModel.getCover_img())) {
                url = mainPostModel.getCover_img();
            } else if (!StringUtils.isNullOrEmpty(mainPostModel.getVideoPreviewImg())) {
                url = mainPostModel.getVideoPreviewImg();
            } else {
                url = mainPostModel.getVideoUrl();
            }
            // Items with no usable URL are skipped; otherwise the image is loaded into the hidden
            // ivFake view and downloaded at 500 by 500.
            if (!StringUtils.isNullOrEmpty(url)) {
                ImageLoader.loadImage(url, ivFake);
                File file = Glide.getPhotoCacheDir(this,url);
                if(file!=null&&file.exists()) return;
                Glide.with(this)
                        .load(url)
                        .downloadOnly(500, 500);
            }
        }
    }

    /**
     * Refills the header, counters, content, banner and live ring from a given post without
     * replacing postModel. The post's content list must not be empty, because block 0 is read
     * without a check.
     */
    public void changeContent(PostModel postModel) {
        final MemberModel memberModel = postModel.getMemberModel();
        if (memberModel != null) {
            tvUserName.setText("@" + memberModel.getMember_nickname());
            tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountlyConstants.recordEvent("clzg_video_userhome_click", CountlyConstants.getBaseMap(), 1);
                    startActivity(MinePageActivity.newIntent(ScrollVideoActivity.this, memberModel.getMember_id()));
                }
            });

            ImageLoader.loadAvatarImage(memberModel.getAvatar(), avatar, memberModel.getAuthIcon(), Integer.parseInt(memberModel.getIdentification_type()));
            ivVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = CountlyConstants.getDummyMap();
                    params.put("target_member_id", memberModel.getMember_id());
                    CountlyConstants.recordEvent("clzg_video_follow_click", params, 1);
                    mFollowUserPresenter.followUser(memberModel.getMember_id());
                }
            });
        }

        tvTitle.setText(postModel.getTitle());
        tvTitle.setMarqueeEnable(true);
        tvPosttitle.setMarqueeEnable(true);
        likeView.setCheckedWithoutAnimator(postModel.getIsLike() == 1);
        tvLikenum.setText("" + postModel.getZan_num());
        tvCommentnum.setText("" + postModel.getComment_num());
        tvSharenum.setText("" + postModel.getShare_num());
        updateFollowView();
       initSbTitle(models, 0);
        tvContent.setText("");
        // Unlike showDetailView, no HTML or empty check is done first, so the post must have at
        // least one content block.
        String CONTENT = postModel.getPostContentModels().get(0).getContentText();
        CONTENT = String.valueOf(Html.fromHtml(CONTENT));
        AddAtUtils.AddAt(this, postModel.getMention(), postModel.getTagModels(), tvContent, CONTENT, "", 1);

        vp.setVisibility(ArrayUtil.isEmpty(postModel.getActivities()) ? View.GONE : View.VISIBLE);
        if (!ArrayUtil.isEmpty(postModel.getActivities())) {
            initViewPager();
        }
        if (postModel.getLive() != null && postModel.getLive().getUser() != null) {
            findViewById(R.id.iv_head_bg).setVisibility(View.VISIBLE);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenTypeUtil.openActivityByType(ScrollVideoActivity.this, postModel.getLive().getOpen_type_var(), postModel.getLive().getOpen_type_id(), 0);
                }
            });
            View view = findViewById(R.id.fl_bg);
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                    0.8f, 1f, 0.8f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                    0.8f, 1f, 0.8f);
            scaleX.setRepeatCount(Animation.INFINITE);
            scaleY.setRepeatCount(Animation.INFINITE);
            set.setDuration(2000);
            set.play(scaleX).with(scaleY);
            set.start();
        }else{
            findViewById(R.id.iv_head_bg).setVisibility(View.GONE);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountlyConstants.recordEvent("clzg_video_userhome_click", CountlyConstants.getBaseMap(), 1);
                    startActivity(MinePageActivity.newIntent(ScrollVideoActivity.this, postModel.getMemberModel().getMember_id()));
                }
            });
        }
    }

    /**
     * Clears the current wallpaper, downloads the video of the page on screen to app storage, then
     * opens the system live-wallpaper picker for VideoLiveWallpaper.
     */
    final void startSetWallpaper() {
        try {
            // A failure to clear is only logged; the download still goes ahead.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            wallpaperManager.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The launched post is used while on page 0; any other page, or a missing launch model,
        // takes the adapter item at mMyPosition.
        MainPostModel mainPostModel = this.mainPostModel;
        if(mainPostModel==null||mMyPosition!=0){
            MainPostModel model = scrollRecycleAdapter.getItem(mMyPosition);
            mainPostModel = model;
        }
        if (mainPostModel != null) {
            // Uses the app's external files folder "wallpaper" and creates it if it is missing;
            // each download overwrites clzg_wallpaper.mp4.
            File file = getExternalFilesDir("wallpaper");
            if (!file.exists()) {
                file.mkdir();
            }
            OkHttpUtils
                    .get()
                    .url(mainPostModel.getVideoUrl()
                    )
                    .build()
                    .execute(new FileCallBack(file.getAbsolutePath(), "clzg_wallpaper.mp4")
                    {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // progress runs from 0 to 1, so 0.473 rounds to 47 and the dialog
                            // shows 47%.
                            int p = Math.round(progress*100);
                            showProgressLog(true,"下载中..."+p+"%");
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showProgressLog(false,"");
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            showProgressLog(false,"");
                            // The picker opens only after the file has been written; an error just
                            // closes the dialog.
                            setToWallPaper(ScrollVideoActivity.this);
                        }
                    });
        }
    }
    /**
     * Creates one non-dimming loading dialog on first use and reuses it to update the message;
     * hiding it before it exists does nothing.
     */
    protected void showProgressLog(boolean display, String msg) {
        if(display) {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setMode(1);
                mProgressDialog.getWindow().setDimAmount(0.0f);
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }else{
            if(mProgressDialog!=null){
                mProgressDialog.dismiss();
            }
        }
    }
    /**
     * Opens the system screen for choosing a live wallpaper, with VideoLiveWallpaper preselected
     * as the component.
     */
    public static void setToWallPaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoLiveWallpaper.class)
        );
        context.startActivity(intent);
    }

    /**
     * Throws the given Throwable unchanged. The cast to T is erased, so checked exceptions get out
     * without a throws clause, and the RuntimeException return type only lets callers write throw
     * rethrow$(t); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
