/*
 * Checks that a phone number typed or prefilled on this page belongs to the device's SIM through
 * the OnePass gateway, then sends the returned token to the login presenter. The int extra under
 * CHECK_TYPE decides how the page is labelled, which login type the token is sent with, and what
 * loginSuccess does with the result: open the password detail page, bind WeChat and log in, or
 * submit a phone-number change. Control runs from the next button to startGetToken, then
 * onePassListener, then mLoginPresenter, which answers through loginSuccess or loginFailed. A
 * token failure and most login failures hand the number over to the ResetPassWord page. When the
 * IM login started from loginSuccess completes, onSuccess opens the main screen and refreshes the
 * friend list.
 */
package cn.zenribex.mkm.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LoginModel;
import cn.zenribex.clzg.presenter.LoginContract;
import cn.zenribex.clzg.presenter.LoginPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.SharedPreferencesUtils;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.onepass.CheckGatewayTask;
import cn.zenribex.mkm.onepass.OneUtils;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.geetest.onepassv2.OnePassHelper;
import com.geetest.onepassv2.listener.OnePassListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 本机号码校验页（重置密码、微信绑定、修改手机号）
 */
public class ActivityAboutPassWord extends BaseActivity implements LoginContract.ILoginView, TIMCallBack {
    private TextView tvTitle;
    /**
     * Intent extra key that newIntent(Context, int) writes and setViews reads back into checkType.
     */
    public static final String CHECK_TYPE = "check_type";
    private TextView tvNext;
    private ImageButton ivBack,ivMore;
    private EditText edPhone;
    private ImageView ivClean;
    private String phoneNumber;
    private ProgressBar pbPassWord;
    private ImageView ivLoading;
    /**
     * Progress counter that setPbStart's runnable raises in steps of 5 and passes to pbHandler as
     * the message's what value.
     */
    private int pbTime;
    /**
     * Created on the first showProgress call and reused after that.
     */
    private LoadingDialog dialog;
    private ProgressDialog progressDialog;
    private CheckGatewayTask checkGatewayTask;

    /**
     * Stays 0 when the extra is missing; 0 matches no branch below, so the title stays as laid
     * out, the token is sent with login type 0 and loginSuccess only shows its toast.
     */
    private int checkType=0;//1是登录，2重置密码，3微信绑定登录，4修改手机号
    private LoginContract.ILoginPresenter mLoginPresenter;

    /**
     * These five WeChat values are filled only for checkType 3; they go to loginWxBindPhone and
     * are copied onto the ResetPassWord intent when a fallback opens.
     */
    private String auth_id;
    private String auth_type;
    private String nickname;
    private String avatar;
    private String oauth_info;

    /**
     * 打开登录页的 Intent
     */
    public static Intent newIntent(Context context) {
        // Builds an intent for the Login screen, not for this class; the two-argument overload
        // opens this page.
        return new Intent(context, Login.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout is drawn behind transparent status and navigation bars. The
        // translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because
        // setStatusBarColor and setNavigationBarColor only take effect in that state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(options);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        this.setContentView(R.layout.activity_about_password_check_sim);
        // Must follow setContentView, because setViews looks its widgets up with findViewById.
        setViews();
    }
    /**
     * 打开本页的 Intent
     */
    public static Intent newIntent(Context context,int checkType) {
        Intent intent = new Intent(context, ActivityAboutPassWord.class);
        intent.putExtra(CHECK_TYPE, checkType);
        return intent;
    }
    /**
     * 设置控件属性
     */
    private void setViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvNext = (TextView) findViewById(R.id.tv_next);
        ivBack = (ImageButton) findViewById(R.id.ib_back);
        ivMore = (ImageButton) findViewById(R.id.ib_more);
        edPhone = (EditText) findViewById(R.id.et_phone);
        ivClean = (ImageView) findViewById(R.id.iv_clean);
        pbPassWord = (ProgressBar) findViewById(R.id.progress_bg);
        ivLoading = (ImageView) findViewById(R.id.iv_login_ing);
        checkType = getIntent().getIntExtra(CHECK_TYPE, 0);
        if (checkType == 4) {
            tvNext.setText("确定");
            tvTitle.setText("修改手机号");
            edPhone.setHint("请输入新手机号码");
        }else if (checkType==2||checkType==3||checkType==1){
            tvNext.setText("下一步");
            if (checkType==3){
                auth_id = getIntent().getStringExtra("auth_id");
                auth_type = getIntent().getStringExtra("auth_type");
                nickname = getIntent().getStringExtra("nickname");
                avatar = getIntent().getStringExtra("avatar");
                oauth_info = getIntent().getStringExtra("oauth_info");
            }
        }
        // The presenter and onePassListener must exist before any click, since a tap on next
        // passes onePassListener to getToken, and onTokenSuccess calls mLoginPresenter.
        mLoginPresenter = new LoginPresenter(this);
        initGop();
        setViewsOnclick();
    }

