package cn.zenribex.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * 应用基类：公共模块通过它取得全局 Context、判断登录状态、打开登录页。
 * 子类（应用的 Application）给出登录状态、登录页与跳转（startOpenTypeProxy）。
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public BaseApplication() {
        sInstance = this;
    }

    public static BaseApplication getContext() {
        return sInstance;
    }

    /**
     * 打开登录页的 Intent
     */
    public static Intent newLoginIntent() {
        return new Intent(sInstance, sInstance.getLoginActivityClass());
    }

    /**
     * 以应用 Context 打开登录页
     */
    public void startLoginActivity() {
        startActivity(newLoginIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 当前是否已登录
     */
    public abstract boolean isLogin();

    /**
     * 登录页
     */
    protected abstract Class<? extends Activity> getLoginActivityClass();

    /**
     * 按跳转类型打开应用的页面：公共模块与 clzg 不处理的类型（如 40 资讯详情、60 网页）交给应用
     */
    public abstract void startOpenTypeProxy(Context context, int openType, String openTypeVar);

    /**
     * 打开网页链接：应用判断是否为原生页面的地址，否则用网页打开；fromWeb 为 false 表示链接不是在网页中点击的（如剪贴板）
     */
    public abstract void startOpenTypeProxy(Context context, String url, boolean fromWeb);
}
