package cn.zenribex.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * 应用基类：公共模块通过它取得全局 Context、判断登录状态、打开登录页。
 * 子类（应用的 Application）给出登录状态与登录页。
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
}
