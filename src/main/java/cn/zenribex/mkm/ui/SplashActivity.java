/*
 * Sets the layout, sends launch statistics and fetches the server config in the background. A
 * config captured in onSuccess is saved in onFinished. SplashPresenter decides when to call
 * navToHome, which opens the main screen and finishes the splash.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;

import org.xutils.common.Callback;

import cn.zenribex.clzg.model.ConfigModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.model.datasources.ConfigData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.main.MainActivity;
import cn.zenribex.mkm.ui.manager.SplashManager;
import cn.zenribex.mkm.ui.presenter.SplashPresenter;

/**
 * 启动页：显示应用图标与名称，随后进入首页
 */
public class SplashActivity extends BaseActivity implements SplashManager {

    /**
     * 从桌面图标启动
     */
    private static final int STARTUP_SPLASH = 0;

    private SplashPresenter splashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter starts, since the presenter may call back into
        // this activity.
        init();
        initData();
        splashPresenter = new SplashPresenter(this);
        splashPresenter.start(STARTUP_SPLASH);
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initData() {
        // 启动统计，并取回服务端配置保存
        ConfigData.getInstance().sendStatistics(this);
        ConfigData.getInstance().getConfig(new Callback.CommonCallback<BaseJson<ConfigModel>>() {
            // Holds the result between onSuccess and onFinished; it stays null on error or cancel,
            // so nothing is saved then.
            private ConfigModel configModel;

            @Override
            public void onSuccess(BaseJson<ConfigModel> result) {
                configModel = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after every outcome, and this null check limits saving to
                // successful loads.
                if (configModel != null) {
                    ConfigData.getInstance().saveConfig(configModel);
                }
            }
        });
    }

    @Override
    public void navToHome() {
        startActivity(MainActivity.newIntent(this));
        // Finishing removes the splash, so Back from home does not return here.
        finish();
    }
}
