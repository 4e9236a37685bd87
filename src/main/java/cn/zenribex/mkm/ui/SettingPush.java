/*
 * Manages two switches. The personalized-recommendation switch is stored in ShareClzgPreferences
 * as 1 or 0 and changed through MineSettingPresenter; the switch and the stored value update only
 * when the presenter calls openPush. The message switch mirrors the system notification
 * permission, which is re-read on every onResume, and tapping it opens the system settings page.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.presenter.MineSettingPresenter;
import cn.zenribex.clzg.presenter.MineSttingContract;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.databinding.ActivitySettingPushBinding;

/**
 * 推送设置：消息通知(系统通知权限)与个性化推荐
 */
public class SettingPush extends BaseActivity implements MineSttingContract.GetMineSettingView {

    private ActivitySettingPushBinding mBinding;
    private MineSttingContract.GetMineSetting mPresenter;
    /**
     * The value the last tap asked for. openPush stores this value, so it must be set before the
     * request goes out.
     */
    private int mGexValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_push);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.toolbar.setTitle(getString(R.string.setting_push));
        mPresenter = new MineSettingPresenter(this);

        // Initial state comes from the stored setting, where 1 means on.
        mBinding.anchorBtnGex.setChecked(ShareClzgPreferences.getPushSetting() == 1, false);
        mBinding.anchorBtnGex.setOnClickListener(v -> {
            // Sends the opposite of the current checked state: checked sends 0, unchecked sends 1.
            mGexValue = mBinding.anchorBtnGex.getChecked() ? 0 : 1;
            mPresenter.goOpenGexPush(mGexValue);
        });
        mBinding.anchorBtnMessage.setOnClickListener(v -> openNotificationSetting());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may change the permission in system settings and come back, so it is re-read on
        // every resume rather than once.
        mBinding.anchorBtnMessage.setChecked(NotificationManagerCompat.from(this).areNotificationsEnabled(), false);
    }

    /**
     * 通知开关在系统设置里
     */
    private void openNotificationSetting() {
        Intent intent;
        // The per-app notification page exists from Android O; older versions open the app details
        // page, identified by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void bindSuccess(Object data, String msg) {
    }

    @Override
    public void bindFailed(String data, int code) {
    }

    /**
     * 个性化推荐已改
     */
    @Override
    public void openPush(String msg) {
        // The choice is saved only once the server has accepted it.
        ShareClzgPreferences.setPushSetting(mGexValue);
        mBinding.anchorBtnGex.setChecked(mGexValue == 1, true);
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and clears the field so nothing calls it after destruction.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
