/*
 * Changes the login password in two steps. The get-code button asks the server to send a code to
 * the member's phone, shown from MemberModel, and the submit button sends that code with the new
 * password. Both requests go through ResultCallback, which turns a reply into one ok flag and one
 * message. A successful code request starts a 60-second countdown that keeps the button disabled
 * and shows the seconds left. A successful submit closes the screen; the timer and dialog are
 * released in onDestroy.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.databinding.ActivityEditPwdBinding;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import org.xutils.common.Callback;

/**
 * 修改登录密码：向绑定的手机发验证码，凭验证码设新密码
 */
public class EditPassword extends BaseActivity {

    private ActivityEditPwdBinding mBinding;
    private LoadingDialog loading;
    /**
     * Held so onDestroy can cancel it; stays null until a code request has succeeded.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_pwd);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.toolbar.setTitle(getString(R.string.edit_pwd_title));
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        mBinding.tvPhone.setText(MemberModel.getInstance().getMember_mobile());
        mBinding.tvGetCode.setOnClickListener(v -> sendCode());
        mBinding.tvSubmit.setOnClickListener(v -> submit());
    }

    private void sendCode() {
        // Disabled at once so repeated taps can't send several requests; it is enabled again only
        // on failure or when the countdown ends.
        mBinding.tvGetCode.setEnabled(false);
        MemberData.getInstance().getCodeByEditPwd(new ResultCallback() {
            @Override
            void onResult(boolean ok, String msg) {
                // The message is shown on success and on failure alike; it is data_code_msg, or
                // the operate_fail string when there is no data or the request failed.
                ToastUtils.showToast(getApplicationContext(), msg);
                if (ok) {
                    startCountDown();
                } else {
                    mBinding.tvGetCode.setEnabled(true);
                }
            }
        });
    }

    private void startCountDown() {
        // Runs 60 000 ms in 1 000 ms steps. onTick gets the remaining milliseconds and integer
        // division drops the fraction, so 42 700 ms shows "42s后重新发送".
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.tvGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // Restores the original label and lets the user ask for a new code.
                mBinding.tvGetCode.setText(R.string.a_get_code);
                mBinding.tvGetCode.setEnabled(true);
            }
        }.start();
    }

    private void submit() {
        String code = mBinding.etCode.getText().toString().trim();
        // The passwords are not trimmed, so leading or trailing spaces count as characters; only
        // the code is trimmed.
        String pwd = mBinding.etPassword.getText().toString();
        String confirm = mBinding.etPasswordConfirm.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.error_invalid_code));
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.register_password_rule));
        } else if (!pwd.equals(confirm)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.edit_pwd_not_same));
        } else {
            loading.show();
            MemberData.getInstance().editPwd(code, pwd, new ResultCallback() {
                @Override
                void onResult(boolean ok, String msg) {
                    // ResultCallback's onFinished is empty, so the dialog is closed here; both
                    // onSuccess and onError reach onResult.
                    loading.dismiss();
                    ToastUtils.showToast(getApplicationContext(), msg);
                    if (ok) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 接口结果：data_code 为 1 表示成功，提示文字在 data_code_msg
     */
    private abstract class ResultCallback implements Callback.CommonCallback<BaseJson<Object>> {
        /**
         * Called once per reply, with ok true only when data_code is 1.
         */
        abstract void onResult(boolean ok, String msg);

        @Override
        public void onSuccess(BaseJson<Object> result) {
            boolean ok = result != null && result.getData() != null && result.getData().getData_code() == 1;
            // A reply with data but a code other than 1 still passes the server's data_code_msg,
            // so the user sees why it failed.
            onResult(ok, result == null || result.getData() == null ? getString(R.string.operate_fail) : result.getData().getData_code_msg());
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onResult(false, getString(R.string.operate_fail));
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent successfully; cancelling stops further ticks that would
        // touch the destroyed views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        loading.dismiss();
        super.onDestroy();
    }
}
