/*
 * Shows one promotion's detail screen: a cover image or video, HTML content in a web view,
 * signed-up members, comments, and an apply, exercise or score button or a bottom menu. The model
 * arrives as JSON in the arguments and is drawn once after the first layout. Later the presenter
 * made in onCreate reloads it and calls back into the view methods here (showDetail, showComment,
 * showFavorite, showSubmitSuccess and others), each of which replaces or updates mPromotionModel
 * and redraws. The flags isRefresh and mPauseTime decide whether returning to the screen reloads
 * the detail. Results from payment, order and comment screens come back through onActivityResult
 * and trigger fresh requests.
 */
package cn.zenribex.clzg.ui.promotion.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.PostDetailCommentAdapter;
import cn.zenribex.clzg.adapter.TagUsersAdapter;
import cn.zenribex.clzg.databinding.FragmentMatchItemDetailBinding;
import cn.zenribex.clzg.js.ActivityJsInterface;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.comment.CommentDetailsListActivity;
import cn.zenribex.clzg.ui.comment.CommentListActivity;
import cn.zenribex.clzg.ui.forum.PostCommentMoreDialog;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.match.ActivityBottomMenuFragment;
import cn.zenribex.clzg.ui.match.TestingDeviceActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.promotion.ApplyUserListActivity;
import cn.zenribex.clzg.ui.promotion.MapNavigationActivity;
import cn.zenribex.clzg.ui.promotion.OrderDetailActivity;
import cn.zenribex.clzg.ui.promotion.PaymentActivity;
import cn.zenribex.clzg.ui.promotion.PromotionMenuFragment;
import cn.zenribex.clzg.ui.promotion.PromotionsApplyFragment;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.X5WebViewUtils;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.SoftInputUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * @description: 活动详情
 */