    /**
     * 设置控件点击事件
     */
    private void setViewsOnclick() {
        edPhone.addTextChangedListener(new TextWatcher() {
            //正在改变的时候，按 3-4-4 格式插入空格
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s == null || s.length() == 0) return;

                // Rebuilds the text without spaces, except a space the input already has at index
                // 3 or 8, and inserts a space whenever the builder reaches 4 or 9 characters.
                // Example: typing 13812345678 gives 138 1, then 138 1234 5, then 138 1234 5678.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c == ' ') {
                                continue;
                            } else {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Rewrites only when the formatting changed; setText fires this watcher again, and
                // the second pass yields an equal string, so the recursion stops.
                if (!sb.toString().equals(s.toString())) {
                    // start + 1 is the caret just after the typed character, adjusted for spaces
                    // that were added or removed. Example: typing the fourth digit into 138 gives
                    // start 3 and before 0; sb is 138 1 with a space at index 3, so index becomes
                    // 5, after the new digit.
                    int index = start + 1;
//                    如果删除空格 应该另起一个空格前的位置
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
//                            加一个空格
                            index++;
                        } else {
//                            sb创造的空格前的空格时不加空格
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    edPhone.setText(sb.toString());
                    // Math.min keeps the caret inside the rebuilt text when the adjustment
                    // overshoots.
                    edPhone.setSelection(Math.min(index, sb.length()));
                }
            }

            //            正在改变 前后都有的
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            //            改变后执行确定的
            @Override
            public void afterTextChanged(Editable s) {
                // 13 characters are 11 digits plus the two inserted spaces. A full number fills
                // the progress bar; any other length empties it and hides the spinner.
                if (edPhone.getText().length() == 13) {
                    setPbStart();
                } else {
                    pbPassWord.setProgress(0);
                    ivLoading.clearAnimation();
                    ivLoading.setVisibility(View.GONE);
                }
                // An empty field shows the hint at 17sp with no letter spacing; typed digits use
                // 20sp with 0.1 spacing.
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    edPhone.setTextSize(17f);
                    edPhone.setLetterSpacing(0);
                } else {
                    edPhone.setTextSize(20f);
                    edPhone.setLetterSpacing(0.1f);
                }
            }
        });
        // Prefills from the logged-in member's mobile, or else from the saved login phone.
        String mobilePhon = MemberModel.getInstance().getMember_mobile();
        if (TextUtils.isEmpty(mobilePhon)) {
            mobilePhon = ShareClzgPreferences.getLoginPhone();
        }
        Log.e("什么", mobilePhon + ">>>" + checkType);
        // Type 4 expects a new number, so it gets no prefill. Other types strip spaces and re-add
        // them at 3 and 8, so 13812345678 shows as 138 1234 5678, and the watcher then formats it
        // again.
        if (!TextUtils.isEmpty(mobilePhon) && checkType != 4) {
            if (mobilePhon.contains(" ")) {
                mobilePhon = mobilePhon.replace(" ", "");
            }
            StringBuilder stringBuilder = new StringBuilder(mobilePhon);
            stringBuilder.insert(3, ' ');
            stringBuilder.insert(8, ' ');
            edPhone.setText(stringBuilder);
            edPhone.setSelection(stringBuilder.length());
        }

        // Starts the bar for a stored number that passes the phone check while the bar still reads
        // 0.
        if (!TextUtils.isEmpty(mobilePhon) && OneUtils.checkPhoneNum(mobilePhon) && pbPassWord.getProgress() == 0) {
            setPbStart();
        }
        // Password reset locks the field to the prefilled number.
        if (checkType == 2) {
            edPhone.setFocusableInTouchMode(false);
            edPhone.setFocusable(false);
        }
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a complete 13-character entry starts the spinner and the token request;
                // shorter input is ignored.
                if (edPhone.getText().length() == 13) {
                    ivLoading.setVisibility(View.VISIBLE);
                    setLoginAnimation();
                    startGetToken();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                finish();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountlyConstants.recordEvent("clzg_login_help_click", CountlyConstants.getBaseMap(), 1);
                // Help article 1032 by default and 1034 for login and reset; the other arguments
                // go to OpenTypeUtil unchanged.
                String acticleId = "1032";
                if (checkType==1||checkType==2){
                    acticleId = "1034";
                }
                OpenTypeUtil.openActivityByType(ActivityAboutPassWord.this, acticleId, 760, 0);
            }
        });
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Turns ivLoading once every 2 s about its own centre; repeat count -1 means it never ends on
     * its own, so each exit path calls clearAnimation.
     */
    private void setLoginAnimation() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(2000);//设置动画持续周期
        rotate.setRepeatCount(-1);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        ivLoading.setAnimation(rotate);
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess(LoginModel loginModel, String msg) {
        // Branches on checkType. For type 3, an auth code starts the WeChat bind-and-login
        // request, and a member model starts the application login with this activity, whose
        // onSuccess then finishes the flow. For type 4, an auth code submits the change with the
        // new number and code passed as both the old and new values. Type 1 always opens the
        // password detail page, and type 2 opens it only when a code came back. Every branch ends
        // with the server message toast.
        Log.e("绑定成功",msg+">>"+checkType);
        if (checkType==3&&!TextUtils.isEmpty(loginModel.getAuth_code())){
            //微信绑定 再登录
            mLoginPresenter.loginWxBindPhone(this.phoneNumber, loginModel.getAuth_code(),
                    auth_id, auth_type,
                    nickname, avatar, oauth_info);
        }
        if (checkType==3&&loginModel != null && loginModel.getMemberModel() != null) {
            MkmApplication.loginSuccess(getApplicationContext(), loginModel.getMemberModel(), this.phoneNumber, this);
        }
        //修改手机号
        if (checkType==4 && !TextUtils.isEmpty(loginModel.getAuth_code())) {
            //获取到更改手机号的码
            submitEditPhone(this.phoneNumber,loginModel.getAuth_code(),this.phoneNumber,loginModel.getAuth_code());
        }
        if (checkType == 1 || (checkType == 2 && !TextUtils.isEmpty(loginModel.getAuth_code()))) {
            Intent intent = new Intent(this, ResetPassWrodDetail.class);
            intent.putExtra("code", loginModel.getAuth_code());
            intent.putExtra("phone", this.phoneNumber);
            startActivity(intent);
            finish();
        }
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void loginFailed(String error, int code) {
        Log.e("什么鬼", error+"???"+code+">>>"+checkType);
        // The four listed codes only show the error; any other code also opens ResetPassWord with
        // the type, number and WeChat data. The page finishes in both cases.
        if (code == 1027||code == 1001||code == 1025||code == 1028) {
            ToastUtils.showToast(this, error);
        }else{
            ToastUtils.showToast(this, error);
            Intent intent= ResetPassWord.newIntent(this, checkType, this.phoneNumber);
            if (checkType==3){
                intent.putExtra("auth_id", auth_id);
                intent.putExtra("auth_type", auth_type);
                intent.putExtra("nickname", nickname);
                intent.putExtra("avatar", avatar);
                intent.putExtra("oauth_info", oauth_info);
            }
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        // A finishing activity gets no dialog shown or dismissed.
        if (this.isFinishing()) { return;}
        if (dialog == null) { dialog = new LoadingDialog(this); }
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * 进度条动画
     */
    private void setPbStart() {
        // Resets the counter and posts a runnable that adds 5 and sends the value every 1 ms while
        // it is below 101. From 0 it sends 5 up to 105, which is 21 messages, and the handler
        // clamps the last one to 100. A second call restarts the count from 0.
        pbTime = 0;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (pbTime < 101) {
                    pbTime += 5;
                    pbHandler.sendEmptyMessage(pbTime);
                    pbHandler.postDelayed(this, 1);
                }
            }
        };
        pbHandler.postDelayed(runnable, 0);
    }
    /**
     * Created when the activity is built, so it uses the creating thread's looper. Each message's
     * what is a progress value, capped at 100.
     */
    private Handler pbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int pbPassWoed = msg.what;
            if (pbPassWoed > 100) {
                pbPassWoed = 100;
            }
            pbPassWord.setProgress(pbPassWoed);
        }
    };

    private void startGetToken() {
        // Removes the display spaces so the check and the token request see the 11 bare digits.
        phoneNumber =edPhone.getText().toString().replace(" ","");
        if (OneUtils.checkPhoneNum(phoneNumber)) {
            OnePassHelper.with().getToken(phoneNumber, onePassListener);
            Log.e("存储号码", phoneNumber);
        } else {
            // An invalid number resets the bar and the spinner and relabels the button 登录.
            ToastUtils.showToast(this, "手机号码格式有误");
            pbPassWord.setProgress(0);
            tvNext.setText("登录");
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.GONE);
        }
    }
    private OnePassListener onePassListener;
    private void initGop(){
        //设置超时时间
        OnePassHelper.with().init(this, "YOUR_ONEPASS_APP_ID", 8000);
        // Shared listener for every getToken call; the init call before it sets an 8000 ms
        // timeout.
        onePassListener = new OnePassListener() {
            //获取token失败
            @Override
            public void onTokenFail(JSONObject result) {
                // A failed token hands the typed number and type to ResetPassWord, adding the
                // WeChat data for type 3, then stops the spinner and finishes.
                Log.i("Geetest_OneLogin", "onTokenFail:" + result.toString());
                Intent intent=ResetPassWord.newIntent(ActivityAboutPassWord.this, checkType, phoneNumber);
                if (checkType==3){
                    intent.putExtra("auth_id", auth_id);
                    intent.putExtra("auth_type", auth_type);
                    intent.putExtra("nickname", nickname);
                    intent.putExtra("avatar", avatar);
                    intent.putExtra("oauth_info", oauth_info);
                }
                startActivity(intent);

                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.GONE);
                finish();
            }

            //获取token成功
            @Override
            public void onTokenSuccess(JSONObject result) {
                Log.i("Geetest_OneLogin", "onTokenSuccess");
                // Maps types 1 and 2 to login type 2, type 4 to 8 and type 3 to 4; any other type
                // sends 0. optString returns an empty string for a missing phone, accesscode or
                // process_id.
                int loginType = 0;
                if (checkType==1||checkType==2){
                    loginType = 2;
                }else if (checkType==4){
                    loginType = 8;
                }else if (checkType==3){
                    //微信
                    loginType = 4;
                }
                mLoginPresenter.loginOnePass(result.optString("phone"), result.optString("accesscode"), result.optString("process_id"),loginType);
                Log.i("Geetest_OneLogin", "开始请求 checkgateway");
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.GONE);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalData.isWechatLoginFinish = true;
    }

    //登陆成功
    @Override
    public void onSuccess() {
        // Runs when the IM login completes. It marks the result OK and the IM as logged in, opens
        // the main screen and finishes. The friend refresh that follows is static, so it does not
        // need this finished activity.
        setResult(Activity.RESULT_OK);
        cn.zenribex.im.config.GlobalData.imIsLogin = true;
        GlobalData.isWechatLoginFinish = true;
        hideSoftInput();
        showProgress(false);
        startActivity(MainActivity.newIntent(this));

        finish();

        updateFriendshipList();

        CountlyConstants.flushParams();
    }

    @Override
    public void onError(int i, String s) {

    }
    private Disposable mDisposable;
    /**
     * 刷新联系人
     */
    private static void updateFriendshipList() {
        // Contacts the IM server only when the local friend list is null or empty; it converts
        // each returned friend's profile to a FriendShipModel and saves the whole list. A
        // non-empty local list is left unchanged.
        List<FriendShipModel> models = FriendData.getInstance().getFriendes();
        if (models == null || models.isEmpty() || models.size() == 0) {
            TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                @Override
                public void onError(int i, String s) {
                    System.out.println("通讯录列表更新报错：" + i + "=" + s);
                }

                @Override
                public void onSuccess(List<TIMFriend> timFriends) {
                    List<FriendShipModel> friendShipModels = new ArrayList<>();
                    for (TIMFriend friend : timFriends) {
                        friendShipModels.add(new FriendShipModel(friend.getTimUserProfile()));
                    }
                    //保存到数据库
                    FriendData.getInstance().saveFriendShip(friendShipModels);
                }
            });
        }
    }

    /**
     * Sends the four phone and code fields to the user-info service and keeps the subscription in
     * mDisposable. The progress dialog stays up until either callback hides it.
     */
    private void submitEditPhone(String mobile_old, String code_old, String mobilePhone, String code) {
        showProgress(true);
        Map<String, Object> map = new HashMap<>(4);
        map.put("mobile_new", mobilePhone);
        map.put("code_new", code);
        map.put("mobile_old", mobile_old);
        map.put("code_old", code_old);
        mDisposable = HttpServiceFactory.getUserInfoService().editUserInfo(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onResponse(MemberModel resp, String successMsg) {
                        // If the page is already finishing, the update is skipped. Otherwise the
                        // new number is written to the in-memory member, the member database and
                        // the saved member preferences, and then the page closes.
                        showProgress(false);
                        if (ActivityAboutPassWord.this.isFinishing()) { return;}
                        Log.e("修改手机号", mobilePhone);
                        ToastUtils.showToast(getApplicationContext(), successMsg);
                        MemberModel.getInstance().setMember_mobile(mobilePhone);
                        MemberData.getInstance().updateMemberDb("member_mobile", mobilePhone);
                        SharedPreferencesUtils.setMember(ActivityAboutPassWord.this, MemberModel.getInstance());
                        finish();
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean showErrPage, int code) {
                        // On error the page stays open, so the user can retry after the message.
                        ToastUtils.showToast(getApplicationContext(), errorMsg);
                        showProgress(false);
                    }
                });
    }
}
