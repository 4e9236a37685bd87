/*
 * Checks phone, SMS code, password length and the agreement box in that order, stopping with a
 * toast at the first failure, then posts registration through the Rx user service. The SmsCodeView
 * is tied to the phone field and the register type before any code is requested. On success it
 * returns RESULT_OK with the phone as login_name to the caller and finishes. The subscription is
 * kept so onDestroy can dispose it.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.clzg.widget.SmsCodeView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.ui.main.AgreeActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 注册：手机号 + 短信验证码 + 密码；成功后把手机号作为 login_name 返回给登录页
 */
public class Register extends BaseActivity {

    /**
     * 短信验证码类型：注册
     */
    private static final int SMS_TYPE_REGISTER = 1;

    private EditText etPhone;
    private SmsCodeView vSmsCode;
    private EditText etPassword;
    private CheckBox cbAgree;
    private LoadingDialog loading;
    /**
     * Held so onDestroy can cancel an in-flight request before its callbacks touch a destroyed
     * activity.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        TemplateTitleBar titleBar = findViewById(R.id.titleBar);
        etPhone = findViewById(R.id.et_phone);
        vSmsCode = findViewById(R.id.v_sms_code);
        etPassword = findViewById(R.id.et_password);
        cbAgree = findViewById(R.id.cb_agree);
        TextView tvRegister = findViewById(R.id.tv_register);
        // Not cancelable, so the user cannot dismiss it and submit again while the request is
        // running.
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("注册中...");

        // The code view takes its phone number from this field.
        vSmsCode.setPhoneEditText(etPhone);
        vSmsCode.setType(SMS_TYPE_REGISTER);
        tvRegister.setOnClickListener(v -> attemptRegister());
        findViewById(R.id.tv_user_article).setOnClickListener(v -> startActivity(AgreeActivity.newIntent(this, 1)));
        findViewById(R.id.tv_user_privacy).setOnClickListener(v -> startActivity(AgreeActivity.newIntent(this, 2)));
    }

    private void attemptRegister() {
        String mobile = etPhone.getText().toString().trim();
        // Guards against a null text from the code view; null is treated like an empty code.
        String code = vSmsCode.getText() == null ? "" : vSmsCode.getText().toString().trim();
        // Not trimmed, so leading and trailing spaces count toward the length.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.error_field_required));
            etPhone.requestFocus();
        } else if (!Utils.isMobileNO(mobile)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.error_invalid_phone));
            etPhone.requestFocus();
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.error_invalid_code));
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.register_password_rule));
            etPassword.requestFocus();
        } else if (!cbAgree.isChecked()) {
            ToastUtils.showToast(getApplicationContext(), "请先勾选用户隐私协议");
        } else {
            register(mobile, code, password);
        }
    }

    private void register(final String mobile, String code, String password) {
        loading.show();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        // With only one password field, the confirmation is sent equal to the password.
        map.put("password_verify", password);
        mDisposable = HttpServiceFactory.getUserInfoService().register(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void response, String message) {
                        // The dialog is closed before finish so the window is not left open.
                        loading.dismiss();
                        ToastUtils.showToast(getApplicationContext(), "注册成功");
                        Intent data = new Intent();
                        // The caller reads the phone back under the key "login_name".
                        data.putExtra("login_name", mobile);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetworkError, int code) {
                        loading.dismiss();
                        // On failure the form keeps its values, so the user can correct them and
                        // try again.
                        ToastUtils.showToast(getApplicationContext(), errorMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dispose only while the request is still active.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Also runs when the activity is closed mid-request, so the dialog window does not outlive
        // it.
        loading.dismiss();
        super.onDestroy();
    }
}
