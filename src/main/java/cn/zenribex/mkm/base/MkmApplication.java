/*
 * Sets up the app process and owns login state and navigation. onCreate initialises xUtils,
 * preferences, the network flag, crash handling, screen-size configs and the IM SDK in that order,
 * then restores a saved login and registers the scan broadcast. Login state is spread over the
 * MemberModel singleton, the stored member id, the locally saved member, and the isLogin and
 * imIsLogin flags; loginSuccess, restoreLogin and logout keep these in step. The two
 * startOpenTypeProxy overloads turn an open type with its argument, or a URL, into a started
 * screen, and URLs are first matched against a pattern table.
 */
package cn.zenribex.mkm.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.common.utils.NetworkUtils;
import cn.zenribex.clzg.config.GlobalData.OpenType;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.ScrollPagerVideoActivity;
import cn.zenribex.clzg.ui.collection.CollectionDetailActivity;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.ui.forum.RankTypeActivity;
import cn.zenribex.clzg.ui.forum.TagAllListActivity;
import cn.zenribex.clzg.ui.forum.TagDetailsActivity;
import cn.zenribex.clzg.ui.main.ArticleClassActivity;
import cn.zenribex.clzg.ui.main.MainFragment;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.promotion.PromotionsDetailActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.Preference.BasePreferences;
import cn.zenribex.common.config.MetricsConfig;
import cn.zenribex.common.crash.CrashHandler;
import cn.zenribex.im.business.LoginBusiness;
import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.article.ui.ArticleDetailActivity;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.event.GroupEvent;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.ui.CaptureActivity;
import cn.zenribex.mkm.ui.Login;
import cn.zenribex.mkm.ui.WebBrowser;
import cn.zenribex.mkm.ui.orallanguage.WelcomeActivity;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Collections;
import java.util.regex.Pattern;

import org.xutils.x;

/**
 * 应用入口：初始化各模块，保存并恢复登录用户，登录、退出腾讯IM
 */
public class MkmApplication extends BaseApplication {

    /**
     * 腾讯IM 的 SDKAppID(占位，真实值不在代码中)
     */
    private static final int IM_SDK_APP_ID = 0;

    /**
     * 登录用户 id 在 clzg_preferences 中的键(ShareClzgPreferences.getMemid 读同一个键)
     */
    private static final String KEY_MEMBER_ID = "member_id";

    /**
     * 论坛、资讯网页地址对应的原生页面(跳转类型)
     */
    private static final String[] URL_PATTERNS = {
            cn.zenribex.clzg.config.GlobalData.URL_CLZG_ARTICLE_PATTERN,
            cn.zenribex.clzg.config.GlobalData.URL_CLZG_ACTIVITY_PATTERN,
            cn.zenribex.clzg.config.GlobalData.URL_CLZG_USER_PATTERN,
            cn.zenribex.clzg.config.GlobalData.URL_CLZG_LABEL_PATTERN,
            cn.zenribex.clzg.config.GlobalData.URL_CLZG_TAG_PATTERN,
            cn.zenribex.clzg.config.GlobalData.URL_CLZG_RANKING_PATTERN,
            cn.zenribex.clzg.config.GlobalData.URL_CLZG_GATHER_PATTERN,
            cn.zenribex.clzg.config.GlobalData.URL_CLZG_LIVE,
            cn.zenribex.clzg.config.GlobalData.URL_MKM_ARTICLE_DETAIL_PATTERN};
    /**
     * Parallel to URL_PATTERNS: the pattern at index i opens the type at the same index, so both
     * arrays must keep the same length and order.
     */
    private static final int[] URL_OPEN_TYPES = {
            OpenType.POST_TYPE, OpenType.ACTIVITY_TYPE, OpenType.MINE_PAGE_TYPE, OpenType.TAG_LIST_TYPE,
            OpenType.TAG_TYPE, OpenType.RANK_TYPE, OpenType.COLLECTIONS, OpenType.WATCHING_LIVE,
            OpenType.MKM_ARTICLE_DETAIL};

    /**
     * Set in onCreate and null before it runs, so getInstance is usable only after the application
     * has been created.
     */
    private static MkmApplication instance;

    /**
     * 微信 API，登录页首次注册后保存在这里
     */
    private IWXAPI api;

