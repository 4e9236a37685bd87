/*
 * Hosts a tab strip and a view pager of post lists in one of four layouts, chosen by the type
 * argument: main tab, class, help, or single class. newInstance stores the type and a tag id.
 * onCreate reads them back, and onCreateView inflates and caches the view once. initView then
 * wires the tab and page listeners, and initData creates the presenter. Results come back through
 * the MainContract.IMainView methods, chiefly initCacheTabView, initTabView and setSignEnable.
 * datas, tId and mTabPoi are shared between those methods and the listeners. The sign-in menu item
 * goes through LoginAspect with a join point and an OnClickSignInClosure, whose run ends in
 * doSignIn and presenter.signIn.
 */
package cn.zenribex.clzg.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.MainFragmentPagerAdapter;
import cn.zenribex.clzg.model.ConfigModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.forum.MainContract;
import cn.zenribex.clzg.presenter.forum.MainPresenter;
import cn.zenribex.clzg.ui.forum.PostListFragment;
import cn.zenribex.clzg.ui.page.MinePointsActivity;
import cn.zenribex.clzg.ui.search.SearchActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainFragment extends BaseFragment implements MainContract.IMainView {
    /**
     * 主页main
     */
    public final static int TYPE_MAIN_TAB = 1;
    /**
     * TYPE_CLASS and TYPE_MAIN_ONE open on the tab whose tag id equals the id argument;
     * TYPE_MAIN_ONE reuses the class pager type and passes 0 to the presenter.
     */
    public final static int TYPE_CLASS = 0;
    public final static int TYPE_MAIN_ONE = -1;

    private final static String KEY_TYPE = "type";
    private final static String KEY_ID = "data_id";
    /**
     * Request code shared by the arrow button and the more menu item; onActivityResult handles it.
     */
    private final static int REQUEST_COLLECTIONS_CODE = 1;
    //签到方法的切面连接点信息
    private static Annotation signInAnnotation;
    /**
     * Built once in the static block and passed to Factory.makeJP on every sign-in click;
     * signInAnnotation is filled on first use and shared by all instances.
     */
    private static JoinPoint.StaticPart signInStaticPart;
    /**
     * Pending tab setup posted to mContentView, kept so a newer initTabView call or onDetach can
     * remove it before it runs.
     */
    private Runnable mInitTabTask;
    private TabLayout tlColumn;

    /**
     * Last known sign state; onResume asks the presenter only while this is false, and
     * setSignEnable updates it.
     */
    private boolean isSigned = false;
    private boolean isLogin = false;
    private MenuItem menuSign;
    private ImageView ivArrowDown;
    private MainFragmentPagerAdapter adapter;
    private Long openTypeId;
    private PopupChangeModelWindow mChangeModelWindow;
    ViewPager vpMain;
    /**
     * Tag id of the selected tab, passed to ChoiceClassActivity whenever it is opened.
     */
    private int tId;
    int mType = TYPE_MAIN_TAB;
    private int TYPE_HELP = 2;
    private MainContract.IMainPresenter presenter;
    /**
     * Tags in tab order; the tab listener and onActivityResult index it by tab position, so it
     * must match the tabs.
     */
    private List<TagModel> datas;
    private View mContentView;
    /**
     * Last selected page index; onPageSelected compares against it to tell slide direction, and
     * TabSelectRunnable sets it.
     */
    int mTabPoi;

    static {
        Factory factory = new Factory("MainFragment.java", MainFragment.class);
        signInStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onClickSignIn", "cn.zenribex.clzg.ui.main.MainFragment", "", "", "", "void"),
                354);
    }

    /**
     * Arguments are restored by the framework when the fragment is re-created, unlike constructor
     * fields.
     */
    public static MainFragment newInstance(int type, long id) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putLong(KEY_ID, id);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments mType keeps TYPE_MAIN_TAB and openTypeId stays null.
        if (getArguments() != null) {
            mType = getArguments().getInt(KEY_TYPE);
            openTypeId = getArguments().getLong(KEY_ID, 0);
        }
        // Login state at creation; onResume keeps it in step.
        isLogin = LoginStatusUtil.isLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view outlives onDestroyView, so listeners, presenter and adapter are set up
        // only on the first inflation.
        if (mContentView == null) {
            if (mType == TYPE_MAIN_TAB) {
                mContentView = inflater.inflate(R.layout.fragment_clzg_main, container, false);
            } else if (mType == TYPE_CLASS) {
                mContentView = inflater.inflate(R.layout.fragment_article_class, container, false);
            } else if (mType == TYPE_HELP) {
                mContentView = inflater.inflate(R.layout.fragment_article_help, container, false);
            } else if (mType == TYPE_MAIN_ONE) {
                mContentView = inflater.inflate(R.layout.fragment_article_class_zix, container, false);
            }
            //针对二级页面，初始化一次性ImageLoader
            if (!ImageLoader.getInstance().isInited()) {
                initImageLoader();
            }
            initView();
            initData();
        } else {
            // A View can have only one parent; detaching it from the previous container lets the
            // framework add it again without an IllegalStateException.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //检查用户登录后是否签到
        if (LoginStatusUtil.isLogin()) {
            if (!isSigned) {
                presenter.isUserSigned();
            }

            if (isLogin != LoginStatusUtil.isLogin()) {
                isLogin = LoginStatusUtil.isLogin();
            }
        }
    }


    @Override
    public void showProgress(boolean isShow) {

    }

    @Override
    public void onDetach() {
        // Drops a still-queued tab task so it does not touch views after the fragment leaves its
        // activity.
        if (mInitTabTask != null) {
            mContentView.removeCallbacks(mInitTabTask);
        }
        super.onDetach();
    }

    public TabLayout getTlColumn() {
        return tlColumn;
    }

    public void initView() {

        // Class and help layouts carry their own toolbar, installed as the action bar only when
        // hosted in ArticleClassActivity.
        if (getActivity() instanceof ArticleClassActivity) {
            if (mType == TYPE_CLASS) {
                Toolbar toolbar = (Toolbar) mContentView.findViewById(R.id.toolbar);
                ((ArticleClassActivity) getActivity()).setSupportActionBar(toolbar);
                // The menu and up arrow are set only when the layout has a toolbar; the up arrow
                // needs the action bar installed just above.
                if (toolbar != null) {
                    toolbar.inflateMenu(R.menu.article);
                    ((ArticleClassActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            } else if (mType == TYPE_HELP) {
                Toolbar toolbar = (Toolbar) mContentView.findViewById(R.id.toolbar);
                ((ArticleClassActivity) getActivity()).setSupportActionBar(toolbar);
                ((ArticleClassActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        tlColumn = (TabLayout) mContentView.findViewById(R.id.tl_column);
        vpMain = (ViewPager) mContentView.findViewById(R.id.vp_main);
        ivArrowDown = (ImageView) mContentView.findViewById(R.id.iv_arrow_down);
        // Only some layouts contain the arrow, so it may be null; it opens the same chooser as the
        // more menu item, with the current tId.
        if (ivArrowDown != null) {
            ivArrowDown.setOnClickListener(v -> {
                startActivityForResult(ChoiceClassActivity.newIntent(getContext(), tId), REQUEST_COLLECTIONS_CODE);
            });
        }
        tlColumn.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // datas must already hold the tags for the current tabs, which both tab builders
                // set first; selecting position 2 stores the tag id of datas[2].
                tId = (int) datas.get(tab.getPosition()).getTag_id();
                //首页第一个tab已查看，下次进来不显示新帖小红点
                if (mType == TYPE_MAIN_TAB) {
                    // Only tabs built by initTabView carry a TabItem tag; tabs from
                    // initCacheTabView have none, so tabItem may be null.
                    TabItem tabItem = (TabItem) tab.getTag();
                    if (tabItem != null && tab.getPosition() == 0) {
                        tabItem.setShowBadge(false);
                        ShareClzgPreferences.setShowMainFollowBadge(false);
                    }
                }

                // Each selection records one analytics event with the tab text and tag id.
                Map<String, Object> segment = CountlyConstants.getDummyMap();
                segment.put("tabName", tab.getText());
                segment.put("tabId", tId);
                CountlyConstants.recordEvent("clzg_forum_tab_click", segment, 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        vpMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The check keeps position + 1 inside the tab count, so the last page has nothing
                // to preload; at position 3 of 5 tabs it warms page 4.
                if ((position + 1) < tlColumn.getTabCount() && adapter != null) {
                    PostListFragment fragment = (PostListFragment) adapter.getItem(position + 1);
                    //下一页未刷新过时预先加载缓存
                    if (!fragment.hasRefresh) {
                        fragment.initCache();
                    }
                }
                // Moving from page 1 to page 2 counts as slide_left; an equal or lower position
                // counts as slide_right.
                if (position > mTabPoi) {
                    CountlyConstants.recordEvent("clzg_forum_tab_slide_left", CountlyConstants.getBaseMap(), 1);
                } else {
                    CountlyConstants.recordEvent("clzg_forum_tab_slide_right", CountlyConstants.getBaseMap(), 1);
                }
                mTabPoi = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    private void initData() {
        // A new presenter is made on each call, but initData runs only when the view is first
        // inflated.
        presenter = new MainPresenter(this);
        if (mType == TYPE_MAIN_ONE) {
            // The id goes as a string, so an id of 42 is sent as "42"; the first argument is true
            // while no adapter exists yet.
            presenter.initData(adapter == null || adapter.getCount() < 0, 0, openTypeId + "");
        } else {
            presenter.initData(adapter == null || adapter.getCount() < 0, mType, openTypeId + "");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The main tab and the single-class view share the main menu; other types get their own
        // menu.
        if (mType == TYPE_MAIN_TAB || mType == TYPE_MAIN_ONE) {
            inflater.inflate(R.menu.menu_clzg_main, menu);
        } else if (mType == TYPE_CLASS) {
            inflater.inflate(R.menu.article_class, menu);
        } else if (mType == TYPE_HELP) {
            inflater.inflate(R.menu.article_help_more, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (mType == TYPE_MAIN_TAB) {
            // Kept so later setSignEnable calls can change the icon without rebuilding the menu;
            // only the main tab looks it up.
            menuSign = menu.findItem(R.id.main_menu_sign);
            setSignEnable(isSigned);
        }
    }


    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Sign, search and more are handled here; every item still goes on to the superclass,
        // whose result is returned.
        if (itemId == R.id.main_menu_sign) {
            CountlyConstants.recordEvent("clzg_forum_sign_click", CountlyConstants.getBaseMap(), 1);
            //点击签到
            onClickSignIn();
        } else if (itemId == R.id.main_menu_search) {
            startActivity(SearchActivity.newIntent(getContext()));
        } else if (itemId == R.id.main_menu_more) {
            // The chosen tag comes back in onActivityResult under REQUEST_COLLECTIONS_CODE.
            startActivityForResult(ChoiceClassActivity.newIntent(getContext(), tId), REQUEST_COLLECTIONS_CODE);
        }
        return super.onOptionsItemSelected(item);
    }


    @CheckLogin
    private void onClickSignIn() {
        //交给登录切面检查，已登录时才执行签到
        try {
            JoinPoint joinPoint = Factory.makeJP(signInStaticPart, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new OnClickSignInClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = signInAnnotation;
            if (annotation == null) {
                annotation = MainFragment.class.getDeclaredMethod("onClickSignIn").getAnnotation(CheckLogin.class);
                signInAnnotation = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Rethrows anything from the aspect unchanged, checked exceptions included, without
            // declaring them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Entry point used by OnClickSignInClosure; it asks the presenter to sign in.
     */
    static void doSignIn(MainFragment fragment, JoinPoint joinPoint) {
        fragment.presenter.signIn();
    }

    /**
     * The unchecked cast to T is erased at run time, so the original throwable is thrown as is;
     * the RuntimeException return type only lets callers write throw and is never reached.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(getActivity());
        // maxMemory is in bytes; with a 256 MB heap (268435456) the memory cache below gets
        // 268435456 / 5 = 53687091 bytes.
        int memClass = (int) Runtime.getRuntime().maxMemory();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)// 是否在内存中缓存
                .cacheOnDisk(true)// 是否在磁盘上缓存
                .build();
        // Decoded images are bounded to 480 by 800 for the memory cache, which keeps one size per
        // image; three loader threads take tasks in FIFO order, and the disk cache is unbounded
        // with files named by hash code.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getActivity()).memoryCacheExtraOptions(480, 800)
                .defaultDisplayImageOptions(options)
                .diskCacheExtraOptions(480, 800, null).threadPoolSize(3)
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(memClass / 5)).diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(
                        new BaseImageDownloader(
                                getContext()))
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
        // 初始化ImageLoader
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void initCacheTabView(List<TagModel> tags) {
        // Null or empty tags leave the current tabs and datas unchanged.
        if (ArrayUtil.isEmpty(tags)) {
            return;
        }
        datas = tags;
        // Rebuilds the strip from scratch with tabs not tied to any pager adapter.
        tlColumn.removeAllTabs();
        ConfigModel.ThemeBean theme = ShareClzgPreferences.getTheme();
        for (TagModel tag : tags) {
            TabLayout.Tab tab;
            // Here the main tab with a theme uses item_main_tab, every other case item_main_tabs.
            if (mType == TYPE_MAIN_TAB && theme != null) {
                tab = tlColumn.newTab().setCustomView(R.layout.item_main_tab).setText(tag.getTag_name());
            } else {
                tab = tlColumn.newTab().setCustomView(R.layout.item_main_tabs).setText(tag.getTag_name());
            }
            tlColumn.addTab(tab);
        }
        if (mType == TYPE_MAIN_TAB) {
            // The main tab opens on its second tab, or on the only one.
            TabLayout.Tab tab = tlColumn.getTabAt(Math.min(1, tags.size() - 1));
            // Selecting fires the tab listener, which sets tId from datas.
            tab.select();
        }
    }

    @Override
    public void initTabView(ArrayList<TagModel> tags) {
        // A second call before the first task runs cancels it, so only the latest tags are
        // applied.
        if (mInitTabTask != null) {
            mContentView.removeCallbacks(mInitTabTask);
        }
        datas = tags;
        // View.post queues the task until the view is attached, then runs it on the main thread.
        mInitTabTask = () -> {
            // The fragment may have left its activity before the task runs; then nothing is
            // touched.
            if (getActivity() == null) {
                return;
            }
            tlColumn.removeAllTabs();
            // The adapter is made once and keeps its type; later calls only swap its data.
            if (adapter == null) {
                adapter = new MainFragmentPagerAdapter(getChildFragmentManager(), tags);
                if (mType == TYPE_MAIN_ONE) {
                    adapter.setType(TYPE_CLASS);
                } else {
                    adapter.setType(mType);
                }
            } else {
                adapter.setData(tags);
            }
            vpMain.setAdapter(adapter);
            //绑定选项卡的监听事件
            tlColumn.setupWithViewPager(vpMain);

            if (!ArrayUtil.isEmpty(tags)) {
                int size = tags.size();
                // A limit equal to the tag count keeps every page alive; with 6 tags, up to 6
                // pages on each side of the current one are retained.
                vpMain.setOffscreenPageLimit(size);
                TabLayout.Tab tab;
                ConfigModel.ThemeBean theme = ShareClzgPreferences.getTheme();
                for (int i = 0; i < size; i++) {
                    tab = tlColumn.getTabAt(i);
                    // The choice is the reverse of initCacheTabView: the main tab with a theme
                    // gets item_main_tabs, the rest item_main_tab.
                    if (mType == TYPE_MAIN_TAB && theme != null) {
                        tab = tlColumn.getTabAt(i).setCustomView(R.layout.item_main_tabs).setText(tags.get(i).getTag_name());
                    } else {
                        tab = tlColumn.getTabAt(i).setCustomView(R.layout.item_main_tab).setText(tags.get(i).getTag_name());
                    }
                    // TabItem hides the badge and stores itself as the tab tag, which the tab
                    // listener and showFollowBadge read back.
                    final TabItem mTabItem = new TabItem(tab);
                    //首页第一个tab加新帖小红点。
                    if (i == 0 && mType == TYPE_MAIN_TAB && theme != null) {
                        mTabItem.setShowBadge(ShareClzgPreferences.isShowMainFollowBadge());
                    }
                }
            }

            int item = 0; //指定载入指定项

            //分类或帮助界面过来的，自动跳转到指定栏目
            if (mType == TYPE_CLASS || mType == TYPE_HELP || mType == TYPE_MAIN_ONE) {
                // The first tab whose tag id equals openTypeId wins; with no match item stays 0.
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).getTag_id() == openTypeId) {
                        tlColumn.getTabAt(i).select();
                        vpMain.setCurrentItem(i);
                        item = i;
                        break;
                    }
                }
            }

            // After 500 ms TabSelectRunnable moves the pager again: to page 1 on the main tab,
            // otherwise to item.
            if (vpMain != null){
                vpMain.postDelayed(new TabSelectRunnable(this, item), 500);
            }
        };
        mContentView.post(mInitTabTask);

    }

    @Override
    public void showMessage(boolean isSuccess, String msg) {
        // Success messages use the success toast style, others the plain toast.
        if (isSuccess) {
            ToastUtils.showSuccessToast(getActivity(), msg);
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    @Override
    public void showSignInToast(String msg, int coin) {
        // A successful sign-in marks the user as signed, which shows the disabled icon.
        setSignEnable(true);
        MinePointsActivity.showSignInToast(getContext(), msg, coin);
    }

    @Override
    public void setSignEnable(boolean isSignIn) {
        // The flag is kept even before the menu exists; onPrepareOptionsMenu applies it later.
        this.isSigned = isSignIn;
        if (menuSign != null) {
            // Both login and signed state are needed for the disabled icon; signed but logged out
            // still shows the normal one.
            menuSign.setIcon(LoginStatusUtil.isLogin() && isSignIn ? R.drawable.ic_main_sign_disable : R.drawable.ic_main_sign_in_normal);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled choices leave the selection alone.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_COLLECTIONS_CODE:
                long tagId = ChoiceClassActivity.obtainResult(data);
                // Walks the tabs in order and selects the first whose tag id matches; an id not
                // among the tabs changes nothing.
                for (int i = 0; i < tlColumn.getTabCount(); i++) {
                    if (tagId == datas.get(i).getTag_id()) {
                        tlColumn.getTabAt(i).select();
                        break;
                    }
                }
                break;
        }
    }


    /**
     * Holder for a tab's badge view, attached to the tab as its tag.
     */
    private static class TabItem {
        View badge;

        TabItem(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            // A tab without a custom view gets no badge and no tag.
            if (customView != null) {
                badge = customView.findViewById(R.id.iv_tab_badge);
                badge.setVisibility(View.GONE);
                tab.setTag(this);
            }

        }

        void setShowBadge(boolean show) {
            badge.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    public void showFollowBadge(boolean show) {
        // The preference is saved even when the first tab has no TabItem yet; initTabView reads it
        // when it builds the badge.
        ShareClzgPreferences.setShowMainFollowBadge(show);
        TabLayout.Tab tab = tlColumn.getTabAt(0);
        if (tab != null && tab.getTag() != null) {
            TabItem tabItem = (TabItem) tab.getTag();
            tabItem.setShowBadge(show);
        }

    }


    public void dataRefresh() {
        // Only pages currently visible are refreshed; with no adapter yet nothing happens.
        if (adapter != null) {
            int size = adapter.getCount();
            for (int i = 0; i < size; i++) {
                PostListFragment fragment = (PostListFragment) adapter.getItem(i);
                if (fragment.isVisible()) {
                    fragment.dataRefresh();
                }
            }
        }
    }


}
