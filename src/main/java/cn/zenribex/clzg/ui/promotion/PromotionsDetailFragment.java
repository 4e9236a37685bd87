/*
 * Shows one promotion's detail page: title, dates, price, address, organizer, signed-up members,
 * comments, web content, an optional video, a bottom menu and a live block. The fragment is the
 * view half of a PromotionDetailContract pair. Taps call presenter methods such as getDetail,
 * favorite, like, share and commentFavor, and the presenter answers through the show* callbacks,
 * which rewrite the binding. mPromotionModel is the shared state: onCreate takes it from the
 * arguments, showDetail and showComment replace it, showFavorite changes it, and every click
 * handler reads it. Sub-screens opened for a result come back through onActivityResult, which
 * mostly re-requests the detail so the page reflects what changed.
 */
package cn.zenribex.clzg.ui.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MyPromotionsAdapter;
import cn.zenribex.clzg.adapter.PostDetailCommentAdapter;
import cn.zenribex.clzg.adapter.TagUsersAdapter;
import cn.zenribex.clzg.databinding.FragmentPromotionsDetailBinding;
import cn.zenribex.clzg.js.ActivityJsInterface;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.PostModel;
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
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.match.ActivityBottomMenuFragment;
import cn.zenribex.clzg.ui.match.ShowLiveingFragment;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.GetResourcesPath;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.X5WebViewUtils;
import cn.zenribex.clzg.widget.MyJzvdStd;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.SoftInputUtils;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PromotionsDetailFragment extends BaseFragment
        implements PromotionDetailContract.IPromotionDetailView,
        View.OnClickListener, PostDetailCommentAdapter.OnCommentClickListener, ActivityBottomMenuFragment.BottomOnclicks {
    /**
     * Pattern that TimeUtil.format applies to the start and end times in showDetail; the two
     * results are joined with "-" into tvDeadline.
     */
    private static final String FORMAT_DATE = "yyyy年MM月dd日";
    /**
     * Request codes matched in onActivityResult. Paid and free sign-ups both return under
     * REQUEST_PAYMENT_CODE (see showSubmitSuccess).
     */
    private static final int REQUEST_PAYMENT_CODE = 1;
    private static final int REQUEST_DETAIL_CODE = 2;
    private static final int REQUEST_COMMENT_LIST_CODE = 3;
    private static final int REQUEST_MY_PROMOTION_CODE = 5;
    /**
     * Inflated once in onCreateView and kept, so a recreated view reuses the same tree, listeners
     * and adapters.
     */
    private FragmentPromotionsDetailBinding mBinding;
    /**
     * Promotion id used by every getDetail call; it stays 0 when the arguments hold no model, and
     * onCreate then finishes the host activity.
     */
    long mId;
    /**
     * Current model: set from the "data" argument, replaced by showDetail and showComment, toggled
     * by showFavorite.
     */
    PromotionModel mPromotionModel;
    /**
     * Created in onCreate, replaceable through setPresenter, and passed to the apply sheet,
     * comment sheet and bottom menu so their requests report back here.
     */
    PromotionDetailContract.IPromotionDetailPresenter mPresenter;
    /**
     * Created on the first apply tap and reused; showPackageList forwards packages only once it
     * exists.
     */
    private PromotionsApplyFragment mApplyFragment;
    private PostDetailCommentAdapter mAdapter;
    private TagUsersAdapter mUsersAdapter;
    private SendCommentFragment mCommentFragment;
    /**
     * Login state at the last check; onResume compares against it so the detail reloads only when
     * the user goes from logged out to logged in.
     */
    private boolean isLogin;
    /**
     * Bridge on the content web view; showDetail hands it the content before loading the asset
     * page that reads it.
     */
    private ActivityJsInterface mContentJsInterface;
    /**
     * Built on the first menu-share tap and reused, so it keeps the cover, title and summary the
     * model had at that moment.
     */
    private ClzgShareDialog mShareDialog;
    private LoadingDialog mProgressDialog;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    /**
     * Position of the comment being replied to, -1 for a top-level comment; showComment resets it
     * to -1.
     */
    private int mClickPosition = -1;
    /**
     * Set when the comment sheet opens for a new top-level comment (null model) or when the scroll
     * button is tapped; showScrollToComment scrolls only while it is true.
     */
    private boolean isScrollToComment = false;
    /**
     * Created on the thread that builds the fragment; onDetach clears all of its pending
     * callbacks.
     */
    private Handler mHandler = new Handler();

    /**
     * The model goes into the arguments as a Serializable under "data", the key onCreate reads
     * back to get the model and its id.
     */
    public static PromotionsDetailFragment newInstance(PromotionModel promotionModel) {
        Bundle args = new Bundle();
        args.putSerializable("data", promotionModel);
        PromotionsDetailFragment fragment = new PromotionsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the share item.
        setHasOptionsMenu(true);
        // The presenter is created before the arguments are checked, so it exists even on the path
        // that finishes the activity.
        mPresenter = new PromotionDetailPresenter(this);
        isLogin = LoginStatusUtil.isLogin();
        if (getArguments() != null) {
            mPromotionModel = (PromotionModel) getArguments().getSerializable("data");
            if (mPromotionModel != null) {
                mId = mPromotionModel.getId();
            }
        }
        // A missing bundle, a missing model or an id of 0 all leave mId at 0, so the host activity
        // is closed.
        if (mId == 0) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip initialisation and return the existing root, so click listeners and
        // adapters are attached only once.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_detail, container, false);
            initView();
            // Reads mPromotionModel directly, so it relies on onCreate having found a model in the
            // arguments.
            initVideoPlayView();
            // Renders the model from the arguments; the first getDetail result later replaces it.
            initData();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean login = LoginStatusUtil.isLogin();
        // Example: the page opens logged out (isLogin false), the user logs in elsewhere and
        // returns, so login is true and differs, and the detail reloads with user-specific fields.
        // Logging out triggers no reload.
        if (isLogin != login && login) {
            mPresenter.getDetail(mId);
        }
        isLogin = login;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
    }

    @CheckFastClick
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so all selections count as handled; only the share item does
        // anything.
        if (item.getItemId() == R.id.menu_share) {
            // Before any model exists, the tap is consumed without showing a dialog.
            if (mPromotionModel == null) {
                return true;
            }
            if (mShareDialog == null) {
                ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
                shareModel.setImageUrl(mPromotionModel.getCover());
                shareModel.setTitle(mPromotionModel.getTitle());
                shareModel.setText(mPromotionModel.getSummary());
                // URL_SHARE_ACTIVITY is a format string that takes the promotion id.
                shareModel.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, mId));
                mShareDialog = ClzgShareDialog.newInstance(shareModel);

                // The dialog gets a one-item list whose image entry carries the cover, author,
                // summary, open type and title.
                ArrayList<MediaPreview> list = new ArrayList<>();
                ImagePreview imagePreview = new ImagePreview();
                imagePreview.setAuthorModel(mPromotionModel.getMemberModel());
                imagePreview.setPath(mPromotionModel.getCover());
                imagePreview.setRemark(mPromotionModel.getSummary());
                imagePreview.setOpenVar(mPromotionModel.getOpenTypeVar());
                imagePreview.setOpenId(mPromotionModel.getOpenTypeId() + "");
                imagePreview.setTitle(mPromotionModel.getTitle());
                list.add(imagePreview);
                mShareDialog.setData(list, 0, 0);

                mShareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
                    @Override
                    public void onClickRefresh() {
                        mPresenter.getDetail(mId);
                    }

                    @Override
                    public void onShareComplete() {
                        // Once sharing completes, the presenter is told that this promotion was
                        // shared.
                        mPresenter.share(mId);
                    }
                });
            }
            // Shown through the child fragment manager under the tag "share"; showShareDialog
            // instead builds a new dialog each time and shows it on the parent manager.
            mShareDialog.show(getChildFragmentManager(), "share");
        }
        return true;
    }


    @Override
    public void onDetach() {
        // Removes the layout listener from the web view's observer, but only if one was
        // registered.
        if (mOnGlobalLayoutListener != null) {
            mBinding.rvContentList.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        mHandler.removeCallbacksAndMessages(null);
        // Hiding dismisses the loading dialog and stops the refresh spinner, so neither outlives
        // the fragment.
        showProgressDialog(false);
        // Presenter teardown and web view destruction both run only when a presenter exists.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            X5WebViewUtils.destroy(mBinding.rvContentList);
        }
        super.onDetach();
        if (mBinding.jzVideo != null) {
            // Re-sets the player with an empty url and title, replacing the promotion's video
            // source.
            mBinding.jzVideo.setUp("", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so data is read below only on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // When payment returns an order, the page reloads, the host activity reports RESULT_OK
            // to its own caller, and the order detail opens; that screen returns under
            // REQUEST_DETAIL_CODE.
            case REQUEST_PAYMENT_CODE:
                PromotionOrderModel orderModel = data.getParcelableExtra("data");
                if (orderModel != null) {
                    if (mPresenter != null) {
                        mPresenter.getDetail(mId);
                        getActivity().setResult(Activity.RESULT_OK);
                        startActivityForResult(OrderDetailActivity.newIntent(getContext(), orderModel.getId()),
                                REQUEST_DETAIL_CODE);
                    }
                }
                break;
            case REQUEST_DETAIL_CODE:
                // An order returned from the order detail only triggers a reload.
                PromotionOrderModel model = data.getParcelableExtra("data");
                if (model != null) {
                    if (mPresenter != null) {
                        mPresenter.getDetail(mId);
                    }
                }
                break;
            case REQUEST_COMMENT_LIST_CODE:
                if (mPresenter != null) {
                    mPresenter.getDetail(mId);
                }
            case REQUEST_MY_PROMOTION_CODE:
                // Returning from the own-promotion screen reloads the page and passes RESULT_OK up
                // to the host's caller.
                if (mPresenter != null) {
                    mPresenter.getDetail(mId);
                    getActivity().setResult(Activity.RESULT_OK);
                }
                break;
        }
    }

    private void initView() {
        // Every listener below goes to onClick, which dispatches on the view id.
        mBinding.btnApply.setOnClickListener(this);
        mBinding.btnFavorite.getRoot().setOnClickListener(this);
        mBinding.btnComment.getRoot().setOnClickListener(this);
        mBinding.btnMoreComment.setOnClickListener(this);
        mBinding.tvMoreApply.setOnClickListener(this);
        mBinding.llApplyUsr.setOnClickListener(this);
        mBinding.tvApplyMaxNum.setOnClickListener(this);
        mBinding.tvAddress.setOnClickListener(this);
        mBinding.btnMyPromotion.setOnClickListener(this);
        mBinding.btnSendPost.setOnClickListener(this);

        // Starts empty; showDetail and showComment fill it. Its callbacks arrive in onReplay,
        // showMoreDialog, onClickCommentFavor and showCommentDetailActivity.
        mAdapter = new PostDetailCommentAdapter(getContext(), null);
        mAdapter.setMode(2);
        mAdapter.setOnCommentClickListener(this);
        // The list sits inside vScroll, so nested scrolling is turned off and the outer scroll
        // view moves it as part of the page.
        mBinding.rvComment.setNestedScrollingEnabled(false);
        mBinding.rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvComment.setAdapter(mAdapter);

        // rvContentList is a web view (showDetail calls loadUrl on it); its own scroll bars are
        // turned off because the page scrolls as a whole.
        X5WebViewUtils.initWebView(mBinding.rvContentList);
        mBinding.rvContentList.setVerticalScrollBarEnabled(false);
        mBinding.rvContentList.setVerticalScrollbarOverlay(false);
        mBinding.rvContentList.setHorizontalScrollBarEnabled(false);
        mBinding.rvContentList.setHorizontalScrollbarOverlay(false);

        // Bound before any page load, so content set in showDetail is ready when the asset page
        // asks for it.
        mContentJsInterface = ActivityJsInterface.init(mBinding.rvContentList);

        mBinding.viewSend.ivK.setOnClickListener(this::onClick);
        mBinding.viewSend.tvWriteComment.setOnClickListener(this::onClick);
        mBinding.viewSend.btnFavor.setClick(this::onClick);
        mBinding.viewSend.btnScrollToComment.setClick(this::onClick);
        mBinding.viewSend.btnFavorite.setClick(this::onClick);
        mBinding.viewSend.btnShare.setClick(this::onClick);

        // Horizontal strip of signed-up members with an 18 dp gap, converted to pixels for the
        // decoration.
        mBinding.rvMemberList.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(getContext(), 18)));
        mBinding.rvMemberList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mUsersAdapter = new TagUsersAdapter(getContext(), null);
        mBinding.rvMemberList.setAdapter(mUsersAdapter);
        // Tapping a member opens that member's page by member id.
        mBinding.rvMemberList.setOnItemClickListener((adapter, position, extra) -> {
            MemberModel model = (MemberModel) adapter.getItem(position);
            startActivity(MinePageActivity.newIntent(getContext(), model.getMember_id()));
        });

        // Pull-to-refresh only re-requests the detail; showProgressDialog(false) stops the spinner
        // once the presenter finishes.
        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PromotionsDetailFragment.this.onRefresh();
            }
        });
    }

    private void initVideoPlayView() {
        // The player is used only when the model says it has a video and the url is non-empty;
        // otherwise the player is hidden and the cover image stays.
        if (!mPromotionModel.getHasVideo() || TextUtils.isEmpty(mPromotionModel.getVideoUrl())) {
            mBinding.jzVideo.setVisibility(View.GONE);
            return;
        }
        // With a video, the cover image is hidden, the poster is fitted and loaded, and playback
        // starts at once.
        mBinding.ivImage.setVisibility(View.GONE);
        mBinding.jzVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBinding.jzVideo.setUp(mPromotionModel.getVideoUrl(), "");
        ImageLoader.loadImage(mPromotionModel.getVideoPreviewImg(), mBinding.jzVideo.posterImageView);
        mBinding.jzVideo.startVideo();
        // The fullscreen button switches between fullscreen and normal size depending on the
        // current state.
        mBinding.jzVideo.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.jzVideo.isFullScreen()) {
                    mBinding.jzVideo.gotoNormalScreen();
                } else {
                    mBinding.jzVideo.gotoFullscreen();
                }
            }
        });
    }

    @Override
    public void onPause() {
        if (mBinding.jzVideo != null) {
            // Pauses playback through the player's static helper before the fragment itself
            // pauses.
            MyJzvdStd.goOnPlayOnPause();
        }
        super.onPause();
    }

    @CheckLogin
    private void showSendCommentView(BaseCommentModel model) {
        isScrollToComment = model == null;
        if (mCommentFragment == null) {
            mCommentFragment = new SendCommentFragment();
            mCommentFragment.setPresenter(mPresenter);
        }
        // Set on every call so the reused sheet targets the current promotion and reply.
        mCommentFragment.setData(mPromotionModel.getId(), model);
        mCommentFragment.setActivitMenu(false);
        mCommentFragment.show(getActivity().getSupportFragmentManager(), true);

        // Records a comment-click analytics event for this promotion with a count of 1.
        Map<String, Object> dummyMap = CountlyConstants.getDummyMap();
        dummyMap.put("activity_id", mPromotionModel.getId());
        CountlyConstants.recordEvent("clzg_activity_comment_click", dummyMap, 1);
    }

    private void initData() {
        // The first render is queued on the root view, so it runs after onCreateView has returned
        // the root.
        mBinding.getRoot().post(() -> showDetail(mPromotionModel));
    }

    public void setPresenter(PromotionDetailContract.IPromotionDetailPresenter presenter) {
        // Later requests from this fragment use the new presenter. The apply sheet picks it up on
        // its next open, but an existing comment sheet keeps the one it got when it was built.
        mPresenter = presenter;
    }

    private void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getDetail(mId);
        }
    }

    private void updateBtnApplyView() {
        // Text from the server-side context wins. Otherwise the state is derived: e.g. deadlineDay
        // 3 with 10 of 20 signed shows "我要报名" (enabled) when logged out; when logged in, it shows
        // "我要报名" if canSignedNum > 0 and "已报名" (disabled) if it is 0. 20 of 20 gives "名额已满", and
        // deadlineDay ≤ 0 gives "已结束".
        PromotionModel.Context model = mPromotionModel.getContext();
        if (model != null
                && !StringUtils.isNullOrEmpty(model.getText())) {
            mBinding.btnApply.setText(model.getText());
        } else {
            // A fresh login check that shadows the field of the same name.
            boolean isLogin = LoginStatusUtil.isLogin();
            int deadlineDay = mPromotionModel.getDeadlineDay();
            if (deadlineDay > 0) {
                if (mPromotionModel.getSignedNumber() < mPromotionModel.getMaxNumber()) {
                    // Logged-out users always get an enabled button; the count of remaining
                    // sign-ups is checked only when logged in.
                    boolean enable = isLogin ? mPromotionModel.getCanSignedNum() > 0 : true;
                    mBinding.btnApply.setText(enable ? "我要报名" : "已报名");
                    mBinding.btnApply.setEnabled(enable);
                } else {
                    mBinding.btnApply.setText("名额已满");
                    mBinding.btnApply.setEnabled(false);
                }
            } else {
                // 显示已结束
                mBinding.btnApply.setText("已结束");
                mBinding.btnApply.setEnabled(false);
            }
        }
    }

    @CheckLogin
    private void onClickFavorite() {
        // The favorite button stays disabled until showFavorite or showFavoriteError re-enables
        // it. The bottom-bar icon flips right away, and showFavoriteError restores it from the
        // model.
        mBinding.btnFavorite.getRoot().setEnabled(false);
        mPresenter.favorite(mPromotionModel.getId());
        if (mBinding.viewSend.btnFavorite.ivIcon.isChecked()) {
            mBinding.viewSend.btnFavorite.ivIcon.setChecked(false);
        } else {
            mBinding.viewSend.btnFavorite.ivIcon.setChecked(true);
        }
    }

    @CheckLogin
    private void onClickLike() {
        // The like icon flips right away, before the presenter answers.
        mPresenter.like(mPromotionModel.getId());
        if (mBinding.viewSend.btnFavor.ivIcon.isChecked()) {
            mBinding.viewSend.btnFavor.ivIcon.setChecked(false);
        } else {
            mBinding.viewSend.btnFavor.ivIcon.setChecked(true);
        }
    }


    @CheckLogin
    private void onClickApply() {
        // When PromotionMenuFragment.showMenu returns true, the tap is handled there and no apply
        // sheet opens.
        if (PromotionMenuFragment.showMenu(getFragmentManager(), R.id.v_content, mPromotionModel)) {
            return;
        }
        // The sheet opens only while the user has sign-ups left. It is built once, and the
        // presenter is set on it each time.
        if (mPromotionModel.getCanSignedNum() > 0) {
            if (mApplyFragment == null) {
                mApplyFragment = PromotionsApplyFragment.newInstance(mPromotionModel);
            }
            mApplyFragment.setPresenter(mPresenter);

            mApplyFragment.show(getFragmentManager(), "PromotionsApplyFragment");
        }
    }

    @CheckLogin
    private void onClickSendPost() {
        // Opens the posting screen with request code 257; onActivityResult has no case for it, so
        // its result changes nothing here.
        startActivityForResult(PostingActivity.newInstance(getContext(), mId), 257);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // btn_comment and tv_write_comment both start a top-level comment: position -1 with a null
        // model.
        if (id == R.id.btn_comment) {
            onReplay(-1, null);
        } else if (id == R.id.btn_favorite) {
            // Logs the collect-click event with the promotion id, then toggles the favorite.
            Map<String, Object> fdummyMap = CountlyConstants.getDummyMap();
            fdummyMap.put("activity_id", mPromotionModel.getId());
            CountlyConstants.recordEvent("clzg_activity_collect_click", fdummyMap, 1);
            onClickFavorite();
        } else if (id == R.id.btn_apply) {
            onClickApply();
        } else if (id == R.id.btn_more_comment) {
            // Comment list results return under REQUEST_COMMENT_LIST_CODE, which reloads the
            // detail.
            startActivityForResult(CommentListActivity.newIntent(getContext(), mPromotionModel.getId(), "a"), REQUEST_COMMENT_LIST_CODE);
        } else if (id == R.id.ll_apply_usr || id == R.id.tv_apply_max_num) {
            startActivity(ApplyUserListActivity.newIntent(getContext(), mPromotionModel.getId()));
        } else if (id == R.id.tv_address) {
            // Builds the navigation target from the model's coordinates plus the locale text as
            // the address.
            LatLngAddress address = new LatLngAddress(mPromotionModel.getLocaleLat(), mPromotionModel.getLocaleLng());
            address.setAddress(mPromotionModel.getLocale());
            startActivity(MapNavigationActivity.newIntent(getContext(), address));
        } else if (id == R.id.btn_my_promotion) {
            startActivityForResult(MyPromotionDetailActivity.newIntent(getContext(), mPromotionModel), REQUEST_MY_PROMOTION_CODE);
        } else if (id == R.id.btn_send_post) {
            onClickSendPost();
        } else if (id == R.id.tv_write_comment) {
            onReplay(-1, null);
        } else if (id == R.id.iv_k) {
            // Hides the bottom bar; setSend shows it again.
            mBinding.viewSend.llBottomBar.setVisibility(View.GONE);
        } else if (id == R.id.btn_scroll_to_comment) {
            // Forces the flag on so showScrollToComment actually scrolls.
            isScrollToComment = true;
            showScrollToComment();
        } else if (id == R.id.btn_favor) {
            Map<String, Object> ldummyMap = CountlyConstants.getDummyMap();
            ldummyMap.put("activity_id", mPromotionModel.getId());
            CountlyConstants.recordEvent("clzg_activity_like_click", ldummyMap, 1);
            onClickLike();
        } else if (id == R.id.btn_share) {
            showShareDialog();
        }
    }

    @CheckFastClick
    private void showShareDialog() {
        // Builds a new dialog on every tap, unlike the options-menu path, and showNow adds it to
        // the parent fragment manager right away.
        ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
        shareModel.setImageUrl(mPromotionModel.getCover());
        shareModel.setText(mPromotionModel.getSummary());
        shareModel.setTitle(mPromotionModel.getTitle());
        shareModel.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, mPromotionModel.getId()));
        ClzgShareDialog shareDialog = ClzgShareDialog.newInstance(shareModel);

        ArrayList<MediaPreview> list = new ArrayList<>();
        ImagePreview imagePreview = new ImagePreview();
        imagePreview.setAuthorModel(mPromotionModel.getMemberModel());
        imagePreview.setPath(mPromotionModel.getCover());
        imagePreview.setRemark(mPromotionModel.getSummary());
        imagePreview.setOpenVar(mPromotionModel.getOpenTypeVar());
        imagePreview.setOpenId(mPromotionModel.getOpenTypeId() + "");
        imagePreview.setTitle(mPromotionModel.getTitle());
        list.add(imagePreview);
        shareDialog.setData(list, 0, 0);

        shareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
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
        shareDialog.showNow(getFragmentManager(), null);
    }

    @CheckLogin
    @Override
    public void onReplay(int position, BaseCommentModel model) {
        // Stores the replied-to position, then opens the sheet; -1 with a null model means a new
        // top-level comment.
        mClickPosition = position;
        showSendCommentView(model);
    }

    @Override
    public void showMoreDialog(int position, BaseCommentModel model) {
        // The model is cast to CommentModel for the more dialog, which offers reply and delete.
        PostCommentMoreDialog dialog = PostCommentMoreDialog.newInstance(position, (CommentModel) model);
        dialog.setOnMoreClickListener(new PostCommentMoreDialog.OnMoreClickListener() {
            @Override
            public void onClickReplay(int position, CommentModel model) {
                // The reply sheet opens 500 ms later through the root view's queue.
                mBinding.getRoot().postDelayed(() -> showSendCommentView(model), 500);
            }

            @Override
            public void onClickDelete(int position, CommentModel model) {
                mPresenter.deleteComment(model.getId(), model.getId());
            }
        });
        dialog.show(getFragmentManager(), "more");
    }

    @Override
    public void onClickCommentFavor(int position, BaseCommentModel model) {
        // Forwards a like on a comment by the comment's id.
        mPresenter.commentFavor(model.getId());
    }

    @Override
    public void showCommentDetailActivity(int position, BaseCommentModel model) {
        // Uses the same request code as the comment list, so returning from the details reloads
        // the page.
        startActivityForResult(CommentDetailsListActivity.newIntent(getContext(), mId, model.getId(), "a"), REQUEST_COMMENT_LIST_CODE);
    }

    @Override
    public void showDetail(PromotionModel promotionModel) {
        // Skips rendering when detached (no context) or given no model; otherwise it rebuilds
        // every section from the model and replaces mPromotionModel.
        if (getContext() == null) {
            return;
        }
        if (promotionModel == null) {
            return;
        }
        mPromotionModel = promotionModel;
        // Hidden on every render; nothing in this fragment shows it.
        mBinding.btnMyPromotion.setVisibility(View.GONE);
        mBinding.tvTitle.setText(promotionModel.getTitle());
        mBinding.tvBrowseNum.setText(String.valueOf(promotionModel.getShowNum()));
        mBinding.tvAddress.setText(promotionModel.getLocale());
        // The address line is hidden when the locale is empty; tapping it opens map navigation.
        mBinding.tvAddress.setVisibility(StringUtils.isNullOrEmpty(promotionModel.getLocale()) ? View.GONE : View.VISIBLE);
        // 显示主办方
        mBinding.tvOrganizer.setText(promotionModel.getOrgnizer());
        mBinding.tvOrganizer.setVisibility(StringUtils.isNullOrEmpty(promotionModel.getOrgnizer()) ? View.GONE : View.VISIBLE);

        mBinding.tvDeadline.setText(TextUtils.concat(

                TimeUtil.format(FORMAT_DATE, promotionModel.getStartTime()),
                "-",
                TimeUtil.format(FORMAT_DATE, promotionModel.getEndTime())));
        mBinding.tvPrice.setText(MyPromotionsAdapter.getPrice(promotionModel.getAmount()));
        mBinding.tvCommentTabNum.setText(getString(R.string.format_activity_detail_comment_num, promotionModel.getCommentCount()));
        mBinding.btnFavorite.setText(getString(R.string.format_promotions_favorite_num, promotionModel.getCollectNum()));

        // The member and comment lists are replaced as a whole with the model's lists.
        mUsersAdapter.setData(promotionModel.getSignedList());
        mAdapter.setData(promotionModel.getCommentList());

        // A PostModel is built only to pass the open type and author to the comment adapter.
        PostModel postModel = new PostModel();
        postModel.setOpen_type_var(promotionModel.getOpenTypeVar());
        postModel.setOpen_type_id(promotionModel.getOpenTypeId() + "");
        postModel.setMemberModel(promotionModel.getMemberModel());
        mAdapter.setModel(postModel);

        // The content is attributed to a fixed nickname and an avatar taken from a bundled
        // drawable's resource URI.
        MemberModel memberModel = new MemberModel();
        memberModel.setMember_nickname("彩龙社区");
        memberModel.setAvatar(GetResourcesPath.getResourcesUri(getContext(), R.drawable.ic_clzg_head));
        mContentJsInterface.setData(promotionModel.getContent(), memberModel, promotionModel.getShareShareUre());
        // Empty content hides the web view, but the asset page is still loaded.
        mBinding.rvContentList.setVisibility(ArrayUtil.isEmpty(promotionModel.getContent()) ? View.GONE : View.VISIBLE);
        // The bundled page reads its content through the JS interface set just above.
        mBinding.rvContentList.loadUrl("file:///android_asset/post_content.html");
        mBinding.rvMemberList.setVisibility(ArrayUtil.isEmpty(promotionModel.getSignedList()) ? View.GONE : View.VISIBLE);

        ImageLoader.loadImage(promotionModel.getCover(), mBinding.ivImage, R.drawable.ic_clzg_default_image);
        // Text is the signed part, then "/", then the max part, and the colour span runs from the
        // "/" to the end. E.g. a signed part of length 5 gives a span from 5 to the full length,
        // covering "/" and the max text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.format_signed_count, promotionModel.getSignedNumber()));
        int textLength = spannableStringBuilder.length();
        spannableStringBuilder.append("/");
        spannableStringBuilder.append(getString(R.string.format_max_apply_number, promotionModel.getMaxNumber()));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.activity_singed_max_number)),
                textLength, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvApplyMaxNum.setText(spannableStringBuilder);
        mBinding.btnFavorite.getRoot().setActivated(promotionModel.isFavorite());
        updateBtnApplyView();

        // With the flag at 1 and a non-empty menu list, the bottom menu fragment shows and the bar
        // hides. With the flag but no items, the bar shows without iv_k and its divider. Without
        // the flag, both are hidden.
        if (mPromotionModel.getContext() != null && mPromotionModel.getContext().getHas_bottom_menu() == 1) {
            if (mPromotionModel.getContext().getMenuList() != null && mPromotionModel.getContext().getMenuList().size() > 0) {
                mBinding.llMenu.setVisibility(View.VISIBLE);
                FragmentManager mFragmentManager = getChildFragmentManager();
                ActivityBottomMenuFragment frame = new ActivityBottomMenuFragment();
                frame.setModel(mPromotionModel, mPresenter, this);
                // A new menu fragment replaces any existing one on every detail render.
                // commitAllowingStateLoss lets a reply that arrives after the state is saved still
                // be committed.
                mFragmentManager.beginTransaction().replace(R.id.ll_menu, frame).commitAllowingStateLoss();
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

        // The live block needs both a live model and its user. The fragment is added only when the
        // container is empty, so later renders keep the first one and the model it was given.
        if (mPromotionModel.getLive() != null && mPromotionModel.getLive().getUser() != null) {
            mBinding.llLiveIng.setVisibility(View.VISIBLE);
            FragmentManager mFragmentManager = getChildFragmentManager();
            if (mFragmentManager.findFragmentById(R.id.ll_live_ing) == null) {
                ShowLiveingFragment frame = new ShowLiveingFragment();
                frame.setModel(mPromotionModel.getLive());
                mFragmentManager.beginTransaction().add(R.id.ll_live_ing, frame).commitAllowingStateLoss();
            }
        } else {
            mBinding.llLiveIng.setVisibility(View.GONE);
        }
        // Syncs the bottom-bar icons to the server state, overriding any earlier optimistic flip.
        mBinding.viewSend.btnFavorite.ivIcon.setChecked(mPromotionModel.isFavorite());
        mBinding.viewSend.btnFavor.ivIcon.setChecked(mPromotionModel.isLike());
        mBinding.viewSend.btnFavor.tvTitle.setText(mPromotionModel.getLikes() + "");
        // Count labels are hidden when the count is 0.
        mBinding.viewSend.btnFavor.tvTitle.setVisibility(mPromotionModel.getLikes() > 0 ? View.VISIBLE : View.GONE);

        mBinding.viewSend.btnFavorite.tvTitle.setText(mPromotionModel.getCollectNum() + "");
        mBinding.viewSend.btnFavorite.tvTitle.setVisibility(mPromotionModel.getCollectNum() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDetailError(String error) {
        ToastUtils.showErrorToast(getContext(), error);
    }

    @Override
    public void showPackageList(List<PromotionPackageModel> list) {
        // Packages are dropped if the apply sheet has never been opened.
        if (mApplyFragment != null) {
            mApplyFragment.setPackageList(list);
        }
    }

    @Override
    public void showPackageError(String error) {
        ToastUtils.showErrorToast(getContext(), error);
    }

    @Override
    public void showComment(PromotionModel model) {
        // Replaces only the model, comment list and comment count, resets the reply position, then
        // scrolls if the flag is set.
        if (model == null) {
            return;
        }
        mPromotionModel = model;
        mClickPosition = -1;
        mAdapter.setData(model.getCommentList());
        mBinding.tvCommentTabNum.setText(getString(R.string.format_activity_detail_comment_num, mPromotionModel.getCommentCount()));
        showScrollToComment();
    }

    public void showScrollToComment() {
        // The keyboard is always hidden; scrolling happens only for top-level comments or the
        // scroll button.
        SoftInputUtils.hideSoftInput(getActivity());
        if (isScrollToComment) {
            // Posted so the scroll runs after layout, when the comment header's y is known.
            mBinding.vScroll.post(() -> {
                mBinding.vScroll.scrollTo(0, (int) mBinding.tvCommentTabNum.getY());
            });
        }
    }

    @Override
    public void showCommentError(boolean success, String error) {
        // The outcome goes to the comment sheet if one exists; a non-empty error is toasted even
        // when success is true.
        if (success) {
            if (mCommentFragment != null) {
                mCommentFragment.onSendSuccess();
            }
        } else {
            if (mCommentFragment != null) {
                mCommentFragment.onSendError();
            }
        }
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showErrorToast(getContext(), error);
        }
    }

    @Override
    public void showFavorite(String msg) {
        ToastUtils.showSuccessToast(getContext(), msg);
        // Toggles the favorite locally after the server confirms, e.g. favorite with collectNum 7
        // becomes not favorite with 6, and the button shows 6.
        int favoriteNum = mPromotionModel.getCollectNum();
        if (mPromotionModel.isFavorite()) {
            mPromotionModel.setFavorite(false);
            mPromotionModel.setCollectNum(--favoriteNum);
        } else {
            mPromotionModel.setFavorite(true);
            mPromotionModel.setCollectNum(++favoriteNum);
        }
        mBinding.btnFavorite.setText(getString(R.string.format_promotions_favorite_num, favoriteNum));
        mBinding.btnFavorite.getRoot().setEnabled(true);
        mBinding.btnFavorite.getRoot().setActivated(mPromotionModel.isFavorite());
    }

    @Override
    public void showFavoriteError(String error) {
        // Re-enables the button and sets the bottom icon back to the model's state, undoing the
        // flip from onClickFavorite.
        ToastUtils.showErrorToast(getContext(), error);
        mBinding.btnFavorite.getRoot().setEnabled(true);
        mBinding.viewSend.btnFavorite.ivIcon.setChecked(mPromotionModel.isFavorite());
    }

    @Override
    public void showProgressDialog(boolean show) {
        // The loading dialog shows only when the pull-to-refresh spinner isn't already running.
        // Hiding dismisses the dialog and also stops the spinner.
        if (show) {
            if (!mBinding.refreshLayout.isRefreshing()) {
                if (mProgressDialog == null) {
                    mProgressDialog = new LoadingDialog(getContext());
                    mProgressDialog.setMessage("请稍候...");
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

    @Override
    public void showSubmitSuccess(PromotionOrderModel model) {
        // After a sign-up, the page reloads and the sheet closes. Orders with amount > 0 go to
        // payment and free ones go straight to the order detail; both return under
        // REQUEST_PAYMENT_CODE, whose handler then opens the order detail.
        mPresenter.getDetail(mId);
        closeApplyFragment();
        if (model.getAmount() > 0) {
            startActivityForResult(PaymentActivity.newIntent(getContext(), model.getId()), REQUEST_PAYMENT_CODE);
        } else {
            startActivityForResult(OrderDetailActivity.newIntent(getContext(), model.getId()), REQUEST_PAYMENT_CODE);
        }
    }

    @Override
    public void showSubmitError(String error) {
        ToastUtils.showErrorToast(getContext(), error);
    }

    @Override
    public void showPaymentSuccess(PromotionModel model) {
    }

    @Override
    public void showDeleteComment(boolean success, String msg) {
        // The toast shows msg unchanged unless it contains the text checked below; in that case
        // the fixed text replaces it.
        String showText = msg;
        if (msg.contains("服务器内部错误")) {
            showText = "删除成功";
        }
        ToastUtils.showToast(getContext(), showText);
    }

    private void closeApplyFragment() {
        // Pops the parent manager's back stack, then dismisses the sheet while allowing state
        // loss, so it also works after state has been saved.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
        if (mApplyFragment != null) {
            mApplyFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
        Log.e("====", "progress:" + progress);
        // Forwards upload progress to the comment sheet; uploads are expected only after that
        // sheet has been built.
        mCommentFragment.uploadImageProgress(progress, model);
    }

    @Override
    public void uploadImageEnd(boolean success, String msg, CommentImageModel model) {
        mCommentFragment.uploadImageEnd(success, msg, model);
    }

    @Override
    public void setSend() {
        // Shows the bottom bar again, reversing the hide done by iv_k.
        mBinding.viewSend.llBottomBar.setVisibility(View.VISIBLE);
    }
}
