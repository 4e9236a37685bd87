/*
 * Signs in with phone and password in two stages. attemptLogin checks the input and the agreement
 * box, then hands off to LoginPresenter, which reports back through the ILoginView methods. On
 * account success, MkmApplication.loginSuccess starts the chat login with this activity as the
 * TIMCallBack. The loading dialog therefore stays up until onSuccess or onError. Other links open
 * the reset, Cailong login, register and agreement pages.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.LoginModel;
import cn.zenribex.clzg.presenter.LoginContract;
import cn.zenribex.clzg.presenter.LoginPresenter;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.ui.main.AgreeActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.TIMCallBack;

/**
 * 账号密码登录：手机号 + 密码，登录成功后登录聊天并回到首页
 */
public class LoginPassword extends BaseActivity implements LoginContract.ILoginView, TIMCallBack {

    private EditText etPhone;
    private EditText etPassword;
    private CheckBox cbAgree;
    private LoadingDialog loading;
    private LoginContract.ILoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        cbAgree = findViewById(R.id.cb_agree);
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("登录中...");
        mLoginPresenter = new LoginPresenter(this);

        findViewById(R.id.tv_login).setOnClickListener(v -> attemptLogin());
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            // Stores the raw typed phone, spaces included, in ShareClzgPreferences before opening
            // ActivityAboutPassWord with 2.
            ShareClzgPreferences.setLoginPhone(etPhone.getText().toString());
            startActivity(ActivityAboutPassWord.newIntent(this, 2));
        });
        findViewById(R.id.tv_cailong_login).setOnClickListener(v -> startActivity(new Intent(this, CailongLoginActivity.class)));
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(this, Register.class)));
        findViewById(R.id.tv_user_article).setOnClickListener(v -> startActivity(AgreeActivity.newIntent(this, 1)));
        findViewById(R.id.tv_user_privacy).setOnClickListener(v -> startActivity(AgreeActivity.newIntent(this, 2)));
    }

    private void attemptLogin() {
        // Spaces are removed, so a number typed in groups is sent as one run of digits;
        // loginSuccess repeats the same cleanup.
        String mobile = etPhone.getText().toString().replace(" ", "");
        String password = etPassword.getText().toString();
        // The checks run in order and the first failure wins: empty phone, phone format, empty
        // password, then the agreement box. Only the field checks move focus.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.error_field_required));
            etPhone.requestFocus();
        } else if (!Utils.isMobileNO(mobile)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.error_invalid_phone));
            etPhone.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.login_password_required));
            etPassword.requestFocus();
        } else if (!cbAgree.isChecked()) {
            ToastUtils.showToast(getApplicationContext(), "请先勾选用户隐私协议");
        } else {
            mLoginPresenter.loginPassword(mobile, password);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Leaves the dialog alone once the activity is finishing, since presenter or chat replies
        // can still arrive then.
        if (isFinishing()) {
            return;
        }
        if (show) loading.show();
        else loading.dismiss();
    }

    @Override
    public void loginSuccess(LoginModel loginModel, String message) {
        // A non-null model keeps the dialog open while the chat login runs; a null model is
        // treated as a failure.
        if (loginModel != null) {
            MkmApplication.loginSuccess(getApplicationContext(), loginModel.getMemberModel(),
                    etPhone.getText().toString().replace(" ", ""), this);
        } else {
            showProgress(false);
            ToastUtils.showToast(getApplicationContext(), message);
        }
    }

    @Override
    public void loginFailed(String message, int errorCode) {
        showProgress(false);
        ToastUtils.showToast(getApplicationContext(), message);
    }

    /**
     * 聊天登录失败
     */
    @Override
    public void onError(int code, String desc) {
        showProgress(false);
        // desc is the chat SDK's error text, shown as is.
        ToastUtils.showToast(getApplicationContext(), desc);
    }

    @Override
    public void onSuccess() {
        showProgress(false);
        // Marks the login as done in GlobalData before leaving this screen.
        GlobalData.isWechatLoginFinish = true;
        setResult(RESULT_OK);
        // MainActivity is started before finish, so the app goes straight to the home page rather
        // than back to whatever opened this screen.
        startActivity(MainActivity.newIntent(this));
        finish();
        Login.updateFriendshipList();
        // Posts the value 1 on "onMineRefresh" after 300 ms.
        LiveEventBus.get().with("onMineRefresh", Integer.class).postValueDelay(1, 300);
    }

    @Override
    protected void onDestroy() {
        loading.dismiss();
        if (mLoginPresenter != null) {
            // Lets the presenter release itself and drops the reference, so later replies do not
            // reach this destroyed view.
            mLoginPresenter.onDestroy();
            mLoginPresenter = null;
        }
        super.onDestroy();
    }
}
