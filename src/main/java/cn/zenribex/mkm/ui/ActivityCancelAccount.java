/*
 * Screen where the user confirms account cancellation by phone: it shows the passed-in number
 * grouped with spaces, requests an SMS code, has the server check the number and code, then hands
 * phone, code and the typed reason to ActivityCancelConfirm and closes. Clicks on the three bound
 * views go through SingleClickAspect, and ClickClosure is what reaches onClick_aroundBody0. Every
 * read of etPhone strips spaces before use, since onCreate inserts them for display. It also
 * serves as the login view and TIMCallBack, and onSuccess sets the global login flag and opens
 * MainActivity.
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
import android.text.TextUtils;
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
import cn.zenribex.clzg.model.UnregisterTextModel;
import cn.zenribex.clzg.presenter.LoginContract;
import cn.zenribex.clzg.presenter.LoginPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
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
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 注销账号页面
 */
public class ActivityCancelAccount extends BaseActivity implements
        LoginContract.ILoginView, TIMCallBack {
    /**
     * Filled by ActivityCancelAccount_ViewBinding when ButterKnife.bind runs in onCreate; these
     * fields are null before that and after unbind.
     */
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_reset_code)
    TextView tvResetCode;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.ib_back)
    ImageButton ibBack;

    /**
     * Progress dialog shown around the send-code and verify requests; created in onCreate, so it
     * must not be used before then.
     */
    private Dialog loading;

    // 认证方式
    public static final String CHECK_TYPE = "check_type";
    // 认证的账号
    public static final String CHECK_NUM = "check_num";

    /**
     * These auth fields are read from the Intent only when checkType is 3.
     */
    private String auth_id;
    private String auth_type;
    private String nickname;
    private String avatar;
    private String oauth_info;

    /**
     * Mode from the CHECK_TYPE extra, 0 when the extra is missing. Modes 2, 3 and 4 change the
     * button label, modes 1 and 2 send SMS type 4 in sendVercode, and mode 3 loads the auth
     * extras.
     */
    private int checkType = 0;
    /**
     * Points at the most recently created instance, assigned in onCreate.
     */
    public static ActivityCancelAccount instance = null;

    /**
     * Holds the subscription of the request made in submitEditPhone.
     */
    private Disposable mDisposable;

    private TextView tvTile;

    // onClick 的切面连接点
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Builds the static join point when the class loads, before any instance exists, so
        // onClick can make its join point from it.
        ajc$preClinit();
    }

    /**
     * Registers onClick's method-execution signature with the aspect Factory and stores the result
     * in ajc$tjp_0 for onClick.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ActivityCancelAccount.java", ActivityCancelAccount.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "cn.zenribex.mkm.ui.ActivityCancelAccount",
                        "android.view.View", "view", "", "void"), 221);
    }

    /**
     * Builds the Intent that starts this screen. action becomes checkType, and account is the
     * phone number shown in etPhone.
     */
    public static Intent newIntent(Context context, int action, String account) {
        Intent intent = new Intent(context, ActivityCancelAccount.class);
        intent.putExtra(CHECK_TYPE, action);
        intent.putExtra(CHECK_NUM, account);
        return intent;
    }

    private LoginContract.ILoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, lays content out behind transparent status and navigation bars
        // instead of using the translucent flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                            .SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_cancel_account);
        // Binds the views before any of them is read below; etPhone would otherwise still be null.
        ButterKnife.bind(this);
        // The user cannot dismiss this dialog, so each request path has to dismiss it itself.
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");

        instance = this;

        mLoginPresenter = new LoginPresenter(this);

        checkType = getIntent().getIntExtra(CHECK_TYPE, 0);
        String checkNeam = getIntent().getStringExtra(CHECK_NUM);//手机号

        setViews();
        if (checkType == 3) {
            auth_id = getIntent().getStringExtra("auth_id");
            auth_type = getIntent().getStringExtra("auth_type");
            nickname = getIntent().getStringExtra("nickname");
            avatar = getIntent().getStringExtra("avatar");
            oauth_info = getIntent().getStringExtra("oauth_info");
        }

        // Shows the number in 3-4-4 groups. For example, 12345678901 becomes "123 45678901" after
        // the insert at 3, then "123 4567 8901" after the insert at 8, which counts the first
        // space. It needs at least 7 characters after space removal, or the second insert is out
        // of range.
        if (!TextUtils.isEmpty(checkNeam)) {
            if (checkNeam.contains(" ")) {
                checkNeam = checkNeam.replace(" ", "");
            }
            StringBuilder builder = new StringBuilder(checkNeam);
            builder.insert(3, ' ');
            builder.insert(8, ' ');
            etPhone.setText(builder);
        }

        tvTile = findViewById(R.id.tv_title);

        // Modes 2, 3 and 4 relabel the submit button; other modes keep the layout's label.
        if (checkType == 2) {
            btnNext.setText("下一步");
        } else if (checkType == 3 || checkType == 4) {
            btnNext.setText("绑定");
        }
        // etIdea is looked up by hand rather than bound. Its text becomes the cancellation reason
        // in attemptRegister, and tapping it records an analytics event.
        etIdea = (EditText) findViewById(R.id.et_idea);
        etIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> segm = CountlyConstants.getBaseMap();
                CountlyConstants.recordEvent("clzg_cancellation_reason_click", segm, 1);
            }
        });


    }

    EditText etIdea;

    /**
     * The real click handling, run through ClickClosure. It is static, so it reaches views and
     * methods through the account parameter.
     */
    static final void onClick_aroundBody0(ActivityCancelAccount account, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.tv_reset_code:
                Map<String, Object> segment6 = CountlyConstants.getBaseMap();
                CountlyConstants.recordEvent("clzg_cancellation_sendcode_click", segment6, 1);
                account.attemptPhone();
                break;
            case R.id.btn_next:
                Map<String, Object> segment7 = CountlyConstants.getBaseMap();
                CountlyConstants.recordEvent("clzg_cancellation_submit_click", segment7, 1);
                // Removes the display spaces so the server gets digits only.
                String phone = account.etPhone.getText().toString();
                if (phone.contains(" ")) {
                    phone = phone.replace(" ", "");
                }
                account.submitNext(phone, account.etCode.getText().toString());
                break;
            case R.id.ib_back:
                Map<String, Object> segment8 = CountlyConstants.getBaseMap();
                CountlyConstants.recordEvent("clzg_cancellation_back_click", segment8, 1);
                account.finish();
                break;
        }
    }

    /**
     * Builds a join point for this click and passes SingleClickAspect.aroundJoinPoint a closure
     * holding (this, view, point). The handler body runs only when ClickClosure.run is invoked.
     */
    @SingleClick
    @OnClick({R.id.tv_reset_code, R.id.btn_next, R.id.ib_back})
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            // 交给防重复点击切面处理，再执行实际的点击逻辑
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow$, not wrapped.
            throw rethrow$(throwable);
        }
    }


    /**
     * 先验证手机号
     */
    private void attemptPhone() {
        // Store values at the time of the login attempt.
        String email = etPhone.getText().toString();
        if (email.contains(" ")) {
            email = email.replace(" ", "");
        }
        // The first failing check wins: first empty text, then a number Utils.isMobileNO rejects.
        // Either one focuses etPhone and shows a toast.
        boolean cancel = false;
        View focusView = null;
        String error = "";

        if (TextUtils.isEmpty(email)) {
            error = getString(R.string.error_field_required);
            focusView = etPhone;
            cancel = true;
        } else if (!Utils.isMobileNO(email)) {
            error = getString(R.string.error_invalid_phone);
            focusView = etPhone;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            ToastUtils.showToast(getApplicationContext(), error);
        } else {
            // The button stays disabled until the request fails or the 60 s countdown ends, so no
            // second code request is sent meanwhile; onResume also re-enables it.
            tvResetCode.setEnabled(false);
            //发送请求获取验证码
            sendVercode(email);
        }

    }


    /**
     * 获取验证码
     *
     * @param account 手机号
     */
    private void sendVercode(final String account) {
        loading.show();

        // Modes 1 and 2 both send SMS type 4. Any other mode sends checkType itself, so mode 3
        // sends type 3.
        int type = checkType;
        if (checkType == 2 || checkType == 1) {
            type = 4;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", account);
        params.put("type", type);

        // Runs the request on the IO scheduler and delivers the result on the main thread, where
        // views can be touched.
        HttpServiceFactory.getUserInfoService().sendMsg(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void data, String message) {
                        loading.dismiss();
                        ToastUtils.showToast(getApplicationContext(), "获取验证码成功");
                        // Counts down 60 s in 1 s ticks. The label shows whole seconds left, so
                        // 59999 ms shows "59s".
                        new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (ActivityCancelAccount.this == null || ActivityCancelAccount.this.isFinishing())
                                    return;
                                tvResetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
                                tvResetCode.setTextColor(ActivityCancelAccount.this.getResources().getColor(R.color.text_gray2));
                            }

                            @Override
                            public void onFinish() {
                                // Skips the UI reset if the screen is closing. Otherwise it
                                // restores label, white background and enabled state; the cast
                                // requires the view's background to be a GradientDrawable.
                                if (ActivityCancelAccount.this == null || ActivityCancelAccount.this.isFinishing())
                                    return;
                                tvResetCode.setText("获取验证码");
                                ((GradientDrawable) tvResetCode.getBackground()).setColor(Color.WHITE);
                                tvResetCode.setEnabled(true);
                                tvResetCode.setTextColor(ActivityCancelAccount.this.getResources().getColor(R.color.text_gray2));
                            }
                        }.start();
                    }

                    @Override
                    public void onErrorResponse(String ApiMessage, boolean retryAfterTimeout, int what) {
                        // Skips UI updates if the screen is closing. Otherwise it hides the dialog
                        // and re-enables the button so the user can retry.
                        if (ActivityCancelAccount.this == null || ActivityCancelAccount.this.isFinishing())
                            return;
                        loading.dismiss();
                        tvResetCode.setEnabled(true);
                        ToastUtils.showToast(getApplicationContext(), ApiMessage);
                    }
                });
    }

    /**
     * Its only caller is submitNext's success path, so the server has already accepted this phone
     * and code. It reads phone, code and reason, then opens the confirm screen.
     */
    private void attemptRegister() {
        Map<String, Object> segm = CountlyConstants.getBaseMap();
        CountlyConstants.recordEvent("clzg_password_submit_click", segm, 1);
        // Reset errors.
        etPhone.setError(null);
        etCode.setError(null);

        // Store values at the time of the login attempt.
        String phone = etPhone.getText().toString();
        if (phone.contains(" ")) {
            phone = phone.replace(" ", "");
        }
        String code = etCode.getText().toString();
        boolean cancel = false;

        if (TextUtils.isEmpty(phone)) {
            getString(R.string.error_field_required);
            cancel = true;
        } else if (!Utils.isMobileNO(phone)) {
            getString(R.string.error_invalid_phone);
            cancel = true;
        }
        if (TextUtils.isEmpty(code) && !cancel) {
            getString(R.string.error_invalid_code);
        }

        String idea = etIdea.getText().toString();

        // Copies the Intent from ActivityCancelConfirm.newIntent and adds phone and code again
        // under plain keys. finish removes this screen from the back stack.
        Intent intent = new Intent(ActivityCancelConfirm.newIntent(ActivityCancelAccount.this,
                phone, idea, code));
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
        finish();
    }


    /**
     * 修改绑定的手机号
     *
     * @param phone 新手机号
     */
    private void submitEditPhone(final String oldPhone, final String oldCode, final String phone, final String code) {
        // Sends the old and new numbers with their codes plus the stored access token.
        Map<String, Object> params = new HashMap<>(4);
        params.put("mobile_new", phone);
        params.put("code_new", code);
        params.put("mobile_old", oldPhone);
        params.put("code_old", oldCode);
        params.put("access_token", ShareClzgPreferences.getInstance().getAccessToken());


        mDisposable = HttpServiceFactory.getUserInfoService().editUserInfo(params)
                .compose(RxSchedulers.<MemberModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onResponse(MemberModel data, String message) {
                        // If the screen is already closing, nothing is written. Otherwise the
                        // cached member, its database row and the saved preferences all get the
                        // new number before the screen closes.
                        if (ActivityCancelAccount.this.isFinishing()) {
                            return;
                        }
                        ToastUtils.showToast(getApplicationContext(), message);
                        MemberModel model = MemberModel.getInstance();
                        model.setMember_mobile(phone);
                        MemberData.getInstance().updateMemberDb("member_mobile", phone);
                        SharedPreferencesUtils.setMember(ActivityCancelAccount.this, model);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(String ApiMessage, boolean retryAfterTimeout, int what) {
                        ToastUtils.showToast(getApplicationContext(), ApiMessage);
                    }
                });
    }

    /**
     * Asks the server to verify phone and code. Only on success does it move on to
     * attemptRegister; on failure it shows the server message and stays.
     */
    private void submitNext(String phone, String code) {
        loading.show();

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("vcode", code);
        HttpServiceFactory.getUserInfoService().getUnregisterMessage(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnRxHttpResponseListener<UnregisterTextModel>() {
                    @Override
                    public void onResponse(UnregisterTextModel unregisterTextModel, String message) {
                        loading.dismiss();
                        attemptRegister();
                    }

                    @Override
                    public void onErrorResponse(String ApiMessage, boolean retryAfterTimeout, int what) {
                        loading.dismiss();
                        ToastUtils.showToast(getApplicationContext(), ApiMessage);
                    }
                });
    }

    /**
     * Each time the screen comes to the front, it resets the send-code background and enables the
     * button, even while a countdown is still running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((GradientDrawable) tvResetCode.getBackground()).setColor(Color.WHITE);
        tvResetCode.setEnabled(true);
    }

    @Override
    public void loginSuccess(LoginModel data, String message) {

        // Without a member in the result, only the message is shown.
        if (data == null || data.getMemberModel() == null) {
            ToastUtils.showToast(getApplicationContext(), message);
            return;
        }
        String userPhone = etPhone.getText().toString();
        if (userPhone.contains(" ")) {
            userPhone = userPhone.replace(" ", "");
        }
        // Passes the space-free number, with this as the TIMCallBack, to
        // MkmApplication.loginSuccess.
        MkmApplication.loginSuccess(getApplicationContext(), data.getMemberModel(),
                userPhone, this);
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void loginFailed(String message, int errorType) {
        ToastUtils.showToast(getApplicationContext(), message);
    }

    @Override
    public void onError(int i, String s) {

    }

    /**
     * Sets the global login flag, returns RESULT_OK to any caller, opens MainActivity and closes
     * this screen.
     */
    @Override
    public void onSuccess() {
        ToastUtils.showToast(getApplicationContext(), "登录成功");
        setResult(RESULT_OK);

        GlobalData.isLogin = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    private void setViews() {

    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none.
     * The RuntimeException return type only lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Carries the click arguments in state as [activity, view, join point]. run ignores its own
     * argument, calls onClick_aroundBody0 from state and returns null, since onClick is void.
     */
    public static class ClickClosure extends AroundClosure {

        public ClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            ActivityCancelAccount.onClick_aroundBody0((ActivityCancelAccount) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
