package cn.zenribex.mkm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.Preference.BasePreferences;
import cn.zenribex.common.config.MetricsConfig;
import cn.zenribex.common.crash.CrashHandler;
import cn.zenribex.im.business.LoginBusiness;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.config.GlobalData;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;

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
     * 登录页
     */
    private static final String LOGIN_ACTIVITY = "cn.zenribex.mkm.ui.Login";

    /**
     * 应用内浏览器，网址放在 "url" 中
     */
    private static final String WEB_BROWSER = "cn.zenribex.mkm.ui.WebBrowser";

    /**
     * 跳转类型：网页
     */
    private static final int OPEN_TYPE_WEB_VIEW = 60;

    private static MkmApplication instance;

    /**
     * 微信 API，登录页首次注册后保存在这里
     */
    private IWXAPI api;

    public static MkmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // xUtils(网络、图片、数据库)
        x.Ext.init(this);
        // 崩溃处理
        CrashHandler.init(this);
        // 按屏幕宽高计算圈子、相册的图片尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        cn.zenribex.im.config.GlobalData.metricsConfig =
                new cn.zenribex.im.config.MetricsConfig(this, dm.widthPixels, dm.heightPixels);
        GlobalData.metricsConfig = new MetricsConfig(dm.widthPixels, dm.heightPixels);
        // 腾讯IM
        TIMManager.getInstance().init(this, new TIMSdkConfig(IM_SDK_APP_ID));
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
        MemberModel.getInstance().setMemberModel(memberModel);
        LoginBusiness.loginIm(memberModel.getMember_username(), memberModel.getIm_token(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                cn.zenribex.im.config.GlobalData.isLogin = true;
                cn.zenribex.im.config.GlobalData.imIsLogin = true;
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
        MemberModel.clear();
        cn.zenribex.im.config.GlobalData.isLogin = false;
        cn.zenribex.im.config.GlobalData.imIsLogin = false;
    }

    /**
     * 腾讯IM 是否已登录
     */
    public boolean isImLogined() {
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    @Override
    public boolean isLogin() {
        return cn.zenribex.im.config.GlobalData.isLogin;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Class<? extends Activity> getLoginActivityClass() {
        try {
            return (Class<? extends Activity>) Class.forName(LOGIN_ACTIVITY);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }

    @Override
    public void startOpenTypeProxy(Context context, int openType, String openTypeVar) {
        if (openType == OPEN_TYPE_WEB_VIEW) {
            startWebBrowser(context, openTypeVar);
        }
    }

    @Override
    public void startOpenTypeProxy(Context context, String url, boolean fromWeb) {
        startWebBrowser(context, url);
    }

    /**
     * 用应用内浏览器打开网页
     */
    private static void startWebBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setClassName(context, WEB_BROWSER);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
