/*
 * Shows one article. The article, shown in a WebView, sits in a header of the comment list,
 * followed by a header listing related articles and a header titling the comments, and comment
 * rows page in below them. onCreate builds the views and then asks the presenter for the detail,
 * the related list and the first comment page. The presenter answers through the show* callbacks,
 * which fill the views, the adapters and mDetail. Clicks go through onClick to the presenter or to
 * the comment and share dialogs, and those dialogs are reached through login and fast-click
 * aspects by way of the closure classes.
 */
package cn.zenribex.mkm.article.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.FastClickAspect;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.SoftInputChangeLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.mkm.article.model.ArticleCommentModel;
import cn.zenribex.mkm.article.model.ArticleDetailModel;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.model.CollectModel;
import cn.zenribex.mkm.article.model.FavorModel;
import cn.zenribex.mkm.article.presenter.ArticleDetailContract;
import cn.zenribex.mkm.article.presenter.ArticleDetailPresenter;
import cn.zenribex.mkm.article.ui.adapter.ArticleCommentAdapter;
import cn.zenribex.mkm.article.ui.adapter.ArticleRelatedAdapter;
import cn.zenribex.mkm.model.datasources.UserBehaviorData;
import cn.zenribex.mkm.model.datasources.UserBehaviorData.BehaviorEvent;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the view the presenter calls back into, and handles the clicks of its own bottom bar
 * and header views.
 */