    /**
     * Returns null if called before onCreate has run.
     */
    public static MkmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate, so everything initialised below, and anything it
        // calls back into, can already reach getInstance.
        instance = this;
        // xUtils(网络、图片、数据库)
        x.Ext.init(this);
        // 应用偏好设置
        ShareClzgPreferences.init(this);
        // 启动时的网络状态(论坛首页据此决定是否请求)
        cn.zenribex.clzg.config.GlobalData.isNetworkConnected = NetworkUtils.isNetworkAvailable(this);
        // 崩溃处理
        CrashHandler.init(this);
        // 按屏幕宽高计算圈子、相册的图片尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Both configs take the same width and height in pixels; the im version also receives the
        // context.
        cn.zenribex.im.config.GlobalData.metricsConfig =
                new cn.zenribex.im.config.MetricsConfig(this, dm.widthPixels, dm.heightPixels);
        GlobalData.metricsConfig = new MetricsConfig(dm.widthPixels, dm.heightPixels);
        // 腾讯IM
        TIMManager.getInstance().init(this, new TIMSdkConfig(IM_SDK_APP_ID));
        // 公众号的系统消息（关注、赞、评论、@、通知的未读数，动态）从启动起就接收
        SystemEvent.getInstance();
        // 恢复上次登录的用户
        restoreLogin();
        // 检票、绑票页的扫码(广播 open_scan)打开扫码页，扫到的票号由扫码页存下
        ContextCompat.registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This is started from a receiver rather than an activity, so NEW_TASK is added.
                // The broadcast's extras are ignored: every open_scan simply opens the scanner.
                startActivity(new Intent(context, CaptureActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, new IntentFilter("open_scan"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 上次登录的用户仍保存在本地时恢复登录状态，并重新登录腾讯IM
     */
    private void restoreLogin() {
        // Restoring needs both a saved id and a matching member in MemberData; if either is
        // missing, the method returns without changing any login state.
        String memberId = ShareClzgPreferences.getMemid();
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        MemberModel memberModel = MemberData.getInstance().getMemberById(memberId);
        if (memberModel == null) {
            return;
        }
        MemberModel.getInstance().setMemberModel(memberModel);
        // isLogin is set before IM answers, so the app counts as logged in even if the IM login
        // fails. onError does nothing, which leaves imIsLogin false.
        cn.zenribex.im.config.GlobalData.isLogin = true;
        LoginBusiness.loginIm(memberModel.getMember_username(), memberModel.getIm_token(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                // Group events are set up only after the IM login succeeds.
                cn.zenribex.im.config.GlobalData.imIsLogin = true;
                GroupEvent.getInstance().init();
            }
        });
    }

    /**
     * 服务端登录成功：保存登录用户与手机号，再登录腾讯IM，结果交给 callBack
     *
     * @param context     调用方的 Context
     * @param memberModel 服务端返回的用户
     * @param phone       登录所用手机号，可为空
     * @param callBack    腾讯IM 登录结果
     */
    public static void loginSuccess(Context context, MemberModel memberModel, String phone, final TIMCallBack callBack) {
        // Local state is saved before IM login starts, so a failed IM login still leaves the
        // member stored and held in MemberModel.
        MemberModel.getInstance().setMemberModel(memberModel);
        ShareClzgPreferences.getInstance().putString(KEY_MEMBER_ID, memberModel.getMember_id());
        // saveMemberModel takes a list, so singletonList wraps the single member.
        MemberData.getInstance().saveMemberModel(Collections.singletonList(memberModel));
        // A null or empty phone keeps whatever login phone was stored before.
        if (!TextUtils.isEmpty(phone)) {
            ShareClzgPreferences.setLoginPhone(phone);
        }
        LoginBusiness.loginIm(memberModel.getMember_username(), memberModel.getIm_token(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // An IM failure is passed through with its code and text, and isLogin is not
                // touched.
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                // Unlike restoreLogin, this sets isLogin only after IM succeeds; callBack runs
                // last, after groups have been initialised.
                cn.zenribex.im.config.GlobalData.isLogin = true;
                cn.zenribex.im.config.GlobalData.imIsLogin = true;
                GroupEvent.getInstance().init();
                callBack.onSuccess();
            }
        });
    }

    /**
     * 退出登录：清除登录凭证与登录用户
     *
     * @param activity  调用方页面
     * @param imLogout  调用方是否已退出腾讯IM；为 false 时在这里退出
     */
    public static void logout(Activity activity, boolean imLogout) {
        // imLogout true means the caller has already ended the IM session. Otherwise an IM logout
        // is started, but local state is cleared right away without waiting for its result.
        if (!imLogout && getInstance().isImLogined()) {
            LoginBusiness.logoutIM(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        BasePreferences.getInstance().cleanAccessToken();
        // An empty string marks "no saved member", which restoreLogin treats as logged out through
        // TextUtils.isEmpty.
        ShareClzgPreferences.getInstance().putString(KEY_MEMBER_ID, "");
        MemberModel.clear();
        cn.zenribex.im.config.GlobalData.isLogin = false;
        cn.zenribex.im.config.GlobalData.imIsLogin = false;
    }

    /**
     * 腾讯IM 是否已登录
     */
    public boolean isImLogined() {
        // Asks the IM SDK directly rather than reading the imIsLogin flag; a null or empty login
        // user counts as logged out.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    @Override
    public boolean isLogin() {
        // Delegates to LoginStatusUtil rather than the isLogin flag that this class sets.
        return LoginStatusUtil.isLogin();
    }

    @Override
    protected Class<? extends Activity> getLoginActivityClass() {
        return Login.class;
    }

    public IWXAPI getApi() {
        // Null until setApi has been called.
        return api;
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }

    /**
     * 论坛(clzg，OpenTypeUtil)不处理的跳转类型；不在页面中(如剪贴板)时也打开帖子、合集、直播
     */
    @Override
    public void startOpenTypeProxy(Context context, int openType, String openTypeVar) {
        // intent stays null for the types opened through OpenTypeUtil, for TAG_TYPE without an
        // activity, and for any type not listed; nothing is started in those cases.
        Intent intent = null;
        switch (openType) {
            case 521:
            case 522:
            case 523:
            case 530:
            case 540:
                // 比赛的报名、缴费、准考证、参赛、成绩：由 OpenTypeUtil 按报名情况打开
                if (context instanceof Activity) {
                    // These types open only from an activity; with any other context they are
                    // ignored.
                    OpenTypeUtil.openActivityByType((Activity) context, openTypeVar, openType, 0);
                }
                break;
            case OpenType.MKM_ARTICLE_DETAIL:
                // A non-numeric openTypeVar makes Long.parseLong throw NumberFormatException,
                // which propagates to the caller; the parse calls below behave the same way.
                intent = ArticleDetailActivity.newIntent(context, Long.parseLong(openTypeVar));
                break;
            case OpenType.WEB_VIEW:
                intent = new Intent(context, WebBrowser.class);
                // For WEB_VIEW, openTypeVar is the address itself, passed in the url extra.
                intent.putExtra("url", openTypeVar);
                break;
            case OpenType.MINE_PAGE_TYPE:
                intent = MinePageActivity.newIntent(context, openTypeVar);
                break;
            case OpenType.TAG_TYPE:
                if (context instanceof Activity) {
                    intent = TagDetailsActivity.newIntent((Activity) context, Long.parseLong(openTypeVar));
                }
                break;
            case OpenType.ACTIVITY_TYPE:
                intent = PromotionsDetailActivity.newIntent(context, Integer.parseInt(openTypeVar));
                break;
            case OpenType.RANK_TYPE:
                intent = RankTypeActivity.newIntent(context);
                break;
            case OpenType.TAG_LIST_TYPE:
                intent = new Intent(context, TagAllListActivity.class);
                break;
            case OpenType.POST_TYPE:
                intent = PostDetailActivity.newIntent(context, Long.parseLong(openTypeVar));
                break;
            case OpenType.COLLECTIONS:
                intent = CollectionDetailActivity.newIntent(context, Long.parseLong(openTypeVar));
                break;
            case OpenType.WATCHING_LIVE:
                intent = ScrollPagerVideoActivity.newIntent(context, openTypeVar);
                break;
            case OpenType.ARTICLE_CLASS:
                intent = ArticleClassActivity.newIntent(context, MainFragment.TYPE_CLASS, Long.parseLong(openTypeVar));
                break;
            case OpenType.LANGUAGE_TEST:
                intent = new Intent(context, WelcomeActivity.class);
                break;
        }
        if (intent != null) {
            // Starting an activity from a non-activity context, such as the application, needs a
            // new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 论坛、资讯的网页地址打开对应的原生页面，其它地址用应用内浏览器打开
     */
    @Override
    public void startOpenTypeProxy(Context context, String url, boolean fromWeb) {
        // Patterns are tried in array order and the first match wins. lookingAt anchors only at
        // the start, so a URL that begins with a pattern matches even if more text follows.
        for (int i = 0; i < URL_PATTERNS.length; i++) {
            if (Pattern.compile(URL_PATTERNS[i]).matcher(url).lookingAt()) {
                // id 在参数 id 中，资讯详情的 id 是文件名(.../detail/123.html)
                Uri uri = Uri.parse(url);
                // An id query parameter takes priority over the path: for a URL ending in
                // detail/5.html?id=88, the id is 88.
                String id = uri.getQueryParameter("id");
                if (id == null) {
                    id = uri.getLastPathSegment().replace(".html", "");
                }
                if (context instanceof Activity) {
                    // From an activity, OpenTypeUtil decides what to open; otherwise the int
                    // overload above does, and most of its cases parse the id as a number.
                    OpenTypeUtil.openActivityByType((Activity) context, id, URL_OPEN_TYPES[i], 0);
                } else {
                    startOpenTypeProxy(context, URL_OPEN_TYPES[i], id);
                }
                return;
            }
        }
        // No pattern matched, so the whole URL goes to the WEB_VIEW case and opens in WebBrowser.
        startOpenTypeProxy(context, OpenType.WEB_VIEW, url);
    }
}
