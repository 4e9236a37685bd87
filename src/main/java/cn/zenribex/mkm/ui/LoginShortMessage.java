/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. A watcher on
 * the phone field keeps the number grouped as 3-4-4 digits, so a complete number is 13 characters
 * long. Watchers on both fields fill a progress bar once both are filled and reset it otherwise.
 * The "next" button checks the agreement box, strips the spaces and hands number and code to the
 * presenter, whose outcome arrives in loginSuccess or loginFailed. On success the IM login
 * callback, onSuccess, closes the screen, refreshes the friend cache and opens the main screen;
 * sendVercode requests codes and runs a 60-second resend countdown.
 */
package cn.zenribex.mkm.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.onepass.OneUtils;
import cn.zenribex.mkm.ui.main.AgreeActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A login screen that offers login via phone number and SMS code.
 */
public class LoginShortMessage extends BaseActivity implements LoginContract.ILoginView, TIMCallBack {


    /**
     * All view fields below are filled by ButterKnife.bind in onCreate and must not be read before
     * that call.
     */
    @BindView(R.id.ib_back)
    ImageButton btBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_reset_code)
    TextView tvResetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.progress_bg)
    ProgressBar pbLogin;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.iv_login_ing)
    ImageView ivLoginIng;
    @BindView(R.id.tv_user_article)
    TextView tvUserArticle;
    @BindView(R.id.tv_user_privacy)
    TextView tvUserPrivacy;
    @BindView(R.id.ib_more)
    ImageButton imageButton;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    /**
     * Created in onCreate with this activity as its view, then released and set to null in
     * onDestroy.
     */
    private LoginContract.ILoginPresenter mLoginPresenter;
    // 登录进度条刷新
    private Handler pbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's what field carries the progress value. setPbStart's last step reaches
            // 105 (100 plus 5), so anything above 100 is clamped before display.
            int m=msg.what;
            if(msg.what> 100){
                m= 100;
            }

            pbLogin.setProgress(m);
        }
    };
    /**
     * Counter advanced in steps of 5 by setPbStart's runnable and sent to pbHandler as the
     * progress value.
     */
    private int pbTime;
    private String loginPhoneNum;
    /**
     * Static reference to the screen, assigned in onCreate.
     */
    public static LoginShortMessage instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, the layout is drawn edge to edge behind transparent bars.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the two setXxxBarColor calls to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity__shortmessage_login);
        // Binding has to happen before any bound field is used below.
        ButterKnife.bind(this);
        instance = this;
        mLoginPresenter = new LoginPresenter(this);
        loginPhoneNum = ShareClzgPreferences.getLoginPhone();
        // 手机号码自动插入空格分隔
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text keeping a space only at index 3 or 8. When the builder reaches
                // length 4 or 9 with a digit at the end, a space is inserted before that digit.
                // For example, "138" followed by "1" becomes "138 1", and eleven digits become
                // "138 1234 5678".
                if (s == null || s.length() == 0) return;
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
                // The text is rewritten only when it differs. setText re-enters this watcher, and
                // the second pass finds equal strings and stops, so the loop ends.
                if (!sb.toString().equals(s.toString())) {
                    // Cursor placement: normally just after the edited char. If a space now sits
                    // at start, typing (before 0) skips past it and deleting steps back. For
                    // example, typing "1" at start 3 in "138" gives index 3+1+1=5, right after the
                    // new digit in "138 1".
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
                    // Math.min keeps the cursor inside the rebuilt text.
                    etPhone.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // attemptText is true whenever the phone field holds any text.
                if (attemptText()) {
                    btnNext.setEnabled(true);
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }

                // 13 is the formatted length (11 digits plus two spaces). With a code present, the
                // bar is started only if it sits at 0, so repeated edits do not restart it. The
                // preference stores the formatted text, spaces included.
                if (etPhone.getText().length() == 13 && etCode.getText().toString().length() > 0) {
                    if (pbLogin.getProgress() == 0) {
                        setPbStart();
                    }
                    String loginPhone = etPhone.getText().toString().replace(" ", "");
                    ShareClzgPreferences.setLoginPhone(etPhone.getText().toString());
                } else {
                    // Any incomplete input resets the bar, the button label and the spinner, the
                    // same reset loginFailed performs.
                    pbLogin.setProgress(0);
                    btnNext.setText("登录");
                    ivLoginIng.clearAnimation();
                    ivLoginIng.setVisibility(View.GONE);
                }
                // An empty field uses size 17 with no letter spacing; typed digits use size 20
                // with spacing 0.1.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ivClean.setVisibility(View.GONE);
                    etPhone.setTextSize(17);
                    etPhone.setLetterSpacing(0f);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    etPhone.setTextSize(20);
                    etPhone.setLetterSpacing(0.1f);
                }
            }
        });
        // The stored number may contain spaces because the watcher saves the formatted text, so
        // they are stripped and re-inserted at 3 and 8. The second insert needs at least seven
        // stored digits to be in range. Setting the text fires the watcher registered above.
        if (!TextUtils.isEmpty(loginPhoneNum)) {
            if (loginPhoneNum.contains(" ")){
                loginPhoneNum = loginPhoneNum.replace(" ", "");
            }
            StringBuilder sb = new StringBuilder(loginPhoneNum);
            sb.insert(3, ' ');
            sb.insert(8, ' ');
            etPhone.setText(sb);
            etPhone.setSelection(sb.length());
        } else {
            ivClean.setVisibility(View.GONE);
        }
        // Mirrors the phone watcher's progress logic, so editing either field starts or resets the
        // bar.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.getText().length() == 13 && etCode.getText().toString().length() > 0) {
                    if (pbLogin.getProgress() == 0) {
                        setPbStart();
                    }
                } else {
                    pbLogin.setProgress(0);
                    btnNext.setText("登录");
                    ivLoginIng.clearAnimation();
                    ivLoginIng.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    etCode.setTextSize(17);
                    etCode.setLetterSpacing(0f);
                } else {
                    etCode.setTextSize(20);
                    etCode.setLetterSpacing(0.1f);
                }
            }
        });
        tvUserArticle.setOnClickListener(new ArticleClickListener());
        tvUserPrivacy.setOnClickListener(new PrivacyClickListener());
        // If the prefilled number passes OneUtils.checkPhoneNum, a code is requested immediately
        // through attemptPhone.
        String loginPhone = etPhone.getText().toString();
        if (loginPhone != null && loginPhone.contains(" ")) {
            loginPhone = loginPhone.replace(" ", "");
        }
        boolean result = OneUtils.checkPhoneNum(loginPhone);
        if (result) {
            attemptPhone();
        }
    }

    /**
     * The runnable adds 5 to pbTime, posts it to pbHandler and re-posts itself 1 ms later while
     * pbTime is below 101. That yields 21 values from 5 to 105 before it stops; resetting pbTime
     * to 0 first makes each start begin from empty.
     */
    private void setPbStart() {
        pbTime = 0;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (pbTime < 101) {
                    pbTime += 5;
                    pbHandler.sendEmptyMessage(pbTime);
                    pbHandler.postDelayed(this::run, 1);
                }
            }
        };
        pbHandler.postDelayed(runnable, 0);
    }

    private boolean attemptText() {
        String loginPhone = etPhone.getText().toString();
        String cillType = etCode.getText().toString();
        return !TextUtils.isEmpty(loginPhone);

    }


    @SingleClick
    @OnClick({R.id.tv_reset_code, R.id.btn_next, R.id.ib_back, R.id.iv_clean, R.id.ib_more})
    public void onClick(View view) {
        // Dispatches on the clicked view's id among the five ids bound in the annotation.
        switch (view.getId()) {
            case R.id.tv_reset_code:
                attemptPhone();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_next:
                // The agreement box is checked first. Then the formatted length must be exactly 13
                // and the code non-empty before any request is made.
                if (!cbAgree.isChecked()){
                    ToastUtils.showToast(LoginShortMessage.this, "请先勾选用户隐私协议");
                    return;
                }
                // 判断电话号码格式与验证码是否合法
                if (etPhone.getText().length() != 13 || etCode.getText().length() <= 0) {
                    ToastUtils.showToast(LoginShortMessage.this, "手机号火验证码格式有误");
                } else {
                    // The spinner and the "logging in" label are shown before the request;
                    // loginFailed reverts both.
                    ivLoginIng.setVisibility(View.VISIBLE);
                    setLoginAnimation();
                    btnNext.setText("登录中...");
                    attemptSmsLogin();
                }
                break;
            case R.id.ib_more:
                // Records the help-click event, then passes fixed arguments to
                // OpenTypeUtil.openActivityByType.
                CountlyConstants.recordEvent("clzg_login_help_click", CountlyConstants.getBaseMap(), 1);
                OpenTypeUtil.openActivityByType(this, "1032", 760, 0);
                break;
            case R.id.iv_clean:
                // Clearing the text also fires the phone watcher, which hides the icon and resets
                // the bar.
                etPhone.setText("");
                ivClean.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Validates the phone text, then calls the presenter with the digits only and the code. No
     * call is made if either field is empty. On a validation error the message is toasted and
     * focus moves to the phone field.
     */
    private void attemptSmsLogin() {
        // Store values at the time of the login attempt.
        String loginPhone = etPhone.getText().toString();
        String cillType = etCode.getText().toString();
        View focusView = null;
        String errorMsg = "";
        boolean cancel = false;
        if (TextUtils.isEmpty(loginPhone)) {
            errorMsg = getString(R.string.error_field_required);
            focusView = etPhone;
            cancel = true;
        }
        // 判断输入的手机号是否合法
        else if (!Utils.isMobileNO(loginPhone)) {
            errorMsg = getString(R.string.error_invalid_phone);
            focusView = etPhone;
            cancel = true;
        }
        if (cancel) {

            // There was an error; don't attempt login and focus the first
            // form field with an error.
            ToastUtils.showToast(getApplicationContext(), errorMsg);
            focusView.requestFocus();

        } else {

            // Spaces are stripped only at this point, so the presenter receives plain digits such
            // as "13812345678".
            String loginYM = etPhone.getText().toString();
            if (!TextUtils.isEmpty(loginYM) && !TextUtils.isEmpty(cillType)) {
                if (loginYM.contains(" ")) {
                    loginYM = loginYM.replace(" ", "");
                }
                mLoginPresenter.loginCode(loginYM, cillType);
            }
        }
    }

    /**
     * 校验手机号并发送验证码
     */
    private void attemptPhone() {
        // Spaces are removed before validation, so "138 1234 5678" is checked as "13812345678".
        String loginPhone = etPhone.getText().toString().replace(" ", "");
        View focusView = null;
        String errorMsg = "";
        boolean cancel = false;
        if (TextUtils.isEmpty(loginPhone)) {
            errorMsg = getString(R.string.error_field_required);
            focusView = etPhone;
            cancel = true;
        }
        // 判断输入的手机号是否合法
        else if (!Utils.isMobileNO(loginPhone)) {
            errorMsg = getString(R.string.error_invalid_phone);
            focusView = etPhone;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            ToastUtils.showToast(getApplicationContext(), errorMsg);
        } else {
            // The resend button stays disabled until the countdown finishes or the request fails,
            // which blocks repeated requests.
            tvResetCode.setEnabled(false);
            // The cast requires the button's background to be a GradientDrawable; any other
            // drawable type throws ClassCastException.
            GradientDrawable drawable = (GradientDrawable) tvResetCode.getBackground();
            drawable.setColor(Color.WHITE);
            sendVercode(loginPhone);
        }
    }

    private void sendVercode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", 3);
        // The request runs on the RxJava io scheduler and delivers its result on the Android main
        // thread, so the callbacks below can update views.
        HttpServiceFactory.getUserInfoService().sendMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void aVoid, String msg) {
                        ToastUtils.showToast(getApplicationContext(), "获取验证码成功");
                        // Ticks every second for 60 s and shows the whole seconds left; for
                        // example, 45000 ms remaining displays "45s后重新发送". The isFinishing checks
                        // stop view updates once the screen is closing.
                        new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (!isFinishing()) {
                                    GradientDrawable drawable = (GradientDrawable) tvResetCode.getBackground();
                                    drawable.setColor(Color.WHITE);
                                    tvResetCode.setText((millisUntilFinished / 1000) + "s后重新发送");
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (!isFinishing()) {
                                    tvResetCode.setText("获取验证码");
                                    GradientDrawable drawable = (GradientDrawable) tvResetCode.getBackground();
                                    drawable.setColor(Color.WHITE);
                                    tvResetCode.setEnabled(true);
                                }
                            }
                        }.start();
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetWorkError, int errorCode) {
                        if (!isFinishing()) {
                            tvResetCode.setEnabled(true);
                            GradientDrawable drawable = (GradientDrawable) tvResetCode.getBackground();
                            drawable.setColor(Color.WHITE);
                            ToastUtils.showToast(getApplicationContext(), msg);
                        }
                    }
                });
    }

    /**
     * Checks the phone field first and the code only if the phone passed. Focus and the toast
     * therefore point at the first failing field; when both pass, submitNext is called.
     */
    private void attemptRegister() {
        CountlyConstants.recordEvent("clzg_password_submit_click", CountlyConstants.getBaseMap(), 1);
        etPhone.setError(null);
        etCode.setError(null);
        // Store values at the time of the login attempt.
        String loginPhone = etPhone.getText().toString();
        String cillType = etCode.getText().toString();
        boolean cancel = false;
        View focusView = null;
        String errorMsg = "";
        if (TextUtils.isEmpty(loginPhone)) {
            errorMsg = getString(R.string.error_field_required);
            focusView = etPhone;
            cancel = true;
        }
        // 判断输入的手机号是否合法
        else if (!Utils.isMobileNO(loginPhone)) {
            errorMsg = getString(R.string.error_invalid_phone);
            focusView = etPhone;
            cancel = true;
        }
        if (TextUtils.isEmpty(cillType) && !cancel) {
            errorMsg = getString(R.string.error_invalid_code);
            focusView = etCode;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            ToastUtils.showToast(getApplicationContext(), errorMsg);
        } else {
            submitNext(loginPhone, cillType);
        }
    }

    /**
     * 验证成功，跳转重置面板
     */
    private void submitNext(String phone, String cillType) {

        // Sends mobile, sms_code and type to checkVercode. On success it opens ResetPassWrodDetail
        // with the phone and code as extras and closes this screen; on failure it only shows the
        // message.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("sms_code", cillType);
        map.put("type", 3);
        HttpServiceFactory.getUserInfoService().checkVercode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void aVoid, String msg) {

                        Intent intent = new Intent(LoginShortMessage.this, ResetPassWrodDetail.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", cillType);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetWorkError, int errorCode) {
                        ToastUtils.showToast(getApplicationContext(), msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showProgress(false);

        // The presenter is told to tear down and the reference is dropped, so no further work is
        // made through it.
        if (mLoginPresenter != null) {
            mLoginPresenter.onDestroy();
            mLoginPresenter = null;
        }

        // 统计登录页返回点击数
        CountlyConstants.recordEvent("clzg_password_back_click", CountlyConstants.getBaseMap(), 1);

    }

    /**
     * 登陆成功
     */
    @Override
    public void loginSuccess(LoginModel loginModel, String msg) {
        // A null model means no login data came back, so only the message is shown. Otherwise the
        // member data and the displayed phone text (with spaces) go to MkmApplication.loginSuccess
        // together with this activity as its TIMCallBack.
        if (null != loginModel) {
            MkmApplication.loginSuccess(getApplicationContext(), loginModel.getMemberModel(), etPhone.getText().toString(), this);

        } else {
            ToastUtils.showToast(getApplicationContext(), msg);
        }
    }

    @Override
    public void loginFailed(String msg, int errorCode) {
        // Returns the bar, the label and the spinner to their idle state so the user can try
        // again.
        pbLogin.setProgress(0);
        btnNext.setText("登录");
        ivLoginIng.clearAnimation();
        ivLoginIng.setVisibility(View.GONE);
        ToastUtils.showToast(this, msg);
    }


    @Override
    public void showProgress(boolean show) {
        // Only returns early when finishing; no progress view is changed here.
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // IM login errors take the same reset-and-toast path as a failed login.
        loginFailed(errorMsg, errorCode);

    }

    @Override
    public void onSuccess() {
        // The result and both global login flags are set before the screen closes. The keyboard is
        // hidden while the window token is still valid.
        setResult(RESULT_OK);
        GlobalData.imIsLogin = true;
        cn.zenribex.mkm.config.GlobalData.isWechatLoginFinish = true;
        hideSoftInput();
        finish();
        // The friend refresh and the main screen launch are queued after finish. Analytics
        // parameters are then flushed, and value 1 is posted on "onMineRefresh" after a 300 ms
        // delay.
        updateFriendshipList();
        startActivity(MainActivity.newIntent(this));
        CountlyConstants.flushParams();
        LiveEventBus.get().with("onMineRefresh", Integer.class).postValueDelay(1, 300);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 更新通讯录
     */
    private static void updateFriendshipList() {
        // Static, so the IM callback holds no reference to the activity. The IM SDK is queried
        // only when the local friend cache is null or empty.
        List<FriendShipModel> list = FriendData.getInstance().getFriendes();
        if (list == null || list.isEmpty() || list.size() == 0) {
            TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                @Override
                public void onError(int i, String s) {
                    System.out.println("通讯录列表更新报错：" + i + "=" + s);
                }

                @Override
                public void onSuccess(List<TIMFriend> timFriends) {
                    List<FriendShipModel> friendShipModels = new ArrayList<>();
                    // Each TIMFriend's user profile is wrapped in a FriendShipModel, and the whole
                    // list replaces the cache through saveFriendShip. Errors are only printed.
                    for (TIMFriend timFriend : timFriends) {
                        friendShipModels.add(new FriendShipModel(timFriend.getTimUserProfile()));
                    }
                    FriendData.getInstance().saveFriendShip(friendShipModels);
                }
            });
        }
    }

    private void setLoginAnimation() {
        // Spins the "logging in" icon around its own centre, one full turn every 2000 ms at
        // constant speed. A repeat count of -1 repeats indefinitely until clearAnimation is called
        // by a reset path.
        RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        rotate.setDuration(2000);//设置动画持续周期
        rotate.setRepeatCount(-1);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        // setAnimation attaches the rotation to the icon, which onClick makes visible just before
        // this call.
        ivLoginIng.setAnimation(rotate);
    }

    /**
     * Opens AgreeActivity with argument 1 for the user article; the privacy listener below passes
     * 2.
     */
    class ArticleClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            startActivity(AgreeActivity.newIntent(LoginShortMessage.this, 1));
        }
    }

    class PrivacyClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            startActivity(AgreeActivity.newIntent(LoginShortMessage.this, 2));
        }
    }

}
