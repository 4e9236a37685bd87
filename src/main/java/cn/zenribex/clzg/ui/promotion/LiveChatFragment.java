/*
 * Runs a promotion's live page inside a fragment, built from the PromotionModel passed in its
 * arguments. It sets up the video player, the author header with a follow button, either a bottom
 * menu or a send bar, and a tab pager of chat pages. While the page is resumed it keeps a
 * SocketService running for that promotion. Network work goes through a PromotionDetailPresenter,
 * which calls back the show* methods here to update the views and the shared PromotionModel.
 * Clicks that need login or throttling go through wrapper methods that give a join point and a
 * closure to LoginAspect or FastClickAspect, which decide whether the matching static aroundBody
 * method runs.
 */
package cn.zenribex.clzg.ui.promotion;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.LiveChatPageAdapter;
import cn.zenribex.clzg.adapter.LiveInterCommentAdapter;
import cn.zenribex.clzg.databinding.ActivityLiveChatBinding;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.SocketMSG;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.comment.CommentDetailsListActivity;
import cn.zenribex.clzg.ui.forum.PostCommentMoreDialog;
import cn.zenribex.clzg.ui.forum.RedPackageDialog;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.ui.match.ActivityBottomMenuFragment;
import cn.zenribex.clzg.ui.match.ShowLiveingFragment;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.StatusBarUtils;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.clzg.utils.WebSocket.HandleSocketMsg;
import cn.zenribex.clzg.utils.WebSocket.SocketService;
import cn.zenribex.clzg.widget.MyJzvdStd;
import cn.zenribex.clzg.widget.NumImageView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.FastClickAspect;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.im.model.MemberModel;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LiveChatFragment extends BaseFragment implements PromotionDetailContract.IPromotionDetailView, ActivityBottomMenuFragment.BottomOnclicks, View.OnClickListener, LiveInterCommentAdapter.OnCommentClickListener {
    /**
     * Request code used for both the payment screen and the order detail screen after a submit;
     * showCommentDetailActivity also passes the literal 1.
     */
    private static final int REQUEST_PAYMENT_CODE = 1;
    private static final int REQUEST_DETAIL_CODE = 2;
    private static final String ACTIVITY_ID = "activity_id";

    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    private static Annotation ajc$anno$3;
    private static Annotation ajc$anno$4;
    /**
     * Static join point descriptions, filled once in ajc$preClinit in the same index order as the
     * annotation caches, from which each wrapper call builds its own JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    private Toolbar toolbar;
    /**
     * Position given to the last opened comment editor; -1 stands for a top-level comment started
     * from the write-comment button.
     */
    private int commentCont = -1;
    private MyJzvdStd jzvdStd;
    ImageView ivUserHead;
    TextView tvUserNickName;
    TextView tvUserSign;
    TextView tvFollow;
    private ActivityLiveChatBinding mBinding;

    /**
     * Cached root view; onCreateView returns it again after the view is recreated, so all init
     * steps run once per fragment instance.
     */
    private View mContentView;
    PromotionDetailContract.IPromotionDetailPresenter mPresenter;
    PromotionModel mPromotionModel;
    /**
     * Copied from the model in onCreate; it keeps its default 0 when there are no arguments or no
     * model.
     */
    long mId;
    private String activity_id;
    /**
     * Set to true after a successful comment send and on a scroll-to-comment click.
     */
    private boolean isScrollToComment;
    private MemberModel memberModel;
    private String memberId;
    private PromotionsApplyFragment mApplyFragment;
    private LinearLayout llMenu;
    private ClzgShareDialog mShareDialog;
    private MenuItem menuItemShare;
    private NumImageView myIv;
    private RelativeLayout rlSendui;
    private Bundle mSavedInstanceState;
    private LiveChatPageAdapter adapter;
    private TextView tvOnlinenum;
    private TabLayout tlMineColumn;
    private ViewPager vpMineList;
    private FollowUserContract.IFollowUserPresenter mFollowUserPresenter;
    /**
     * Comment editor, created on the first showEditComment call and reused afterward; the image
     * upload callbacks forward to it.
     */
    private SendCommentFragment mCommentFragment;

    static {
        // Fills the join point static parts before any wrapper method can build a join point from
        // them.
        ajc$preClinit();
    }

    // 织入切面所需的连接点静态信息
    private static void ajc$preClinit() {
        // Each makeSJP pairs the "method-execution" kind with a signature of modifiers, name,
        // declaring type, parameter types, parameter names, exceptions and return type; the
        // modifier text follows java.lang.reflect.Modifier, "1" for public and "2" for private.
        Factory factory = new Factory("LiveChatFragment.java", LiveChatFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOptionsItemSelected", "cn.zenribex.clzg.ui.promotion.LiveChatFragment",
                        "android.view.MenuItem", "item", "", "boolean"), 259);
        // Several parameter types and names are joined with ':' in the same order, here the int
        // position and then the comment model.
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showEditComment", "cn.zenribex.clzg.ui.promotion.LiveChatFragment",
                        "int:cn.zenribex.clzg.model.BaseCommentModel", "postion:data", "", "void"), 694);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onClickFavorite", "cn.zenribex.clzg.ui.promotion.LiveChatFragment", "", "",
                        "", "void"), 877);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onClickLike", "cn.zenribex.clzg.ui.promotion.LiveChatFragment", "", "", "",
                        "void"), 888);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showShareDialog", "cn.zenribex.clzg.ui.promotion.LiveChatFragment", "", "",
                        "", "void"), 900);
    }

    /**
     * Stores the model under the "data" key as a Serializable; onCreate reads it back from the
     * same key.
     */
    public static LiveChatFragment newInstance(PromotionModel model) {
        Bundle args = new Bundle();
        args.putSerializable("data", model);
        LiveChatFragment fragment = new LiveChatFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called, and the share item would not appear.
        setHasOptionsMenu(true);
        mSavedInstanceState = savedInstanceState;
        if (getArguments() != null) {
            // mId is taken from the model here so that share URLs and presenter calls can use it.
            mPromotionModel = (PromotionModel) getArguments().getSerializable("data");
            if (mPromotionModel != null) {
                mId = mPromotionModel.getId();
            }
        }
    }

    private LoadingDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Order matters here: initView finds the views and creates mPresenter, which initData,
        // initTabView and initVideoPlayView then use. The player set up last is what
        // onCreateOptionsMenu and onResume check.
        if (mContentView == null) {
            // The layout is inflated with attachToRoot false; the framework attaches the returned
            // view to the container itself.
            mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_live_chat, container, false);
            mContentView = mBinding.getRoot();
            initView();
            initData();
            initTabView();
            initVideoPlayView();
            initSocket();

        } else {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个fragment已经有parent的错误。
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            // A cached root still attached to an old parent has to be detached, or adding it to
            // the new container throws because the view already has a parent.
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }


    @Override
    public void onResume() {
        // onPause stops the socket service, so it is started again here whenever Utils reports
        // that it is not running.
        if (!Utils.socketIsRunning(getActivity())) {
            initSocket();
        }
        if (jzvdStd != null) {
            // Playback is resumed only after initVideoPlayView has set up the player.
            MyJzvdStd.goOnPlayOnResume();
        }
        super.onResume();
    }

    /**
     * 初始化webSocket
     */
    private void initSocket() {
        //设置该页面保持屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The promotion id reaches the service in the "ID" extra; calling startService while the
        // service already runs delivers this intent to the running instance instead of creating a
        // second one.
        Intent intent = new Intent(getActivity(), SocketService.class);
        intent.putExtra("ID", mPromotionModel.getId());
        getActivity().startService(intent);

    }

    /**
     * Called from both onPause and onDestroy; stopping a service that is not running does nothing.
     */
    private void stopService() {
        Intent intent = new Intent(getActivity(), SocketService.class);
        getActivity().stopService(intent);
    }

    private void initData() {

        //在线人数
        LiveEventBus.get().with("onlinenum", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer onlineNum) {
                // The displayed count is the model's fake base plus the live count, e.g. a base of
                // 120 and 35 live users shows "在线155人".
                int fakeonlinenum = mPromotionModel.getFakeonlinenum() + onlineNum;
                tvOnlinenum.setText("在线" + fakeonlinenum + "人");
            }
        });


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The share item is kept in menuItemShare, and the player receives it too, so that
        // full-screen changes can hide or show it.
        inflater.inflate(R.menu.menu_share, menu);
        menuItemShare = menu.findItem(R.id.menu_share);
        if (jzvdStd != null) {
            jzvdStd.setMenuItemShare(menuItemShare);
        }
    }

    /**
     * Body of onOptionsItemSelected, run by FastClickAspect through
     * LiveChatOptionsItemSelectedClosure only when the click is not rejected as too fast. It always
     * returns true, which marks every item, including Home, as handled here.
     */
    static final boolean onOptionsItemSelected_aroundBody0(final LiveChatFragment fragment, MenuItem item, JoinPoint point) {

        // Only the share item does any work. The dialog is built on the first click and kept in
        // mShareDialog, so later clicks reuse the first model and preview.
        if (item.getItemId() == R.id.menu_share) {
            if (fragment.mPromotionModel == null)
                return true;
            if (fragment.mShareDialog == null) {
                ClzgShareDialog.ShareModel model = new ClzgShareDialog.ShareModel();
                model.setImageUrl(fragment.mPromotionModel.getCover());
                model.setTitle(fragment.mPromotionModel.getTitle());
                model.setText(fragment.mPromotionModel.getSummary());
                // mId fills the placeholder of the share URL template.
                model.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, fragment.mId));
                fragment.mShareDialog = ClzgShareDialog.newInstance(model);
                ArrayList<MediaPreview> list = new ArrayList<>();

                ImagePreview imagePreview = new ImagePreview();
                imagePreview.setAuthorModel(fragment.mPromotionModel.getMemberModel());
                imagePreview.setPath(fragment.mPromotionModel.getCover());
                imagePreview.setOpenVar(fragment.mPromotionModel.getOpenTypeVar());
                imagePreview.setOpenId(fragment.mPromotionModel.getOpenTypeId() + "");
                imagePreview.setTitle(fragment.mPromotionModel.getTitle());
                list.add(imagePreview);
                fragment.mShareDialog.setData(list, 0, 0);
                fragment.mShareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
                    @Override
                    public void onClickRefresh() {

                    }

                    @Override
                    public void onShareComplete() {
                        // After a finished share, the presenter reports the share for this
                        // promotion's id.
                        fragment.mPresenter.share(fragment.mId);
                    }
                });

            }

            fragment.mShareDialog.show(fragment.getChildFragmentManager(), "share");
            // 横屏时点击分享按钮需要隐藏分享按钮
            if (fragment.jzvdStd.isFullScreen()) {
                fragment.menuItemShare.setVisible(false);
            }

        }
        return true;
    }

    @CheckFastClick
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Builds a join point for this call, packs the fragment, the item and the join point into
        // the closure state, and lets FastClickAspect decide whether the body runs. The aspect's
        // Object result is unboxed into the boolean given back to the framework.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, item);
            FastClickAspect aspect = FastClickAspect.aspectOf();
            Object[] state = {this, item, point};
            ProceedingJoinPoint proceedingPoint = new LiveChatOptionsItemSelectedClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is looked up by reflection on the first call only, then read from the
            // static cache.
            if (annotation == null) {
                annotation = LiveChatFragment.class.getDeclaredMethod("onOptionsItemSelected", MenuItem.class)
                        .getAnnotation(CheckFastClick.class);
                ajc$anno$0 = annotation;
            }
            return Conversions.booleanValue(aspect.checkFastClickMethod(proceedingPoint, (CheckFastClick) annotation));
        } catch (Throwable throwable) {
            // rethrow$ passes any Throwable from the aspect through unchanged, even checked ones,
            // without adding them to this override's signature.
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns true in every case, even when no player exists. From full screen, a back press
     * returns the player to normal size and shows the share item. From normal size, it pauses
     * playback and finishes the host activity.
     */
    public boolean onBackPressed() {
        if (jzvdStd != null) {
            if (jzvdStd.isFullScreen()) {
                menuItemShare.setVisible(true);
                jzvdStd.gotoNormalScreen();
            } else {
                MyJzvdStd.goOnPlayOnPause();
                getActivity().finish();
            }

        }

        return true;
    }

    @Override
    public void onDestroy() {
        // The follow presenter is released and cleared before the service is stopped and all
        // videos are released, ahead of super.onDestroy.
        if (mFollowUserPresenter != null) {
            mFollowUserPresenter.onDestroy();
            mFollowUserPresenter = null;
        }
        stopService();
        Jzvd.releaseAllVideos();
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

        // The socket service is stopped on every pause; onResume starts it again.
        stopService();
        if (jzvdStd != null) {
            MyJzvdStd.goOnPlayOnPause();
        }
    }

    protected void initView() {
        // Clears any fixed orientation on the host so that the system chooses it while the player
        // can go full screen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        mPresenter = new PromotionDetailPresenter(this);
        toolbar = mContentView.findViewById(R.id.toolbar);
        // The host must be a BaseActivity; the toolbar becomes its support action bar with an up
        // arrow and no title, so the share menu shows on it.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.setSupportActionBar(toolbar);
        if (baseActivity.getSupportActionBar() != null) {
            baseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            baseActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.cp_black);
        tlMineColumn = mContentView.findViewById(R.id.tl_mine_column);
        vpMineList = mContentView.findViewById(R.id.vp_mine_list);
        ivUserHead = mContentView.findViewById(R.id.iv_user_head);
        tvUserNickName = mContentView.findViewById(R.id.tv_user_nickname);
        tvUserSign = mContentView.findViewById(R.id.tv_user_sign);
        tvFollow = mContentView.findViewById(R.id.tv_follow);
        tvOnlinenum = mContentView.findViewById(R.id.tv_onlinenum);
        myIv = mContentView.findViewById(R.id.iv_level);
        llMenu = mContentView.findViewById(R.id.ll_menu);
        rlSendui = mContentView.findViewById(R.id.ll_bottom_bar);
        // Every send-bar control routes to onClick, which dispatches by view id.
        mBinding.viewSend.ivK.setOnClickListener(this::onClick);
        mBinding.viewSend.tvWriteComment.setOnClickListener(this::onClick);
        mBinding.viewSend.btnFavor.setClick(this::onClick);
        mBinding.viewSend.btnScrollToComment.setClick(this::onClick);
        mBinding.viewSend.btnFavorite.setClick(this::onClick);
        mBinding.viewSend.btnShare.setClick(this::onClick);






        // The follow button is hidden when the author is the logged-in user. Otherwise its text
        // and colors follow isFollow, where 1 means already followed.
        memberModel = mPromotionModel.getMemberModel();
        String memberId = memberModel.getMember_id();
        if (memberId != null && LoginStatusUtil.isMyself(memberId)) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
            if (memberModel.getIsFollow() == 1) {
                tvFollow.setText(R.string.btn_txt_is_follow);
                tvFollow.setTextColor(Color.BLACK);
                tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
            } else {
                tvFollow.setText(R.string.btn_txt_add_follow);
                tvFollow.setTextColor(Color.WHITE);
                tvFollow.setBackgroundResource(R.drawable.shape_add_follow_bg);

            }
        }

        tvUserNickName.setText(memberModel.getMember_nickname());
        myIv.setNum(memberModel.getLevel());
        myIv.setColor(Utils.getLevelColor(getActivity(), memberModel.getIdentification_type()));
        myIv.setImageResource(memberModel.getLevelIcon());
        /**
         * 作者简介，暂无
         */
        tvUserSign.setVisibility(View.GONE);

        // The identification type is parsed as an int here, so a non-numeric value throws
        // NumberFormatException.
        ImageLoader.loadAvatarImage(memberModel.getAvatar(), ivUserHead, memberModel.getAuthIcon(), Integer.parseInt(memberModel.getIdentification_type()));




        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click follows the current isFollow value. showFollow and showUnFollow change
                // that value on success, so the next click does the opposite request.
                if (memberModel.getIsFollow() == 1) {
                    ((PromotionDetailPresenter) mPresenter).unFollowUser(memberModel.getMember_id());
                } else {
                    ((PromotionDetailPresenter) mPresenter).followUser(memberModel.getMember_id());
                }
            }
        });



        // Three layouts are possible. With has_bottom_menu 1 and a non-empty menu list, a menu
        // fragment fills ll_menu and the send bar is hidden. With 1 and an empty list, the send
        // bar shows without iv_k and its divider. Otherwise the send bar, iv_k, the divider and
        // the menu are all hidden.
        if (mPromotionModel.getContext().getHas_bottom_menu() == 1) {
            if (mPromotionModel.getContext().getMenuList() != null && mPromotionModel.getContext().getMenuList().size() > 0) {
                mBinding.llMenu.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = getChildFragmentManager();
                Fragment fragment = new ActivityBottomMenuFragment();
                ((ActivityBottomMenuFragment) fragment).setModel(mPromotionModel, mPresenter, this);
                // commitAllowingStateLoss lets this add go through even after the fragment's state
                // has been saved.
                fragmentManager.beginTransaction().add(R.id.ll_menu, fragment).commitAllowingStateLoss();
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

        // The live section appears only when the model has live info with a user; that info goes
        // to a ShowLiveingFragment child.
        if (mPromotionModel.getLive() != null && mPromotionModel.getLive().getUser() != null) {
            mContentView.findViewById(R.id.ll_live_ing).setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragment = new ShowLiveingFragment();
            ((ShowLiveingFragment) fragment).setModel(mPromotionModel.getLive());
            fragmentManager.beginTransaction().add(R.id.ll_live_ing, fragment).commit();
        } else {
            mContentView.findViewById(R.id.ll_live_ing).setVisibility(View.GONE);
        }
        // Initial checked states come from the model; the like and collect counts are written as
        // text and hidden when they are 0.
        mBinding.viewSend.btnFavorite.ivIcon.setChecked(mPromotionModel.isFavorite());
        mBinding.viewSend.btnFavor.ivIcon.setChecked(mPromotionModel.isLike());
        mBinding.viewSend.btnFavor.tvTitle.setText(mPromotionModel.getLikes() + "");
        mBinding.viewSend.btnFavor.tvTitle.setVisibility(mPromotionModel.getLikes() > 0 ?
                View.VISIBLE : View.GONE);
        mBinding.viewSend.btnFavorite.tvTitle.setText(mPromotionModel.getCollectNum() + "");
        mBinding.viewSend.btnFavorite.tvTitle.setVisibility(mPromotionModel.getCollectNum() > 0 ?
                View.VISIBLE : View.GONE);
        GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override

            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // A fling is recorded as an analytics event. e1.y minus e2.y above 0 means an
                // upward swipe, e.g. from 800 to 300 gives 500 and records slide_up. Equal Y
                // values record nothing.
                if (e1 != null && e2 != null) {
                    if ((e1.getY() - e2.getY()) > 0) {

                        CountlyConstants.recordEvent("clzg_activity_slide_up", CountlyConstants.getBaseMap(), 1);


                    } else if ((e1.getY() - e2.getY()) < 0) {

                        CountlyConstants.recordEvent("clzg_activity_slide_down", CountlyConstants.getBaseMap(), 1);

                    }
                }
                return true;
            }

        });
        // The root's touch listener returns whatever the detector reports for each event.
        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    /**
     * Presenter callback for a follow request. On success it sets isFollow to 1 and the followed
     * style; on failure it shows msg and leaves the state as it was.
     */
    public void showFollow(boolean isSuccess, String msg) {
        if (isSuccess) {
            tvFollow.setText(R.string.btn_txt_is_follow);
            memberModel.setIsFollow(1);
            tvFollow.setTextColor(Color.BLACK);
            tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    /**
     * Mirror of showFollow: on success it sets isFollow to 0 and the add-follow style; on failure
     * it only shows the message.
     */
    public void showUnFollow(boolean isSuccess, String msg) {
        if (isSuccess) {
            tvFollow.setText(R.string.btn_txt_add_follow);
            memberModel.setIsFollow(0);
            tvFollow.setTextColor(Color.WHITE);
            tvFollow.setBackgroundResource(R.drawable.shape_add_follow_bg);
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    //初始化tab，viewpage
    public void initTabView() {
        // The adapter uses the activity's fragment manager. Item 0 must be a LiveInterFragment,
        // which gets this fragment as its comment listener, so its comment actions land in
        // onReplay, showMoreDialog and the other callbacks.
        adapter = new LiveChatPageAdapter(getActivity().getSupportFragmentManager(), "", "4", mPromotionModel,LiveChatFragment.this);
        ((LiveInterFragment) adapter.getItem(0)).setmListener(this);

        vpMineList.setAdapter(adapter);

        //将TabLayout与ViewPager绑定在一起
        tlMineColumn.setupWithViewPager(vpMineList, false);
        //指定Tab的布局
        for (int i = 0; i < adapter.getCount(); i++) {
            final TabLayout.Tab tab = tlMineColumn.getTabAt(i);
            //这里是给Tab页绑定自定义的指定布局（如包含图片和文字，单纯文字等布局）
            tab.setCustomView(R.layout.item_page_column);
            tab.setText(adapter.getPageTitle(i));
        }
        // The selected tab's title turns bold and the title of the tab just left goes back to
        // normal.
        tlMineColumn.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //这里获取到Tab页的布局控件
                TextView tvTab = tab.getCustomView().findViewById(android.R.id.text1);
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //设置字体样式
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    public void showProgress(boolean isRefresh) {

    }

    @Override
    public void showProgressDialog(boolean isShow) {
        if (isShow) {
            // The loading dialog is created on first use and reused; hiding it before it has ever
            // been shown does nothing.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(getContext());
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }


    /**
     * After a successful submit, the detail is reloaded and the apply sheet closed. An amount
     * above 0 opens the payment screen; any other amount, e.g. 0 for a free package, opens the
     * order detail screen.
     */
    @Override
    public void showSubmitSuccess(PromotionOrderModel model) {
        mPresenter.getDetail(mId);
        closeApplyFragment();
        if (model.getAmount() > 0) {
            startActivityForResult(PaymentActivity.newIntent(getContext(), model.getId()), REQUEST_PAYMENT_CODE);
        } else {
            startActivityForResult(OrderDetailActivity.newIntent(getContext(), model.getId()), REQUEST_PAYMENT_CODE);
        }
    }

    /**
     * Pops the parent fragment manager's back stack and, when an apply fragment is held, dismisses
     * it without checking saved state.
     */
    private void closeApplyFragment() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
        if (mApplyFragment != null) {
            mApplyFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showSubmitError(String message) {
        ToastUtils.showErrorToast(getContext(), message);
    }


    @Override
    public void showDetail(PromotionModel model) {

    }

    @Override
    public void showDetailError(String message) {

    }

    @Override
    public void showComment(PromotionModel model) {

    }

    /**
     * Shows the server message for a delete, whether or not it succeeded.
     */
    @Override
    public void showDeleteComment(boolean isSuccess, String message) {
        ToastUtils.showToast(getContext(), message);
    }


    /**
     * Handles both results of a comment send. On success it tells the editor and marks the
     * scroll-to-comment flag; on failure it tells the editor and shows an error toast.
     */
    @Override
    public void showCommentError(boolean isSuccess, String message) {

        if (isSuccess) {
            if (mCommentFragment != null) {
                mCommentFragment.onSendSuccess();
            }

            isScrollToComment = true;

        } else {
            if (mCommentFragment != null) {
                mCommentFragment.onSendError();
            }
            ToastUtils.showErrorToast(getActivity(), message);
        }
    }


    @Override
    public void showPackageList(List<PromotionPackageModel> list) {

    }

    @Override
    public void showPackageError(String message) {

    }

    @Override
    public void showPaymentSuccess(PromotionModel model) {

    }

    /**
     * Runs after the server accepts a favorite toggle: flips the model's favorite flag and moves
     * the collect count by one, e.g. a favorited promotion with 10 becomes unfavorited with 9. The
     * icon itself was already toggled in onClickFavorite_aroundBody4.
     */
    @Override
    public void showFavorite(String message) {
        ToastUtils.showSuccessToast(getContext(), message);
        int collectNum = mPromotionModel.getCollectNum();
        if (mPromotionModel.isFavorite()) {
            mPromotionModel.setFavorite(false);
            mPromotionModel.setCollectNum(collectNum - 1);
        } else {
            mPromotionModel.setFavorite(true);
            mPromotionModel.setCollectNum(collectNum + 1);
        }
        mBinding.viewSend.btnFavorite.getRoot().setEnabled(true);
        mBinding.viewSend.btnFavorite.getRoot().setActivated(mPromotionModel.isFavorite());
    }

    @Override
    public void showFavoriteError(String message) {
        ToastUtils.showErrorToast(getContext(), message);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * A null tab or a tab without a custom view is ignored. Selecting position 1 also clears the
     * new-dynamic preference and marks dynamics as read.
     */
    private void tabSelected(TabLayout.Tab tab) {
        if (tab == null)
            return;

        if (tab.getCustomView() == null) {
            return;
        }
        //这里获取到Tab页的布局控件
        TextView tvTab = tab.getCustomView().findViewById(android.R.id.text1);
        tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置字体样式
        int position = tab.getPosition();
        if (position == 1) {
            ShareClzgPreferences.setNewDynamic(false);
            SystemEvent.getInstance().markDynamicRead();
        }

    }


    /**
     * Body of showEditComment, run through LoginAspect. The presenter is attached once, when the
     * editor is created; each call passes the promotion id and the comment being replied to (null
     * for a top-level comment). The editor is shown on the activity's fragment manager.
     */
    static final void showEditComment_aroundBody2(LiveChatFragment fragment, int postion, BaseCommentModel model, JoinPoint point) {
        if (fragment.mCommentFragment == null) {
            fragment.mCommentFragment = new SendCommentFragment();
            fragment.mCommentFragment.setPresenter(fragment.mPresenter);
        }
        fragment.mCommentFragment.setData(fragment.mPromotionModel.getId(), model);
        fragment.mCommentFragment.setActivitMenu(false);
        fragment.mCommentFragment.show(fragment.getActivity().getSupportFragmentManager(), true);
        fragment.commentCont = postion;
    }

    /**
     * Entry point for writing or replying. onReplay and the more-dialog's reply both lead here,
     * and LoginAspect decides whether the body runs.
     */
    @CheckLogin
    public void showEditComment(int postion, BaseCommentModel model) {
        try {
            // The int argument is boxed for the join point and closure state, then unboxed in
            // LiveChatEditCommentClosure.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, Conversions.intObject(postion), model);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(postion), model, point};
            ProceedingJoinPoint proceedingPoint = new LiveChatEditCommentClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = LiveChatFragment.class
                        .getDeclaredMethod("showEditComment", int.class, BaseCommentModel.class)
                        .getAnnotation(CheckLogin.class);
                ajc$anno$1 = annotation;
            }
            aspect.checkLoginMethod(proceedingPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
        // Requires that showEditComment has already created the comment editor, since the progress
        // goes straight to it.
        mCommentFragment.uploadImageProgress(progress, model);
    }

    @Override
    public void uploadImageEnd(boolean isSuccess, String path, CommentImageModel model) {
        // Like uploadImageProgress, this forwards the result to the editor created in
        // showEditComment.
        mCommentFragment.uploadImageEnd(isSuccess, path, model);
    }

    /**
     * * 初始化播放器
     */
    private void initVideoPlayView() {
        // The player is set up with the model's video URL and an empty title, shows the preview
        // image as its poster, and starts playing as soon as the view is built.
        jzvdStd = (MyJzvdStd) mContentView.findViewById(R.id.jz_video);
        jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        jzvdStd.setUp(mPromotionModel.getVideoUrl(), "");
        ImageLoader.loadImage(mPromotionModel.getVideoPreviewImg(), jzvdStd.posterImageView);
        jzvdStd.startVideo();
        jzvdStd.backButton.setVisibility(View.GONE);
        // The stock full-screen handler is replaced so that each toggle also hides or shows the
        // share item; menuItemShare has to exist by the time it is tapped.
        jzvdStd.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jzvdStd.isFullScreen()) {
                    jzvdStd.gotoNormalScreen();
                    // 分享按钮显示出来
                    menuItemShare.setVisible(true);
                } else {
                    jzvdStd.gotoFullscreen();
                    menuItemShare.setVisible(false);

                }
            }
        });

    }


    public void showNewComment(PostCommentModel commentModel) {

        // A missing author is filled with the current MemberModel instance and a missing date with
        // the current time in milliseconds as text.
        if (commentModel.getMember() == null) {
            commentModel.setMember(MemberModel.getInstance());
        }
        if (commentModel.getDate() == null) {
            commentModel.setDate(System.currentTimeMillis() + "");
        }

        SocketMSG socketMSG = new SocketMSG();
        List<CommentModel> list = new ArrayList<>();
        list.add(commentModel);
        socketMSG.setCommentModel(list);

        // The comment is wrapped in a one-item SocketMSG and posted on the HandleSocketMsg.LOCAL
        // channel, so observers of that channel receive it in the same message type; any prize is
        // then shown.
        LiveEventBus.get().with(HandleSocketMsg.LOCAL, SocketMSG.class).postValue(socketMSG);
        showRedPackage(commentModel.getPrize());
    }

    public void showRedPackage(RedPackageModel model) {

        // Show style 1 opens a RedPackageDialog and style 2 a HotDialog; a null model or any other
        // style shows nothing.
        if (model != null && model.getShow_style() == 1) {
            RedPackageDialog redPackageDialog = new RedPackageDialog();
            redPackageDialog.setData(model);
            redPackageDialog.show(getFragmentManager(), "red");
        } else if (model != null && model.getShow_style() == 2) {
            HotDialog hotDialog = new HotDialog();
            hotDialog.setRedPackageModel(model);
            hotDialog.show(getFragmentManager(), "pic");
        }
    }
    @Override
    public void setSend() {
        // Shows the send bar again; the iv_k button hides it.
        rlSendui.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        // Dispatches send-bar clicks by view id; any other id is ignored. The write-comment button
        // starts a top-level comment with position -1 and no model.
        switch (v.getId()) {

            case R.id.tv_write_comment:
                onReplay(-1, null);
                break;

            case R.id.btn_favorite:
                onClickFavorite();
                break;

            case R.id.iv_k:
                rlSendui.setVisibility(View.GONE);
                break;

            case R.id.btn_scroll_to_comment:
                isScrollToComment = true;
                showScrollToComment();
                break;
            case R.id.btn_favor:
                onClickLike();
                break;

            case R.id.btn_share:
                showShareDialog();
                break;
        }
    }





    @Override
    public void onReplay(int postion, BaseCommentModel model) {
        showEditComment(postion, model);
    }

    @Override
    public void showMoreDialog(int position, BaseCommentModel model) {
        // The model must be a CommentModel. Reply opens the editor 500 ms later, posted on the
        // root view; delete sends the promotion id and the comment id to the presenter.
        PostCommentMoreDialog dialog = PostCommentMoreDialog.newInstance(position, (CommentModel) model);
        dialog.setOnMoreClickListener(new PostCommentMoreDialog.OnMoreClickListener() {
            @Override
            public void onClickReplay(final int postion, final CommentModel model) {
                mBinding.getRoot().postDelayed(() -> showEditComment(postion, model), 500);

            }

            @Override
            public void onClickDelete(int postion, CommentModel model) {
                mPresenter.deleteComment(mPromotionModel.getId(), model.getId());
            }
        });
        dialog.show(getFragmentManager(), "more");

    }

    @Override
    public void onClickCommentFavor(int postion, BaseCommentModel model) {
        // Sends only the comment id; the presenter reports the result.
        mPresenter.commentFavor(model.getId());
    }

    @Override
    public void showCommentDetailActivity(int position, BaseCommentModel model) {
        // Opens the comment's detail list for this promotion with request code 1 and the type
        // argument "a".
        startActivityForResult(
                CommentDetailsListActivity.newIntent(getContext(), mPromotionModel.getId(), model.getId(), "a"), 1);
    }



    //点击收藏点赞等
    @CheckLogin
    private void onClickFavorite() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new LiveChatClickFavoriteClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = LiveChatFragment.class.getDeclaredMethod("onClickFavorite").getAnnotation(CheckLogin.class);
                ajc$anno$2 = annotation;
            }
            aspect.checkLoginMethod(proceedingPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Sends the favorite request, then flips the icon right away without waiting for the result;
     * showFavorite later updates the model.
     */
    static final void onClickFavorite_aroundBody4(LiveChatFragment fragment, JoinPoint point) {
        fragment.mPresenter.favorite(fragment.mPromotionModel.getId());
        if (fragment.mBinding.viewSend.btnFavorite.ivIcon.isChecked()) {
            fragment.mBinding.viewSend.btnFavorite.ivIcon.setChecked(false);
        } else {
            fragment.mBinding.viewSend.btnFavorite.ivIcon.setChecked(true);
        }

    }

    /**
     * Login-checked entry for the like button; LoginAspect decides whether onClickLike_aroundBody6
     * runs.
     */
    @CheckLogin
    private void onClickLike() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new LiveChatClickLikeClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = LiveChatFragment.class.getDeclaredMethod("onClickLike").getAnnotation(CheckLogin.class);
                ajc$anno$3 = annotation;
            }
            aspect.checkLoginMethod(proceedingPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Sends the like request, then flips the like icon at once.
     */
    static final void onClickLike_aroundBody6(LiveChatFragment fragment, JoinPoint point) {
        fragment.mPresenter.like(fragment.mPromotionModel.getId());
        if (fragment.mBinding.viewSend.btnFavor.ivIcon.isChecked()) {
            fragment.mBinding.viewSend.btnFavor.ivIcon.setChecked(false);
        } else {
            fragment.mBinding.viewSend.btnFavor.ivIcon.setChecked(true);
        }

    }

    /**
     * Throttled entry for the send-bar share button; FastClickAspect decides whether
     * showShareDialog_aroundBody8 runs.
     */
    @CheckFastClick
    private void showShareDialog() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
            FastClickAspect aspect = FastClickAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new LiveChatShareDialogClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$4;
            if (annotation == null) {
                annotation = LiveChatFragment.class.getDeclaredMethod("showShareDialog")
                        .getAnnotation(CheckFastClick.class);
                ajc$anno$4 = annotation;
            }
            aspect.checkFastClickMethod(proceedingPoint, (CheckFastClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Unlike the menu path, this builds a new dialog on every call. Refresh reloads the detail
     * when a presenter exists, and a finished share reports the promotion id.
     */
    static final void showShareDialog_aroundBody8(final LiveChatFragment fragment, JoinPoint point) {

        ClzgShareDialog.ShareModel model = new ClzgShareDialog.ShareModel();
        model.setImageUrl(fragment.mPromotionModel.getCover());
        model.setText(fragment.mPromotionModel.getSummary());
        model.setTitle(fragment.mPromotionModel.getTitle());

        // Builds the share link from the activity URL template with the promotion id.
        model.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, fragment.mId));
        ClzgShareDialog shareDialog = ClzgShareDialog.newInstance(model);
        ArrayList<MediaPreview> list = new ArrayList<>();

        ImagePreview imagePreview = new ImagePreview();
        imagePreview.setAuthorModel(fragment.mPromotionModel.getMemberModel());
        imagePreview.setOpenVar(fragment.mPromotionModel.getOpenTypeVar());
        imagePreview.setOpenId(fragment.mPromotionModel.getOpenTypeId() + "");
        imagePreview.setTitle(fragment.mPromotionModel.getTitle());
        list.add(imagePreview);

        shareDialog.setData(list, 0, 0);
        shareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
            @Override
            public void onClickRefresh() {
                if (fragment.mPresenter != null) {
                    fragment.mPresenter.getDetail(fragment.mPromotionModel.getId());
                }
            }

            @Override
            public void onShareComplete() {
                fragment.mPresenter.share(fragment.mPromotionModel.getId());
            }
        });

        // showNow commits the dialog at once on the parent fragment manager, with no tag.
        shareDialog.showNow(fragment.getFragmentManager(), null);
    }


    public void showScrollToComment() {
        // Posted so that it runs after layout, when the write-comment view's Y position is known;
        // the pager content is scrolled to that offset.
        vpMineList.post(() -> vpMineList.scrollTo(0, (int) mBinding.viewSend.tvWriteComment.getY()));
    }

    /**
     * 更新当前activity的输入模式
     */
    public void updateSoftInputMethod(Activity activity, int softInputMode) {
        // Skips a finishing activity and writes the window attributes only when the mode actually
        // changes.
        if (!activity.isFinishing()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if (params.softInputMode != softInputMode) {
                params.softInputMode = softInputMode;
                activity.getWindow().setAttributes(params);
            }
        }

    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown unchanged and
     * unwrapped. The RuntimeException return type lets call sites write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
