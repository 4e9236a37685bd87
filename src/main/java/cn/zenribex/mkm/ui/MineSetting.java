/*
 * Settings screen that opens sub-pages, confirms logout, and binds a third-party account when
 * launched with authorization extras. onCreate and onNewIntent both hand their intent to
 * bindWechat, which calls the presenter only when an auth id is present. The presenter reports
 * back through showProgress, bindSuccess and bindFailed. onResume refreshes the update badge and
 * reloads the user's setting object, which three sub-pages need before they can open.
 */
package cn.zenribex.mkm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.presenter.MineSettingPresenter;
import cn.zenribex.clzg.presenter.MineSttingContract;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.databinding.ActivitySettingBinding;
import cn.zenribex.mkm.model.SettingModel;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.main.MainActivity;

import org.xutils.common.Callback;

/**
 * 设置：账号与安全、消息、隐私、通用、推送、权限、意见反馈、关于、退出登录。
 * 微信授权回来时(newIntent 带着授权资料)把微信绑定到当前账号。
 */
public class MineSetting extends BaseActivity implements MineSttingContract.GetMineSettingView, View.OnClickListener {

    /**
     * These keys are written by newIntent and read by bindWechat, so both sides must use the same
     * constants.
     */
    private static final String KEY_AUTH_TYPE = "auth_type";
    private static final String KEY_AUTH_ID = "auth_id";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_OAUTH_INFO = "oauth_info";

    /**
     * 绑定微信
     */
    private static final int BIND_TYPE_BIND = 1;

    private ActivitySettingBinding mBinding;
    private MineSttingContract.GetMineSetting mPresenter;
    private LoadingDialog loading;
    /**
     * Null until the first successful loadSetting; startSetting refuses to open its pages while it
     * is null.
     */
    private SettingModel settingModel;

    /**
     * 微信授权完成后回到设置页，绑定该微信
     */
    public static Intent newIntent(Context context, String authType, String authId, String nickname, String avatar, String oauthInfo) {
        // Only a non-empty authId starts a bind later; the other extras may be null.
        Intent intent = new Intent(context, MineSetting.class);
        intent.putExtra(KEY_AUTH_TYPE, authType);
        intent.putExtra(KEY_AUTH_ID, authId);
        intent.putExtra(KEY_NICKNAME, nickname);
        intent.putExtra(KEY_AVATAR, avatar);
        intent.putExtra(KEY_OAUTH_INFO, oauthInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.toolbar.setTitle(getString(R.string.a_setting));
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        // Created before bindWechat below, which calls it.
        mPresenter = new MineSettingPresenter(this);

        mBinding.llUserSafe.setOnClickListener(this);
        mBinding.llSettingMessage.setOnClickListener(this);
        mBinding.llSettingPrivacy.setOnClickListener(this);
        mBinding.llSettingCurrency.setOnClickListener(this);
        mBinding.llSettingPush.setOnClickListener(this);
        mBinding.llPermissions.setOnClickListener(this);
        mBinding.llSettingIdea.setOnClickListener(this);
        mBinding.llAbout.setOnClickListener(this);
        mBinding.tvLogout.setOnClickListener(this);

        // Handles authorization extras in the launching intent; onNewIntent covers an intent
        // delivered to an instance that already exists.
        bindWechat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not replaced here; the new intent is passed directly, so later
        // getIntent() calls still return the original.
        bindWechat(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so the badge follows GlobalData.isUpdateApk after
        // returning from other screens.
        mBinding.ivAboutBadge.setVisibility(GlobalData.isUpdateApk ? View.VISIBLE : View.GONE);
        // Reloading on each resume picks up changes a sub-page may have made to the settings.
        loadSetting();
    }

    private void bindWechat(Intent intent) {
        String authId = intent.getStringExtra(KEY_AUTH_ID);
        // A missing or empty auth id means a normal open, and no bind request is sent.
        if (!TextUtils.isEmpty(authId)) {
            mPresenter.getBindData(BIND_TYPE_BIND, intent.getStringExtra(KEY_AUTH_TYPE), authId,
                    intent.getStringExtra(KEY_NICKNAME), intent.getStringExtra(KEY_AVATAR), intent.getStringExtra(KEY_OAUTH_INFO));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_user_safe) {
            startActivity(new Intent(this, UserSafe.class));
        } else if (id == R.id.ll_setting_message) {
            // Message, privacy and general settings go through startSetting because they need
            // settingModel; the other entries open directly.
            startSetting(SettingMessage.class);
        } else if (id == R.id.ll_setting_privacy) {
            startSetting(SettingPrivacy.class);
        } else if (id == R.id.ll_setting_currency) {
            startSetting(SettingCurrency.class);
        } else if (id == R.id.ll_setting_push) {
            startActivity(new Intent(this, SettingPush.class));
        } else if (id == R.id.ll_permissions) {
            startActivity(new Intent(this, ActivityPermissionsList.class));
        } else if (id == R.id.ll_setting_idea) {
            startActivity(new Intent(this, ActivitySettingIdea.class));
        } else if (id == R.id.ll_about) {
            startActivity(new Intent(this, MineAbout.class));
        } else if (id == R.id.tv_logout) {
            // Logout only runs from the positive button; the negative button has no listener and
            // just closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.setting_logout_confirm)
                    .setPositiveButton(R.string.setting_logout, (dialog, which) -> logout())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * 消息、隐私、通用设置页显示服务端的设置项("setting")，取到后才能打开
     */
    private void startSetting(Class<?> page) {
        // A tap before the settings have loaded shows a toast and retries the load without opening
        // the page, so the user has to tap again.
        if (settingModel == null) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.setting_loading));
            loadSetting();
            return;
        }
        Intent intent = new Intent(this, page);
        intent.putExtra("setting", settingModel);
        startActivity(intent);
    }

    /**
     * 取用户的设置项
     */
    private void loadSetting() {
        MemberData.getInstance().getMemberSetting(new Callback.CommonCallback<BaseJson<SettingModel>>() {
            @Override
            public void onSuccess(BaseJson<SettingModel> result) {
                // A failed, cancelled or empty response leaves the previous settingModel
                // unchanged.
                if (result != null && result.getData() != null && result.getData().getResult() != null) {
                    settingModel = result.getData().getResult();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 退出登录(连同聊天)，回到首页
     */
    private void logout() {
        // After logging out, MainActivity is started, RESULT_OK tells a caller that started this
        // for result, and this screen finishes.
        MkmApplication.logout(this, false);
        startActivity(MainActivity.newIntent(this));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        // Presenter callbacks can arrive while the activity is finishing; showing the dialog then
        // would attach it to a dying window.
        if (isFinishing()) {
            return;
        }
        if (show) loading.show();
        else loading.dismiss();
    }

    @Override
    public void bindSuccess(Object data, String msg) {
        // The server message is preferred; an empty one falls back to the generic success text.
        ToastUtils.showToast(getApplicationContext(), TextUtils.isEmpty(msg) ? getString(R.string.setting_bind_success) : msg);
    }

    @Override
    public void bindFailed(String data, int code) {
        // On failure, data carries the text shown to the user, and the code is not used.
        ToastUtils.showToast(getApplicationContext(), data);
    }

    @Override
    public void openPush(String msg) {
    }

    @Override
    protected void onDestroy() {
        // The presenter's onDestroy runs before the reference is dropped, so it can release its
        // hold on this view.
        loading.dismiss();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
