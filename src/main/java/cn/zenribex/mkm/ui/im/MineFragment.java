/*
 * Shows the signed-in user's profile screen. The screen has a header with nickname, avatar,
 * verification icon, counters and red-dot badges, a grid of configurable menu entries, and a tab
 * strip of personal content pages. Lifecycle and visibility callbacks lead to loadData, which
 * fetches the user record once per visible, resumed period. The response updates the shared
 * MemberModel singleton and the local memberModel copy, redraws the header, and then either builds
 * the tabs for the first time or rebuilds them when isUpdateTab is set. Event bus channels and
 * SystemEvent notifications trigger further reloads, tab rebuilds or refreshes of the dynamics
 * page. Badge visibility is stored in ShareClzgPreferences, and the fragment detaches itself from
 * its manager while logged out.
 */
package cn.zenribex.mkm.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CustomCatModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.auth.AuthInfoActivity;
import cn.zenribex.clzg.ui.auth.PersonalAuthActivity;
import cn.zenribex.clzg.ui.page.BrowseCountDialog;
import cn.zenribex.clzg.ui.page.EditMineCoverDialog;
import cn.zenribex.clzg.ui.page.MineDynamicFragment;
import cn.zenribex.clzg.ui.page.MineFansListActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.page.MinePointsActivity;
import cn.zenribex.clzg.ui.page.MinePushActivity;
import cn.zenribex.clzg.ui.page.MineTagsListActivity;
import cn.zenribex.clzg.ui.page.MyLikeListActivity;
import cn.zenribex.clzg.ui.promotion.MyPromotionsActivity;
import cn.zenribex.clzg.ui.promotion.ticket.TicketListActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseLazyFragment;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.StatUtils;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.databinding.FragmentMineBinding;
import cn.zenribex.mkm.model.datasources.ConfigData;
import cn.zenribex.mkm.ui.CollectionActivity;
import cn.zenribex.mkm.ui.Login;
import cn.zenribex.mkm.ui.Mine2QR;
import cn.zenribex.mkm.ui.MineSetting;
import cn.zenribex.mkm.ui.Register;
import cn.zenribex.mkm.ui.UserInfoDetail;
import cn.zenribex.mkm.ui.adapter.MineAdapter;
import cn.zenribex.mkm.ui.bill.BillListActivity;
import cn.zenribex.mkm.ui.main.MainActivity;
import cn.zenribex.mkm.view.MoreWindow;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click handler for the bound layout, as the pull-to-refresh listener, and as the
 * observer for SystemEvent notifications handled in onChanged.
 */
