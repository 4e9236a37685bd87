package cn.zenribex.mkm.ui;

import android.os.Bundle;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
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
    }

    @Override
    public void navToHome() {
        startActivity(MainActivity.newIntent(this));
        finish();
    }
}
