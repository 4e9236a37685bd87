/*
 * Runs the login screen. The phone field reformats digits as groups of 3, 4 and 4 and restores the
 * last number saved. Once 13 characters are entered, a progress bar fills and the number is saved.
 * The login button, gated by the agreement checkbox, takes one of two paths chosen by LOGIN_TYPE.
 * One is SMS-code login through the presenter. The other is a OnePass gateway token for the typed
 * number, which is handed to the presenter. One-tap OneLogin goes through oneLoginResult, and
 * WeChat auth completes outside this class. The presenter reports back through showProgress,
 * loginSuccess and loginFailed, and each failure path opens LoginShortMessage. initGop must run in
 * onCreate before any login click, because startGetToken passes the onePassListener that initGop
 * assigns.
 */
package cn.zenribex.mkm.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LoginModel;
import cn.zenribex.clzg.model.UnregisterFinishText;
import cn.zenribex.clzg.presenter.LoginContract;
import cn.zenribex.clzg.presenter.LoginPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.onelogin.OneLoginResult;
import cn.zenribex.mkm.onepass.CheckGatewayTask;
import cn.zenribex.mkm.onepass.OneUtils;
import cn.zenribex.mkm.ui.main.AgreeActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onepassv2.OnePassHelper;
import com.geetest.onepassv2.listener.OnePassListener;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives two kinds of callbacks: IM callbacks through onSuccess and onError (TIMCallBack), and
 * presenter callbacks through the ILoginView methods.
 */
public class Login extends BaseActivity implements TIMCallBack, LoginContract.ILoginView {