public class MineFragment extends BaseLazyFragment implements Observer, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Inflated once in onCreateView and kept for the fragment's lifetime, so it is reused when the
     * view is recreated; every view access below goes through it.
     */
    private FragmentMineBinding mBinding;
    private MineAdapter mineAdapter;
    private boolean isLogin = false;
    /**
     * Holds the in-flight user info request. loadUserInfo disposes it before starting a new one,
     * and onDetach disposes it so no response callback runs after detach.
     */
    private Disposable mDisposable;
    /**
     * Built on the first share click and reused afterwards, so its content reflects memberModel as
     * it was at that first click.
     */
    private ClzgShareDialog mShareDialog;
    private EditMineCoverDialog mEditMineCoverDialog;
    /**
     * Guards initTabView so the pager is built only once. onResume resets it when logged out, so
     * the next login builds tabs for the new user; updateTabView sets it again.
     */
    private boolean isInitTab = false;
    /**
     * Set when loadData starts a request and cleared in onPause or when the page becomes hidden,
     * so each resumed and visible period triggers at most one automatic fetch.
     */
    private boolean isLoadData = false;
    /**
     * When true, the next successful user info response rebuilds the tabs through updateTabView
     * instead of initTabView; the response clears it first.
     */
    private boolean isUpdateTab = false;
    /**
     * Local copy of the user record. It starts as the singleton and is replaced by each user info
     * response, while only five fields of that response are written back to the singleton.
     */
    private MemberModel memberModel;
    private LoadingDialog mLoading;
    Toolbar toolbar;
    /**
     * Handler and runnable of the status bar colour loop that setTopView starts and reMove stops.
     */
    private Handler topMoveThread;
    private Runnable topMoveRunnable;
    /**
     * Bound to the thread that constructs the fragment. It carries the delayed draft-tab rebuild
     * and is cleared in onDetach.
     */
    private Handler mHandler = new Handler();

    /**
     * Read by the refresh layout's child scroll callback. It is true while the app bar is not
     * fully expanded, which reports the child as scrollable and keeps pull to refresh from
     * starting.
     */
    private boolean mCanChildScrollUp = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taking part in the options menu is what triggers onCreateOptionsMenu, which hides the
        // activity toolbar while this fragment's menu exists.
        setHasOptionsMenu(true);
        memberModel = MemberModel.getInstance();
        isLogin = LoginStatusUtil.isLogin();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding survives view destruction, so a recreated view returns the same root.
        // initView, which registers listeners and adds the menu grid, therefore runs only once.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the settings badge from the global update flag, which may have changed while the
        // fragment was paused.
        showSettingBadge(GlobalData.isUpdateApk);
        // Pull to refresh is enabled only for a logged-in user, checked again on every resume.
        mBinding.refreshLayout.setEnabled(LoginStatusUtil.isLogin());
        if (LoginStatusUtil.isLogin()) {
            loadData();
        } else {
            // When logged out, the fragment takes the singleton again and clears isInitTab, so a
            // later login builds fresh tabs instead of keeping the earlier user's pages.
            memberModel = MemberModel.getInstance();
            isInitTab = false;
        }
        // show attaches or detaches this fragment by login state before the header is redrawn.
        // showUserInfo returns early unless the fragment is resumed.
        show();
        showUserInfo();
    }

    /**
     * Stops the status bar loop started by setTopView. Removing the pending post is enough,
     * because the runnable only continues by reposting itself.
     */
    public void reMove() {
        if (topMoveThread != null && topMoveRunnable != null) {
            topMoveThread.removeCallbacks(topMoveRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the next onResume fetch user info again.
        isLoadData = false;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager may call this before the view exists. Hiding clears isLoadData so that becoming
        // visible again reloads, and loadData skips the fetch unless the fragment is also resumed.
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser) {
            isLoadData = false;
        }
        show();
        loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Relies on initView having stored the activity toolbar. The toolbar stays hidden while
        // this menu exists and is shown again in onDestroyOptionsMenu.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        // Cancels the pending request, dismisses the loading dialog and drops the delayed tab
        // rebuild, so no callback touches the binding after detach.
        dispose();
        showProgress(false);
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    private void initView() {
        // Runs once per binding. It builds the category menu, stores the activity toolbar, binds
        // this fragment as the layout's click handler, and registers the event bus observers
        // through initData.
        initMenu();
        toolbar = getActivity().findViewById(R.id.toolbar);
        mBinding.setClick(this);
        showSettingBadge(GlobalData.isUpdateApk);
        // The callback ignores the actual child and answers with mCanChildScrollUp, which the app
        // bar offset listener keeps current.
        mBinding.refreshLayout.setOnChildScrollUpCallback((parent, child) -> mCanChildScrollUp);
        mBinding.refreshLayout.setOnRefreshListener(this);
        // Top padding equal to the status bar height keeps the info header below the status bar.
        mBinding.vMineInfo.getRoot().setPadding(0
                , MoreWindow.getStatusBarHeight(getActivity()), 0, 0);
        initData();
    }

    private void initData() {
        // Registers three event bus observers tied to this fragment's lifecycle; each one reacts
        // only to the value 1.
        LiveEventBus.get()
                .with("onMineRefresh", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer == 1) {
                            // Takes the singleton again so the request below uses its current
                            // member id.
                            memberModel = MemberModel.getInstance();
                            // The tabs are rebuilt from memberModel once the user info response
                            // has stored the new has_live/has_gather flags.
                            isUpdateTab = true;
                            loadUserInfo();
                        }
                    }
                });
        LiveEventBus.get()
                .with("onMinePostRefresh", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer == 1) {
                            // Ignored until the tabs exist, since there are no titles to check
                            // yet.
                            if (mineAdapter == null) {
                                return;
                            }
                            String htmlString = getString(R.string.clzg_menu_heji);
                            // Once the tabs already include the title from clzg_menu_heji, this
                            // observer unregisters itself. The channel therefore triggers rebuilds
                            // only until that page appears.
                            if(mineAdapter.getTitles().contains(htmlString)) {
                                LiveEventBus.get()
                                        .with("onMinePostRefresh", Integer.class)
                                        .removeObserver(this);
                                return;
                            }

                            // Marks the rebuild so that the response of loadUserInfo rebuilds the
                            // tabs with the new has_live and has_gather values.
                            isUpdateTab = true;
                            loadUserInfo();
                        }
                    }
                });
        LiveEventBus.get()
                .with("onMineDraftRefresh", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer == 1) {
                            if (mineAdapter == null) {
                                return;
                            }
                            // Same self-removal as the channel above, keyed on the literal "草稿"
                            // tab title.
                            if(mineAdapter.getTitles().contains("草稿")) {
                                LiveEventBus.get()
                                        .with("onMineDraftRefresh", Integer.class)
                                        .removeObserver(this);
                                return;
                            }

                            // Unlike the other channels, this rebuild is not tied to the response.
                            // updateTabView runs 500 ms later with whatever memberModel holds at
                            // that moment.
                            loadUserInfo();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateTabView();
                                }
                            },500);
                        }
                    }
                });
    }

    /**
     * tab加载
     */
    private void updateTabView() {
        // Rebuilds the pager unconditionally, unlike initTabView. Setting isInitTab keeps
        // initTabView from building a second adapter later.
        isInitTab = true;

        String uid = memberModel.getMember_id();//用户Id
        // Turns off the pager's own state saving and restoring, so the new adapter starts without
        // state kept from the previous one.
        mBinding.vpMineList.setSaveEnabled(false);
        mBinding.vpMineList.setSaveFromParentEnabled(false);
        boolean isGoverment = false;
        // The government flag is set only when identification_type is exactly the string "4"; a
        // null type leaves it false.
        if (memberModel != null && memberModel.getIdentification_type() != null
                && memberModel.getIdentification_type().equals("4")) {
            isGoverment = true;
        }
        mineAdapter = new MineAdapter(getChildFragmentManager(),
                uid,
                isGoverment,
                memberModel.getHas_live(),
                memberModel.getHas_gather());
        mBinding.vpMineList.setAdapter(mineAdapter);
        // Keeps as many pages alive on each side as there are pages, so no page is dropped when
        // the user switches tabs.
        mBinding.vpMineList.setOffscreenPageLimit(mineAdapter.getCount());
        // Passing false keeps TabLayout from regenerating tabs on adapter data changes. The loop
        // below then sets a custom view and text on each tab.
        mBinding.tlMineColumn.setupWithViewPager(mBinding.vpMineList, false);
        // Unlike the listener in initTabView, this one records no analytics for tab clicks.
        mBinding.tlMineColumn.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < mineAdapter.getCount(); i++) {
            TabLayout.Tab tab = mBinding.tlMineColumn.getTabAt(i);
            // updatePostTab rewrites the first tab's text only when a custom view is present, and
            // this loop is what sets it.
            tab.setCustomView(R.layout.item_page_column);
            tab.setText(mineAdapter.getPageTitle(i));
        }
        // Each build adds an offset listener, and all of them write the same flag. An offset of 0
        // means fully expanded, so pull to refresh is allowed only in that state.
        mBinding.vAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            mCanChildScrollUp = verticalOffset != 0;
        });
        showDynamic(ShareClzgPreferences.isNewDynamic());
        // Position 0 never matches the check in tabSelected, so this call changes nothing for the
        // first tab.
        tabSelected(mBinding.tlMineColumn.getTabAt(0));
        // Appends the post count to the first tab's title now that the new tabs exist.
        updatePostTab();
        // Pushes the nickname and avatar to the IM profile, but only while the IM session is
        // logged in. Success and failure are both ignored.
        V2TIMUserFullInfo mv2TIMUserFullInfo = new V2TIMUserFullInfo();
        mv2TIMUserFullInfo.setNickname(memberModel.getMember_nickname());
        mv2TIMUserFullInfo.setFaceUrl(memberModel.getAvatar());
        if (GlobalData.imIsLogin) {
            V2TIMManager.getInstance().setSelfInfo(mv2TIMUserFullInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    private void initTabView() {
        // Builds the tabs only on the first call where the fragment is visible, resumed and logged
        // in and no tabs have been built yet. Later calls do nothing until isInitTab is cleared.
        if (!isInitTab && getUserVisibleHint() && LoginStatusUtil.isLogin() && isResumed()) {
            isInitTab = true;

            String uid = memberModel.getMember_id();//用户Id
            mBinding.vpMineList.setSaveEnabled(false);
            mBinding.vpMineList.setSaveFromParentEnabled(false);

            boolean isGoverment = false;
            if (memberModel != null && memberModel.getIdentification_type() != null
                    && memberModel.getIdentification_type().equals("4")) {
                isGoverment = true;
            }
            mineAdapter = new MineAdapter(getChildFragmentManager(),
                    uid,
                    isGoverment,
                    memberModel.getHas_live(),
                    memberModel.getHas_gather());
            mBinding.vpMineList.setAdapter(mineAdapter);
            mBinding.vpMineList.setOffscreenPageLimit(mineAdapter.getCount());
            mBinding.tlMineColumn.setupWithViewPager(mBinding.vpMineList, false);
            // Tab text is matched against the MineTabType array to get a 1-based tab type for
            // analytics. For example, text equal to the third entry records tabType 3. Text not
            // found in the array records nothing.
            String[] tabTitle = getActivity().getResources().getStringArray(R.array.MineTabType);
            // One segmentation map is shared by all tab clicks; each match overwrites its tabType
            // before the event is recorded.
            Map segmentation = CountlyConstants.getDummyMap();
            mBinding.tlMineColumn.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    String text = tab.getText().toString();
                    for (int i = 0; i < tabTitle.length; i++) {
                        if (text.equals(tabTitle[i])) {
                            segmentation.put("tabType", i + 1);
                            CountlyConstants.recordEvent("clzg_mine_tab_click", segmentation, 1);
                            break;
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            for (int i = 0; i < mineAdapter.getCount(); i++) {
                TabLayout.Tab tab = mBinding.tlMineColumn.getTabAt(i);
                tab.setCustomView(R.layout.item_page_column);
                tab.setText(mineAdapter.getPageTitle(i));
            }

            mBinding.vAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                mCanChildScrollUp = verticalOffset != 0;
            });
            showDynamic(ShareClzgPreferences.isNewDynamic());
            tabSelected(mBinding.tlMineColumn.getTabAt(0));
            updatePostTab();
        }
    }

    private void tabSelected(TabLayout.Tab tab) {
        // Selecting position 1 clears the stored new-dynamic flag and marks dynamics as read. A
        // null tab or any other position does nothing.
        if (tab == null) {
            return;
        }
        if (tab.getPosition() == 1) {
            ShareClzgPreferences.setNewDynamic(false);
            SystemEvent.getInstance().markDynamicRead();
        }
    }

    /**
     * 获取个人分类数据
     */
    private void initMenu() {
        // Reads the custom category with id "5" from the config. Each child with a non-empty child
        // list becomes one menu block, so a missing category adds nothing.
        CustomCatModel model = ConfigData.getInstance().getCustomCatById("5");
        if (model != null) {
            for (int j = 0; j < model.get_child().size(); j++) {
                List<CustomCatModel> list = model.get_child().get(j).get_child();
                if (list != null && list.size() > 0) {
                    initMenuView(list);
                }
            }
        }
    }

    /**
     * 初始化个人分类布局
     */
    private void initMenuView(List<CustomCatModel> list) {
        // Each block is a white vertical container with a 10 dp top margin, opened by a 1 px
        // divider line.
        LinearLayout layout = new LinearLayout(mBinding.llContent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Util.dip2px(getActivity(), 10), 0, 0);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(Color.WHITE);

        View hline = new View(mBinding.llContent.getContext());
        LinearLayout.LayoutParams hlineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        hline.setLayoutParams(hlineParams);
        hline.setBackgroundResource(R.color.list_divider);
        layout.addView(hline);

        // Rows needed for two items per row, rounded up. For example, 5 items give 5/2 = 2, plus 1
        // for the remainder, so 3 rows, and the last row holds only item index 4.
        int doubleNum = list.size() / 2;
        if (list.size() % 2 > 0) {
            doubleNum += 1;
        }
        for (int i = 0; i < doubleNum; i++) {
            LinearLayout itemLayout = new LinearLayout(mBinding.llContent.getContext());
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);

            // The left cell is followed by a 1 px vertical divider with 10 dp top and bottom
            // margins, even when the row has no right cell.
            if (i * 2 < list.size()) {
                final CustomCatModel model = list.get(i * 2);
                LinearLayout leftLayout = initMenuChildView(model);
                itemLayout.addView(leftLayout);

                View vline = new View(itemLayout.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, Util.dip2px(getActivity(), 10), 0, Util.dip2px(getActivity(), 10));
                vline.setLayoutParams(params);
                vline.setBackgroundResource(R.color.list_divider);
                itemLayout.addView(vline);
            }

            // The right cell is added only when the list has an item at index 2i+1.
            if ((i * 2 + 1) < list.size()) {
                final CustomCatModel model = list.get((i * 2 + 1));
                LinearLayout rightLayout = initMenuChildView(model);
                itemLayout.addView(rightLayout);
            }
            layout.addView(itemLayout);
            // A 1 px divider closes every row, so the block always ends with a divider.
            View hline1 = new View(mBinding.llContent.getContext());
            LinearLayout.LayoutParams hlineParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            hline1.setLayoutParams(hlineParams1);
            hline1.setBackgroundResource(R.color.list_divider);
            layout.addView(hline1);
        }
        mBinding.llContent.addView(layout);
    }

    private LinearLayout initMenuChildView(final CustomCatModel model) {
        LinearLayout layout = new LinearLayout(mBinding.llContent.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 lets two cells split a row's width equally, while the divider
        // keeps its fixed 1 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.setLayoutParams(params);
        layout.setPadding(Util.dip2px(getActivity(), 20), Util.dip2px(getActivity(), 13), Util.dip2px(getActivity(), 20), Util.dip2px(getActivity(), 13));
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(R.drawable.list_selector);

        ImageView imageView = new ImageView(mBinding.llContent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(Util.dip2px(getActivity(), 22), Util.dip2px(getActivity(), 22));
        imageView.setLayoutParams(ivParams);
        // An empty logo path falls back to a bundled icon chosen by category id. Otherwise the
        // logo path is appended to OOSImageBaseUrl and loaded from there.
        if (TextUtils.isEmpty(model.getCat_logo())) {
            imageView.setImageResource(Util.getCatImageById(model.getCat_id()));
        } else {
            ImageLoader.loadImage(cn.zenribex.mkm.config.GlobalData.OOSImageBaseUrl + model.getCat_logo(), imageView);
        }

        TextView textView = new TextView(mBinding.llContent.getContext());
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.setMargins(Util.dip2px(getActivity(), 15), 0, 0, 0);
        textView.setLayoutParams(tvParams);
        textView.setTextColor(getActivity().getResources().getColor(R.color.black));
        textView.setTextSize(16);
        textView.setText(model.getCat_name());

        layout.addView(imageView);
        layout.addView(textView);
        // A click records a stat under the category name, then passes the category's open type id
        // and variable to Util.OpenMode.
        layout.setOnClickListener(view -> {
            StatUtils.statButtonCLick(getActivity(), model.getCat_name());
            Util.OpenMode(getActivity(), model.getOpen_type_id(), model.getOpen_type_var());
        });
        return layout;
    }

    public void setTopView() {
        // Starts a loop on a handler bound to the calling thread. After 100 ms the runnable reads
        // the tab strip's window position, sets the status bar colour, and posts itself again, so
        // it keeps running until reMove. Each call posts one more start.
        if (topMoveThread == null)
            topMoveThread = new Handler();
        if (topMoveRunnable == null)
            if (mBinding.tlMineColumn != null)
                topMoveRunnable = new Runnable() {
                    // Reused buffer for getLocationInWindow; index 1 holds the y coordinate in
                    // pixels.
                    private int[] xy = new int[2];

                    @Override
                    public void run() {

                        mBinding.tlMineColumn.getLocationInWindow(xy);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    // A y below 800 px gives the solid #1493f3 status bar, and a y
                                    // above 800 px makes it transparent. For example, 650 gives
                                    // the solid colour and 900 gives transparent. At exactly 800
                                    // neither branch runs, so the colour stays as it was.
                                    if (xy[1] < 800) {
                                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1493f3"));
                                    } else if (xy[1] > 800) {
                                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                        getActivity().getWindow().setStatusBarColor(0x00000000);
                                    }
                                }
                            }
                        });
                        // post instead of postDelayed schedules the check again on the next pass
                        // of the message queue.
                        topMoveThread.post(this);
                    }
                };
        topMoveThread.postDelayed(topMoveRunnable, 100);
    }

    private void show() {
        // Detaches this fragment when logged out and attaches it when logged in, allowing state
        // loss so the call works after state is saved. Nothing happens if the fragment has no
        // manager.
        if (getFragmentManager() != null) {
            if (!LoginStatusUtil.isLogin()) {
                getFragmentManager().beginTransaction().detach(this).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction().attach(this).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onFirstUserVisible() {
        // Runs on the first time the page becomes visible and, through onUserVisible, on every
        // later time.
        RefreshView();
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserVisible() {
        RefreshView();
    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * 刷新“动态”页
     */
    @CheckLogin(isStartLoginActivity = false)
    private void showDynamic(boolean isNewDynamic) {
        // Finds the first page titled "动态" and, if it is a MineDynamicFragment, asks it to
        // refresh. Without an adapter nothing happens.
        if (mineAdapter != null) {
            Fragment fragment = null;
            for (int i = 0; i < mineAdapter.getTitles().size(); i++) {
                if (mineAdapter.getPageTitle(i).equals("动态")) {
                    fragment = mineAdapter.getItem(i);
                    break;
                }
            }
            if (fragment != null && fragment instanceof MineDynamicFragment) {
                MineDynamicFragment dynamicFragment = (MineDynamicFragment) fragment;
                dynamicFragment.onRefresh();
            }
        }
    }

    public void showSettingBadge(boolean isUpdate) {
        // Callers pass either GlobalData.isUpdateApk or the Boolean payload of the UPDATE_APK
        // event.
        if (mBinding.vMineInfo.ivSettingBadge != null) {
            mBinding.vMineInfo.ivSettingBadge.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        }
    }

    public void RefreshView() {
        // Hides any loading dialog, then shows the content for a logged-in user or hides the
        // loading area otherwise.
        showProgress(false);
        if (LoginStatusUtil.isLogin()) {
            showContent();
        } else {
            showLogin();
        }
    }

    public void showContent() {
        if (mBinding != null && mBinding.vAppbar != null) {
            mBinding.vAppbar.setVisibility(View.VISIBLE);
        }
        showUserInfo();
    }

    public void showLogin() {
        if (mBinding.llLoading != null) {
            mBinding.llLoading.setVisibility(View.GONE);
        }
    }

    public void showUserInfo() {
        // Calls made while the fragment is not resumed are dropped, and onResume redraws the
        // header instead. Each counter below is a formatted number, then a line break, then its
        // label.
        if (!isResumed()) {
            return;
        }
        updateAuthView();
        //名字
        mBinding.vMineInfo.tvNickname.setText(memberModel.getMember_nickname());
        mBinding.vMineInfo.tvNickname.setSelected(true);

        //粉丝
        mBinding.vMineHeaders.tvFansNum.setText(TextUtils.concat(
                getTextNumber(memberModel.getBefollow(), R.color.transparent_presseds),
                "\n",
                "粉丝"));
        //关注
        mBinding.vMineHeaders.tvFollowNum.setText(TextUtils.concat(
                getTextNumber(memberModel.getFollow(), R.color.transparent_presseds),
                "\n",
                "关注"));
        //积分
        mBinding.vMineHeaders.tvPoints.setText(TextUtils.concat(
                getTextNumber(memberModel.getCreditScore(), R.color.transparent_presseds),
                "\n",
                "积分"));
        //浏览
        mBinding.vMineHeaders.tvReadNum.setText(TextUtils.concat(
                getTextNumber(memberModel.getThreadViewNum(), R.color.transparent_presseds),
                "\n", "被浏览"));

        mBinding.vMineInfo.ivLevel.setImageResource(memberModel.getLevelIcon());
        mBinding.vMineInfo.ivLevel.setNum(memberModel.getLevel());
        mBinding.vMineInfo.ivLevel.setColor(Color.WHITE);
    }

    private CharSequence getTextNumber(int number, int resId) {
        // Formats the count through StringUtils.formatNum and swaps "万" for "w", so a result like
        // "1.2万" becomes "1.2w". Colour, size and normal-style spans then cover the whole text.
        String formatNum = StringUtils.formatNum(String.valueOf(number));
        if(formatNum.contains("万")) {
            formatNum = formatNum.replace("万", "w");
        }
        SpannableString spannableString = new SpannableString(formatNum);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), resId));
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_medium_size));
        spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
        spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void updatePostTab() {
        // Sets the first tab to its page title followed by the thread count in parentheses; for
        // example, title T with 12 threads gives "T(12)". Nothing changes without a tab, an
        // adapter or a custom view.
        TabLayout.Tab tab = mBinding.tlMineColumn.getTabAt(0);
        if (tab != null && mineAdapter != null) {
            if (tab.getCustomView() != null) {
                tab.setText(TextUtils.concat(mineAdapter.getPageTitle(0),"(",
                        String.valueOf(memberModel.getThreadNum()), ")"));
            }

        }
    }

    private void updateAuthView() {
        // Returns early when the fragment is not resumed. Otherwise it sets the verification icon
        // and avatar and syncs every header badge with its stored flag.
        if(!isResumed()) {
            return;
        }
        int authType = 0;
        int isAuth = 0;
        // Parse failures, including a null string, leave the value at 0. A status of 0 selects the
        // unverified icon.
        try {
            authType = Integer.valueOf(memberModel.getIdentification_type());
            isAuth = Integer.valueOf(memberModel.getIs_identification());
        } catch (Exception e) {
        }

        // Branches are checked in order. Type 1 or 2 with status 1 gives the personal or company
        // icon, and statuses 2, 4 and 0 give waiting, failed and none. Type 4 with status 1
        // reaches the government icon only after all of those miss. Any other case, for example
        // status 3, keeps the previous icon.
        if (authType == 1 && isAuth == 1) {
            mBinding.vMineInfo.ivAuthType.setImageResource(R.drawable.ic_auth_personal);
        } else if (authType == 2 && isAuth == 1) {
            mBinding.vMineInfo.ivAuthType.setImageResource(R.drawable.ic_auth_commpany);
        } else if (isAuth == 2) {
            mBinding.vMineInfo.ivAuthType.setImageResource(R.drawable.ic_auth_wait);
        } else if (isAuth == 4) {
            mBinding.vMineInfo.ivAuthType.setImageResource(R.drawable.ic_auth_failed);
        } else if (isAuth == 0) {
            mBinding.vMineInfo.ivAuthType.setImageResource(R.drawable.ic_auth_no);
        } else if (authType == 4 && isAuth == 1) {
            mBinding.vMineInfo.ivAuthType.setImageResource(R.drawable.ic_auth_government);
        }

        // The parsed authType, which is 0 after a parse failure, is passed along with the avatar
        // URL and auth icon.
        ImageLoader.loadAvatarImage(memberModel.getAvatar(),
                mBinding.vMineInfo.ivUserHead, memberModel.getAuthIcon(), authType);

        // Each badge mirrors its stored flag, so a flag cleared in onClick keeps that badge hidden
        // on every later redraw.
        mBinding.vMineHeader.ivSettingLook.setVisibility(
                ShareClzgPreferences.isShowLookList() ? View.VISIBLE : View.GONE);
        mBinding.vMineHeader.ivSettingLike.setVisibility(
                ShareClzgPreferences.isShowLike() ? View.VISIBLE : View.GONE);
        mBinding.vMineHeaders.ivSettingLook.setVisibility(
                ShareClzgPreferences.isShowLook() ? View.VISIBLE : View.GONE);
        mBinding.vMineHeader.ivSettingActiivty.setVisibility(
                ShareClzgPreferences.isShowActivity() ? View.VISIBLE : View.GONE);
        mBinding.vMineHeader.ivSettingBill.setVisibility(
                ShareClzgPreferences.isShowBill() ? View.VISIBLE : View.GONE);
        mBinding.vMineHeader.ivSettingSc.setVisibility(
                ShareClzgPreferences.isShowSc() ? View.VISIBLE : View.GONE);
        mBinding.vMineHeaders.ivSettingFans.setVisibility(
                ShareClzgPreferences.isShowFans() ? View.VISIBLE : View.GONE);
        mBinding.vMineHeaders.ivSettingJifen.setVisibility(
                ShareClzgPreferences.isShowJiFen() ? View.VISIBLE : View.GONE);

        // When the push entry is hidden, a set push flag makes its badge INVISIBLE, which still
        // takes layout space, instead of VISIBLE.
        if (mBinding.vMineHeader.tvPush.getVisibility() == View.GONE)
            mBinding.vMineHeader.ivSettingPush.setVisibility(
                    ShareClzgPreferences.isShowPush() ? View.INVISIBLE : View.GONE);
        else
            mBinding.vMineHeader.ivSettingPush.setVisibility(
                    ShareClzgPreferences.isShowPush() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code that authTypeClick uses, so an OK result from either
        // verification screen redraws the header.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            showUserInfo();
        }
    }

    private void showProgress(boolean show) {
        // The dialog is created on its first show and then reused; hiding before any show does
        // nothing.
        if (show) {
            if (mLoading == null) {
                mLoading = new LoadingDialog(getContext())
                        .setDialogCancelable(false)
                        .setMessage("登录中...");
            }
            mLoading.show();
        } else {
            if (mLoading != null) {
                mLoading.dismiss();
            }
        }
    }

    @CheckLogin
    @Override
    public void onClick(View view) {
        // Most branches record an analytics event and open a screen. The badge branches also clear
        // their stored flag and hide the badge before navigating.
        switch (view.getId()) {
            case R.id.fl_avatar:
                CountlyConstants.recordEvent("clzg_mine_userhome_click", CountlyConstants.getBaseMap(), 1);
                // Takes the member id from the singleton's getMemberModel rather than from the
                // local memberModel.
                startActivity(MinePageActivity.newIntent(getActivity(), MemberModel.getInstance().getMemberModel().getMember_id()));
                break;
            case R.id.iv_share:
                shareClick();

                break;
            case R.id.ib_2qr:
                CountlyConstants.recordEvent("clzg_mine_qr_code_click", CountlyConstants.getBaseMap(), 1);
                Intent intent = new Intent(getActivity(), Mine2QR.class);
                intent.putExtra("user_info", memberModel);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                CountlyConstants.recordEvent("clzg_mine_scan_click", CountlyConstants.getBaseMap(), 1);
                ((MainActivity) getActivity()).onClickCode();
                break;
            case R.id.tv_login:
                StatUtils.statButtonCLick(getActivity(), "登录");
                startActivityForResult(new Intent(getActivity(), Login.class), 1);
                break;
            case R.id.tv_register:
                StatUtils.statButtonCLick(getActivity(), "注册");
                startActivityForResult(new Intent(getActivity(), Register.class), 2);
                break;
            case R.id.tv_follow_num:
                CountlyConstants.recordEvent("clzg_mine_attention_click", CountlyConstants.getBaseMap(), 1);
                startActivity(MineFansListActivity.newInstance(getActivity(), memberModel, 0));
                break;
            case R.id.tv_fans_num:
                CountlyConstants.recordEvent("clzg_mine_fans_click", CountlyConstants.getBaseMap(), 1);
                ShareClzgPreferences.setShowFans(false);
                mBinding.vMineHeaders.ivSettingFans.setVisibility(View.GONE);
                startActivity(MineFansListActivity.newInstance(getActivity(), memberModel, 1));
                break;
            case R.id.tv_like:
                CountlyConstants.recordEvent("clzg_mine_favorites_click", CountlyConstants.getBaseMap(), 1);
                ShareClzgPreferences.setShowLike(false);
                mBinding.vMineHeader.ivSettingLike.setVisibility(View.GONE);
                startActivity(MyLikeListActivity.newIntent(getActivity(), 0));
                break;
            case R.id.tv_look_count:
                CountlyConstants.recordEvent("clzg_mine_browser_history_click", CountlyConstants.getBaseMap(), 1);
                ShareClzgPreferences.setShowLookList(false);
                mBinding.vMineHeader.ivSettingLook.setVisibility(View.GONE);
                startActivity(MyLikeListActivity.newIntent(getActivity(), 1));
                break;
            case R.id.tv_read_num:
                CountlyConstants.recordEvent("clzg_mine_browse_click", CountlyConstants.getBaseMap(), 1);
                ShareClzgPreferences.setShowLook(false);
                mBinding.vMineHeaders.ivSettingLook.setVisibility(View.GONE);
                // The count text goes through StringUtils.formatNum without the "万" to "w" swap
                // used in the header.
                BrowseCountDialog browseCountDialog = new BrowseCountDialog();
                browseCountDialog.setData(
                        StringUtils.formatNum(memberModel.getThreadViewNum() + ""),
                        memberModel.getMember_nickname());
                browseCountDialog.show(getFragmentManager(), "brow");
                break;
            case R.id.tv_collect:
                CountlyConstants.recordEvent("clzg_mine_collection_click", CountlyConstants.getBaseMap(), 1);
                ShareClzgPreferences.setShowSc(false);
                Intent collectionIntent = new Intent(getActivity(), CollectionActivity.class);
                mBinding.vMineHeader.ivSettingSc.setVisibility(View.GONE);
                startActivity(collectionIntent);
                break;
            case R.id.tv_activity:
                CountlyConstants.recordEvent("clzg_mine_activity_click", CountlyConstants.getBaseMap(), 1);
                ShareClzgPreferences.setShowActivity(false);
                mBinding.vMineHeader.ivSettingActiivty.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), MyPromotionsActivity.class));
                break;
            case R.id.tv_ticket:
                CountlyConstants.recordEvent("clzg_mine_ticket_click", CountlyConstants.getBaseMap(), 1);
                startActivity(TicketListActivity.newIntent(getActivity(), 0, 0));
                break;
            case R.id.tv_bill:
                CountlyConstants.recordEvent("clzg_mine_bill_click", CountlyConstants.getBaseMap(), 1);
                ShareClzgPreferences.setShowBill(false);
                mBinding.vMineHeader.ivSettingBill.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), BillListActivity.class));
                break;
            case R.id.tv_hot:
                CountlyConstants.recordEvent("clzg_mine_tags_click", CountlyConstants.getBaseMap(), 1);
                startActivity(MineTagsListActivity.newInstance(getActivity(), memberModel));
                break;
            case R.id.tv_setting:
                CountlyConstants.recordEvent("clzg_mine_setting_click", CountlyConstants.getBaseMap(), 1);
                onClickSetting();
                break;
            case R.id.tv_push:
                CountlyConstants.recordEvent("clzg_mine_push_history_click", CountlyConstants.getBaseMap(), 1);
                mBinding.vMineHeader.ivSettingPush.setVisibility(View.GONE);
                ShareClzgPreferences.setShowPush(false);
                startActivity(MinePushActivity.newIntent(getActivity()));
                break;
            case R.id.tv_points:
                CountlyConstants.recordEvent("clzg_mine_integral_click", CountlyConstants.getBaseMap(), 1);
                ShareClzgPreferences.setShowJiFen(false);
                mBinding.vMineHeaders.ivSettingJifen.setVisibility(View.GONE);
                startActivity(MinePointsActivity.newIntent(getActivity(), memberModel));
                break;
            case R.id.iv_auth_type:
                authTypeClick();
                break;
            case R.id.v_mine_info:
                CountlyConstants.recordEvent("clzg_mine_userinfo_click", CountlyConstants.getBaseMap(), 1);
                startActivity(new Intent(getActivity(), UserInfoDetail.class));
                break;
        }
    }

    @CheckLogin
    private void onClickSetting() {
        // Opens the settings screen with request code 3.
        startActivityForResult(new Intent(getActivity(), MineSetting.class), 3);
    }

    private void authTypeClick() {
        // A status of 0, including an unparsable one, opens the personal verification form with no
        // prefill; any other status opens the verification info screen. Both use request code 110,
        // so onActivityResult redraws the header.
        CountlyConstants.recordEvent("clzg_mine_personal_certificate_click", CountlyConstants.getBaseMap(), 1);
        int isAuth = 0;
        try {
            isAuth = Integer.valueOf(memberModel.getIs_identification());
        } catch (Exception e) {
        }
        if (isAuth == 0) {
            startActivityForResult(PersonalAuthActivity.newIntent(getContext(), null), 110);
        } else {
            startActivityForResult(AuthInfoActivity.newIntent(getContext()), 110);
        }
    }

    @CheckFastClick
    private void shareClick() {
        // The dialog and its preview are built only when none exists yet; later clicks show the
        // same instance again.
        if (mShareDialog == null) {
            ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
            shareModel.setMember(memberModel);
            shareModel.setImageUrl(memberModel.getAvatar());
            shareModel.setTitle(memberModel.getMember_nickname());
            shareModel.setText(memberModel.getMember_nickname());
            // The share link is GlobalData.URL_SHARE_USER with the member id substituted through
            // String.format.
            shareModel.setUrl(String.format(GlobalData.URL_SHARE_USER,
                    memberModel.getMember_id()));
            mShareDialog = ClzgShareDialog.newInstance(shareModel);

            ArrayList<MediaPreview> data = new ArrayList<>();
            // The preview list holds one image: the member's background image, with the signature
            // as remark, "401" as open variable and the member id as open id.
            ImagePreview pyqBgPreview = new ImagePreview();
            pyqBgPreview.setAuthorModel(memberModel);
            pyqBgPreview.setPath(memberModel.getPyq_background_img());
            pyqBgPreview.setRemark(memberModel.getSign());
            pyqBgPreview.setOpenVar("401");
            pyqBgPreview.setOpenId(memberModel.getMember_id());
            pyqBgPreview.setTitle(memberModel.getMember_nickname());
            data.add(pyqBgPreview);
            mShareDialog.setData(data, 0, 0);
            mShareDialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
                @Override
                public void onClickRefresh() {
                    // A refresh from the dialog runs the same path as a pull to refresh.
                    onRefresh();
                }

                @Override
                public void onShareComplete() {
                }
            });
        }
        mShareDialog.show(getChildFragmentManager(), "share");
    }

    @Override
    public void onChanged(Object event) {
        // New dynamics set the stored flag and refresh the dynamics page, and read dynamics clear
        // the flag and refresh it. UPDATE_APK shows or hides the settings badge from its Boolean
        // payload.
        if (event instanceof SystemEvent) {
            final SystemEvent.NotifyCmd cmd = (SystemEvent.NotifyCmd) event;
            switch (cmd.type) {
                case MINE_DYNAMIC:
                    ShareClzgPreferences.setNewDynamic(true);
                    showDynamic(true);
                    break;
                case DYNAMIC_READ:
                    ShareClzgPreferences.setNewDynamic(false);
                    showDynamic(false);
                    break;
                case UPDATE_APK:
                    showSettingBadge((Boolean) cmd.data);
                    break;
            }
        }
    }

    private void dispose() {
        // Disposes only a live subscription; a null or already disposed one is left alone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void loadUserInfo() {
        // Cancels any earlier request first, so only the latest response is applied. A logged-out
        // user gets no request.
        dispose();
        if(!LoginStatusUtil.isLogin()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The request carries the member id from the local memberModel.
        params.put("uid", memberModel.getMember_id());
        mDisposable = HttpServiceFactory.getUserInfoService()
                .getUserInfo(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onResponse(MemberModel responeModel, String message) {
                        // A null body leaves memberModel, the header and the tabs as they were.
                        if (responeModel == null) {
                            return;
                        }
                        // Only the three identification fields plus has_live and has_gather are
                        // copied into the singleton. The full response then replaces the local
                        // memberModel, so this fragment sees every field while other readers of
                        // the singleton see only these five.
                        MemberModel.getInstance().setIdentification_status(responeModel.getIdentification_status());
                        MemberModel.getInstance().setIs_identification(responeModel.getIs_identification());
                        MemberModel.getInstance().setIdentification_type(responeModel.getIdentification_type());
                        MemberModel.getInstance().setHas_live(responeModel.getHas_live());
                        MemberModel.getInstance().setHas_gather(responeModel.getHas_gather());
                        mBinding.refreshLayout.setRefreshing(false);
                        memberModel = responeModel;
                        // The post count and header are refreshed from the new record before the
                        // tabs are built or rebuilt. The tab build then calls updatePostTab again
                        // on the new adapter.
                        updatePostTab();
                        showUserInfo();
                        // A pending rebuild request takes priority; otherwise initTabView builds
                        // tabs only if none exist yet.
                        if (isUpdateTab) {
                            isUpdateTab = false;
                            updateTabView();
                        } else {
                            initTabView();
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isHttpReqError, int errorCode) {
                        // Errors only stop the refresh spinner; memberModel and the tabs stay as
                        // they were.
                        mBinding.refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void loadData() {
        // Fetches only when the page is visible, resumed and not yet loaded in this period. For
        // example, when both setUserVisibleHint(true) and onResume reach this point while resumed,
        // only the first one fetches.
        if(getUserVisibleHint() && !isLoadData && isResumed()) {
            isLoadData = true;
            loadUserInfo();
        }
    }

    @CheckLogin(isStartLoginActivity = false)
    @Override
    public void onRefresh() {
        // Reloads the user record and then refreshes every page that implements OnRefreshListener.
        // The "onRefresh" channel receives the value 1 once per page in the adapter.
        loadUserInfo();
        if (mineAdapter != null) {
            for (int i = 0; i < mineAdapter.getCount(); i++) {
                Fragment fragment = mineAdapter.getItem(i);
                if (fragment instanceof SwipeRefreshLayout.OnRefreshListener) {
                    ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
                }
                LiveEventBus.get()
                        .with("onRefresh", Integer.class)
                        .postValue(1);
            }
        }
    }

    private void onEditBackgroundImage() {
        // Dismisses any open cover dialog before showing a new one, so at most one is held at a
        // time.
        if (mEditMineCoverDialog != null) {
            mEditMineCoverDialog.dismissAllowingStateLoss();
            mEditMineCoverDialog = null;
        }
        mEditMineCoverDialog = new EditMineCoverDialog();
        mEditMineCoverDialog.show(getFragmentManager(), null);
    }
}
