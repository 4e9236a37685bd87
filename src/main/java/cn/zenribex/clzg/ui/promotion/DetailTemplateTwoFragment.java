/*
 * Shows the detail screen for one promotion passed in as a serialized PromotionModel. The screen
 * has a header with title, summary, deadline, post count and cover, an optional autoplaying video,
 * a two-tab pager of post lists, and a bottom area holding either a menu fragment or a like,
 * favorite, share and comment bar. The fragment is the view for a PromotionDetailPresenter: taps
 * call presenter methods such as like, favorite, share and getDetail, and results come back
 * through showDetail, showDetailError and showProgressDialog. Views are built once in
 * onCreateView, in the order initView, initVideoPlayView, initData. mPromotionModel is shared
 * state that showDetail replaces, so most handlers read the newest copy, while mId, the pager
 * adapter and the cached toolbar share dialog keep the values they first took.
 */
package cn.zenribex.clzg.ui.promotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.FragmentPromotionsDetailTemplateTwoBinding;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.match.ActivityBottomMenuFragment;
import cn.zenribex.clzg.ui.match.ShowLiveingFragment;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.widget.MyJzvdStd;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.SoftInputUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for every header and bottom-bar button, and as the BottomOnclicks
 * target that the bottom menu fragment calls back through setSend.
 */
public class DetailTemplateTwoFragment extends BaseFragment implements View.OnClickListener, PromotionDetailContract.IPromotionDetailView, ActivityBottomMenuFragment.BottomOnclicks {
    /**
     * Set only on the first onCreateView, so a later view re-creation returns the same root with
     * its listeners and child fragments instead of inflating again.
     */
    private FragmentPromotionsDetailTemplateTwoBinding mBinding;
    /**
     * Starts as the argument model and is replaced on each non-null showDetail.
     */
    PromotionModel mPromotionModel;
    /**
     * Fixed from the arguments in onCreate and never updated, unlike mPromotionModel; the toolbar
     * share and the posting request use it.
     */
    long mId;
    /**
     * Built on the first toolbar share tap and reused afterwards.
     */
    private ClzgShareDialog mShareDialog;

