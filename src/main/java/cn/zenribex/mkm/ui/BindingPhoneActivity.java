/*
 * Logs in by binding a phone number together with the auth_id and auth_type extras. The user
 * enters a number, and sendCode checks it and requests an SMS code, starting a 60-second resend
 * countdown on success. setNext then passes the last number a code was sent to, the typed code and
 * the extras to the login presenter. A returned member goes to MkmApplication.loginSuccess with
 * this activity as TIMCallBack, and its onSuccess marks the user logged in, opens MainActivity and
 * finishes.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LoginModel;
import cn.zenribex.clzg.presenter.LoginContract;
import cn.zenribex.clzg.presenter.LoginPresenter;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆界面
 *
 */
public class BindingPhoneActivity extends BaseActivity implements TIMCallBack,  LoginContract.ILoginView {

    private TextView tvSend;
    private TextView tvNext;
    private String phoneNum;
    private EditText edPhone;
    private EditText edCode;
    /**
     * Both values come from the launching intent in init and are sent unchanged with the bind
     * request.
     */
    private String auth_id;
    private String auth_type;
    private LoginContract.ILoginPresenter mLoginPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_bindingphone);
        mLoginPresenter=new LoginPresenter(this);
        edPhone = findViewById(R.id.et_phone);
        edCode = findViewById(R.id.et_code);
        tvSend = findViewById(R.id.tv_get_code);
        tvNext = findViewById(R.id.btn_next);
        init();
    }
    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the window goes away, then destroys the presenter
        // and drops the reference.
        showProgress(false);
        if (mLoginPresenter != null) {
            mLoginPresenter.onDestroy();
            mLoginPresenter = null;
        }
        super.onDestroy();
    }

    private void init() {
        auth_id=getIntent().getStringExtra("auth_id");
        auth_type=getIntent().getStringExtra("auth_type");
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNext();
            }
        });
    }

    private void sendCode() {
        String phone = edPhone.getText().toString();
        // Accepts 11 digits starting with 1, then 3 to 9. The length check is redundant with
        // the pattern but harmless.
        String pattern = "[1][3-9]\\d{9}";
        if (phone.length() == 11 && phone.matches(pattern)) {
            // The request runs asynchronously, so phoneNum below is set before the reply arrives
            // and stays set even if sending then fails.
            sendCode(phone);
            // phoneNum holds the number of the last valid send, and stays null before any send.
            phoneNum = phone;
        } else {
            Toast.makeText(this, getString(R.string.error_invalid_phone), Toast.LENGTH_SHORT).show();
        }
    }

    private void setNext() {
        String code = edCode.getText().toString();
        // Binding uses phoneNum, the last number a code was sent to, not the field's current text,
        // so editing the field after sending does not change which number is bound.
        if (phoneNum == null) {
            Toast.makeText(this, getString(R.string.error_invalid_phone), Toast.LENGTH_SHORT).show();
        } else if (code.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_invalid_code), Toast.LENGTH_SHORT).show();
        } else {
            bindPhone(phoneNum, code);
        }
    }

    /**
     * 请求发送验证码，成功后按钮倒计时 60 秒
     */
    private void sendCode(final String phone) {
        // The button stays disabled from the request until either the error handler or the
        // countdown's onFinish enables it again, so its click cannot start a second request in the
        // meantime.
        tvSend.setEnabled(false);
        Map<String,Object> map=new HashMap<>();
        map.put("mobile",phone);
        map.put("type",5);
        HttpServiceFactory.getUserInfoService()
                .sendMsg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new OnRxHttpResponseListener<Void>() {
            @Override
            public void onResponse(Void data, String msg) {
                ToastUtils.showToast(getApplicationContext(), "获取验证码成功");
                // Ticks once a second for 60 seconds, and the label shows whole seconds left: for
                // example, 45300 ms left gives "45s后重新发送".
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cast requires the button's background to be a GradientDrawable; the
                        // gray fill marks the button as waiting.
                        GradientDrawable myGrad = (GradientDrawable) tvSend.getBackground();
                        myGrad.setColor(getResources().getColor(R.color.base_btn_color_gray));
                        tvSend.setText(millisUntilFinished / 1000 + "s后重新发送");
                        tvSend.setTextColor(Color.WHITE);
                    }

                    @Override
                    public void onFinish() {
                        tvSend.setText("获取验证码");
                        GradientDrawable myGrad = (GradientDrawable) tvSend.getBackground();
                        myGrad.setColor(Color.WHITE);
                        tvSend.setEnabled(true);
                        tvSend.setTextColor(getResources().getColor(R.color.text_gray2));
                    }

                }.start();
            }

            @Override
            public void onErrorResponse(String msg, boolean showMsg, int errorCode) {
                tvSend.setEnabled(true);
                tvSend.setEnabled(true);
                ToastUtils.showToast(getApplicationContext(), msg);
            }
        });
    }
    private LoadingDialog loading;

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (loading == null) {
                // Created on first use, cannot be cancelled by the user, and is reused on later
                // calls.
                loading = new LoadingDialog(this)
                        .setDialogCancelable(false)
                        .setMessage("登录中...");
            }
            loading.show();
        } else {
            if (loading != null) {
                loading.dismiss();
            }
        }
    }
    private void bindPhone(String phone,String code){
        // The nickname comes from the "member_nickname" extra; the presenter replies through
        // loginSuccess or loginFailed.
        mLoginPresenter.loginWxBindPhone(phone, code, auth_id, auth_type, getIntent().getStringExtra("member_nickname"), "", "");
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(getApplicationContext(), "登录成功");
        setCustomInfo();
        setResult(RESULT_OK);
        GlobalData.isLogin = true;
        startActivity(new Intent(BindingPhoneActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onError(int i, String s) {

    }

    private void setCustomInfo() {
    }

    @Override
    public void loginSuccess(LoginModel loginModel, String msg) {
        // Login goes on only when the reply carries a member; otherwise the server message is
        // shown and the screen stays open.
        if (loginModel!=null && loginModel.getMemberModel()!=null){
            MkmApplication.loginSuccess(getApplicationContext(), loginModel.getMemberModel(), phoneNum, this);
        }else {
            ToastUtils.showToast(getApplicationContext(), msg);
        }
    }

    @Override
    public void loginFailed(String msg, int errorCode) {
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
