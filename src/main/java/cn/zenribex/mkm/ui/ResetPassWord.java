/*
 * Drives the first step of a phone check: a phone field and an SMS-code field, a request that
 * sends a code, and a check of the typed code, after which the flow branches on the check type
 * from the launch Intent. For types 1 and 2, a passed check opens ResetPassWrodDetail with the
 * phone and code. For type 3, it asks the login presenter to bind the phone, and the presenter's
 * loginSuccess and the TIMCallBack onSuccess carry on to MainActivity. Type 4 submits a mobile
 * edit instead. Clicks reach handleClick only through SingleClickAspect, via a
 * ResetPassWordClickClosure. The phone field holds a spaced 3-4-4 display form, so every reader
 * strips spaces before validating or sending.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LoginModel;
import cn.zenribex.clzg.presenter.LoginContract;
import cn.zenribex.clzg.presenter.LoginPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.clzg.utils.SingleClickAspect;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.SharedPreferencesUtils;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*
   忘记密码第一步，校验手机号和校验码
 */
public class ResetPassWord extends BaseActivity implements LoginContract.ILoginView, TIMCallBack {

    /**
     * Filled by ResetPassWord_ViewBinding when ButterKnife.bind runs in onCreate, and set back to
     * null by its unbind; none of these may be touched before binding.
     */
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_reset_code)
    TextView tvResetCode;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.ib_back)
    ImageButton ibBack;

    //onClick 的切点信息，供 SingleClickAspect 使用
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        // Built once when the class loads; onClick combines this static part with each click's
        // target and view to form the join point handed to the aspect.
        Factory factory = new Factory("ResetPassWord.java", ResetPassWord.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "cn.zenribex.mkm.ui.ResetPassWord", "android.view.View", "view",
                        "", "void"), 223);
    }

    /**
     * Assigned the current activity in onCreate so other code can reach this screen statically.
     */
    public static ResetPassWord instance = null;
    /**
     * Intent extra keys that newIntent writes and onCreate reads; CHECK_TYPE takes one of the
     * checkType values, and a missing extra means 0.
     */
    public static final String CHECK_TYPE = "check_type";
    public static final String CHECK_NUM = "check_num";

    private int checkType = 0;//0 忘记密码   1修改密码   2获取 安全校验 3、绑定手机号4、修改手机号
    private TextView tvTile;//提示标题
    private LoginContract.ILoginPresenter mLoginPresenter;

    private Dialog loading;
    private Disposable mDisposable;
    /**
     * Third-party login details read from the Intent only when checkType is 3, then passed
     * unchanged to loginWxBindPhone after the code check.
     */
    private String auth_id;
    private String auth_type;
    private String nickname;
    private String avatar;
    private String oauth_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These flags let content lay out behind the status and navigation bars, and
            // LAYOUT_STABLE keeps the insets fixed when the bars show or hide.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);
            // Bar colors set through setStatusBarColor and setNavigationBarColor take effect only
            // with this flag and with the translucent flags cleared above.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_reset_password);
        // Must run before anything below that uses etPhone, tvResetCode or btnNext, since those
        // fields are null until binding.
        ButterKnife.bind(this);
        // A non-cancelable dialog, shown while the send-code and check-code requests are in
        // flight.
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        instance = this;
        mLoginPresenter = new LoginPresenter(this);

        checkType = getIntent().getIntExtra(CHECK_TYPE, 0);
        String pho = getIntent().getStringExtra(CHECK_NUM);
        // Placed after checkType is read, because setViews locks the phone field when the type is
        // 2.
        setViews();
        if (checkType == 3) {
            auth_id = getIntent().getStringExtra("auth_id");
            auth_type = getIntent().getStringExtra("auth_type");
            nickname = getIntent().getStringExtra("nickname");
            avatar = getIntent().getStringExtra("avatar");
            oauth_info = getIntent().getStringExtra("oauth_info");
        }
        // A preset number is stripped of spaces and reformatted, e.g. 12345678901 becomes "123
        // 4567 8901": a space goes in at index 3, then at 8 (counted after the first insert).
        // setText also fires the watcher added in setViews.
        if (!TextUtils.isEmpty(pho)) {
            if (pho.contains(" ")) {
                pho = pho.replace(" ", "");
            }
            StringBuilder stringBuilder = new StringBuilder(pho);
            stringBuilder.insert(3, ' ');
            stringBuilder.insert(8, ' ');
            etPhone.setText(stringBuilder);
        }


        tvTile = findViewById(R.id.tv_title);
        // Types 0 and 1 keep the button text from the layout.
        if (checkType == 2) {
            btnNext.setText("下一步");

        } else if (checkType == 3 || checkType == 4) {
            btnNext.setText("绑定");
        }

        // Requests a code as soon as the screen opens. With an empty or invalid preset number,
        // this only shows a validation toast and focuses the phone field.
        attemptPhone();
    }


    /**
     * Installs the 3-4-4 formatter on the phone field and, for the security check, makes the field
     * non-editable so only the preset number is used.
     */
    private void setViews() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;

                // Rebuilds the text, keeping spaces only at positions 3 and 8 and forcing a space
                // before the 4th and 9th characters kept. For example, typing "1234" keeps "123",
                // then on "4" the length reaches 4 without a trailing space, so a space goes
                // before it: "123 4".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // Rewriting only when the result differs ends the recursion set off by setText:
                // the second pass sees text that is already formatted and changes nothing.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes after the edited character. If the new text has a space at
                    // the edit point, it skips past it when typing (before == 0) or lands before
                    // it when deleting; a plain one-character delete moves it back one. Typing "4"
                    // at start 3 in "123" gives "123 4", and the index is 5.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    etPhone.setText(sb.toString());
                    // Clamped because the rebuilt text can be shorter than the computed index.
                    etPhone.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field uses smaller text with no letter spacing, which suits the hint;
                // any input switches to larger, spaced digits.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    etPhone.setTextSize(17);
                    etPhone.setLetterSpacing(0);
                } else {
                    etPhone.setTextSize(20);
                    etPhone.setLetterSpacing((float) 0.1);
                }

            }
        });

        if (checkType == 2) {
            //安全校验
            etPhone.setFocusableInTouchMode(false);
            etPhone.setFocusable(false);
        }


    }

    /**
     * Runs only when the aspect proceeds with the closure, and dispatches by view id: btn_next
     * validates and submits, tv_reset_code asks for a new code, ib_back closes, and ib_more opens
     * a screen through OpenTypeUtil with the given arguments.
     */
    static void handleClick(ResetPassWord word, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.btn_next:
                word.attemptRegister();
                break;
            case R.id.ib_back:
                word.finish();
                break;
            case R.id.ib_more:
                OpenTypeUtil.openActivityByType(word, "1032", 760, 0);
                break;
            case R.id.tv_reset_code:
                word.attemptPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Bound to four views by ResetPassWord_ViewBinding. Instead of acting directly, it packs this,
     * the view and a join point into the closure's state array, and
     * SingleClickAspect.aroundJoinPoint decides whether handleClick runs.
     */
    @OnClick({R.id.btn_next, R.id.tv_reset_code, R.id.ib_back, R.id.ib_more})
    @SingleClick //快速点击控制
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            //经 SingleClickAspect 过滤后再执行 handleClick
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new ResetPassWordClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow lets any Throwable from the aspect, checked or not, leave this method
            // unwrapped, even though onClick declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 创建打开本页面的 Intent
     *
     * @param context
     * @param code     校验类型
     * @param phoneNum 手机号
     * @return
     */
    public static Intent newIntent(Context context, int code, String phoneNum) {
        Intent about = new Intent(context, ResetPassWord.class);
        about.putExtra(CHECK_TYPE, code);
        about.putExtra(CHECK_NUM, phoneNum);
        return about;
    }


    /**
     * Validates the number with its spaces removed. An empty number gives the required-field
     * message, and one rejected by Utils.isMobileNO gives the invalid-phone message; either
     * failure only toasts and focuses the field, with no request sent.
     */
    private void attemptPhone() {
        String phone = etPhone.getText().toString();
        if (phone.contains(" ")) {
            phone = phone.replace(" ", "");
        }
        boolean cancel = false;
        View focusView = null;
        String errMesg = "";

        // Check for a valid phone.
        if (TextUtils.isEmpty(phone)) {
            errMesg = getString(R.string.error_field_required);
            focusView = etPhone;
            cancel = true;
        } else if (!Utils.isMobileNO(phone)) {
            errMesg = getString(R.string.error_invalid_phone);
            focusView = etPhone;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            ToastUtils.showToast(getApplicationContext(), errMesg);
        } else {
            // Disabled before the request so repeated taps cannot send again. It is re-enabled on
            // a request error, when the countdown ends, or in onResume.
            tvResetCode.setEnabled(false);
            //获取验证码
            sendVercode(phone);
        }
    }

    //请求验证码
    private void sendVercode(final String phone) {
        loading.show();
        // Types 1 and 2 both send type 4 to the send-code service, and other types go through as
        // they are (type 3 sends 3). submitNext sends checkType without this mapping.
        int type = checkType;
        if (checkType == 2 || checkType == 1) {
            type = 4;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", type);
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // view updates inside them are allowed.
        HttpServiceFactory.getUserInfoService().sendMsg(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void mT, String msg) {
                        loading.dismiss();
                        ToastUtils.showToast(getApplicationContext(), "获取验证码成功");
                        // A 60-second countdown that ticks each second. It shows the seconds left
                        // on the resend label, and at the end it restores the label text, the
                        // white background and the enabled state.
                        CountDownTimer timer = new CountDownTimer(60000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                // Skips view updates once the activity is finishing, since the
                                // timer keeps running after the screen closes.
                                if (ResetPassWord.this == null || isFinishing())
                                    return;
                                tvResetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
                                tvResetCode.setTextColor(getResources().getColor(R.color.text_gray2));
                            }

                            public void onFinish() {
                                if (ResetPassWord.this == null || isFinishing())
                                    return;
                                tvResetCode.setText("获取验证码");
                                ((GradientDrawable) tvResetCode.getBackground()).setColor(Color.WHITE);
                                tvResetCode.setEnabled(true);
                                tvResetCode.setTextColor(getResources().getColor(R.color.text_gray2));
                            }
                        };
                        timer.start();
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int code) {
                        // When the activity is finishing, this returns before dismissing the
                        // loading dialog or re-enabling the button.
                        if (ResetPassWord.this == null || isFinishing())
                            return;
                        loading.dismiss();
                        tvResetCode.setEnabled(true);
                        ToastUtils.showToast(getApplicationContext(), msg);
                    }
                });
    }

    /**
     * Records a submit analytics event, then validates. The phone is checked first, and the code
     * only if the phone passed, so the toast and focus point at the first failing field. Type 4
     * goes to submitEditPhone, and every other type goes to submitNext.
     */
    private void attemptRegister() {
        Map<String, Object> secret = CountlyConstants.getBaseMap();
        CountlyConstants.recordEvent("clzg_password_submit_click", secret, 1);
        // Reset errors.
        etPhone.setError(null);
        etCode.setError(null);

        // Store values at the time of the login attempt.
        String phone = etPhone.getText().toString();
        if (phone.contains(" ")) {
            phone = phone.replace(" ", "");
        }
        String password = etCode.getText().toString();

        boolean cancel = false;
        View focusView = null;
        String errMesg = "";

        // Check for a valid phone.
        if (TextUtils.isEmpty(phone)) {
            errMesg = getString(R.string.error_field_required);
            focusView = etPhone;
            cancel = true;
        } else if (!Utils.isMobileNO(phone)) {
            errMesg = getString(R.string.error_invalid_phone);
            focusView = etPhone;
            cancel = true;
        }

        // Check that a verification code was entered.
        if (TextUtils.isEmpty(password) && !cancel) {
            errMesg = getString(R.string.error_invalid_code);
            focusView = etCode;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
            ToastUtils.showToast(getApplicationContext(), errMesg);
        } else {
            if (checkType == 4) {
                submitEditPhone(phone, password, phone, password);
            } else {
                submitNext(phone, password);
            }

        }
    }


    /**
     * Sends the old and new mobile with their codes, plus the stored access token, to
     * editUserInfo. On success it writes the new mobile to the in-memory member, the member
     * database row and the saved member preferences, in that order, and closes. Errors only toast,
     * and the subscription is kept in mDisposable.
     */
    private void submitEditPhone(String mobile_old, String code_old, final String mobile_new, final String code_new) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("mobile_new", mobile_new);
        params.put("code_new", code_new);
        params.put("mobile_old", mobile_old);
        params.put("code_old", code_old);
        params.put("access_token", ShareClzgPreferences.getInstance().getAccessToken());
        mDisposable = HttpServiceFactory.getUserInfoService().editUserInfo(params).compose(RxSchedulers.normalSchedulers()).subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
            @Override
            public void onResponse(MemberModel mT, String msg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(getApplicationContext(), msg);
                MemberModel.getInstance().setMember_mobile(mobile_new);
                MemberData.getInstance().updateMemberDb("member_mobile", mobile_new);
                SharedPreferencesUtils.setMember(ResetPassWord.this, MemberModel.getInstance());
                finish();
            }

            @Override
            public void onErrorResponse(String msg, boolean isNetError, int code) {
                ToastUtils.showToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Verifies the SMS code with checkType as it is. On success, types 1 and 2 open
     * ResetPassWrodDetail with the phone and code and close this screen. Type 3 stays open and
     * hands the bind to the presenter, whose result comes back in loginSuccess or loginFailed.
     * Type 0 only dismisses the dialog.
     */
    private void submitNext(final String phone, final String code) {
        loading.show();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("sms_code", code);
        params.put("type", checkType);
        HttpServiceFactory.getUserInfoService().checkVercode(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void mT, String msg) {
                        loading.dismiss();
                        Intent intent = new Intent(ResetPassWord.this, ResetPassWrodDetail.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", code);
                        if (checkType == 1 || checkType == 2) {
                            startActivity(intent);
                            finish();
                        } else if (checkType == 3) {
                            mLoginPresenter.loginWxBindPhone(phone, code, auth_id, auth_type, nickname, avatar, oauth_info);
                        }

                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int code) {
                        loading.dismiss();
                        ToastUtils.showToast(getApplicationContext(), msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The back analytics event is recorded on every destroy, including when a finished step
        // closes this screen.
        Map<String, Object> secret = CountlyConstants.getBaseMap();
        CountlyConstants.recordEvent("clzg_password_back_click", secret, 1);
    }

    @Override
    protected void onResume() {
        // Each resume sets the resend view to enabled with a white background, even while a
        // countdown started earlier is still updating its label.
        super.onResume();
        ((GradientDrawable) tvResetCode.getBackground()).setColor(Color.WHITE);
        tvResetCode.setEnabled(true);
    }


    /**
     * Presenter callback after the type-3 bind. A null model or member shows the message and
     * stops. Otherwise it passes the member, the space-stripped phone and this activity (as the
     * TIMCallBack) to MkmApplication.loginSuccess, whose onSuccess finishes the flow.
     */
    @Override
    public void loginSuccess(LoginModel loginModel, String msg) {
        if (null == loginModel || loginModel.getMemberModel() == null) {
            ToastUtils.showToast(getApplicationContext(), msg);
            return;
        }
        String phone = etPhone.getText().toString();
        if (phone.contains(" ")) {
            phone = phone.replace(" ", "");
        }
        MkmApplication.loginSuccess(getApplicationContext(), loginModel.getMemberModel(), phone, this);
    }

    @Override
    public void loginFailed(String msg, int type) {
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void onError(int code, String msg) {
    }

    /**
     * Marks the app as logged in, returns RESULT_OK to any caller waiting on a result, opens
     * MainActivity and closes this screen.
     */
    @Override
    public void onSuccess() {
        ToastUtils.showToast(getApplicationContext(), "登录成功");
        setResult(RESULT_OK);
        GlobalData.isLogin = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of generic erasure, the cast to T has no effect at run time, so the original
        // throwable is rethrown as is. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) throwable;
    }
}