    /**
     * The fragment must be created through this factory: onCreate reads the model back from the
     * "data" argument and calls getId on it with no null check.
     */
    public static DetailTemplateTwoFragment newInstance(PromotionModel model) {
        Bundle args = new Bundle();
        args.putSerializable("data", model);
        DetailTemplateTwoFragment fragment = new DetailTemplateTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    PromotionDetailContract.IPromotionDetailPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked and the share item never appears.
        setHasOptionsMenu(true);
        // The presenter is created once per fragment with this as its view, and onDetach releases
        // it.
        mPresenter = new PromotionDetailPresenter(this);
        mPromotionModel = (PromotionModel) getArguments().getSerializable("data");
        mId = mPromotionModel.getId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On later calls, for example when returning from the back stack, the existing binding is
        // reused and the three init steps are skipped.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_promotions_detail_template_two, container, false);
            // The order matters: initView registers the content-type listener that dereferences
            // mAdapter, which only initData creates, so that listener relies on no check change
            // arriving before initData finishes.
            initView();
            initVideoPlayView();
            initData();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Supplies the menu_share item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_share, menu);
    }

    @CheckFastClick
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // The dialog is built only once, so its cover, title, summary and URL reflect the
            // model at the first tap, and later showDetail refreshes do not reach it.
            if (mShareDialog == null) {
                ClzgShareDialog.ShareModel model1 = new ClzgShareDialog.ShareModel();
                model1.setImageUrl(mPromotionModel.getCover());
                model1.setTitle(mPromotionModel.getTitle());
                model1.setText(mPromotionModel.getSummary());
                model1.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, mId));
                mShareDialog = ClzgShareDialog.newInstance(model1);
                ArrayList<MediaPreview> previews = new ArrayList<>();
                ImagePreview preview = new ImagePreview();
                preview.setAuthorModel(mPromotionModel.getMemberModel());
                preview.setPath(mPromotionModel.getCover());
                preview.setRemark(mPromotionModel.getTitle());
                preview.setOpenVar(mPromotionModel.getOpenTypeVar());
                // Concatenating with an empty string turns the numeric id into text, for example
                // 42 becomes "42".
                preview.setOpenId(mPromotionModel.getOpenTypeId() + "");
                preview.setShareErCodeText(mPromotionModel.getShareShareUre());
                preview.setTitle(mPromotionModel.getTitle());
                previews.add(preview);
                mShareDialog.setData(previews, 0, 0);
                mShareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {

                    @Override
                    public void onClickRefresh() {
                        // A refresh asks the presenter for the detail again; the result comes back
                        // through showDetail, which updates the header but not this cached dialog.
                        mPresenter.getDetail(mId);
                    }

                    @Override
                    public void onShareComplete() {
                        // Reports the share to the presenter only after the dialog signals
                        // completion.
                        mPresenter.share(mId);
                    }
                });
            }
            mShareDialog.show(getFragmentManager(), "share");
        }
        return true;
    }

    @Override
    public void onDetach() {
        // Points the player at an empty source before the fragment detaches.
        if (mBinding.jzVideo != null) {
            mBinding.jzVideo.setUp("", "");
        }
        // Tells the presenter the view is going away, after the player has been reset.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 257 is the request code that onClickSendPost passes when it opens PostingActivity, so
        // after a successful post only the first tab is refreshed. getItem returns the cached page
        // when the pager has instantiated it, and otherwise builds a new instance that is not on
        // screen.
        if (requestCode == 257) {
            PromotionsPostListFragment fragment =
                    mAdapter.getItem(0);
            if (fragment != null) {
                fragment.onRefresh();
            }
        }
    }

    private void initView() {
        // The cast requires the host activity to be a BaseActivity so the binding's toolbar can
        // become the action bar.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setSupportActionBar(mBinding.toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.btnContentDetail.setOnClickListener(this);
        mBinding.btnSendPost.setOnClickListener(this);

        // The close icon and the write-comment text take a plain listener, while the custom bar
        // buttons take setClick; every path ends in onClick, which dispatches by view id.
        mBinding.viewSend.ivK.setOnClickListener(this::onClick);
        mBinding.viewSend.tvWriteComment.setOnClickListener(this::onClick);

        mBinding.viewSend.btnFavor.setClick(this::onClick);
        mBinding.viewSend.btnScrollToComment.setClick(this::onClick);
        mBinding.viewSend.btnFavorite.setClick(this::onClick);
        mBinding.viewSend.btnShare.setClick(this::onClick);

        // Maps the radio choice to a content type: image-text gives 2, video gives 1, and any
        // other id, such as a cleared group, gives 0. For example, checking rbtn_video pushes 1 to
        // both pages, so the two tabs always filter alike.
        mBinding.groupType.setOnCheckedChangeListener((group, checkedId) -> {
            int contentType = 0;
            if (checkedId == R.id.rbtn_image_text) {
                contentType = 2;
            } else if (checkedId == R.id.rbtn_video) {
                contentType = 1;
            }
            mAdapter.getItem(0).setContentType(contentType);
            mAdapter.getItem(1).setContentType(contentType);
        });
        mBinding.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenTypeUtil.openActivityByType(getActivity(), "1030", 760, 0);
            }
        });
        // The detector only records analytics for vertical flings and does not move any view.
        final GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the root's touch listener keep receiving the rest of
                // the gesture, without which onFling would not be reached.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Android can pass a null start event to onFling, so the fling is consumed without
                // recording anything.
                if (e1 == null || e2 == null) return true;
                // x is the start y minus the end y, so it is positive when the finger moved up.
                // For example, from 800 to 300 gives 500 and records slide up; equal values record
                // nothing.
                float x = e1.getY() - e2.getY();
                if (x > 0) {
                    Log.e("TAG", "slide up");
                    CountlyConstants.recordEvent("clzg_activity_slide_up", CountlyConstants.getBaseMap(), 1);
                } else if (x < 0) {
                    Log.e("TAG", "slide down");
                    CountlyConstants.recordEvent("clzg_activity_slide_down", CountlyConstants.getBaseMap(), 1);
                }
                return true;
            }
        });
        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touches that no child view consumed reach the root, so flings over the
                // pager's lists may never get here.
                return detector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // MyJzvdStd's pause and resume are static calls, not calls on this binding's player; the
        // null check only gates them on the layout having a player view.
        if (mBinding.jzVideo != null) {
            MyJzvdStd.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        // Playback resumes before super.onResume runs, the reverse of onPause, which pauses after
        // super.
        if (mBinding.jzVideo != null) {
            MyJzvdStd.goOnPlayOnResume();
        }
        super.onResume();
    }

    private void initVideoPlayView() {
        // The video needs both the hasVideo flag and a non-empty URL; otherwise the player view is
        // hidden.
        if (mPromotionModel.getHasVideo() && !TextUtils.isEmpty(mPromotionModel.getVideoUrl())) {
            mBinding.jzVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mBinding.jzVideo.setUp(mPromotionModel.getVideoUrl(), "");
            ImageLoader.loadImage(mPromotionModel
                    .getVideoPreviewImg(), mBinding.jzVideo.posterImageView);
            // Playback starts as soon as the view is built, with the preview image as the poster
            // until frames arrive.
            mBinding.jzVideo.startVideo();
            //激活全屏按钮
            mBinding.jzVideo.fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fullscreen button toggles on the player's current state instead of
                    // always entering fullscreen.
                    if (mBinding.jzVideo.isFullScreen()) {
                        mBinding.jzVideo.gotoNormalScreen();
                    } else {
                        mBinding.jzVideo.gotoFullscreen();
                    }
                }
            });
            // Returning here keeps the player visible; only the fall-through path hides it.
            return;
        }
        mBinding.jzVideo.setVisibility(View.GONE);
    }

    /**
     * Created in initData; the content-type listener and onActivityResult reach the page fragments
     * through it.
     */
    private PostAdapter mAdapter;

    private void initData() {
        // The child fragment manager nests the pages under this fragment. The adapter keeps the
        // model from this moment, so later showDetail replacements do not change the id or
        // template id given to new pages.
        mAdapter = new PostAdapter(getChildFragmentManager(), mPromotionModel);
        mBinding.tabcontent.setAdapter(mAdapter);
        // Creates one tab per adapter page with its page title, so it must run before the loop
        // that sets custom tab views.
        mBinding.tabs.setupWithViewPager(mBinding.tabcontent);
        // Fills the header from the argument model right away; the progress dialog it hides has
        // not been created yet, so that step does nothing here.
        showDetail(mPromotionModel);
        int count = mBinding.tabs.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mBinding.tabs.getTabAt(i);
            // selectedTab casts this custom view to TextView, so the layout's root has to be a
            // TextView.
            tab.setCustomView(R.layout.layout_promotion_detail_tab);
        }
        mBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                CountlyConstants.recordEvent("clzg_activity_tab_click", CountlyConstants.getBaseMap(), 1);
                selectedTab(tab);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                // Resetting the text to its plain toString drops the bold span that selectedTab
                // added, so only the selected tab stays bold.
                tab.setText(tab.getText().toString());
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // The listener fires only on changes, so the first tab is bolded by hand at start.
        selectedTab(mBinding.tabs.getTabAt(0));

        // Three bottom layouts are possible. A bottom menu with at least one entry shows the menu
        // fragment and hides the send bar; the flag with a null or empty list shows the send bar
        // without its close icon and divider; no flag hides both.
        if (mPromotionModel.getContext().getHas_bottom_menu() == 1) {
            if (mPromotionModel.getContext().getMenuList()!=null&&mPromotionModel.getContext().getMenuList().size() > 0) {
                mBinding.llMenu.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = getChildFragmentManager();
                ActivityBottomMenuFragment menuFragment = new ActivityBottomMenuFragment();
                // The menu fragment gets the presenter and this fragment, so its send action
                // returns here through setSend.
                menuFragment.setModel(mPromotionModel, mPresenter, this);
                // commitAllowingStateLoss lets the menu be added even after the activity has saved
                // its state, without throwing.
                fragmentManager.beginTransaction().add(R.id.ll_menu, menuFragment).commitAllowingStateLoss();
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
        // The live panel is shown only when both the live object and its user are present.
        if (mPromotionModel.getLive() != null && mPromotionModel.getLive().getUser() != null) {//直播显示
            mBinding.llLiveIng.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getChildFragmentManager();
            ShowLiveingFragment liveingFragment = new ShowLiveingFragment();
            liveingFragment.setModel(mPromotionModel.getLive());
            fragmentManager.beginTransaction().add(R.id.ll_live_ing, liveingFragment).commit();
        } else {
            mBinding.llLiveIng.setVisibility(View.GONE);
        }
    }

    /**
     * Bolds the whole tab text with a single span from 0 to its length; a two-character title gets
     * a span from 0 to 2. A null tab is skipped.
     */
    private void selectedTab(TabLayout.Tab tab) {
        if (tab != null) {
            TextView tabView = (TextView) tab.getCustomView();
            CharSequence text = tabView.getText();
            SpannableString string = new SpannableString(text);
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            string.setSpan(span, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tab.setText(string);
        }
    }

    @CheckLogin
    private void onClickSendPost() {
        // A deadline of 0 days means posting is closed, the same test showDetail uses for its
        // labels, so the user gets a toast and no posting screen.
        if (mPromotionModel.getDeadlineDay() == 0) {
            ToastUtils.showToast(getContext(), R.string.activity_deadline);
            return;
        }
        // The result arrives in onActivityResult under the same request code, 257.
        startActivityForResult(PostingActivity.newInstance(getContext(), mId), 257);
    }

    @Override
    public void onClick(View v) {
        // Every button in the header and the bottom bar lands here and is told apart only by its
        // view id.
        int id = v.getId();
        if (id == R.id.btn_content_detail) {//简介
            CountlyConstants.recordEvent("clzg_activity_introduction_click", CountlyConstants.getBaseMap(), 1);
            PromotionsDescriptionFragment fragment = PromotionsDescriptionFragment.newInstance(mPromotionModel.getContent());
            fragment.show(getFragmentManager(), "PromotionsDescriptionFragment");
        } else if (id == R.id.btn_send_post) {
            CountlyConstants.recordEvent("clzg_activity_join_click", CountlyConstants.getBaseMap(), 1);
            onClickSendPost();
        } else if (id == R.id.btn_favorite) {
            onClickFavorite();
        } else if (id == R.id.iv_k) {//关闭评论框
            mBinding.viewSend.llBottomBar.setVisibility(View.GONE);
        } else if (id == R.id.btn_scroll_to_comment) {
            // The flag is set before the call because showScrollToComment collapses the header
            // only when it is true.
            isScrollToComment = true;
            showScrollToComment();//滚动到评论列表
        } else if (id == R.id.btn_favor) {
            onClickLike();
        } else if (id == R.id.btn_share) {
            CountlyConstants.recordEvent("clzg_activity_share_click", CountlyConstants.getBaseMap(), 1);
            showShareDialog();
        } else if (id == R.id.tv_write_comment) {
            // A null comment opens the composer for a new top-level comment rather than a reply.
            showSendCommentView(null);
        }
    }

    /**
     * One composer instance, created lazily with the presenter, is shared by showSendCommentView
     * and setSend.
     */
    private SendCommentFragment mCommentFragment;
    /**
     * Set true by the scroll button and by opening the composer for a new comment, set false when
     * replying, and read in showScrollToComment.
     */
    private boolean isScrollToComment = false;

    @CheckLogin
    private void showSendCommentView(BaseCommentModel data) {
        // Opening a new comment (null data) sets the flag to true, while replying to an existing
        // comment sets it to false.
        isScrollToComment = data == null;
        if (mCommentFragment == null) {
            mCommentFragment = new SendCommentFragment();
            mCommentFragment.setPresenter(mPresenter);
        }
        // The id and reply target are set on every call because the composer instance is reused
        // across openings.
        mCommentFragment.setData(mPromotionModel.getId(), data);
        mCommentFragment.setActivitMenu(false);
        mCommentFragment.show(getActivity().getSupportFragmentManager(), true);
        // This event uses the dummy map plus the activity id, while the other events here send the
        // base map unchanged.
        Map<String, Object> segmentation = CountlyConstants.getDummyMap();
        segmentation.put("activity_id", mPromotionModel.getId());
        CountlyConstants.recordEvent("clzg_activity_comment_click", segmentation, 1);
    }

    @CheckFastClick
    private void showShareDialog() {
        ClzgShareDialog.ShareModel model = new ClzgShareDialog.ShareModel();
        model.setImageUrl(mPromotionModel.getCover());
        model.setText(mPromotionModel.getSummary());
        model.setTitle(mPromotionModel.getTitle());
        // Unlike the toolbar share, this dialog is rebuilt on each tap. It uses the activity share
        // format and takes the title and summary from the current model.
        model.setUrl(String.format(GlobalData.URL_SHARE_ACTIVITY, mPromotionModel.getId()));
        ClzgShareDialog dialog = ClzgShareDialog.newInstance(model);
        ArrayList<MediaPreview> previews = new ArrayList<>();
        ImagePreview preview = new ImagePreview();
        preview.setAuthorModel(mPromotionModel.getMemberModel());
        preview.setPath(mPromotionModel.getCover());
        // The preview remark is the summary here, where the toolbar version uses the title, and no
        // setShareErCodeText call is made.
        preview.setRemark(mPromotionModel.getSummary());
        preview.setOpenVar(mPromotionModel.getOpenTypeVar());
        preview.setOpenId(mPromotionModel.getOpenTypeId() + "");
        preview.setTitle(mPromotionModel.getTitle());
        previews.add(preview);
        dialog.setData(previews, 0, 0);
        dialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
            @Override
            public void onClickRefresh() {
                // The refresh result comes back through showDetail like any other detail load.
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

    public void showScrollToComment() {
        // The keyboard is hidden on every call, even when the header is not collapsed.
        SoftInputUtils.hideSoftInput(getActivity());
        if (isScrollToComment) {
            // The header collapses, so the screen scrolls the pager's lists up under the tabs.
            mBinding.vAppbar.setExpanded(false);
        }
    }

    /**
     * 收藏
     */
    @CheckLogin
    private void onClickFavorite() {
        // The icon is flipped locally right after the request, without waiting for a reply;
        // showFavorite and showFavoriteError do nothing here, so the icon stays flipped until
        // showDetail sets it from a model, and the count label is not changed.
        mPresenter.favorite(mPromotionModel.getId());
        if (mBinding.viewSend.btnFavorite.ivIcon.isChecked()) {
            mBinding.viewSend.btnFavorite.ivIcon.setChecked(false);
        } else {
            mBinding.viewSend.btnFavorite.ivIcon.setChecked(true);
        }
    }

    @CheckLogin
    private void onClickLike() {
        // The like icon follows the same local flip as favorite, with the count label left as is
        // until the next showDetail.
        mPresenter.like(mPromotionModel.getId());
        if (mBinding.viewSend.btnFavor.ivIcon.isChecked()) {
            mBinding.viewSend.btnFavor.ivIcon.setChecked(false);
        } else {
            mBinding.viewSend.btnFavor.ivIcon.setChecked(true);
        }
    }

    /**
     * Created on the first request to show it and reused for every later show and hide.
     */
    private LoadingDialog mProgressDialog;

    @Override
    public void showProgressDialog(boolean isShow) {
        if (isShow) {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(getContext());
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        } else {
            // Hiding before the dialog was ever shown does nothing.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * This callback and the package, submit, payment, comment and upload callbacks below are left
     * empty; this screen reacts only to detail results, detail errors and the progress dialog.
     */
    @Override
    public void showFavoriteError(String error) {

    }

    @Override
    public void showFavorite(String status) {

    }

    @Override
    public void showProgress(boolean isShow) {

    }

    @Override
    public void showDetailError(String error) {
        // Load errors only raise a toast; the header keeps whatever model it showed before.
        ToastUtils.showErrorToast(getContext(), error);
    }

    @Override
    public void showDetail(PromotionModel model) {
        // The progress dialog is hidden before the null check, so a failed or empty load still
        // clears it.
        showProgressDialog(false);
        if (model == null) {
            return;
        }
        // Replacing the shared model makes later taps use the new data, but mId, the adapter and
        // the cached toolbar dialog keep their earlier values.
        mPromotionModel = model;
        mBinding.tvActivityTitle.setText(model.getTitle());
        mBinding.tvContentDetail.setText(model.getSummary());
        // A deadline of 0 shows the closed label on both the deadline text and the join button; a
        // deadline of 5, for example, fills the format string with 5 and the button reads as join.
        boolean isDeadline = model.getDeadlineDay() == 0;
        mBinding.tvDeadline.setText(isDeadline ? getString(R.string.activity_deadline) :
                getString(R.string.format_post_deadline, model.getDeadlineDay()));
        mBinding.btnSendPost.setText(isDeadline ? R.string.activity_deadline : R.string.btn_activity_join);
        mBinding.tvPostNumber.setText(getString(R.string.format_post_number, model.getThreadCount()));
        ImageLoader.loadImageThumbnail(model.getCover(), mBinding.ivCover, R.drawable.ic_clzg_default_image);
        // The checked states come from the model and overwrite any local flips made by
        // onClickFavorite or onClickLike.
        mBinding.viewSend.btnFavorite.ivIcon.setChecked(mPromotionModel.isFavorite());
        mBinding.viewSend.btnFavor.ivIcon.setChecked(mPromotionModel.isLike());
        mBinding.viewSend.btnFavor.tvTitle.setText(mPromotionModel.getLikes() + "");
        // Counts of zero are hidden: 0 likes hides the label, while 3 shows "3".
        mBinding.viewSend.btnFavor.tvTitle.setVisibility(mPromotionModel.getLikes() > 0 ? View.VISIBLE : View.GONE);
        mBinding.viewSend.btnFavorite.tvTitle.setText(mPromotionModel.getCollectNum() + "");
        mBinding.viewSend.btnFavorite.tvTitle.setVisibility(mPromotionModel.getCollectNum() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPackageError(String error) {

    }

    @Override
    public void showPackageList(List<PromotionPackageModel> models) {

    }

    @Override
    public void showSubmitSuccess(PromotionOrderModel data) {

    }

    @Override
    public void showSubmitError(String error) {

    }

    @Override
    public void showPaymentSuccess(PromotionModel data) {

    }

    @Override
    public void showComment(PromotionModel data) {

    }

    @Override
    public void showCommentError(boolean isReply, String error) {

    }

    @Override
    public void showDeleteComment(boolean isReply, String error) {

    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel imageModel) {

    }

    @Override
    public void uploadImageEnd(boolean result, String error, CommentImageModel imageModel) {

    }

    @Override
    public void setSend() {
        if (mCommentFragment == null) {
            mCommentFragment = new SendCommentFragment();
            mCommentFragment.setPresenter(mPresenter);
        }
        mCommentFragment.setData(mPromotionModel.getId(), null);
        mCommentFragment.setActivitMenu(false);
        mCommentFragment.show(getActivity().getSupportFragmentManager(), true);
    }

    /**
     * Serves the two post-list pages, one per title, and keeps the fragments it has produced so
     * outside code can reach the live pages.
     */
    static class PostAdapter extends FragmentStatePagerAdapter {
        /**
         * Filled only in instantiateItem, so it holds the very fragments attached to the pager.
         */
        private SparseArray<PromotionsPostListFragment> fragments = new SparseArray<>(2);
        private String[] titles = new String[]{"最新", "最热"};
        private PromotionModel mPromotionModel;

        public PostAdapter(FragmentManager fm, PromotionModel model) {
            super(fm);
            this.mPromotionModel = model;
        }

        @NonNull
        @Override
        public PromotionsPostListFragment instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass can hand back a fragment restored from saved state without calling
            // getItem, so recording here catches restored pages as well as new ones.
            PromotionsPostListFragment fragment = (PromotionsPostListFragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public PromotionsPostListFragment getItem(int position) {
            // Returns the cached page when one exists; otherwise it builds a new one from the
            // stored model's id, the page position and the template id.
            PromotionsPostListFragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = PromotionsPostListFragment.newInstance(mPromotionModel.getId(),
                        position, mPromotionModel.getShowTemplateID());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the titles array, which gives 2.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes straight into titles, so it must stay below getCount.
            return titles[position];
        }
    }
}
