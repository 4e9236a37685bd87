/*
 * Second step of a password reset: it takes the phone and verification code from the starting
 * Intent, checks a new password typed by the user, and sends it to the forgetPwd service. On
 * success it shows the server message and finishes ResetPassWord.instance when that is set. It
 * then logs out, ending the IM session first when one exists. Message 1 of mHandler then runs the
 * app logout, opens ResetPassWrodResult and finishes this screen with RESULT_OK. The request and
 * the IM logout share one loading dialog, which the response callbacks or the handler dismiss.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.business.LoginBusiness;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码 2
 *
 */
public class ResetPassWrodDetail extends BaseActivity {

    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.cb_show_password)
    CheckBox showPassWord;
    /**
     * Despite its name, this field holds the tv_tishi TextView, which shows the new_password
     * string rendered as HTML.
     */
    @BindView(R.id.tv_tishi)
    TextView RadioButton;
    @BindView(R.id.ib_back)
    ImageButton btBack;
    @BindView(R.id.ib_more)
    ImageButton tvHelp;

    /**
     * Verification code from the "code" extra, sent unchanged in the reset request; it is null
     * when the extra is absent.
     */
    String code;
    private Dialog loading;
    /**
     * Phone number from the "phone" extra, replaced by the stored login phone when the extra is
     * missing or empty.
     */
    String phone ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor and setNavigationBarColor exist only from API 21, so the
        // transparent-bar setup is limited to those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //flush view transparent
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //内容延伸到状态栏和导航栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //make actability edge to edge
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //set transparent
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_reset_password_detail);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        if(TextUtils.isEmpty(phone))
        phone = ShareClzgPreferences.getLoginPhone();
        Log.e("手机号码",phone+"???");

        // Non-cancelable, so the user cannot dismiss it while the reset request or the IM logout
        // is still running.
        loading = new LoadingDialog(this)
                .setDialogCancelable(false)
                .setMessage("请稍候...");
        showPassWord.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                //显示密码
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏密码
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Switching the transformation method re-renders the text, so the caret is put back
            // after the last character.
            etPassword.setSelection(etPassword.getText().toString().length());

        });
        String quan = String.format(getResources().getString(R.string.new_password));
        RadioButton.setText(Html.fromHtml(quan));
    }



    @OnClick({R.id.ib_more,R.id.ib_back,R.id.tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ib_back:
                finish();
                break;
            //帮助
            case R.id.ib_more:
                CountlyConstants.recordEvent("clzg_login_help_click", CountlyConstants.getBaseMap(), 1);
                OpenTypeUtil.openActivityByType(ResetPassWrodDetail.this, "1032", 760, 0);
                break;
            //重置密码
            case R.id.tv_reset:
                attemptRegister();
                break;

        }
    }

    //尝试注册
    private void attemptRegister() {

        View focusView = null;
        String errorMessage = "";
        String strPwd = etPassword.getText().toString();

        boolean cancel = false;
        // The empty check runs first and sets cancel, so the validity check below is skipped: ""
        // shows error_invalid_password, while a non-empty password failing Utils.isPasswordValid
        // shows error_invalid_password2.
        if (TextUtils.isEmpty(strPwd)) {
            errorMessage = getString(R.string.error_invalid_password);
            focusView = etPassword;
            cancel = true;
        }

        boolean isPwdOK = Utils.isPasswordValid(strPwd);

        if (!isPwdOK && !cancel) {
            errorMessage = getString(R.string.error_invalid_password2);
            focusView = etPassword;
            cancel = true;
        }

        // focusView is non-null here, because each branch that sets cancel also sets focusView.
        if (cancel) {
            focusView.requestFocus();
            ToastUtils.showToast(getApplicationContext(), errorMessage);
        } else {
            submitRegister(strPwd);
        }
    }

    /**
     * The screen has only one password field, so the same value is sent as both password and
     * password_verify.
     */
    private void submitRegister(String pwd) {
        loading.show();
        Map<String,Object> map=new HashMap<>();
        map.put("mobile",phone);
        map.put("code",code);
        map.put("password",pwd);
        map.put("password_verify",pwd);
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can touch the dialog and show toasts.
        HttpServiceFactory.getUserInfoService().forgetPwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void aVoid, String msg) {
                        // The dialog is dismissed before logout, which shows it again if an IM
                        // user is logged in.
                        loading.dismiss();
                        ToastUtils.showToast(ResetPassWrodDetail.this, msg);
                        // logout() finishes this activity through the handler, once the IM logout
                        // has ended.
                        logout();
                        if (ResetPassWord.instance != null)
                            ResetPassWord.instance.finish();

                    }
                    // On failure the screen stays open with the typed password, so the user can
                    // retry.
                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        loading.dismiss();
                        ToastUtils.showToast(getApplicationContext(), s);
                    }

                });
    }


    /**
     * Message 1 means the IM logout has ended, failed or not (the password is already reset),
     * or there was no IM session: it runs the app logout and shows the reset result. Message 2
     * only closes the dialog.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                loading.dismiss();
                MkmApplication.logout(this, true);
                startActivity(new Intent(this, ResetPassWrodResult.class));
                // The result is set before finish so that a caller waiting for this activity sees
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;

            case 2:
                loading.dismiss();
                break;

            default:
                break;
        }
        return true;
    });

    private void logout() {

        // 腾讯IM已登录时先退出IM，否则直接退出
        if (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            // Both IM callbacks post message 1, so the flow goes on even when the IM logout fails;
            // posting through mHandler moves that work onto the looper of the thread that created
            // the activity.
            loading.show();
            LoginBusiness.logoutIM(new TIMCallBack() {
                @Override
                public void onError(int errCode, String desc) {
                    mHandler.sendEmptyMessage(1);
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(1);
                }
            });
        } else {
            // With no IM login user there is nothing to end, so the app logout runs at once.
            mHandler.sendEmptyMessage(1);
        }
    }


}
