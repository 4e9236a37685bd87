/*
 * Runs a full-screen, portrait live-activity screen: video player, host card with a follow button,
 * viewer count, floating-heart likes, a share dialog and a comment pager, all fed from the
 * PromotionModel in the arguments. onCreate reads the model and its id, and onCreateView builds
 * the views once and then reuses them. LiveChatPresenter sends likes, follows, shares and
 * comments, and its results come back through the ILiveChatView callbacks. A SocketService keyed
 * by the activity id runs between onResume and onPause, and its online count arrives over
 * LiveEventBus. A main-thread Handler drives a five-heart burst and a repeating auto-like timer
 * until onDestroy removes both.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.LiveChatFullPageAdapter;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.page.LiveChatPageContract;
import cn.zenribex.clzg.presenter.page.LiveChatPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.RedPackageDialog;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.StatusBarUtils;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.clzg.utils.WebSocket.SocketService;
import cn.zenribex.clzg.widget.LikeViewOpt;
import cn.zenribex.clzg.widget.VideosJzvdStd;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.im.model.MemberModel;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kaisengao.likeview.like.KsgLikeView;

import java.util.ArrayList;
import java.util.Random;

public class LiveChatFullScreenFragment extends BaseFragment implements LiveChatPageContract.ILiveChatView {

    /**
     * Inflated once and kept across view re-creations, so every findViewById result and listener
     * set in initView stays bound to this same tree.
     */
    private View mContentView;

    ViewPager vpMineList;

    private FollowUserContract.IFollowUserPresenter mFollowUserPresenter;

    TextView etComment;
    private Toolbar toolbar;

    private Bundle mSavedInstanceState;
    private MemberModel memberModel;
    ImageView ivUserHead;
    TextView tvUserNickName;
    TextView tvUserSign;
    TextView tvFollow;
    /**
     * Handles follow, like, share and comment requests, and is also the presenter handed to the
     * comment sheet; a second instance is kept in presenter.
     */
    LiveChatPresenter mPresenter;

    private static final String ACTIVITY_ID = "activity_id";
    private String activity_id;
    private AliyunVodPlayerView mVideoPlayView;

    private LoadingDialog mProgressDialog;
    private TabLayout tlMineColumn;

    public TabLayout getTlMineColumn() {
        return tlMineColumn;
    }

    LinearLayout ll_comment;

    TextView tvLookCount;
    ImageView ivClose;
    TextView tvActiivtyName;
    TextView tvActivityTime;

    /**
     * Built in initTabView; onResume and showNewComment cast its page 0 to LiveInterFullFragment
     * to reach the comment list.
     */
    private LiveChatFullPageAdapter adapter;
    private boolean isScrollToComment;
    private ClzgShareDialog mShareDialog;

    /**
     * Puts the model under the "data" key, which is the only argument onCreate reads; without it
     * mId stays 0 and the host activity is finished.
     */
    public static LiveChatFullScreenFragment newInstance(PromotionModel promotionModel) {
        Bundle args = new Bundle();
        args.putSerializable("data", promotionModel);
        LiveChatFullScreenFragment fragment = new LiveChatFullScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private LikeViewOpt likeView;
    private LiveChatPageContract.ILiveChatePresenter presenter;
    private boolean isShowEdit;
    private SendCommentFragment mCommentFragment;
    long mId;
    private String memberId;
    private MenuItem menuItemShare;
    private PromotionModel mPromotionModel;

    private VideosJzvdStd jzvdStd;
    private KsgLikeView mLikeView;
    private ImageView btnLike;
    private ImageView btnShare;
    /**
     * Counts the hearts in the current burst; mRunnable resets it to 0 once it reaches
     * RepeatCount.
     */
    private int likeCount = 0;
    private int RepeatCount = 5;

    /**
     * Runs on the main looper: each run adds one heart and posts itself again 100 ms later. On the
     * fifth run likeCount reaches 5, so the call just posted is removed and the counter resets. A
     * tap therefore yields five hearts about 100 ms apart, and a later burst starts again from 0.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mLikeView.addFavor();
            mHandler.postDelayed(mRunnable, 100);
            likeCount++;
            if (likeCount >= RepeatCount) {
                mHandler.removeCallbacks(this);
                likeCount = 0;
            }
        }
    };

    /**
     * Auto-like timer: it schedules its next run before clicking, so it keeps repeating until
     * onDestroy removes it. nextInt(10) gives 0..9, plus 5 gives 5..14, times 1000 gives a delay
     * of 5000 to 14000 ms, for example 3 gives 8000 ms.
     */
    private Runnable mRunnable1 = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(mRunnable1, (new Random().nextInt(10) +5) *1000);
            // Goes through the like button's listener, so a like is sent and a heart burst starts
            // only while the user is logged in.
            btnLike.performClick();
        }
    };
    /**
     * Bound to the main looper, so both runnables can touch views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mSavedInstanceState = savedInstanceState;
        // mId keeps its default 0 when there are no arguments, no model, or a model whose id is 0.
        // In each of these cases the host activity is closed right away.
        if (getArguments() != null) {
            mPromotionModel = (PromotionModel) getArguments().getSerializable("data");
            if (mPromotionModel != null) {
                mId = mPromotionModel.getId();
            }
        }
        if (mId == 0) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The first call inflates and runs the one-time setup. A later call detaches the cached
        // view from its old parent, because a view cannot be added while it still has one.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_live_chat_full, container, false);
            initView();
            initData();
            initTabView();
            initSocket();
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        // Runs on every view creation, so the title, time, poster and player source are reapplied
        // and playback starts again.
        initVideoPlayView();
        return mContentView;
    }

    /**
     * Sets the check state and the model's like flag to the opposite of what the model holds. Both
     * branches send the same goLike request, and only the local state differs.
     */
    private void updateLikeview() {
        if (mPromotionModel.isLike()) {
            likeView.setChecked(false);
            mPromotionModel.setLike(0);
            mPresenter.goLike(mPromotionModel.getId());
        } else {
            likeView.setChecked(true);
            mPromotionModel.setLike(1);
            mPresenter.goLike(mPromotionModel.getId());

        }
    }
    @Override
    public void onResume() {
        // The service is stopped in onPause, so it is started again here unless Utils reports it
        // is still running.
        if (!Utils.socketIsRunning(getActivity())) {
            initSocket();
        }
        if(jzvdStd != null){
            jzvdStd.startVideo();
        }
        if (LoginStatusUtil.isLogin() && !isShowEdit) {
            isShowEdit = true;
        }
        // ADJUST_PAN moves the window instead of resizing it when the keyboard opens, so the
        // full-screen layout keeps its size.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        LiveInterFullFragment item = (LiveInterFullFragment) adapter.getItem(0);

        // The tab strip is hidden in both branches. Only the first page's comment list changes: it
        // is shown when the model's comment count is above 0 and hidden when it is 0.
        if(mPromotionModel.getCommentCount() > 0){
            tlMineColumn.setVisibility(View.GONE);
            if(item != null && item.getRecyclerView() != null){
                item.getRecyclerView().setVisibility(View.VISIBLE);
            }
        } else {
            tlMineColumn.setVisibility(View.GONE);
            if(item != null && item.getRecyclerView() != null){
                item.getRecyclerView().setVisibility(View.GONE);
            }
        }

        super.onResume();
    }

    private void initSocket() {
        Intent intent = new Intent(getActivity(), SocketService.class);
        // The service gets the activity id under the "ID" extra; calling startService on a running
        // service only delivers this intent again.
        intent.putExtra("ID",mPromotionModel.getId());
        getActivity().startService(intent);
    }

    private void stopService() {
        Intent intent = new Intent(getActivity(), SocketService.class);
        getActivity().stopService(intent);
    }

    private void initData() {
        // The observer is tied to this fragment's lifecycle. The shown count is the socket's
        // online number plus the model's fake online number, for example 12 + 100 gives "112次观看".
        LiveEventBus.get().with("onlinenum", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer num) {
                // The value from the bus is a boxed Integer, so a null from the bus would throw
                // when it is unboxed in this addition.
                num = num + mPromotionModel.getFakeonlinenum();
                tvLookCount.setText(num + "次观看");
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        // Stored for later use; the share action itself is handled in onOptionsItemSelected.
        menuItemShare = menu.findItem(R.id.menu_share);
    }

    @Override
    @CheckFastClick
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item is reported as handled, because the method returns true whether or not the
        // share item was tapped.
        if (item.getItemId() == R.id.menu_share) {
            if (mPromotionModel == null) {
                return true;
            }
            // The dialog is built on the first tap and cached, so later taps reuse it with the
            // model's values from that moment. The btnShare listener writes the same field, so
            // whichever path runs first decides whether the preview list is attached.
            if (mShareDialog == null) {
                ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
                shareModel.setImageUrl(mPromotionModel.getCover());
                shareModel.setTitle(mPromotionModel.getTitle());
                shareModel.setText(mPromotionModel.getSummary());
                // The share link comes from filling the activity id into the global template.
                shareModel.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, mId));
                mShareDialog = ClzgShareDialog.newInstance(shareModel);

                ArrayList<MediaPreview> previews = new ArrayList<>();
                ImagePreview previewModel = new ImagePreview();
                previewModel.setAuthorModel(mPromotionModel.getMemberModel());
                previewModel.setPath(mPromotionModel.getCover());
                previewModel.setRemark(mPromotionModel.getTitle());
                previewModel.setOpenVar(mPromotionModel.getOpenTypeVar());
                previewModel.setOpenId(mPromotionModel.getOpenTypeId() + "");
                previewModel.setShareErCodeText(mPromotionModel.getShareShareUre());
                previewModel.setTitle(mPromotionModel.getTitle());

                previews.add(previewModel);
                mShareDialog.setData(previews, 0, 0);
                mShareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
                    @Override
                    public void onClickRefresh() {
                    }

                    @Override
                    public void onShareComplete() {
                        // The presenter is told about a share only after the dialog reports it as
                        // complete, not when the dialog opens.
                        mPresenter.share(mId);
                    }
                });
            }
            mShareDialog.show(getChildFragmentManager(), "share");
        }

        return true;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if(mFollowUserPresenter != null){
            mFollowUserPresenter.onDestroy();
            mFollowUserPresenter = null;
        }

        // Both runnables are removed so that neither runs again on this fragment's views after it
        // is gone.
        stopService();
        if(mHandler != null){
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeCallbacks(mRunnable1);
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The socket service runs only while the fragment is resumed; onResume starts it again.
        stopService();
        if (jzvdStd != null) {
            VideosJzvdStd.goOnPlayOnPause();
        }
    }


    protected void initView() {
        // Forces portrait orientation, so a rotation cannot recreate the activity while this
        // screen is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mPresenter = new LiveChatPresenter(this);
        toolbar = mContentView.findViewById(R.id.toolbar);
        BaseActivity appCompatActivity = (BaseActivity) getActivity();
        // The host must be a BaseActivity, because the cast fails for any other activity.
        appCompatActivity.setSupportActionBar(toolbar);
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.cp_black);


        tlMineColumn = mContentView.findViewById(R.id.tl_mine_column);
        tlMineColumn.setVisibility(View.GONE);
        vpMineList = mContentView.findViewById(R.id.vp_mine_list);
        ivUserHead = mContentView.findViewById(R.id.iv_user_head);
        tvUserNickName = mContentView.findViewById(R.id.tv_user_nickname);
        tvUserSign = mContentView.findViewById(R.id.tv_user_sign);
        tvFollow = mContentView.findViewById(R.id.tv_follow);
        ll_comment = mContentView.findViewById(R.id.ll_comment);
        etComment = mContentView.findViewById(R.id.et_comment);
        likeView = (LikeViewOpt) mContentView.findViewById(R.id.lv_set);
        tvLookCount = (TextView) mContentView.findViewById(R.id.tv_look_count);
        ivClose = (ImageView) mContentView.findViewById(R.id.iv_close);

        mLikeView = mContentView.findViewById(R.id.live_view);
        btnShare = mContentView.findViewById(R.id.btn_share);
        btnLike = mContentView.findViewById(R.id.btn_like);
        tvActiivtyName = mContentView.findViewById(R.id.tv_activity_name);
        tvActivityTime = mContentView.findViewById(R.id.tv_activity_time);

        // Builds the same share model as the menu action but adds no preview list; a completed
        // share is reported to the presenter in the same way.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPromotionModel == null) {
                    return;
                }
                if (mShareDialog == null) {
                    ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
                    shareModel.setImageUrl(mPromotionModel.getCover());
                    shareModel.setTitle(mPromotionModel.getTitle());
                    shareModel.setText(mPromotionModel.getSummary());
                    shareModel.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, mId));
                    mShareDialog = ClzgShareDialog.newInstance(shareModel);
                    mShareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
                        @Override
                        public void onClickRefresh() {
                        }

                        @Override
                        public void onShareComplete() {
                            mPresenter.share(mId);
                        }
                    });
                }
                mShareDialog.show(getChildFragmentManager(), "share");
            }
        });

        // The heart view is given one drawable; every heart it adds uses this image.
        Integer[] likeResources = new Integer[]{R.drawable.ic_clzg_like_no_shadow};
        mLikeView.addLikeImages(likeResources);


        // A second presenter instance; this is the one onDestroy tears down and showCommentFailed
        // casts back to LiveChatPresenter.
        presenter = new LiveChatPresenter(this);
        if (LoginStatusUtil.isLogin()) {
            isShowEdit = true;
        }

        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditComment(null);
            }
        });

        // The model must carry a member, because its follow flag, uuid, nickname and avatar are
        // read without null checks.
        memberModel = mPromotionModel.getMemberModel();

        if (mPromotionModel.getMemberModel().isFollow()) {
            tvFollow.setText("已关注");
        } else {
            tvFollow.setText("+关注");
        }

        // The follow button is hidden when the host is the logged-in user.
        if (LoginStatusUtil.isMyself(memberModel.getUuid())) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
        }
        tvUserNickName.setText(memberModel.getMember_nickname());
        tvUserSign.setVisibility(View.GONE);
        // Integer.parseInt throws NumberFormatException if identification_type is not a
        // whole-number string.
        ImageLoader.loadAvatarImage(memberModel.getAvatar(), ivUserHead,
                memberModel.getAuthIcon(), Integer.parseInt(memberModel.getIdentification_type()));
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag at tap time; showFollow and showUnFollow flip it on success, so
                // the next tap sends the opposite request.
                if (mPromotionModel.getMemberModel().isFollow()) {
                    mPresenter.unFollowUser(memberModel.getMember_id());
                } else {
                    mPresenter.followUser(memberModel.getMember_id());

                }

            }
        });


        // Taps from a user who is not logged in do nothing; otherwise one like request is sent and
        // a heart burst starts.
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginStatusUtil.isLogin()) {
                    mPresenter.goLike(mPromotionModel.getId());
                    mHandler.postDelayed(mRunnable, 100);
                }
            }
        });

        ivUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MinePageActivity.newIntent(getActivity(),
                        mPromotionModel.getMemberModel().getMember_id()));
            }
        });
        // This first count comes from the model's show number; socket updates later replace it
        // with the online number plus the fake number.
        tvLookCount.setText(mPromotionModel.getShowNum() + "次观看");

        // Only a value of exactly 1 shows as liked; any other value shows as unliked, with no
        // animation.
        if (mPromotionModel.getLikes() == 1) {
            likeView.setCheckedWithoutAnimator(true);
        } else {
            likeView.setCheckedWithoutAnimator(false);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Starts the auto-like cycle with its first random delay of 5 to 14 seconds.
        mHandler.postDelayed(mRunnable1, (new Random().nextInt(10) +5) *1000);

        GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Screen y grows downward, so a start y above the end y means the finger moved up,
                // for example 800 - 300 = 500 > 0. Equal y values record no event.
                if (e1 != null && e2 != null) {
                    //active上划
                    if (e1.getY() - e2.getY() > 0) {
                        CountlyConstants.recordEvent("clzg_activity_slide_up", CountlyConstants.getBaseMap(), 1);
                    }
                    //active下划
                    else if (e1.getY() - e2.getY() < 0) {
                        CountlyConstants.recordEvent("clzg_activity_slide_down", CountlyConstants.getBaseMap(),1);
                    }
                }
                return true;
            }
        });
        // The listener returns what the detector returns, so whether the touch is consumed depends
        // on the detector.
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

    }

    /**
     * On success the model's follow flag is set to 1, which lets the next tap on tvFollow send an
     * unfollow.
     */
    @Override
    public void showFollow(boolean isSucess, String error) {
        if (isSucess) {
            tvFollow.setText(R.string.btn_txt_is_follow);
            mPromotionModel.getMemberModel().setIsFollow(1);
        } else {
            ToastUtils.showToast(getActivity(), error);
        }
    }

    /**
     * On success the label goes back to "+关注" and the flag becomes 0, so the next tap follows
     * again.
     */
    @Override
    public void showUnFollow(boolean isSucess, String error) {
        if (isSucess) {
            tvFollow.setText("+关注");
            mPromotionModel.getMemberModel().setIsFollow(0);
        } else {
            ToastUtils.showToast(getActivity(), error);
        }
    }


    /**
     * Always returns true.
     */
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void initTabView() {
        // Pages are created through the activity's fragment manager, not the child manager, so
        // they belong to the host activity.
        adapter = new LiveChatFullPageAdapter(getActivity().getSupportFragmentManager(),
                "",
                "4",
                mPromotionModel);
        vpMineList.setAdapter(adapter);
        // false means the tabs are not rebuilt automatically when the adapter changes, so the
        // custom views set below stay in place.
        tlMineColumn.setupWithViewPager(vpMineList, false);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tlMineColumn.getTabAt(i);
            // The custom layout's android.R.id.text1 view receives the tab text, and the listeners
            // below change its typeface.
            tab.setCustomView(R.layout.item_live_full_page_column);
            tab.setText(adapter.getPageTitle(i));
        }

        tlMineColumn.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Assumes a custom view is set, which the loop above does for every tab.
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void refreshPrompt() {
    }

    @Override
    public void showProgress(boolean isShow) {

    }

    /**
     * The loading dialog is created once and reused; hiding it before it exists does nothing.
     */
    @Override
    public void showProgressDialog(boolean isShow) {
        if (isShow) {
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
     * Leaves outState untouched and does not call super, so this fragment adds nothing to the
     * saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Appends the new comment to page 0 of the pager; it expects initTabView to have run and page
     * 0 to be a LiveInterFullFragment.
     */
    public void showNewComment(PostCommentModel commentModel) {
        LiveInterFullFragment item = (LiveInterFullFragment) adapter.getItem(0);

            tlMineColumn.setVisibility(View.GONE);
        item.addCommetData(commentModel);
    }

    @Override
    public void showComment(PromotionModel promotionModel) {
        tlMineColumn.setVisibility(View.GONE);
    }

    @Override
    public void showCommentError(boolean success, String content) {
        // Both branches show the same text, so the success flag does not change the message.
        if (success) {
            ToastUtils.showToast(LiveChatFullScreenFragment.this.getActivity(), content);
        } else {
            ToastUtils.showToast(LiveChatFullScreenFragment.this.getActivity(), content);
        }
    }

    @Override
    public void showCommentFailed(boolean isSuccess, String error) {
        // Success tells the comment sheet the send finished and marks isScrollToComment; failure
        // tells the sheet and shows the error. In both cases a like request for mId follows.
        if (isSuccess) {
            if (mCommentFragment != null) {
                mCommentFragment.onSendSuccess();
            }
            isScrollToComment = true;
        } else {
            if (mCommentFragment != null) {
                mCommentFragment.onSendError();
            }
            ToastUtils.showErrorToast(getActivity(), error);
        }
        ((LiveChatPresenter) presenter).goLike(mId);
    }

    /**
     * 显示选中后的效果
     *
     * @param tab
     */
    private void tabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        // Only tabs with a custom view are handled, because the bold text lives inside that view.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        switch (tab.getPosition()) {
            // Selecting the second tab clears the stored new-dynamic flag and marks dynamics as
            // read.
            case 1:
                ShareClzgPreferences.setNewDynamic(false);
                SystemEvent.getInstance().markDynamicRead();
                break;
            case 0:
                break;
            default:
                break;
        }
    }


    @CheckLogin
    public void showEditComment(BaseCommentModel commentModel) {
        // The sheet is created once, wired to mPresenter and reused. The id and reply target are
        // set again on every open, and etComment passes null.
        if (mCommentFragment == null) {
            mCommentFragment = new SendCommentFragment();
            mCommentFragment.setPresenter(mPresenter);
        }
        mCommentFragment.setData(mPromotionModel.getId(), commentModel);
        mCommentFragment.setActivitMenu(false);
        mCommentFragment.setShowImage(true);
        mCommentFragment.setHideEnable(true);
        // Shown with the activity's fragment manager, not this fragment's child manager.
        mCommentFragment.show(getActivity().getSupportFragmentManager(), true);
    }

    /**
     * Forwards progress to the comment sheet; it expects showEditComment to have created that
     * sheet already.
     */
    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {
        mCommentFragment.uploadImageProgress(progress, model);
    }

    @Override
    public void uploadImageEnd(boolean done, String id, CommentImageModel model) {
        // Forwards the upload result and uploaded id to the same comment sheet as the progress
        // callback.
        mCommentFragment.uploadImageEnd(done, id, model);
    }
    private void initVideoPlayView() {
        tvActiivtyName.setText(mPromotionModel.getTitle());
        tvActivityTime.setText("直播时间: "+ TimeUtil.getTimeStrByLive(mPromotionModel.getStartTime()));
        jzvdStd = mContentView.findViewById(R.id.jz_video);
        jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The video URL is set with an empty title; the poster image is loaded separately from the
        // preview image.
        jzvdStd.setUp(mPromotionModel.getVideoUrl(), "");
        ImageLoader.loadImage(mPromotionModel.getVideoPreviewImg(), jzvdStd.posterImageView);
        jzvdStd.backButton.setVisibility(View.GONE);

        jzvdStd.setMyClickCallBack(new VideosJzvdStd.MyClickCallBack() {
            @Override
            public void doubleClick() {
                // A double tap on the video starts a heart burst, marks the model as liked and
                // sends a like request, even when the user is not logged in.
                mHandler.postDelayed(mRunnable, 100);
                mPromotionModel.setLike(1);
                mPresenter.goLike(mPromotionModel.getId());
            }

            @Override
            public void goneError() {

            }

            @Override
            public void showError() {
                // Scans the retry layout's direct children for a TextView whose text is exactly
                // "视频加载失败". It replaces the first match with "当前没有正在进行的直播" and stops; if none
                // match, nothing changes.
                LinearLayout retry_layout = (LinearLayout) jzvdStd.findViewById(R.id.retry_layout);
                for (int i = 0; i < retry_layout.getChildCount(); i++) {
                    View childAt = retry_layout.getChildAt(i);
                    if (childAt instanceof TextView) {
                        TextView textView = (TextView) childAt;
                        if (textView.getText().toString().equals("视频加载失败")) {
                            textView.setText("当前没有正在进行的直播");
                            return;
                        }
                    }
                }

            }

            @Override
            public void oneClick() {
            }
        });

        jzvdStd.startVideo();

    }


    /**
     * Chooses the dialog from getShow_style(): 1 opens RedPackageDialog on the activity's manager,
     * and 2 opens HotDialog on getFragmentManager(). A null model or any other style shows
     * nothing.
     */
    public void showLike(RedPackageModel model) {
        if (model != null) {
            if(model != null &&  model. getShow_style() == 1){
                RedPackageDialog redPackageDialog = new RedPackageDialog();
                redPackageDialog.setData(model);
                redPackageDialog.show(getActivity().getSupportFragmentManager(),"red");
            }else if(model != null && model.getShow_style() == 2){
                HotDialog hotDialog = new HotDialog();
                hotDialog.setRedPackageModel(model);
                hotDialog.show(getFragmentManager(),"pic");
            }
        }
    }
}