public class MatchDetailItemFragment extends BaseFragment implements PromotionDetailContract.IPromotionDetailView, View.OnClickListener,
        PostDetailCommentAdapter.OnCommentClickListener, ActivityBottomMenuFragment.BottomOnclicks {
    /**
     * Created on first apply tap for open type 520 and reused after that; showPackageList feeds
     * it, and closeApplyFragment dismisses it after a successful submit.
     */
    private PromotionsApplyFragment mApplyFragment;
    private FragmentMatchItemDetailBinding mBinding;
    private LoadingDialog mProgressDialog;
    /**
     * Promotion id taken from the argument model; a value of 0 finishes the host activity in
     * onCreate. Most presenter requests use this id.
     */
    long mId;
    /**
     * Built in onCreate but can be swapped by setPresenter; the comment sheet, apply sheet and
     * bottom menu get this same instance, so their requests report back to this fragment.
     */
    PromotionDetailContract.IPromotionDetailPresenter mPresenter;
    /**
     * Request codes checked in onActivityResult: payment 1, order detail 2, comment list or
     * comment detail 3, and 5 handled with 3's refresh path.
     */
    private static final int REQUEST_PAYMENT_CODE = 1;
    private static final int REQUEST_DETAIL_CODE = 2;
    private static final int REQUEST_COMMENT_LIST_CODE = 3;
    /**
     * Adapter position of the comment being replied to, with -1 meaning a reply to the promotion
     * itself; showComment resets it to -1.
     */
    private int mClickPosition = -1;
    /**
     * Current model; showDetail and showComment replace it whole, and showFavorite changes its
     * favorite flag and count in place.
     */
    PromotionModel mPromotionModel;
    private PostDetailCommentAdapter mAdapter;
    private AliyunVodPlayerView mVideoPlayView;
    private ClzgShareDialog mShareDialog;
    private SendCommentFragment mCommentFragment;
    /**
     * False until the first onResume, so that resume shows the argument model without a request.
     * onActivityResult sets it back to false after starting its own getDetail, so the onResume
     * that follows does not send a second request.
     */
    private boolean isRefresh = false;
    /**
     * Set when a top-level comment is opened or the scroll button is tapped; showScrollToComment
     * only scrolls while it is set.
     */
    private boolean isScrollToComment = false;
    /**
     * Tied to the looper of the thread that builds the fragment; carries the delayed web view
     * resize, and onDetach clears its queue.
     */
    private Handler mHandler = new Handler();
    private TagUsersAdapter mUsersAdapter;
    private static final int REQUEST_MY_PROMOTION_CODE = 5;
    private ActivityBottomMenuFragment menuFragment;
    /**
     * Time of the last onPause. onResume reloads only when at least DELAY_RESUME ms have passed,
     * e.g. a pause at 10000 and a resume at 10500 gives 500 < 1000, so no reload.
     */
    private long mPauseTime;
    private static final int DELAY_RESUME = 1000;

    /**
     * The model is stored as Gson JSON under "data" and parsed back in onCreate, so the fragment
     * works on its own copy and not on the caller's object.
     */
    public static MatchDetailItemFragment newInstance(PromotionModel model) {
        Bundle extras = new Bundle();
        extras.putString("data", new Gson().toJson(model));
        MatchDetailItemFragment fragment = new MatchDetailItemFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The presenter is built before the arguments are read and takes this fragment as its
        // view.
        mPresenter = new PromotionDetailPresenter(this);
        if (null != getArguments()) {
            String string = getArguments().getString("data");
            mPromotionModel = new Gson().fromJson(string, PromotionModel.class);
            this.mId = mPromotionModel.getId();
        }
        // With no arguments, or an argument model whose id is 0, mId stays 0 and the host activity
        // is closed.
        if (mId == 0) {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and all setup run only while mBinding is null, so later onCreateView calls
        // reuse the existing binding and listeners.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_match_item_detail, container, false);
            initView();
            initVideoPlayView();
            // initData posts the first render to the root view, so showDetail runs on a later turn
            // of the message loop and not inside onCreateView.
            initData();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only arms the flag; later resumes reload once the pause was long
        // enough.
        if (isRefresh) {
            if (System.currentTimeMillis() - mPauseTime >= DELAY_RESUME) {
                onRefresh();
            }
        } else {
            isRefresh = true;
        }
        // Bottom area by context: has_bottom_menu 1 with a non-empty menu list adds the child menu
        // fragment once into ll_menu and hides the send bar. Value 1 with no menu items shows the
        // send bar without ivK and its divider line. Any other value hides the bar and the menu.
        if (mPromotionModel.getContext().getHas_bottom_menu() == 1) {
            if (null != mPromotionModel.getContext().getMenuList() && mPromotionModel.getContext().getMenuList().size() > 0) {
                mBinding.llMenu.setVisibility(View.VISIBLE);
                FragmentManager fm = getChildFragmentManager();
                if (menuFragment == null) {
                    menuFragment = new ActivityBottomMenuFragment();
                    menuFragment.setModel(mPromotionModel, mPresenter, this);
                    // commitAllowingStateLoss lets the add go through even if the fragment's state
                    // has already been saved.
                    fm.beginTransaction().add(R.id.ll_menu, menuFragment).commitAllowingStateLoss();
                }
                mBinding.viewSend.llBottomBar.setVisibility(View.GONE);
            } else {
                mBinding.viewSend.llBottomBar.setVisibility(View.VISIBLE);
                mBinding.viewSend.ivK.setVisibility(View.GONE);
                mBinding.viewSend.viewLine.setVisibility(View.GONE);
            }
        } else {
            mBinding.viewSend.llBottomBar.setVisibility(View.GONE);
            mBinding.viewSend.ivK.setVisibility(View.GONE);
            mBinding.viewSend.viewLine.setVisibility(View.GONE);
            mBinding.llMenu.setVisibility(View.GONE);
        }
        // Resumes the web view and its timers, matching the pause and onPause calls in onPause.
        mBinding.rvContentList.onResume();
        mBinding.rvContentList.resumeTimers();

        if(null != mBinding.jzVideo){
            mBinding.jzVideo.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        // Records the pause time first, for onResume's DELAY_RESUME check.
        mPauseTime = System.currentTimeMillis();
        mBinding.rvContentList.pauseTimers();
        mBinding.rvContentList.onPause();
        super.onPause();
        if(null != mBinding.jzVideo){
            mBinding.jzVideo.goOnPlayOnPause();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    @CheckFastClick
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share dialog is built on the first tap and kept in mShareDialog, so later taps reuse
        // the cover, title, summary and link taken from the model at that first tap. The link
        // comes from formatting GlobalData.URL_SHARE_ACTIVITY with mId.
        if (item.getItemId() == R.id.menu_share) {
            if (mPromotionModel == null) {
                return true;
            }
            if (mShareDialog == null) {
                ClzgShareDialog.ShareModel shareDialogModel = new ClzgShareDialog.ShareModel();
                shareDialogModel.setImageUrl(mPromotionModel.getCover());
                shareDialogModel.setTitle(mPromotionModel.getTitle());
                shareDialogModel.setText(mPromotionModel.getSummary());
                shareDialogModel.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, mId));
                mShareDialog = ClzgShareDialog.newInstance(shareDialogModel);
                ArrayList<MediaPreview> mediaPreviews = new ArrayList<>();

                ImagePreview mediaPreview = new ImagePreview();
                mediaPreview.setAuthorModel(mPromotionModel.getMemberModel());
                mediaPreview.setPath(mPromotionModel.getCover());
                mediaPreview.setRemark(mPromotionModel.getSummary());
                mediaPreview.setOpenVar(mPromotionModel.getOpenTypeVar());
                mediaPreview.setOpenId(mPromotionModel.getOpenTypeId()+"");
                mediaPreview.setTitle(mPromotionModel.getTitle());
                mediaPreviews.add(mediaPreview);
                mShareDialog.setData(mediaPreviews, 0, 0);
                mShareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
                    @Override
                    public void onClickRefresh() {
                        // Refreshing from the dialog reloads the detail; a finished share is
                        // reported through presenter.share.
                        mPresenter.getDetail(mId);
                    }

                    @Override
                    public void onShareComplete() {
                        mPresenter.share(mId);
                    }
                });
            }
            mShareDialog.show(getChildFragmentManager(), "share");
        }
        // Every path returns true, so the fragment marks each options item as handled.
        return true;
    }

    @Override
    public void onDetach() {
        // Teardown: clears the video source, drops pending resize tasks, hides the loading dialog,
        // removes a showDetailTask that has not run yet, and releases the presenter. isRefresh is
        // reset so a fragment that is attached again treats its next resume as the first.
        if (mBinding.jzVideo != null) {
            mBinding.jzVideo.setUp("", "");
        }
        mHandler.removeCallbacksAndMessages(null);
        showProgressDialog(false);
        if (mBinding != null) {
            mBinding.getRoot().removeCallbacks(showDetailTask);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        isRefresh = false;
        super.onDetach();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled screens change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Payment returned an order: reload the detail, mark the host activity's result OK,
            // and open the order detail screen, whose result comes back under REQUEST_DETAIL_CODE.
            case REQUEST_PAYMENT_CODE:
                PromotionOrderModel order = data.getParcelableExtra("data");
                if (order != null && mPresenter != null) {
                    isRefresh = false;
                    mPresenter.getDetail(mId);
                    getActivity().setResult(Activity.RESULT_OK);
                    Intent intent = OrderDetailActivity.newIntent(getContext(), order.getId());
                    startActivityForResult(intent, REQUEST_DETAIL_CODE);
                }
                break;
            // Order detail returned an order: ask for the payment-success detail, which arrives in
            // showPaymentSuccess.
            case REQUEST_DETAIL_CODE:
                PromotionOrderModel mModel = data.getParcelableExtra("data");
                if (mModel != null && mPresenter != null) {
                    isRefresh = false;
                    mPresenter.getPaymentSuccessDetail(mId);
                }
                break;
            // Back from the comment list or a comment thread: reload the detail, then continue
            // into the next case, which also sets the host result to OK.
            case REQUEST_COMMENT_LIST_CODE:
                if (mPresenter != null) {
                    isRefresh = false;
                    mPresenter.getDetail(mId);
                }
                // falls through
            case REQUEST_MY_PROMOTION_CODE:
                if (mPresenter != null) {
                    isRefresh = false;
                    mPresenter.getDetail(mId);
                    getActivity().setResult(Activity.RESULT_OK);
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Every click listener set here points at onClick, which dispatches on the view id.
        mBinding.btnApply.setOnClickListener(this);
        mBinding.btnComment.getRoot().setOnClickListener(this);
        mBinding.btnMoreComment.setOnClickListener(this);
        mBinding.tvMoreApply.setOnClickListener(this);
        mBinding.btnScore.setOnClickListener(this);
        mBinding.btnExercise.setOnClickListener(this);
        mBinding.viewSend.ivK.setOnClickListener(this::onClick);
        mBinding.viewSend.tvWriteComment.setOnClickListener(this::onClick);
        mBinding.viewSend.btnFavor.setClick(this::onClick);
        mBinding.viewSend.btnScrollToComment.setClick(this::onClick);
        mBinding.viewSend.btnFavorite.setClick(this::onClick);
        mBinding.viewSend.btnShare.setClick(this::onClick);

        // The comment adapter starts with no data, and showDetail or showComment fill it. Nested
        // scrolling is turned off so the list moves with the outer scroll view.
        mAdapter = new PostDetailCommentAdapter(getContext(), null);
        mAdapter.setOnCommentClickListener(this);
        mBinding.rvComment.setNestedScrollingEnabled(false);
        mBinding.rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvComment.setAdapter(mAdapter);

        // Sets up the web view, builds the JS bridge that supplies content to the page, and
        // exposes this fragment to page scripts as "App" so the page can call resize.
        X5WebViewUtils.initWebView(mBinding.rvContentList);
        mContentJsInterface = ActivityJsInterface.init(mBinding.rvContentList);
        mBinding.rvContentList.addJavascriptInterface(this, "App");

        mBinding.rvMemberList.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(getContext(), 18)));
        mBinding.rvMemberList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mUsersAdapter = new TagUsersAdapter(getContext(), null);
        mBinding.rvMemberList.setAdapter(mUsersAdapter);
        // Tapping a signed-up member opens that member's page by member id.
        mBinding.rvMemberList.setOnItemClickListener((adapter, position, type) -> {
            MemberModel memberModel = (MemberModel) adapter.getItem(position);
            startActivity(MinePageActivity.newIntent(getContext(), memberModel.getMember_id()));
        });
        // Only acts once the comment sheet exists. When the soft keyboard hides, the sheet is
        // hidden and the apply button comes back; while it shows, the apply button is made
        // INVISIBLE so the layout keeps its space.
        mBinding.vContent.setOnSoftInputChangeListener(isShown -> {
            if (mCommentFragment == null) {
                return;
            }
            if (!isShown) {
                mCommentFragment.hide();
                mBinding.btnApply.setVisibility(View.VISIBLE);
            } else {
                mBinding.btnApply.setVisibility(View.INVISIBLE);
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Action buttons stay hidden until showDetail and setBtnApply decide what to show.
        mBinding.btnScore.setVisibility(View.GONE);
        mBinding.btnApply.setVisibility(View.GONE);
        mBinding.btnExercise.setVisibility(View.GONE);
    }

    /**
     * Called by page script through the "App" bridge, on a thread other than the UI thread, so the
     * work is moved onto the UI thread. The height is in dp and applied straight away as height ×
     * density, e.g. 300 × 3.0 gives 900 px. A second pass one second later goes through
     * setWebViewHeight using dipToPixels.
     */
    @JavascriptInterface
    public void resize(final float height) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setWebViewHeight(DisplayUtils.dipToPixels(getActivity(), (int) height));
                    }
                }, 1000);
                mBinding.rvContentList.setLayoutParams(new ConstraintLayout.LayoutParams(
                        getResources().getDisplayMetrics().widthPixels,
                        (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    private int mWebViewHeight;

    /**
     * Ignores zero, negative and unchanged heights; mWebViewHeight only records heights applied
     * through this method, not the direct layout changes in resize or showDetail.
     */
    public void setWebViewHeight(int height) {
        if (height != mWebViewHeight && height > 0) {
            mBinding.rvContentList.getLayoutParams().height = height;
            mBinding.rvContentList.requestLayout();
            mWebViewHeight = height;
        }
    }

    private ActivityJsInterface mContentJsInterface;

    /**
     * With no video flag or an empty URL the player is hidden and the cover image stays. Otherwise
     * the cover is hidden, the poster is loaded, playback starts at once, and the fullscreen
     * button switches between normal and fullscreen.
     */
    private void initVideoPlayView() {
        if (!mPromotionModel.getHasVideo() || TextUtils.isEmpty(mPromotionModel.getVideoUrl())) {
            mBinding.jzVideo.setVisibility(View.GONE);
            return;
        }
        mBinding.ivImage.setVisibility(View.GONE);
        mBinding.jzVideo.setUp(mPromotionModel.getVideoUrl(), "");
        ImageLoader.loadImage(mPromotionModel.getVideoPreviewImg(), mBinding.jzVideo.posterImageView);
        mBinding.jzVideo.startVideo();
        mBinding.jzVideo.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBinding.jzVideo.isFullScreen()) {
                    mBinding.jzVideo.gotoNormalScreen();
                } else {
                    mBinding.jzVideo.gotoFullscreen();
                }
            }
        });
    }

    /**
     * A null model means a top-level comment, which sets isScrollToComment so showComment scrolls
     * to the list once the comment lands. The sheet is created once with the shared presenter,
     * shown in the activity's fragment manager, and an analytics event with the activity id is
     * recorded each time.
     */
    @CheckLogin
    private void showSendCommentView(BaseCommentModel model) {
        isScrollToComment = model == null;
        if (mCommentFragment == null) {
            mCommentFragment = new SendCommentFragment();
            mCommentFragment.setPresenter(mPresenter);
        }
        mCommentFragment.setData(mPromotionModel.getId(), model);
        mCommentFragment.setActivitMenu(false);
        mCommentFragment.show(getActivity().getSupportFragmentManager(), true);
        Map<String, Object> countly = CountlyConstants.getDummyMap();
        countly.put("activity_id", mPromotionModel.getId());
        CountlyConstants.recordEvent("clzg_activity_comment_click", countly, 1);
    }

    private void initData() {
        mBinding.getRoot().post(showDetailTask);
    }

    /**
     * Reads mPromotionModel when it runs, not when it is posted; kept as a field so onDetach can
     * remove it.
     */
    private Runnable showDetailTask = () -> showDetail(mPromotionModel);

    /**
     * Replaces the presenter used by every later call made through mPresenter.
     */
    public void setPresenter(PromotionDetailContract.IPromotionDetailPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Shared by pull-to-refresh and onResume; does nothing without a presenter.
     */
    private void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getDetail(mId);
        }
    }

    /**
     * Without a context object the buttons stay hidden. For open type 531 the apply button looks
     * active only while chances remain (chanceCount 0 gives an inactive look); every other type is
     * always active. The label comes from the context, and the exercise button is shown too.
     */
    private void setBtnApply() {
        PromotionModel.Context context = mPromotionModel.getContext();
        if (context == null) {
            return;
        }
        int openTypeId = context.getOpenTypeId();
        int chanceCount = context.getChanceCount();
        if (openTypeId == 531) {
            mBinding.btnApply.setActivated(chanceCount > 0);
        } else {
            mBinding.btnApply.setActivated(true);
        }
        mBinding.btnApply.setText(context.getText());
        mBinding.btnApply.setVisibility(View.VISIBLE);
        mBinding.btnExercise.setVisibility(View.VISIBLE);
    }

    /**
     * If PromotionMenuFragment.showMenu shows a menu, that replaces the apply action. Otherwise
     * the context's open type decides: 520 opens the apply sheet only while getCanSignedNum is
     * above 0; 531 opens the device test with the remaining chances and mode 1, or shows a toast
     * when none remain; 510 does nothing; any other type goes to startWebView.
     */
    @CheckLogin
    private void onClickApply() {
        PromotionModel.Context context = mPromotionModel.getContext();
        if (PromotionMenuFragment.showMenu(getFragmentManager(), R.id.v_content, mPromotionModel)) {
            return;
        }
        int openTypeId = context.getOpenTypeId();
        String openTypeVar = context.getOpenTypeVar();
        switch (openTypeId) {
            case 520: {
                if (mPromotionModel.getCanSignedNum() > 0) {
                    if (mApplyFragment == null) {
                        mApplyFragment = PromotionsApplyFragment.newInstance(mPromotionModel);
                    }
                    mApplyFragment.setPresenter(mPresenter);
                    mApplyFragment.show(getFragmentManager(), "PromotionsApplyFragment");
                }
                break;
            }
            case 531: {
                if (mPromotionModel.getContext().getChanceCount() > 0) {
                    startActivity(TestingDeviceActivity.newIntent(getContext(), mPromotionModel.getId(), mPromotionModel.getContext().getChanceCount(), 1));
                } else {
                    ToastUtils.showToast(getContext(), "参数次数已用完");
                }
                break;
            }
            case 510: {
                break;
            }
            default: {
                startWebView(openTypeId, openTypeVar);
                break;
            }
        }
    }

    /**
     * Opens the same device test as the 531 apply path, but with 0 chances and mode 0.
     */
    @CheckLogin
    private void onClickExercise() {
        startActivity(TestingDeviceActivity.newIntent(getContext(), mPromotionModel.getId(), 0, 0));
    }

    @CheckLogin
    private void onClickMatchScore() {
        startActivity(MatchScoreActivity.newIntent(getContext(), mPromotionModel.getId()));
    }

    @CheckLogin
    private void startWebView(int openTypeId, String openTypeVar) {
        // 链接为空
        if (TextUtils.isEmpty(openTypeVar)) {
            return;
        }
        // 如果是网址, 自动携带act_id和其他参数; token 和 uid 只带给本应用的网址
        HttpUrl httpUrl = HttpUrl.parse(openTypeVar);
        if (null != httpUrl) {
            HttpUrl.Builder builder = httpUrl.newBuilder()
                    .addQueryParameter("act_id", String.valueOf(mId));
            if (isOwnHost(httpUrl.host())) {
                builder.addQueryParameter("token", ShareClzgPreferences.getInstance().getAccessToken())
                        .addQueryParameter("uid", MemberModel.getInstance().getMember_id());
            }
            openTypeVar = builder.build().toString();
        }
        AppUtils.startOpenTypeProxy(getContext(), openTypeId, openTypeVar);
    }

    /**
     * 本应用的主机: 论坛接口与 portal 站点(m、www), 经 GlobalData.url 取得
     */
    private static boolean isOwnHost(String host) {
        // Exact host comparison, so another host or a subdomain of these gets no token.
        // HttpUrl.get throws IllegalArgumentException if a candidate string is not a valid URL.
        for (String own : new String[]{cn.zenribex.clzg.config.GlobalData.getHttpUrl(),
                cn.zenribex.clzg.config.GlobalData.url("https://m.portal.example/"),
                cn.zenribex.clzg.config.GlobalData.url("https://www.portal.example/")}) {
            if (host.equals(HttpUrl.get(own).host())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Both comment entry points (btn_comment and tv_write_comment) start a top-level comment
        // through onReplay(-1, null). iv_k hides the bottom bar, and setSend shows it again.
        int i = view.getId();
        if (i == R.id.btn_comment) {
            onReplay(-1, null);
        } else if (i == R.id.btn_apply) {
            onClickApply();
        } else if (i == R.id.btn_more_comment) {
            Intent intent = CommentListActivity.newIntent(getContext(), mPromotionModel.getId(), "a");
            startActivityForResult(intent, REQUEST_COMMENT_LIST_CODE);
        } else if (i == R.id.tv_more_apply || i == R.id.tv_apply_max_num) {
            startActivity(ApplyUserListActivity.newIntent(getContext(), mPromotionModel.getId()));
        } else if (i == R.id.tv_address) {
            LatLngAddress info = new LatLngAddress(mPromotionModel.getLocaleLat(), mPromotionModel.getLocaleLng());
            info.setAddress(mPromotionModel.getLocale());
            startActivity(MapNavigationActivity.newIntent(getContext(), info));
        } else if (i == R.id.btn_score) {
            onClickMatchScore();
        } else if (i == R.id.btn_exercise) {
            onClickExercise();
        } else if (i == R.id.btn_favorite) {
            onClickFavorite();
        } else if (i == R.id.btn_scroll_to_comment) {
            // The flag is forced on because showScrollToComment does nothing without it.
            isScrollToComment = true;
            showScrollToComment();
        } else if (i == R.id.btn_favor) {
            onClickLike();
        } else if (i == R.id.btn_share) {
            showShareDialog();
        } else if (i == R.id.iv_k) {
            mBinding.viewSend.llBottomBar.setVisibility(View.GONE);
        } else if (i == R.id.tv_write_comment) {
            onReplay(-1, null);
        }
    }

    /**
     * Unlike the options-menu share, this builds a new dialog on every tap from the current model
     * and shows it at once with showNow in the parent fragment manager.
     */
    @CheckFastClick
    private void showShareDialog() {
        ClzgShareDialog.ShareModel shareDialogModel = new ClzgShareDialog.ShareModel();
        shareDialogModel.setImageUrl(mPromotionModel.getCover());
        shareDialogModel.setText(mPromotionModel.getSummary());
        shareDialogModel.setTitle(mPromotionModel.getTitle());
        shareDialogModel.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, mPromotionModel.getId()));
        ClzgShareDialog dialog = ClzgShareDialog.newInstance(shareDialogModel);
        ArrayList<MediaPreview> mediaPreviews = new ArrayList<>();

        ImagePreview mediaPreview = new ImagePreview();
        mediaPreview.setAuthorModel(mPromotionModel.getMemberModel());
        mediaPreview.setPath(mPromotionModel.getCover());
        mediaPreview.setRemark(mPromotionModel.getSummary());
        mediaPreview.setOpenVar(mPromotionModel.getOpenTypeVar());
        mediaPreview.setOpenId(mPromotionModel.getOpenTypeId() + "");
        mediaPreview.setTitle(mPromotionModel.getTitle());
        mediaPreviews.add(mediaPreview);

        dialog.setData(mediaPreviews, 0, 0);
        dialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
            @Override
            public void onClickRefresh() {
                if (mPresenter != null) {
                    mPresenter.getDetail(mPromotionModel.getId());
                }
            }

            @Override
            public void onShareComplete() {
                mPresenter.share(mPromotionModel.getId());

            }
        });
        dialog.showNow(getFragmentManager(), null);
    }

    /**
     * Sends the favorite toggle and flips the icon at once, without waiting for the reply; on
     * success, showFavorite updates the model's flag and count.
     */
    @CheckLogin
    private void onClickFavorite() {
        mPresenter.favorite(mPromotionModel.getId());
        if (mBinding.viewSend.btnFavorite.ivIcon.isChecked()) {
            mBinding.viewSend.btnFavorite.ivIcon.setChecked(false);
        } else {
            mBinding.viewSend.btnFavorite.ivIcon.setChecked(true);
        }
    }

    /**
     * Sends the like toggle and flips the icon at once, without waiting for the presenter's reply.
     */
    @CheckLogin
    private void onClickLike() {
        mPresenter.like(mPromotionModel.getId());
        if (mBinding.viewSend.btnFavor.ivIcon.isChecked()) {
            mBinding.viewSend.btnFavor.ivIcon.setChecked(false);
        } else {
            mBinding.viewSend.btnFavor.ivIcon.setChecked(true);
        }
    }

    @CheckLogin
    @Override
    public void onReplay(int position, BaseCommentModel model) {
        mClickPosition = position;
        showSendCommentView(model);
    }

    @Override
    public void showMoreDialog(int position, BaseCommentModel model) {
        // The adapter's model is cast to CommentModel for the dialog. A reply opens the comment
        // sheet 500 ms later on the root view; a delete sends the promotion id and the comment id
        // to the presenter.
        PostCommentMoreDialog dialog = PostCommentMoreDialog.newInstance(position, (CommentModel) model);
        dialog.setOnMoreClickListener(new PostCommentMoreDialog.OnMoreClickListener() {
            @Override
            public void onClickReplay(int position, CommentModel commentModel) {
                mBinding.getRoot().postDelayed(() -> showSendCommentView(commentModel), 500);
            }

            @Override
            public void onClickDelete(int position, CommentModel commentModel) {
                mPresenter.deleteComment(mPromotionModel.getId(), commentModel.getId());
            }
        });
        dialog.show(getFragmentManager(), "more");
    }

    @Override
    public void onClickCommentFavor(int position, BaseCommentModel model) {
        mPresenter.commentFavor(model.getId());
    }

    @Override
    public void showCommentDetailActivity(int position, BaseCommentModel model) {
        // Opened for result under REQUEST_COMMENT_LIST_CODE, so coming back reloads the detail.
        Intent intent = CommentDetailsListActivity.newIntent(getContext(), mId, model.getId(), "a");
        startActivityForResult(intent, REQUEST_COMMENT_LIST_CODE);
    }

    @Override
    public void showDetail(PromotionModel model) {
        // Skipped when the model is null or the fragment has no activity, so late callbacks after
        // detach change nothing.
        if (model == null || getActivity() == null) {
            return;
        }
        mPromotionModel = model;
        // The score button becomes INVISIBLE, not GONE, so it keeps its place in the layout.
        mBinding.btnScore.setVisibility(mPromotionModel.isScore() ? View.VISIBLE : View.INVISIBLE);
        mBinding.tvTitle.setText(mPromotionModel.getTitle());
        mBinding.tvBrowseNum.setText(String.valueOf(mPromotionModel.getShowNum()));
        mBinding.tvPrice.setText(getString(R.string.format_signed_count, mPromotionModel.getSignedNumber()));
        mBinding.tvCommentTabNum.setText(getString(R.string.format_activity_detail_comment_num, mPromotionModel.getCommentCount()));
        mUsersAdapter.setData(mPromotionModel.getSignedList());
        mAdapter.setData(mPromotionModel.getCommentList());
        // The content is handed to the JS bridge, the web view is shrunk to 1 px, and the local
        // asset page is reloaded, so the page lays out again and reports its real height through
        // resize. The view is hidden when the content is empty.
        mContentJsInterface.setData(mPromotionModel.getContent(), null, null);
        mBinding.rvContentList.getLayoutParams().height = 1;
        mBinding.rvContentList.requestLayout();
        mBinding.rvContentList.setVisibility(ArrayUtil.isEmpty(mPromotionModel.getContent()) ? View.GONE : View.VISIBLE);
        mBinding.rvContentList.loadUrl("file:///android_asset/post_content.html");
        mBinding.rvMemberList.setVisibility(ArrayUtil.isEmpty(mPromotionModel.getSignedList()) ? View.GONE : View.VISIBLE);
        ImageLoader.loadImage(mPromotionModel.getCover(), mBinding.ivImage, R.drawable.ic_clzg_default_image);
        setBtnApply();
        mBinding.viewSend.btnFavorite.ivIcon.setChecked(mPromotionModel.isFavorite());
        mBinding.viewSend.btnFavor.ivIcon.setChecked(mPromotionModel.isLike());
        mBinding.viewSend.btnFavor.tvTitle.setText(mPromotionModel.getLikes() + "");
        // The like and collect counts are hidden at 0 and shown as plain numbers otherwise.
        mBinding.viewSend.btnFavor.tvTitle.setVisibility(mPromotionModel.getLikes() > 0 ? View.VISIBLE : View.GONE);
        mBinding.viewSend.btnFavorite.tvTitle.setText(mPromotionModel.getCollectNum() + "");
        mBinding.viewSend.btnFavorite.tvTitle.setVisibility(mPromotionModel.getCollectNum() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDetailError(String message) {
        ToastUtils.showErrorToast(getContext(), message);
    }

    @Override
    public void showPackageList(List<PromotionPackageModel> list) {
        // Package lists only matter while the apply sheet exists; otherwise they are dropped.
        if (mApplyFragment != null) {
            mApplyFragment.setPackageList(list);
        }
    }

    @Override
    public void showPackageError(String msg) {
        ToastUtils.showErrorToast(getContext(), msg);
    }

    /**
     * The keyboard is always hidden. The scroll is posted so it runs after the new comment list is
     * laid out, and it targets the comment header's y inside its parent.
     */
    public void showScrollToComment() {
        SoftInputUtils.hideSoftInput(getActivity());
        if (isScrollToComment) {
            mBinding.vScroll.post(() -> mBinding.vScroll.scrollTo(0, (int) mBinding.tvCommentTabNum.getY()));
        }
    }

    /**
     * Called after comment changes with a new model: replaces the model, clears the reply target,
     * redraws the list and count, then scrolls if a top-level comment was sent.
     */
    @Override
    public void showComment(PromotionModel model) {
        if (model == null) {
            return;
        }
        mPromotionModel = model;
        mClickPosition = -1;
        mAdapter.setData(mPromotionModel.getCommentList());
        mBinding.tvCommentTabNum.setText(getString(R.string.format_activity_detail_comment_num, mPromotionModel.getCommentCount()));
        showScrollToComment();
    }

    @Override
    public void showCommentError(boolean success, String message) {
        // Success or failure goes to the comment sheet so it can reset or keep its input. Any
        // non-empty message is shown as an error toast, whatever the outcome.
        if (success) {
            if (mCommentFragment != null) {
                mCommentFragment.onSendSuccess();
            }
        } else {
            if (mCommentFragment != null) {
                mCommentFragment.onSendError();
            }
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showErrorToast(getContext(), message);
        }
    }

    @Override
    public void showFavorite(String message) {
        ToastUtils.showSuccessToast(getContext(), message);
        // Toggles the model's favorite flag and moves the count by one, e.g. favorited with 5
        // becomes not favorited with 4; the icon was already flipped in onClickFavorite.
        int collectNum = mPromotionModel.getCollectNum();
        if (mPromotionModel.isFavorite()) {
            this.mPromotionModel.setFavorite(false);
            this.mPromotionModel.setCollectNum(collectNum - 1);
        } else {
            this.mPromotionModel.setFavorite(true);
            this.mPromotionModel.setCollectNum(collectNum + 1);
        }

    }

    @Override
    public void showFavoriteError(String message) {
        ToastUtils.showErrorToast(getContext(), message);
    }

    @Override
    public void showProgressDialog(boolean show) {
        // The loading dialog is skipped while pull-to-refresh shows its own spinner. It is created
        // once, and cancelling it finishes the host activity. Hiding dismisses it and stops the
        // refresh spinner.
        if (show) {
            if (!mBinding.refreshLayout.isRefreshing()) {
                if (mProgressDialog == null) {
                    mProgressDialog = new LoadingDialog(getContext());
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setMessage("请稍候...");
                    mProgressDialog.setOnCancelListener(dialogInterface -> getActivity().finish());
                }
                mProgressDialog.show();
            }
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();

            }
            mBinding.refreshLayout.setRefreshing(false);

        }
    }

    /**
     * Reloads the detail and closes the apply UI, then opens payment when the amount is above 0,
     * or the order detail otherwise. Both are started under REQUEST_PAYMENT_CODE, so either result
     * enters the payment branch of onActivityResult.
     */
    @Override
    public void showSubmitSuccess(PromotionOrderModel order) {
        mPresenter.getDetail(mId);
        closeApplyFragment();
        if (order.getAmount() > 0) {
            Intent intent = PaymentActivity.newIntent(getContext(), order.getId());
            startActivityForResult(intent, REQUEST_PAYMENT_CODE);
        } else {
            Intent intent = OrderDetailActivity.newIntent(getContext(), order.getId());
            startActivityForResult(intent, REQUEST_PAYMENT_CODE);
        }
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
    }

    @Override
    public void uploadImageEnd(boolean success, String message, CommentImageModel model) {

    }

    @Override
    public void showSubmitError(String message) {
        ToastUtils.showErrorToast(getContext(), message);
    }

    @Override
    public void showPaymentSuccess(PromotionModel model) {
        // Redraws first; after that only a model whose own open type is 60 opens a page, and other
        // types do nothing more.
        showDetail(model);
        if (model == null) {
            return;
        }
        int openTypeId = model.getOpenTypeId();
        String openTypeVar = model.getOpenTypeVar();
        switch (openTypeId) {
            // 打开通用WebView
            case 60: {
                startWebView(openTypeId, openTypeVar);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void showDeleteComment(boolean success, String message) {

    }

    @Override
    public void showProgress(boolean show) {

    }

    /**
     * Pops the parent back stack, removes the bottom menu fragment and pops the child stack, then
     * clears menuFragment so the next onResume builds a new menu from the current model. Finally
     * the apply sheet is dismissed.
     */
    private void closeApplyFragment() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
        if (getChildFragmentManager() != null) {
            if (null != menuFragment) {
                getChildFragmentManager().beginTransaction().remove(menuFragment).commit();
            }
            getChildFragmentManager().popBackStack();
        }
        if (null != menuFragment) {
            menuFragment = null;
        }

        if (mApplyFragment != null) {
            mApplyFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void setSend() {
        mBinding.viewSend.llBottomBar.setVisibility(View.VISIBLE);
    }
}
