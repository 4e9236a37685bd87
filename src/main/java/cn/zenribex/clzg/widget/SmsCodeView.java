/*
 * A compound view that pairs a code input box with a send button, requesting an SMS verification
 * code for a phone number read from a text view supplied by the host screen. A button click
 * validates that number and posts type, mobile and an optional image captcha through the user-info
 * HTTP service. On success it disables the button, starts a 60-second countdown on its label and
 * closes any open captcha dialog. CaptchaDialog collects an image captcha and feeds it back into
 * the same send path. setPhoneEditText must be called before the first click, since sending reads
 * that view's text directly.
 */
package cn.zenribex.clzg.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.SoftInputUtils;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码View
 * 包括一个输入验证码EditText和一个倒计时的发送按钮
 */
public class SmsCodeView extends FrameLayout {

    /**
     * 忘记密码
     */
    public final static int TYPE_RESET_PWD = 3;
    /**
     * 更改手机号
     */
    public final static int TYPE_CHANGE_PHONE = 4;

    /**
     * Sent as the "type" field, such as TYPE_RESET_PWD (3) or TYPE_CHANGE_PHONE (4); stays 0 if
     * setType is never called.
     */
    private int mType;
    private EditText etCode;
    /**
     * Not part of this view's layout; it is only set through setPhoneEditText.
     */
    private TextView etPhone;
    Button btnCode;
    /**
     * Created on the first successful send and reused by later ones; onDetachedFromWindow cancels
     * and clears it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Keeps the last dialog shown so that a successful send can close it.
     */
    CaptchaDialog mCaptchaDialog;
    /**
     * Holds only the latest request's subscription, so detaching disposes that one alone.
     */
    private Disposable mDisposable;

    public SmsCodeView(Context context) {
        this(context, null);
    }