public class ArticleDetailActivity extends BaseActivity implements ArticleDetailContract.IArticleDetailView, View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    /**
     * Created in initData and released in onDestroy; the comment dialog is handed this same
     * presenter each time it opens.
     */
    ArticleDetailContract.IArticleDetailPresenter mPresenter;
    /**
     * Read from the "id" extra, or 0 when the extra is absent; every presenter request on this
     * screen uses it.
     */
    private long mArticleId;
    private Toolbar toolbar;
    private SoftInputChangeLayout rootView;
    private WrapperRecyclerView recyclerView;
    private ArticleCommentAdapter mAdapter;
    private View llInfoDetailBottomMenu, vComment, btnScrollToTop;
    private WrapperRecyclerView rvRelatedList;
    private ArticleRelatedAdapter mRelatedAdapter;
    private TextView tvTitle, tvTime, tvAuthor, tvInfoFavorNum, tvWriteComment, tvCommentNum;
    private WebView wbInfoDetail;
    private String info_url, group_id = "", group_name = "";
    /**
     * Null until showDetail receives a model; collecting, sharing and article favor replies check
     * it before using it.
     */
    ArticleDetailModel mDetail;
    private View vWebViewHeader;
    private ImageView ivCollect, ivShare;
    private ClzgShareDialog mShareDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * mClickPosition is an index into the comment adapter with the headers already taken off, or
     * -1 when no comment favor request is waiting.
     */
    private int countIndex = 0, mClickPosition = -1;
    private ArticleCommentDialog mCommentDialog;

    /**
     * Stores the id under the "id" key, which initData reads back with getLongExtra.
     */
    public static Intent newIntent(Context context, long id) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.color.base_bg);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        // initView must run before initData, because the presenter callbacks write into the views
        // and adapters that initView creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the wait dialog if it is showing, then lets the presenter shut down and drops the
        // reference to it.
        showProgressDialog(false);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("信息详情");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rootView = findViewById(R.id.v_root);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the comment callbacks fill it later.
        mAdapter = new ArticleCommentAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        ivCollect = findViewById(R.id.iv_collect);
        ivShare = findViewById(R.id.iv_share);
        btnScrollToTop = findViewById(R.id.btn_scroll_to_top);
        tvWriteComment = findViewById(R.id.tv_write_comment);
        llInfoDetailBottomMenu = findViewById(R.id.ll_info_detail_bottom_menu);
        vComment = findViewById(R.id.v_comment);
        initWebView();
        initRelatedView();
        vComment.setOnClickListener(this);
        btnScrollToTop.setOnClickListener(this);
        tvWriteComment.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        // At the end of the list, the next page is requested using the timestamp of the last
        // loaded comment as the cursor, or 0 if no item comes back, which is the same request
        // loadComment makes.
        recyclerView.setOnLoadingMoreListener(() -> {
            ArticleCommentModel item = mAdapter.getItem(mAdapter.getItemCount() - 1);
            mPresenter.getCommentList(mArticleId, 0, item == null ? 0 : item.getComment_timestamp());
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The WebView header is the first item, so its top turns negative once it is
                // scrolled partly out of view. For example, a top of -120 shows the button, and a
                // top of 0 hides it.
                int top = vWebViewHeader.getTop();
                btnScrollToTop.setVisibility(top < 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // When the soft keyboard goes away (false), the comment dialog is dismissed along with it.
        rootView.setOnSoftInputChangeListener(aBoolean -> {
            if (!aBoolean) {
                if (mCommentDialog != null)
                    mCommentDialog.dismiss();
            }
        });
    }

    private void initWebView() {
        // Added first, so the article occupies list position 0, which the scroll-to-top button
        // scrolls back to.
        vWebViewHeader = recyclerView.addHeaderView(R.layout.item_article_detail_webview);
        tvAuthor = vWebViewHeader.findViewById(R.id.tv_author);
        tvTime = vWebViewHeader.findViewById(R.id.tv_time);
        tvTitle = vWebViewHeader.findViewById(R.id.tv_title);
        tvInfoFavorNum = vWebViewHeader.findViewById(R.id.tv_info_favor_num);
        wbInfoDetail = vWebViewHeader.findViewById(R.id.wb_info_detail);
        tvInfoFavorNum.setOnClickListener(this);
        WebSettings webSettings = wbInfoDetail.getSettings();
        // Enables JavaScript and DOM storage for the article HTML. The app cache is capped at
        // 8388608 bytes, that is 8 × 1024 × 1024, or 8 MiB.
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);//页面自适应手机屏幕
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheMaxSize(8388608L);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    private void initRelatedView() {
        // Header order fixes the positions: the article is at 0, the related list at 1 and the
        // comment title at 2, so comment rows start after three headers.
        View relatedHeader = recyclerView.addHeaderView(R.layout.item_article_detail_related);
        recyclerView.addHeaderView(R.layout.item_article_comment_header);
        rvRelatedList = relatedHeader.findViewById(R.id.rv_related_list);
        rvRelatedList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the inner related list scrolls together with the outer
        // list rather than on its own.
        rvRelatedList.setNestedScrollingEnabled(false);
        mRelatedAdapter = new ArticleRelatedAdapter(this, null);
        rvRelatedList.setAdapter(mRelatedAdapter);
        // Tapping a related article opens another instance of this screen for that article's id.
        rvRelatedList.setOnItemClickListener((adapter, position, itemView) -> startActivity(ArticleDetailActivity.newIntent(this, mRelatedAdapter.getItem(position).getArticleId())));
    }

    private void initData() {
        // The presenter is built around this view before the three initial requests are sent.
        mPresenter = new ArticleDetailPresenter(this);
        mArticleId = getIntent().getLongExtra("id", 0);
        mPresenter.getDetail(mArticleId);
        mPresenter.getRelatedArticleList(mArticleId);
        loadComment();
    }

    private void loadComment() {
        // A timestamp of 0 requests the first page; posting or deleting a comment calls this again
        // to reload from the start.
        mPresenter.getCommentList(mArticleId, 0, 0);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showProgress(boolean show) {
        // The loading dialog is created on the first show and reused after that.
        if (show) {
            if (mLoadingDialog == null)
                mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showCommentSuccess() {
        ToastUtils.showToast(getApplicationContext(), "评论提交成功");
        // After a successful post, a behaviour event is recorded, the first comment page is
        // requested again, the dialog is told the send worked, and the list scrolls toward its
        // last row.
        UserBehaviorData.getInstance().submitUserBehavior(String.valueOf(mArticleId), BehaviorEvent.INFO_SUBMIT_COMMENT);
        loadComment();
        mCommentDialog.onSendSuccess();
        if (mAdapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showToast(getApplicationContext(), "删除成功");
        // Reloads from the first page so the deleted row disappears.
        loadComment();
    }

    @Override
    public void showCommentFailed(String msg) {
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void showCommentList(ArrayList<ArticleCommentModel> list) {
        // setData replaces all rows, whereas showMoreCommentList appends a later page with addAll.
        mAdapter.setData(list);
    }

    @Override
    public void showMoreCommentList(ArrayList<ArticleCommentModel> list) {
        mAdapter.addAll(list);
    }

    @Override
    public void showCommentFavor(FavorModel model) {
        // The pending position is read and reset to -1 first, so a reply with no tap waiting
        // changes nothing. The count moves by one in the direction the reply gives: a count of 5
        // becomes 6 when isFavor is 1 and 4 otherwise.
        if (mClickPosition >= 0) {
            int position = mClickPosition;
            mClickPosition = -1;
            mAdapter.notifyItemChanged(position);
            ArticleCommentModel item = mAdapter.getItem(position);
            int num = item.getComment_favor_num();
            item.setComment_favor_num(model.getIsFavor() == 1 ? ++num : --num);
            if (model.getIsFavor() == 1)
                UserBehaviorData.getInstance().submitUserBehavior(String.valueOf(item.getComment_id()), BehaviorEvent.INFO_COMMENT_FACOR);
        }
    }

    @Override
    public void showCollectSuccess(CollectModel model) {
        // An isCollect of 1 means collected and 0 means removed; any other value counts as a
        // failed request and only shows a toast.
        if (model.getIsCollect() == 1) {
            ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect_1));
            ToastUtils.showToast(getApplicationContext(), "收藏成功");
            UserBehaviorData.getInstance().submitUserBehavior(String.valueOf(mArticleId), BehaviorEvent.INFO_COLLECT);
        } else if (model.getIsCollect() == 0) {
            ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect_0));
            ToastUtils.showToast(getApplicationContext(), "取消成功");
        } else {
            ToastUtils.showToast(getApplicationContext(), "请求失败，请重试");
        }
    }

    @Override
    public void showCollectFailed(String msg) {
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void showRelatedArticleList(List<ArticleModel> list) {
        mRelatedAdapter.setData(list);
    }

    @Override
    public void showDetail(ArticleDetailModel model) {
        // The model is stored even when it is null, so a null reply leaves collecting and sharing
        // inactive.
        this.mDetail = model;
        if (model != null) {
            // The encoding is given as UTF-8 so the article HTML is decoded as UTF-8.
            wbInfoDetail.loadDataWithBaseURL(null, mDetail.getArticleContent(), "text/html", "UTF-8", null);
            tvTitle.setText(mDetail.getArticleTitle());
            tvTime.setText(mDetail.getArticleAddDate());
            tvAuthor.setText(mDetail.getArticleSource());
            // Collect and favor state are shown through the activated state of their views.
            ivCollect.setActivated(mDetail.getIsCollect() == 1);
            tvInfoFavorNum.setActivated(mDetail.getIsFavor() == 1);
            tvInfoFavorNum.setText(String.valueOf(mDetail.getArticleFavorNum()));
            // The comment count badge is hidden when the article has no comments.
            if (mDetail.getArticleCommentNum() > 0) {
                tvCommentNum.setVisibility(View.VISIBLE);
                tvCommentNum.setText(String.valueOf(mDetail.getArticleCommentNum()));
            } else {
                tvCommentNum.setVisibility(View.GONE);
                tvCommentNum.setText(null);
            }

            // Builds the article's page address from its id with %1$d; the share dialog builds the
            // same address separately.
            info_url = String.format(Locale.getDefault(), "http://articles.example/detail/%1$d.html", mDetail.getArticleId());
            // A content-view behaviour event is sent on each non-null detail load.
            UserBehaviorData.getInstance().submitUserBehavior(String.valueOf(mArticleId), BehaviorEvent.INFO_CONTENT);
        }
    }

    @Override
    public void showArticleFavor(FavorModel model) {
        // A null reply, or one that arrives before the detail has loaded, is ignored. The count is
        // taken from the detail already shown and adjusted by one.
        if (model == null || mDetail == null) return;
        boolean isFavor = model.getIsFavor() == 1;
        int favorNum = mDetail.getArticleFavorNum();
        tvInfoFavorNum.setActivated(isFavor);
        // For example, 10 favors with isFavor true gives 11, and with isFavor false gives 9; only
        // a new favor is recorded as a behaviour event.
        favorNum = isFavor ? ++favorNum : --favorNum;
        mDetail.setArticleFavorNum(favorNum);
        tvInfoFavorNum.setText(String.valueOf(favorNum));
        if (isFavor)
            UserBehaviorData.getInstance().submitUserBehavior(String.valueOf(mArticleId), BehaviorEvent.INFO_FAVOR);
    }

    /**
     * A second dialog, separate from mLoadingDialog, created on first use with a wait message;
     * onDestroy hides it.
     */
    private LoadingDialog mProgressDialog;

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        } else {
            // The null check lets onDestroy call this even when the dialog was never created.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }
    }

    @Override
    public void showDeleteFailed(String msg) {
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; ids not listed here are ignored.
        int id = v.getId();
        if (id == R.id.btn_scroll_to_top) {
            recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.tv_write_comment) {
            showCommentDialog();
        } else if (id == R.id.iv_share) {
            showShareDialog();
        } else if (id == R.id.iv_collect) {
            // Collecting needs the title and thumbnail from the detail, so the tap does nothing
            // before showDetail has stored one.
            if (mDetail != null)
                mPresenter.collectOrCancel(mArticleId, mDetail.getArticleTitle(), mDetail.getArticleThumb());
        } else if (id == R.id.v_comment) {
            // Position 2 is the comment-title header, so this jumps to the start of the comment
            // section.
            recyclerView.smoothScrollToPosition(2);
        } else if (id == R.id.tv_info_favor_num) {
            mPresenter.articleFavor(mArticleId);
        }
    }

    /**
     * The position is recorded before the request so showCommentFavor can update that row when the
     * reply arrives. A row's position in the list counts the headers (article, related, comment
     * title), which the comment adapter does not hold.
     */
    public void favorOrCancel(int position) {
        // With the three headers, a tap at list position 5 gives adapter index 2.
        mClickPosition = position - recyclerView.getAdapter().getHeaderCount();
        ArticleCommentModel item = mAdapter.getItem(mClickPosition);
        mPresenter.favorOrCancel(mArticleId, item.getComment_id());
    }

    /**
     * Deletes the reader's own comment; the position counts the headers as in favorOrCancel.
     */
    public void deleteComment(int position) {
        ArticleCommentModel item = mAdapter.getItem(position - recyclerView.getAdapter().getHeaderCount());
        mPresenter.deleteComment(mArticleId, item.getComment_id());
    }

    static {
        // Builds the join point static parts once, when the class loads, before either dialog
        // method can run.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each static part describes the execution of one dialog method; makeJP later joins it
        // with this instance.
        Factory factory = new Factory("ArticleDetailActivity.java", ArticleDetailActivity.class);
        showCommentDialogJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2", "showCommentDialog", "cn.zenribex.mkm.article.ui.ArticleDetailActivity", "", "", "", "void"),
                399);
        showShareDialogJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2", "showShareDialog", "cn.zenribex.mkm.article.ui.ArticleDetailActivity", "", "", "", "void"),
                411);
    }

    /**
     * Cached on first use so that later calls skip the reflective annotation lookup.
     */
    private static Annotation commentLoginAnnotation;
    private static JoinPoint.StaticPart showCommentDialogJoinPoint;

    /**
     * Keeps one comment dialog per activity, creating it on first use, and gives it the current
     * presenter before showing it.
     */
    static final void showCommentDialogBody(ArticleDetailActivity ad, JoinPoint thisJoinPoint) {
        if (ad.mCommentDialog == null)
            ad.mCommentDialog = ArticleCommentDialog.newInstance(ad.mArticleId);
        ad.mCommentDialog.setPresenter(ad.mPresenter);
        ad.mCommentDialog.show(ad.getSupportFragmentManager(), "ArticleCommentDialog");
    }

    // The dialog body only runs once the login aspect lets the call through.
    @CheckLogin
    private void showCommentDialog() {
        try {
            // Wraps the body in a closure and passes it, together with the CheckLogin annotation,
            // to the login aspect, which decides whether the closure runs.
            JoinPoint joinPoint = Factory.makeJP(showCommentDialogJoinPoint, this, this);
            LoginAspect loginAspect = LoginAspect.aspectOf();
            ShowCommentDialogClosure closure = new ShowCommentDialogClosure(new Object[]{this, joinPoint});
            Annotation annotation = commentLoginAnnotation;
            if (annotation == null) {
                annotation = ArticleDetailActivity.class.getDeclaredMethod("showCommentDialog").getAnnotation(CheckLogin.class);
                commentLoginAnnotation = annotation;
            }
            loginAspect.checkLoginMethod(closure.linkClosureAndJoinPoint(69648), (CheckLogin) annotation);
        } catch (Throwable e) {
            // Any throwable from the aspect is passed on unchanged by rethrow.
            throw rethrow(e);
        }
    }

    private static JoinPoint.StaticPart showShareDialogJoinPoint;
    private static Annotation shareLoginAnnotation;
    private static Annotation shareFastClickAnnotation;

    // Passes through the fast-click aspect first, then the login aspect.
    @CheckFastClick
    @CheckLogin
    private void showShareDialog() {
        try {
            // The outer closure's run calls showShareDialogLoginBody, so the fast-click aspect
            // decides first whether the login check is reached at all.
            JoinPoint joinPoint = Factory.makeJP(showShareDialogJoinPoint, this, this);
            FastClickAspect fastClickAspect = FastClickAspect.aspectOf();
            ShowShareDialogLoginClosure closure = new ShowShareDialogLoginClosure(new Object[]{this, joinPoint});
            Annotation fastClickAnnotation = shareFastClickAnnotation;
            if (fastClickAnnotation == null) {
                fastClickAnnotation = ArticleDetailActivity.class.getDeclaredMethod("showShareDialog").getAnnotation(CheckFastClick.class);
                shareFastClickAnnotation = fastClickAnnotation;
            }
            fastClickAspect.checkFastClickMethod(closure.linkClosureAndJoinPoint(69648), (CheckFastClick) fastClickAnnotation);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Second stage of the share path: hands the final closure, whose run calls
     * showShareDialogBody, to the login aspect together with the CheckLogin annotation of
     * showShareDialog.
     */
    static final void showShareDialogLoginBody(ArticleDetailActivity ad, JoinPoint joinPoint) {
        try {
            LoginAspect loginAspect = LoginAspect.aspectOf();
            ShowShareDialogClosure closure = new ShowShareDialogClosure(new Object[]{ad, joinPoint});
            Annotation annotation = shareLoginAnnotation;
            if (annotation == null) {
                annotation = ArticleDetailActivity.class.getDeclaredMethod("showShareDialog").getAnnotation(CheckLogin.class);
                shareLoginAnnotation = annotation;
            }
            loginAspect.checkLoginMethod(closure.linkClosureAndJoinPoint(69648), (CheckLogin) annotation);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Does nothing until the detail has loaded. The dialog and its share model are built from the
     * first detail seen and then reused, so later reloads do not change the shared title, text or
     * image.
     */
    static final void showShareDialogBody(final ArticleDetailActivity ad, JoinPoint joinPoint) {
        if (ad.mDetail == null) return;
        if (ad.mShareDialog == null) {
            ClzgShareDialog.ShareModel model = new ClzgShareDialog.ShareModel();
            model.setTitle(ad.mDetail.getArticleTitle());
            model.setText(ad.mDetail.getArticleAbstract());
            model.setImageUrl(ad.mDetail.getArticleThumb());
            model.setUrl(String.format(Locale.getDefault(), "http://articles.example/detail/%1$d.html", ad.mDetail.getArticleId()));
            ad.mShareDialog = ClzgShareDialog.newInstance(model);
            ad.mShareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
                @Override
                public void onClickRefresh() {
                    // The refresh action repeats the three initial requests for the article id
                    // held in mDetail.
                    ad.mPresenter.getDetail(ad.mDetail.getArticleId());
                    ad.mPresenter.getRelatedArticleList(ad.mDetail.getArticleId());
                    ad.mPresenter.getCommentList(ad.mDetail.getArticleId(), 0, 0);
                }

                @Override
                public void onShareComplete() {

                }
            });
        }
        ad.mShareDialog.show(ad.getSupportFragmentManager(), "share");
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