    /**
     * The same id is passed both to WXAPIFactory.createWXAPI and to registerApp in
     * registerApptoWechat.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Progress counter shared by every chain that setPbStart starts; each call resets it to 0, and
     * each run adds 8.
     */
    private int pbTime;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_onelogin)
    TextView tvOnelogin;
    @BindView(R.id.ll_sms_login)
    LinearLayout llSmsLogin;

    @BindView(R.id.ib_login_cailong)
    TextView ibLoginCailong;
    @BindView(R.id.ib_login_weixin)
    TextView ibLoginWeixin;
    @BindView(R.id.ib_login_short_message)
    TextView tvShortLogin;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    private CheckGatewayTask checkGatewayTask;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.progress_bg)
    ProgressBar pbLogin;
    @BindView(R.id.iv_login_ing)
    ImageView ivLoginIng;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_user_privacy)
    TextView tvUserPrivacy;
    @BindView(R.id.tv_user_article)
    TextView tvUserArticle;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sms)
    TextView tvSms;
    @BindView(R.id.ib_more)
    ImageButton tvHelp;


    private boolean is_login = false;
    /**
     * When true, tv_login takes the gateway-token path in startGetToken; when false, it runs
     * attemptSmsLogin. tv_sms flips the flag and shows or hides llSmsLogin to match.
     */
    private boolean LOGIN_TYPE = true;//true代表密码登陆，false代表短信登陆
    private String phoneNumber;
    /**
     * Created at field initialisation on the UI thread, so progress updates arrive on the main
     * thread; msg.what carries the progress value.
     */
    private Handler pbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            // setPbStart sends 8, 16, …, 104, so only the last message is clamped: 104 becomes
            // 100.
            if (i > 100) i = 100;
            pbLogin.setProgress(i);
        }
    };


    private final String TAG = "Login";
    private ProgressDialog progressDialog;
    private OnePassListener onePassListener;
    /**
     * Read from the "id" extra set by the second newIntent, and 0 when the extra is absent.
     */
    private int mAutologin;
    /**
     * Built non-cancelable in onCreate. showProgress shows and hides it, onResume hides it after
     * WeChat login, and onDestroy hides it as well.
     */
    public Dialog loading;
    private UnregisterFinishText unData;

    private IWXAPI api;

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, Login.class);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context, as
     * Android requires.
     */
    public static Intent newIntent(Context packageContext, int id) {
        Intent intent1 = new Intent(packageContext, Login.class);
        intent1.putExtra("id", id);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent1;
    }

    /**
     * The extra is read back in onCreate, where a non-null value opens showDialog.
     */
    public static Intent newIntent(Context packageContext, UnregisterFinishText unData) {
        Intent intent1 = new Intent(packageContext, Login.class);
        intent1.putExtra("logout_data", unData);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must come before content is set, so it runs ahead of super.onCreate and
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // From API 21, both system bars are cleared to transparent and the layout is drawn
        // underneath them.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 需要设置这个才能设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_login_new_one);
        ButterKnife.bind(this);
        // Reset on every creation so that onResume does not dismiss the loading dialog because of
        // an earlier WeChat login.
        GlobalData.isWechatLoginFinish = false;
        mLoginPresenter = new LoginPresenter(this);
        loading = new LoadingDialog(Login.this).setDialogCancelable(false).setMessage("登录中...");

        //手机号自动填充
        String loginPhone = ShareClzgPreferences.getLoginPhone();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text with spaces allowed only at indices 3 and 8, and drops any
                // other space. Whenever the builder reaches length 4 or 9 with a digit at the end,
                // a space is inserted before that digit. Example: typing "1" after "138" gives
                // "1381", which becomes "138 1"; eleven digits end as 13 characters.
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
                // setText re-enters this watcher, so rewriting only when the text differs is what
                // stops the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // Places the cursor after the edit. If the new text has a space at start, the
                    // cursor moves forward on insertion (before == 0) or back on deletion;
                    // otherwise it moves back for a one-character delete. Example: typing at start
                    // 3 of "138" gives "138 1", and the cursor lands at index 5.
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
                    // Math.min keeps the selection inside the new text when characters were
                    // removed.
                    etPhone.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // attemptText looks only at the phone field, so the login button and clear icon
                // appear as soon as any character is typed.
                if (attemptText()) {
                    is_login = true;
                    tv_login.setEnabled(true);
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    is_login = false;
                    ivClean.setVisibility(View.GONE);
                }
                // 13 characters means 11 digits plus the two inserted spaces. The number is saved
                // with its spaces, and the restore step below strips them before reformatting.
                if (etPhone.getText().length() == 13) {
                    setPbStart();
                    ShareClzgPreferences.setLoginPhone(etPhone.getText().toString());
                } else {
                    pbLogin.setProgress(0);
                    tv_login.setText("登录");
                    ivLoginIng.clearAnimation();
                    ivLoginIng.setVisibility(View.GONE);
                }
                // The empty hint uses smaller, unspaced text; typed digits switch to size 20 with
                // letter spacing.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ivClean.setVisibility(View.GONE);
                    etPhone.setTextSize(17f);
                    etPhone.setLetterSpacing(0f);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    etPhone.setTextSize(20f);
                    etPhone.setLetterSpacing(0.1f);
                }
            }
        });
        //手机号回填
        if (!TextUtils.isEmpty(loginPhone)) {
            if (loginPhone.contains(" ")) {
                loginPhone = loginPhone.replace(" ", "");
            }
            // Spaces are rebuilt at indices 3 and 8. setText then fires the watcher above, so a
            // full restored number also starts the progress bar.
            StringBuilder builder = new StringBuilder(loginPhone);
            builder.insert(3, ' ');
            builder.insert(8, ' ');
            etPhone.setText(builder);
            Log.e("手机号码改变后", builder.toString() + ">>" + builder.toString().length());
        } else {
            ivClean.setVisibility(View.GONE);
        }
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Like the phone watcher, this enables login from the phone field alone; the code
                // field's content does not affect the result.
                if (attemptText()) {
                    is_login = true;
                    tv_login.setEnabled(true);
                } else {
                    is_login = false;
                }

            }
        });

        //帮助和反馈
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Records a help-click event and then opens the help page through OpenTypeUtil
                // with fixed arguments.
                CountlyConstants.recordEvent("clzg_login_help_click", CountlyConstants.getBaseMap(), 1);
                OpenTypeUtil.openActivityByType(Login.this, "1032", 760, 0);
            }
        });
        //向微信注册
        registerApptoWechat();

        tvUserArticle.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // AgreeActivity is opened with 1 for the user article and 2 for the privacy page.
                startActivity(AgreeActivity.newIntent(Login.this, 1));
            }
        });
        tvUserPrivacy.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                startActivity(AgreeActivity.newIntent(Login.this, 2));
            }
        });
        ivClean.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Clearing the field also clears the saved phone, so the next visit does not
                // refill it.
                etPhone.setText("");
                ivClean.setVisibility(View.GONE);
                ShareClzgPreferences.setLoginPhone("");
            }
        });
        if (getIntent() != null) {
            mAutologin = getIntent().getIntExtra("id", 0);
        }

        tvOnelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button uses one-tap OneLogin instead of the number typed on screen.
                startoneLogin();
            }
        });

        // Without READ_PHONE_STATE, a dialog explains the need and then requests the permission
        // with request code 1. Login still proceeds if the permission is refused.
        if (ContextCompat.checkSelfPermission(Login.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.i("Geetest_OneLogin", "开启权限会提高成功率哟!");
            MessageDialog.show(Login.this, getString(R.string.permisson_dialog_title_normal), "为了更好的使用登录服务,请开启以下权限" + getString(R.string.permission_phone_state), "继续")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            ActivityCompat.requestPermissions(Login.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                            return false;
                        }
                    });
        } else {
            Log.i("Geetest_OneLogin", "您的权限已开启,欢迎更好的使用极验产品 c!");
        }
        //logout
        MkmApplication.logout(this, false);

        // 初始化GOP
        initGop();
        // Set only by the third newIntent. When present, it shows the logout notice after the
        // screen is built.
        UnregisterFinishText data = getIntent().getParcelableExtra("logout_data");
        if (data != null) {
            showDialog(data);
        }
    }

    @Override
    protected void onDestroy() {
        // showProgress returns early while the activity is finishing, so the isShowing check below
        // is what actually closes the dialog in that case.
        showProgress(false);
        if (mLoginPresenter != null) {
            mLoginPresenter.onDestroy();
            // Clearing the presenter makes the SDK callbacks in onePassListener and oneLoginResult
            // skip login calls that arrive after destruction.
            mLoginPresenter = null;
        }
        if (loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the progress bar, button text and spinner; onResume refills the bar if the phone
        // field is non-empty.
        pbLogin.setProgress(0);
        tv_login.setText("登录");
        ivLoginIng.clearAnimation();
        ivLoginIng.setVisibility(View.GONE);
    }

    @SingleClick
    @OnClick({R.id.tv_login, R.id.ib_back, R.id.tv_register, R.id.tv_sms, R.id.tv_get_code, R.id.ib_login_short_message, R.id.ib_login_cailong, R.id.ib_login_weixin, R.id.tv_reset})
    public void onClick(View v) {
        // One handler serves all bound views. SingleClick is applied to the whole method, so it
        // covers every case.
        switch (v.getId()) {

            //验证码登陆
            case R.id.ib_login_short_message:
                startActivity(new Intent(Login.this, LoginShortMessage.class));
                break;

            //使用密码登陆
            case R.id.ib_login_cailong:
                cailongLogin();
                break;

            case R.id.tv_login:

                //校验隐私协议
                if (!cbAgree.isChecked()) {
                    // The agreement check applies to both the SMS path and the gateway path, and
                    // return exits before either one starts.
                    ToastUtils.showToast(Login.this, "请先勾选用户隐私协议");
                    return;
                }
                //短信登录面板：手机号 + 验证码登录
                if (!LOGIN_TYPE) {
                    // break skips the 13-character gateway path below.
                    attemptSmsLogin();
                    break;
                }

                // Only a fully formatted number (11 digits plus two spaces) starts the spinner. If
                // startGetToken rejects the number, it undoes this UI state.
                if (etPhone.getText().length() == 13) {
                    ivLoginIng.setVisibility(View.VISIBLE);

                    setLoginAnimation();
                    tv_login.setText("登录中...");
                    startGetToken();
                } else {
                    ToastUtils.showToast(Login.this, "请输入正确的手机号码");
                }
                break;
            case R.id.ib_back:
                //跳到首页
                hideSoftInput();
                startActivity(MainActivity.newIntent(Login.this));
                this.finish();
                break;
            case R.id.tv_register:
                CountlyConstants.recordEvent("clzg_login_register_click", CountlyConstants.getBaseMap(), 1);
                // Request code 2 is matched in onActivityResult, which refills the phone field
                // from the returned login_name.
                startActivityForResult(new Intent(Login.this, Register.class), 2);
                break;
            case R.id.tv_sms:
                if (LOGIN_TYPE) {
                    llSmsLogin.setVisibility(View.VISIBLE);
                    tvSms.setText("密码登录");
                    LOGIN_TYPE = false;
                } else {
                    llSmsLogin.setVisibility(View.GONE);
                    tvSms.setText("短信登录");
                    LOGIN_TYPE = true;
                }
                break;

            case R.id.tv_get_code:
                attemptPhone();
                break;

            //忘记密码
            case R.id.tv_reset:
                startActivity(ActivityAboutPassWord.newIntent(this, 2));
                break;

            //微信登陆
            case R.id.ib_login_weixin:
                // The event is recorded when the button is tapped; wechatLogin runs only after the
                // user confirms the notice.
                MessageDialog.show(Login.this, getString(R.string.dialog_sweet_tip), getString(R.string.wxloging_tips), getString(R.string.dialog_confirm_know))
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                wechatLogin();
                                return false;
                            }
                        });
                CountlyConstants.recordEvent("clzg_login_wxlogin", CountlyConstants.getBaseMap(), 1);
                break;
            default:
                break;
        }
    }

    //跳转登陆用户手机号和密码验证
    private void cailongLogin() {
        // Password login is handled entirely by LoginPassword; this screen only launches it.
        startActivity(new Intent(Login.this, LoginPassword.class));

    }

    //一键注册：取号成功交给 oneLoginResult，失败时同一键登录失败，转短信登录
    public void startoneLogin() {
        // Status 200 sends number, token and process_id to oneLoginResult, whose onReuslt passes
        // process_id and the token as access code to loginOneLogin. Any other status opens SMS
        // login, the same as a OnePass failure.
        OneLoginHelper.with().requestToken(new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject.optInt("status") == 200) {
                    oneLoginResult.onReuslt(jsonObject.optString("number"), jsonObject.optString("token"), jsonObject.optString("process_id"));
                } else {
                    startActivity(new Intent(Login.this, LoginShortMessage.class));
                }
            }
        });
    }

    // 设备是否插入sim卡
    public boolean isSimCardReady() {
        // Only SIM_STATE_READY returns true; absent, locked or unknown states all return false.
        TelephonyManager mTelephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        int simState = mTelephonyManager.getSimState();
        if (simState == TelephonyManager.SIM_STATE_READY) {
            return true;
        }
        return false;
    }


    /**
     * 校验手机号，通过后发送验证码；不通过时提示错误并聚焦输入框。
     */
    private void attemptPhone() {

        // Here the text is validated and sent exactly as displayed, spaces included, whereas
        // attemptSmsLogin strips spaces first.
        String mobile = etPhone.getText().toString();

        boolean cancel = false;
        View focusView = null;
        String errorView = "";

        // 手机号不能为空且格式正确
        if (TextUtils.isEmpty(mobile)) {
            errorView = getString(R.string.error_field_required);
            focusView = etPhone;
            cancel = true;
        } else if (!Utils.isMobileNO(mobile)) {
            errorView = getString(R.string.error_invalid_phone);
            focusView = etPhone;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
            ToastUtils.showToast(getApplicationContext(), errorView);
        } else {
            tv_login.setEnabled(true);
            // The get-code button stays disabled until the countdown finishes or the request
            // fails.
            tvGetCode.setEnabled(false);
            //发送验证码
            sendVerCode(mobile);

        }
    }

    //获取验证码
    private void sendVerCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", 2);
        HttpServiceFactory.getUserInfoService()
                .sendMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void response, String message) {
                        ToastUtils.showToast(getApplicationContext(), "获取验证码成功");
                        // Counts down 60 seconds in one-second ticks, showing whole seconds left;
                        // for example, 59000 ms shows 59. The timer is not tied to the activity,
                        // so each callback first checks isFinishing.
                        new CountDownTimer(60 * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (null == Login.this || Login.this.isFinishing()) {
                                    return;
                                }
                                tvGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
                                tvGetCode.setTextColor(Color.WHITE);
                            }

                            @Override
                            public void onFinish() {
                                if (null == Login.this || Login.this.isFinishing()) {
                                    return;
                                }
                                tvGetCode.setText("获取验证码");
                                tvGetCode.setEnabled(true);
                                tvGetCode.setTextColor(getResources().getColor(R.color.text_gray2));
                            }
                        }.start();
                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean isNetWorkError, int status) {
                        if (null == Login.this || Login.this.isFinishing()) {
                            return;
                        }
                        // On failure both buttons are re-enabled at once, so the user can request
                        // a code again without waiting.
                        tv_login.setEnabled(true);
                        tvGetCode.setEnabled(true);
                        ToastUtils.showToast(getApplicationContext(), errorMessage);

                    }
                });

    }

    /**
     * 手机号输入框不为空时返回true
     */
    private boolean attemptText() {

        // The result depends only on whether the phone field is empty; the code value read here
        // does not affect it.
        String mobile = etPhone.getText().toString();
        String code = etCode.getText().toString();

        boolean cancel = false;

        if (TextUtils.isEmpty(mobile)) {
            cancel = true;
        }

        return !cancel;
    }

    /**
     * 校验手机号是否为空，为空时提示错误并聚焦输入框。
     */
    private void attemptLogin() {

        // Spaces are removed before the empty check, so a field containing only spaces counts as
        // empty.
        String mobile = etPhone.getText().toString();

        mobile = mobile.replace(" ", "");
        Log.e("电话号码", mobile);

        boolean cancel = false;
        View focusView = null;
        String errorView = "";

        if (TextUtils.isEmpty(mobile)) {
            errorView = getString(R.string.error_field_required);
            focusView = etPhone;
            cancel = true;
        }
        if (cancel) {
            ToastUtils.showToast(getApplicationContext(), errorView);
            focusView.requestFocus();
        }
    }

    /**
     * 校验手机号和验证码，通过后进行短信登录；不通过时提示错误。
     */
    private void attemptSmsLogin() {

        // The code is checked first, and the phone checks then overwrite errorView, so a phone
        // error wins the toast. Example: with both fields empty, the required-field message shows
        // and focus moves to the phone field. Focus is set only for phone errors.
        String mobile = etPhone.getText().toString().replace(" ", "");
        String code = etCode.getText().toString();

        boolean cancel = false;
        View focusView = null;
        String errorView = "";
        if (TextUtils.isEmpty(code)) {
            errorView = getString(R.string.error_invalid_code);
            cancel = true;
        }

        if (TextUtils.isEmpty(mobile)) {
            errorView = getString(R.string.error_field_required);
            focusView = etPhone;
            cancel = true;
        } else if (!Utils.isMobileNO(mobile)) {
            errorView = getString(R.string.error_invalid_phone);
            focusView = etPhone;
            cancel = true;
        }
        if (cancel) {
            ToastUtils.showToast(getApplicationContext(), errorView);
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            submitLoginSms(mobile, code);
        }
    }

    /**
     * 登陆
     */
    private LoginContract.ILoginPresenter mLoginPresenter;

    /**
     * Created in onCreate and nulled in onDestroy; every login request passes through it.
     */
    private void submitLogin(String mobile, String password) {
        mLoginPresenter.loginPassword(mobile, password);
    }

    private void submitLoginSms(String mobile, String code) {
        mLoginPresenter.loginCode(mobile, code);

    }

    @Override
    public void showProgress(boolean show) {
        // Skips dialog changes on a finishing window, so onDestroy has to dismiss loading
        // separately.
        if (isFinishing()) {
            return;
        }
        if (show) loading.show();
        else loading.dismiss();
    }

    private boolean isPasswordValid(String password) {
        // Accepts lengths 6 to 15: "12345" fails, "123456" passes, and 16 characters fail.
        return password.length() > 5 && password.length() < 16;
    }

    @Override
    public void onError(int i, String s) {
        // An IM login error only hides the progress dialog; the screen stays open.
        showProgress(false);
    }

    @Override
    public void onSuccess() {
        // The IM and WeChat flags are set before finish. finish does not stop this method, so the
        // static friend-list load still runs afterwards. oneLoginResult.onResult() also enters
        // here.
        setResult(RESULT_OK);
        cn.zenribex.im.config.GlobalData.imIsLogin = true;
        GlobalData.isWechatLoginFinish = true;
        hideSoftInput();
        showProgress(false);
        Login.this.finish();

        //登录成功后将好友列表加载
        updateFriendshipList();
        CountlyConstants.flushParams();
    }

    /**
     * 本地好友列表为空时，从IM拉取好友列表并保存
     */
    static void updateFriendshipList() {
        // Fetches from IM only when the local list is null or empty. Each returned friend's
        // profile is wrapped in a FriendShipModel, and the whole list is saved at once.
        List<FriendShipModel> friendes = FriendData.getInstance().getFriendes();
        if (friendes == null || friendes.isEmpty() || friendes.size() == 0) {
            TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    System.out.println("通讯录列表更新报错：" + errorCode + "=" + errorMsg);
                }

                @Override
                public void onSuccess(List<TIMFriend> timFriends) {
                    List<FriendShipModel> result = new ArrayList<>();
                    for (TIMFriend friend : timFriends) {
                        result.add(new FriendShipModel(friend.getTimUserProfile()));
                    }
                    FriendData.getInstance().saveFriendShip(result);
                }
            });
        }
    }

    public void hideSoftInput() {
        // Hides the keyboard through the decor view's window token; used before leaving on back
        // and on success.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
            manager.hideSoftInputFromWindow(Login.this.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 2 with RESULT_OK and non-null data. setText fires the phone
        // watcher, which formats the returned name.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    etPhone.setText(bundle.getString("login_name"));
                    tv_login.setEnabled(true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void wechatLogin() {
        // The scope asks for user info; the result is delivered outside this class, and onResume
        // closes loading once GlobalData.isWechatLoginFinish is set.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    //微信登陆成功后关闭加载
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("什么什么", loading.isShowing() + "???" + GlobalData.isWechatLoginFinish);
        if (loading.isShowing() && GlobalData.isWechatLoginFinish) {
            loading.dismiss();
        }
        // Refills the progress bar that onPause cleared whenever the phone field is non-empty.
        if (attemptText()) {
            setPbStart();
        }
    }

    private void registerApptoWechat() {
        //向微信注册
        if (((MkmApplication) getApplication()).getApi() == null) {
            // A single IWXAPI is kept on the application and reused after the first creation;
            // registerApp still runs on every call.
            api = WXAPIFactory.createWXAPI(getApplication(), APP_ID, true);
            //注册到APP上
            ((MkmApplication) getApplication()).setApi(api);
        } else {
            api = ((MkmApplication) getApplication()).getApi();
        }
        api.registerApp(APP_ID);
    }

    @Override
    public void loginSuccess(LoginModel response, String message) {

        if (response != null) {
            // Passes the phone text as displayed, with its spaces. A null model means the request
            // returned no member, so only the message is shown.
            MkmApplication.loginSuccess(getApplicationContext(),
                    response.getMemberModel(), etPhone.getText().toString(), Login.this);
        } else {
            ToastUtils.showToast(getApplicationContext(), message);
        }

    }

    @Override
    public void loginFailed(String message, int status) {
        // Every presenter login failure opens SMS login; message and status are not used.
        startActivity(new Intent(Login.this, LoginShortMessage.class));
    }

    private void setPbStart() {
        // Each run adds 8 and posts itself again after 1 ms until pbTime reaches 101 or more: 8,
        // 16, …, 96, 104, which is 13 posts. A new call resets pbTime to 0 for any chain still
        // running.
        pbTime = 0;
        Runnable pbRun = new Runnable() {
            @Override
            public void run() {

                if (pbTime < 101) {
                    pbTime = pbTime + 8;
                    pbHandler.sendEmptyMessage(pbTime);
                    pbHandler.postDelayed(this::run, 1);
                }
            }
        };

        pbHandler.postDelayed(pbRun, 0);
    }


    //设置动画
    private void setLoginAnimation() {
        // A 2-second linear spin around the view's centre that repeats forever; only
        // clearAnimation in the reset paths stops it.
        Animation operatingAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setDuration((long) 2000);
        operatingAnim.setRepeatCount(Animation.INFINITE);
        operatingAnim.setFillAfter(true);
        operatingAnim.setStartOffset(10);
        ivLoginIng.setAnimation(operatingAnim);
    }

    /**
     * 一键登陆部分
     * GOP获取免密token
     */
    private void startGetToken() {
        // Spaces are stripped first, so the 13-character formatted text becomes the 11-digit
        // number that OneUtils checks. A rejected number resets the same UI that onPause resets.
        phoneNumber = etPhone.getText().toString().replace(" ", "");
        if (OneUtils.checkPhoneNum(phoneNumber)) {
            OnePassHelper.with().getToken(phoneNumber, onePassListener);
            Log.e("存储号码", phoneNumber);

        } else {

            ToastUtils.showToast(Login.this, "手机号码格式有误");
            pbLogin.setProgress(0);
            tv_login.setText("登录");
            ivLoginIng.clearAnimation();
            ivLoginIng.setVisibility(View.GONE);
        }
    }


    //GOP极验相关
    private void initGop() {

        // Must run before startGetToken, because the listener passed to getToken is assigned just
        // below.
        OnePassHelper.with().init(Login.this, "YOUR_ONEPASS_APP_ID", 8000);

        onePassListener = new OnePassListener() {
            @Override
            public void onTokenSuccess(final JSONObject jsonObject) {

                Log.i("Geetest_OneLogin", "onTokenSuccess:" + jsonObject.toString());

                // Sends phone, accesscode and process_id to loginOnePass with a fixed 1, then
                // separately runs CheckGatewayTask on the same token JSON.
                if (mLoginPresenter != null) {
                    mLoginPresenter.loginOnePass(jsonObject.optString("phone"), jsonObject.optString("accesscode")
                            , jsonObject.optString("process_id"), 1);
                }

                Log.i("Geetest_OneLogin", "开始请求 checkgateway:" + jsonObject.toString());
                checkGatewayTask = new CheckGatewayTask(Login.this, jsonObject, progressDialog);
                checkGatewayTask.execute("https://onepass.geetest.com/v2.0/result");
            }

            @Override
            public void onTokenFail(JSONObject jsonObject) {
                Log.i("Geetest_OneLogin", "onTokenFail:" + jsonObject.toString());

                // A token failure falls back to SMS login, the same as a failed OneLogin request.
                Intent intent = new Intent(Login.this, LoginShortMessage.class);
                startActivity(intent);

            }
        };
    }

    private OneLoginResult oneLoginResult = new OneLoginResult() {
        @Override
        public void onResult(int netWorkState) {
            super.onResult(netWorkState);
            getRequestedOrientation();
        }

        @Override
        public void onReuslt(String number, String accesscode, String process_id) {
            super.onReuslt(number, accesscode, process_id);
            if (mLoginPresenter != null) {
                // The mobile argument is empty; the presenter gets only the process id and access
                // code.
                mLoginPresenter.loginOneLogin(process_id, accesscode, "");
            }
        }

        @Override
        public void onResult() {

            // Routes to the activity's own onSuccess, which finishes the screen and loads the
            // friend list.
            onSuccess();

        }
    };


    private static int passWordTag = 0;

    /**
     * 退出登录弹框
     */
    private void showDialog(UnregisterFinishText data) {
        // Shows the title and content carried by UnregisterFinishText; the single button records
        // an event and closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
        alertDialog.setTitle(data.getTitle());
        alertDialog.setMessage(data.getContent());
        alertDialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CountlyConstants.recordEvent("clzg_lockout_know_click", CountlyConstants.getBaseMap(), 1);
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