    public SmsCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sms_code_view, this, true);
        etCode = findViewById(R.id.et_code);
        btnCode = findViewById(R.id.btn_code);
        // A plain click passes a null captcha, so the request carries no "code" key.
        btnCode.setOnClickListener(view -> getSmsCode(null));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops the response callback from touching a detached view, and cancelling
        // stops onTick from rewriting the button label.
        if (mDisposable != null) mDisposable.dispose();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 显示验证验证码的弹窗
     */
    @CheckFastClick
    private void showCaptchaDialog() {
        Activity activity = ActivityUtil.getActivity(getContext());
        // CaptchaDialog extends the framework DialogFragment, so it is shown through the platform
        // FragmentManager and not a support one.
        mCaptchaDialog = new CaptchaDialog();
        // The confirmed captcha text re-enters getSmsCode, so this second request also carries the
        // "code" field.
        mCaptchaDialog.setOnClickListener(captcha -> getSmsCode(captcha));
        mCaptchaDialog.show(activity.getFragmentManager(), "captcha");
    }

    /**
     * 获取手机短信验证码
     */
    @CheckFastClick
    private void getSmsCode(String captcha) {
        String phone = etPhone.getText().toString();
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.showToast(getContext(), "请输入手机号码");
            if (etPhone != null) etPhone.requestFocus();
            return;
        }
        if (!Utils.isMobileNO(phone)) {
            ToastUtils.showToast(getContext(), "电话号码格式不对");
            if (etPhone != null) etPhone.requestFocus();
            return;
        }
        // At most three keys go in: type, mobile and, when given, code.
        Map<String, Object> map = new HashMap<>(3);
        map.put("type", mType);
        map.put("mobile", phone);
        if (captcha != null) {
            map.put("code", captcha);
        }
        mDisposable = HttpServiceFactory.getUserInfoService()
                .sendMsg(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void res, String resMsg) {
                        // Ignores a response that arrives after the view has lost its context.
                        if (getContext() == null) return;
                        // The button stays disabled until the countdown's onFinish enables it
                        // again.
                        btnCode.setEnabled(false);
                        showCountDownTimer();
                        // If no dialog is attached, the overridden dismissAllowingStateLoss
                        // returns without acting.
                        if (mCaptchaDialog != null) mCaptchaDialog.dismissAllowingStateLoss();
                        ToastUtils.showToast(getContext(), resMsg);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean requestStatus, int requestCode) {
                        // The button is left enabled on failure, so the user can try again at
                        // once.
                        ToastUtils.showToast(getContext(), message);
                    }
                });
    }

    /**
     * 开启倒计时
     */
    final void showCountDownTimer() {
        if (mCountDownTimer == null) {
            // A 60000 ms timer ticking every 1000 ms; a tick at 58999 ms left shows "58s后重新发送",
            // since integer division truncates.
            mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnCode.setText(TextUtils.concat(String.valueOf(millisUntilFinished / 1000), "s后重新发送"));
                }

                @Override
                public void onFinish() {
                    btnCode.setEnabled(true);
                    btnCode.setText("发送验证码");
                }
            };
        }
        // Calling start again on the reused timer restarts the full 60-second count.
        mCountDownTimer.start();
    }


    /**
     * 设置手机号编辑框
     */
    public void setPhoneEditText(TextView etPhone) {
        this.etPhone = etPhone;
    }

    /**
     * 设置验证码的类型
     */
    public void setType(int type) {
        mType = type;
    }

    public Editable getText() {
        // Returns null only if the layout lacks the et_code view.
        if (etCode == null) return null;
        return etCode.getText();
    }

    /**
     * 输入验证码的Dialog
     */
    public static class CaptchaDialog extends DialogFragment {

        private EditText etCaptcha;
        private ImageView ivCaptcha;

        private OnClickListener mOnClickListener;
        private View mContentView;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The content view is inflated once and kept, so a recreated dialog reuses it, and the
            // captcha image loads only on the first creation.
            if (mContentView == null) {
                LayoutInflater inflate = LayoutInflater.from(getActivity());
                mContentView = inflate.inflate(R.layout.fragment_captcha_dialog, null, false);
                ivCaptcha = mContentView.findViewById(R.id.iv_captcha);
                etCaptcha = mContentView.findViewById(R.id.et_captcha);

                String url = GlobalData.url("https://api.app.example/v3/login/code");
                // Loads without caching, so each load fetches a fresh captcha image.
                ImageLoader.loadNotCacheImage(url, ivCaptcha);
            }

            // The positive button gets a null listener here; onStart attaches the real handler to
            // the created button so a click with empty input does not close the dialog.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("请输入下面的图片验证码")
                    .setView(mContentView)
                    .setPositiveButton(R.string.btn_dialog_ok, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // After recreation from saved state, the listener set by SmsCodeView is no longer
            // held, so the dialog closes itself.
            if (savedInstanceState != null) dismissAllowingStateLoss();
        }

        @Override
        public void onStart() {
            super.onStart();
            AlertDialog dialog = (AlertDialog) getDialog();
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // The dialog stays open after a valid click; it is closed only when the send succeeds.
            button.setOnClickListener(view -> {
                String code = etCaptcha.getText().toString();
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtils.showToast(getActivity(), "请输入图片验证密码");
                    return;
                }
                if (mOnClickListener != null) mOnClickListener.onClick(code);
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            etCaptcha.requestFocus();
            // Posting defers the soft keyboard until the focused field is attached and ready.
            etCaptcha.post(() -> SoftInputUtils.showSoftInput(getActivity()));
        }

        @Override
        public void dismissAllowingStateLoss() {
            // Returns early when the fragment is not attached to a manager.
            if (getFragmentManager() == null) return;
            super.dismissAllowingStateLoss();
        }

        /**
         * Returns this so it can be chained after the constructor.
         */
        public CaptchaDialog setOnClickListener(OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
            return this;
        }
    }


    /**
     * Carries the entered captcha text from CaptchaDialog back to SmsCodeView.
     */
    interface OnClickListener {
        void onClick(String captcha);
    }
}
