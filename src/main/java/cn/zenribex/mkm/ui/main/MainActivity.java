/*
 * Hosts the main screen. Seven tab buttons drive a ViewPager whose pages come from
 * MainPagerAdapter in the same order as TAB_VIEWS and TAB_TITLES. Tab clicks set the pager's page.
 * onPageSelected keeps mTab, the tab highlight and the toolbar title in step. It also turns guests
 * away from the Mine tab by opening login and snapping back to mTab. The activity implements
 * AddDialogListener for the chat page's more menu (contacts, add friend, create group, scan) and
 * hands the scan result to the app's open-type entry in onActivityResult.
 */
package cn.zenribex.mkm.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.ui.main.MainFragment;
import cn.zenribex.clzg.ui.message.MessageFragment;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.article.ui.ArticleFragment;
import cn.zenribex.mkm.article.ui.WebFragment;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.widget.listener.AddDialogListener;
import cn.zenribex.mkm.ui.CaptureActivity;
import cn.zenribex.mkm.ui.SearchFriend;
import cn.zenribex.mkm.ui.fragment.FindFragment;
import cn.zenribex.mkm.ui.fragment.ServiceFragment;
import cn.zenribex.mkm.ui.im.ContactActivity;
import cn.zenribex.mkm.ui.im.ConversationFragment;
import cn.zenribex.mkm.ui.im.MineFragment;
import cn.zenribex.mkm.ui.im.group.ChooseFriendActivity;
import cn.zenribex.mkm.view.MoreWindow;


/**
 * 首页：底部标签切换首页(论坛)、资讯、服务、消息、聊天、发现、我的
 */
public class MainActivity extends BaseActivity implements AddDialogListener {

    /**
     * 扫一扫
     */
    private static final int REQUEST_SCAN = 1;

    /**
     * 各标签：底部标签视图、标题、页面
     */
    private static final int[] TAB_VIEWS = {R.id.fl_tab_home, R.id.fl_tab_news, R.id.fl_tab_service,
            R.id.fl_tab_message, R.id.fl_tab_conversation, R.id.fl_tab_find, R.id.fl_tab_mine};
    /**
     * Parallel to TAB_VIEWS: entry i is the title of tab i. Adding a tab means updating both
     * arrays and getItem together.
     */
    private static final int[] TAB_TITLES = {R.string.main_tab_home, R.string.main_tab_news, R.string.main_tab_service,
            R.string.main_tab_message, R.string.main_tab_conversation, R.string.main_tab_find, R.string.main_tab_mine};

    private Toolbar toolbar;
    private ViewPager vpMainContent;
    private TextView tvFindUnreadNum;
    private MoreWindow mMoreWindow;
    /**
     * Index of the last page the user was allowed to stay on. It starts at 0, matching
     * selectTab(0) in initTabs.
     */
    private int mTab;

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        vpMainContent = findViewById(R.id.vp_main_content);
        tvFindUnreadNum = findViewById(R.id.tv_find_unread_num);
        initTabs();
        // fl_tab_more is not in TAB_VIEWS, so it opens the popup instead of switching pages.
        findViewById(R.id.fl_tab_more).setOnClickListener(this::showMoreWindow);
        // 启动时的热点弹窗：图片加载好才显示，没有热点时自行关闭
        if (savedInstanceState == null) {
            // Runs only on a fresh start. After recreation the FragmentManager restores the dialog
            // if it was showing, so this avoids showing a second copy.
            new HotDialog().show(getSupportFragmentManager(), "hot");
        }
    }

    /**
     * 底部“+”：发帖、发图、直播、合集
     */
    private void showMoreWindow(View view) {
        // The popup is created lazily on first use and reused afterwards.
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(this, null);   // 首页不带天气
            mMoreWindow.init(getWindow().getDecorView());
        }
        mMoreWindow.showMoreWindow(view);
    }

    private void initTabs() {
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            final int position = i;
            // Passing false switches pages without the scroll animation.
            findViewById(TAB_VIEWS[i]).setOnClickListener(v -> vpMainContent.setCurrentItem(position, false));
        }
        vpMainContent.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // 各标签页面一直保留，切换时不重建
        vpMainContent.setOffscreenPageLimit(TAB_VIEWS.length);
        vpMainContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 游客的“我的”：同 @CheckLogin 打开登录页，留在原标签
                if (TAB_VIEWS[position] == R.id.fl_tab_mine && !LoginStatusUtil.isLogin()) {
                    // The login result is left to the base activity's onActivityResult; this class
                    // only handles REQUEST_SCAN.
                    startActivityForResult(BaseApplication.newLoginIntent(), CheckLogin.REQUEST_LOGIN_CODE);
                    // Posted so the reset runs after the current page change has finished, instead
                    // of from inside the listener callback.
                    vpMainContent.post(() -> vpMainContent.setCurrentItem(mTab, false));
                    return;
                }
                // mTab is updated only for pages that were accepted, so the snap-back target is
                // always a page the user may view.
                mTab = position;
                selectTab(position);
            }
        });
        selectTab(0);
    }

    /**
     * 选中第 position 个页面的标签，Toolbar 显示其标题
     */
    private void selectTab(int position) {
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            findViewById(TAB_VIEWS[i]).setSelected(i == position);
        }
        // setTitle with a resource id looks up the string; TAB_TITLES[position] must exist for
        // every page index.
        toolbar.setTitle(TAB_TITLES[position]);
    }

    /**
     * 发现标签上的朋友圈新消息数
     */
    public void setFindMsgUnread(long num) {
        tvFindUnreadNum.setText(String.valueOf(num));
        // A count of zero hides the badge; any other value shows the number.
        tvFindUnreadNum.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 扫一扫
     */
    public void onClickCode() {
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
    }

    /**
     * 聊天页“更多”：通讯录
     */
    @Override
    public void onClickContact() {
        startActivity(new Intent(this, ContactActivity.class));
    }

    /**
     * 聊天页“更多”：添加朋友
     */
    @Override
    public void onClickAddFriend() {
        startActivity(new Intent(this, SearchFriend.class));
    }

    /**
     * 聊天页“更多”：发起群聊
     */
    @Override
    public void onClickCreateGroup() {
        startActivity(new Intent(this, ChooseFriendActivity.class));
    }

    /**
     * 聊天页“更多”：扫一扫
     */
    @Override
    public void onClickScan() {
        onClickCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫一扫的结果在 "result" 中，交给应用的跳转入口打开
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            AppUtils.startOpenTypeProxy(this, data.getExtras().getString("result"), false);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for a
     * position. With the offscreen limit equal to the tab count, each page is created once.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MainFragment.newInstance(MainFragment.TYPE_MAIN_TAB, 0);
                case 1:
                    // 登录时下发了午间新闻地址，资讯页就是该 H5 页面
                    return TextUtils.isEmpty(ShareClzgPreferences.getNewsUrl()) ? new ArticleFragment() : new WebFragment();
                case 2:
                    return new ServiceFragment();
                case 3:
                    return MessageFragment.newInstance();
                case 4:
                    return new ConversationFragment();
                case 5:
                    return new FindFragment();
                default:
                    // The default case covers position 6, the Mine tab, which is last in
                    // TAB_VIEWS.
                    return new MineFragment();
            }
        }

        @Override
        public int getCount() {
            // The page count follows TAB_VIEWS, so the tab buttons and pages stay the same length.
            return TAB_VIEWS.length;
        }
    }
}
