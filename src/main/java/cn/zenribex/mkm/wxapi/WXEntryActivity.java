/*
 * Completes a WeChat sign-in and turns it into an app login. The IWXAPI parses each incoming
 * intent and calls onResp. A successful SendAuth code is exchanged in getWechatMessage for an
 * access token and openid, and getWeiChatUserInfo then fetches the profile. If the user is not
 * logged in yet, LoginPresenter logs in with it and reports back through loginSuccess or
 * loginFailed; otherwise MineSetting opens with the profile. loginSuccess hands the member to
 * MkmApplication.loginSuccess with this activity as the TIMCallBack, so onSuccess finally opens
 * MainActivity. Every exit path sets GlobalData.isWechatLoginFinish, which is false only when the
 * flow hands off to ActivityAboutPassWord.
 */
package cn.zenribex.mkm.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LoginModel;
import cn.zenribex.clzg.model.WeiChatUserModel;
import cn.zenribex.clzg.presenter.LoginContract;
import cn.zenribex.clzg.presenter.LoginPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.StatusBarUtil;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.ui.ActivityAboutPassWord;
import cn.zenribex.mkm.ui.MineSetting;
import cn.zenribex.mkm.ui.main.MainActivity;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends WechatHandlerActivity
        implements IWXAPIEventHandler, TIMCallBack, LoginContract.ILoginView {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Sent, together with APPID and the code, in the token-exchange request; APPID also registers
     * the IWXAPI instance.
     */
    private String AppSecret = "YOUR_WECHAT_APP_SECRET";
    private String APPID = "YOUR_WECHAT_APP_ID";

    /**
     * Collects the subscriptions of both HTTP requests.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private IWXAPI api;
    /**
     * A non-cancelable "logging in" dialog shown on every resume and dismissed only in onDestroy.
     * It is separate from the dialog below.
     */
    private LoadingDialog mLoading;

    /**
     * Created lazily by showProgress and toggled around the HTTP requests.
     */
    private LoadingDialog dialog;
    private LoginContract.ILoginPresenter mLoginPresenter;

    /**
     * Filled in by the profile request; loginFailed reads it to forward the nickname, avatar and
     * profile JSON.
     */
    private WeiChatUserModel userModel;
    private TextView textView;
    /**
     * Stored by loginMKM so loginFailed can pass the openid on.
     */
    private String mWXOpenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.base_color),false);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_wxentry);
        mLoginPresenter = new LoginPresenter(this);
        textView = (TextView) this.findViewById(R.id.tv_wechatlogin);
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), APPID, false);
        // Parses the launching intent and routes it to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);

        mLoading = new LoadingDialog(this).setDialogCancelable(false).setMessage("登录中...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLoading.show();

    }

    @Override
    protected void onDestroy() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onError(int errCode, String s) {

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "微信请求回调================================================");

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only authorization responses are handled; any other response type is ignored and leaves
        // the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

            // Any nonzero code, such as a refusal or cancel, ends the flow without a network call.
            if (baseResp.errCode == 0) {
                // 用户换取access_token的code，仅在ErrCode为0时有效
                String code = ((SendAuth.Resp) baseResp).code;
                getWechatMessage(code);

            } else {
                GlobalData.isWechatLoginFinish = true;
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent reflects the latest delivery before the API
        // handles it.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    /**
     * @param code 去服务器获取微信基本信息
     */
    private void getWechatMessage(String code) {
        // The progress dialog is hidden again by the error paths and by onPause.
        showProgress(true);
        Map<String, Object> map = new HashMap<>();
        map.put("appid", APPID);
        map.put("secret", AppSecret);
        map.put("code", code);
        // The standard OAuth 2 authorization-code grant: the code plus the app's id and secret are
        // traded for a token and openid.
        map.put("grant_type", "authorization_code");

        Disposable disposable =
                HttpServiceFactory
                        .getUserInfoService()
                        .getWXToken(map)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new DisposableObserver<Map<String, String>>() {
                                    @Override
                                    public void onNext(Map<String, String> stringStringMap) {

                                        // Missing keys come back as null and are passed on
                                        // unchanged to the profile request.
                                        String access_token = stringStringMap.get("access_token");
                                        String open_id = stringStringMap.get("openid");
                                        getWeiChatUserInfo(access_token, open_id);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showToast(WXEntryActivity.this.getApplicationContext(), "登录失败");
                                        showProgress(false);
                                        GlobalData.isWechatLoginFinish = true;
                                        WXEntryActivity.this.finish();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }
                        );
        disposables.add(disposable);
    }

    private void loginMKM(String token, String id, String headIcon, String name, String oauth_info) {
        mWXOpenId = id;
        // The result arrives asynchronously in loginSuccess or loginFailed.
        mLoginPresenter.loginWX(token, id, headIcon, name, oauth_info);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(
                this.getApplicationContext(), "登录成功"
        );
        // The result is set before finish so a caller that started this activity for a result sees
        // RESULT_OK.
        this.setResult(RESULT_OK);
        // This flag lives in the im module's GlobalData, which is separate from the mkm config
        // GlobalData set on the next line.
        cn.zenribex.im.config.GlobalData.imIsLogin = true;
        GlobalData.isWechatLoginFinish = true;
        this.startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
        this.finish();
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // A message from WeChat brings the app forward by starting its launcher activity.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loginSuccess(LoginModel loginModel, String msg) {
        // With no member data, only the server message is shown and the activity stays open.
        if (loginModel == null || loginModel.getMemberModel() == null) {
            ToastUtils.showToast(getApplicationContext(), msg);
            return;
        }
        MemberModel memberModel = loginModel.getMemberModel();
        // Passing this as the TIMCallBack routes completion to onSuccess or onError above.
        MkmApplication.loginSuccess(getApplicationContext(), memberModel, memberModel.getMember_mobile(), this);
    }

    @Override
    public void loginFailed(String msg, int code) {
        Log.e("登录失败", msg + ">>" + code);
        // Code 1013 forwards the WeChat identity to ActivityAboutPassWord in mode 3 and leaves
        // isWechatLoginFinish false. Every other code just ends the flow.
        if (code == 1013) {
            Intent oauth = ActivityAboutPassWord.newIntent(this, 3);
            oauth.putExtra("auth_id", mWXOpenId);
            oauth.putExtra("auth_type", "weixin_auth");
            oauth.putExtra("nickname", userModel.getNickname());
            oauth.putExtra("avatar", userModel.getHeadimgurl());
            oauth.putExtra("oauth_info", new Gson().toJson(userModel));
            startActivity(oauth);
            GlobalData.isWechatLoginFinish = false;
            finish();
        } else {
            GlobalData.isWechatLoginFinish = true;
            finish();
        }
        // The toast uses the application context, so it still shows after finish has been called.
        ToastUtils.showToast(this.getApplicationContext(), msg);
    }

    @Override
    public void showProgress(boolean isShow) {
        if (dialog == null) dialog = new LoadingDialog(this);
        // The dialog is not shown while the activity is finishing, so no window opens for a
        // closing activity; every other call dismisses it.
        if (isShow && !this.isFinishing()) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    private void getWeiChatUserInfo(String access_token, String open_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("openid", open_id);
        Disposable disposable =
                HttpServiceFactory
                        .getUserInfoService()
                        .getWXUsreInfo(map)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new DisposableObserver<WeiChatUserModel>() {
                                    @Override
                                    public void onNext(WeiChatUserModel model) {

                                        userModel = model;
                                        // Set before branching, so both outcomes below leave the
                                        // flag true.
                                        GlobalData.isWechatLoginFinish = true;

                                        // This reads the im module's login flag. When already
                                        // logged in, the profile goes to MineSetting under
                                        // "weixin_auth" instead of a new login.
                                        if (!cn.zenribex.im.config.GlobalData.isLogin) {
                                            loginMKM(access_token, open_id, userModel.getHeadimgurl(), userModel.getNickname(), new Gson().toJson(userModel));
                                        } else {
                                            startActivity(MineSetting.newIntent(WXEntryActivity.this, "weixin_auth", open_id, userModel.getNickname(), userModel.getHeadimgurl(), new Gson().toJson(userModel)));
                                            WXEntryActivity.this.finish();
                                        }


                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showToast(WXEntryActivity.this.getApplicationContext(), "登录失败");
                                        showProgress(false);
                                        GlobalData.isWechatLoginFinish = true;
                                        WXEntryActivity.this.finish();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }
                        );
        disposables.add(disposable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides only the request progress dialog; mLoading stays until onDestroy.
        showProgress(false);
    }
}
