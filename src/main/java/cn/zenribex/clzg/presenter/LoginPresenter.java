/*
 * Runs the app's login flows: password, SMS code, weixin_auth third-party login, third-party
 * bind-phone, one-pass and one-login. Each builds a parameter map, sends it on the io scheduler,
 * switches to the main thread and passes the response through mSaveTokenFunction to store the
 * token and user settings. It then reports through loginSuccess or loginFailed, hiding the
 * progress indicator in both cases. Password and code logins share the private login helper, which
 * differs only in whether code or pass is filled and in the type value. Every request is handed to
 * addTask.
 */
package cn.zenribex.clzg.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LoginModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.model.HttpResponse;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录presenter
 * */
public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {

    /**
     * The view is held by BasePresenter and used as view in every callback below.
     */
    public LoginPresenter(LoginContract.ILoginView mView) {
        super(mView);
    }

    /**
     * type 1密码登录 2 验证码登录 3微信登录
     * */
    @Override
    public void loginPassword(String phone, String securityCode) {
        // The password goes into pass, code is empty and type is 1; for example, loginPassword(p,
        // "abc") sends code "", pass "abc", type 1.
        login(phone, "", securityCode, 1);
    }

    @Override
    public void loginCode(String phone, String securityCode) {
        // The reverse of loginPassword: the SMS code fills code, pass is empty and type is 2.
        login(phone,securityCode,"",2);
    }

    @Override
    public void loginWX(String accessToken,String authId,String authExtra,String nickname,String oauthInfo) {
        view.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("auth_id", authId);
        params.put("nickname", nickname);
        params.put("auth_type", "weixin_auth");
        // This map has no mobile or pass; type 3 and the fixed auth_type "weixin_auth" mark the
        // third-party path.
        params.put("type", 3);
        params.put("oauth_info", oauthInfo);

        // map sits after observeOn, so mSaveTokenFunction and its preference writes run on the
        // main thread before the subscriber's callbacks.
        addTask(HttpServiceFactory.getUserInfoService().login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mSaveTokenFunction)
                .subscribeWith(new OnRxHttpResponseListener<LoginModel>() {
                    @Override
                    public void onResponse(LoginModel response, String message) {
                        view.showProgress(false);
                        view.loginSuccess(response, message);
                    }

                    @Override
                    public void onErrorResponse(String errorEvent, boolean isNetworkError, int errorCode) {
                        view.showProgress(false);
                        view.loginFailed(errorEvent, errorCode);
                    }
                })
        );

    }

    /**
     * 微信绑定手机，三方登录
     */
    @Override
    public void loginWxBindPhone(String phone, String securityCode, String auth_id, String auth_type, String nickname, String avatar, String oauth_info) {
        view.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("auth_id", auth_id);
        params.put("auth_type", auth_type);
        params.put("code", securityCode);
        params.put("mobile", phone);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("oauth_info", oauth_info);

        // This uses bindPhone rather than login, but the response still goes through
        // mSaveTokenFunction, so binding a phone also stores the returned token and settings.
        addTask(HttpServiceFactory.getUserInfoService().bindPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mSaveTokenFunction)
                .subscribeWith(new OnRxHttpResponseListener<LoginModel>() {
                    @Override
                    public void onResponse(LoginModel response, String message) {
                        view.showProgress(false);
                        view.loginSuccess(response, message);
                    }

                    @Override
                    public void onErrorResponse(String errorEvent, boolean isNetworkError, int errorCode) {
                        view.showProgress(false);
                        view.loginFailed(errorEvent, errorCode);
                    }
                })
        );
    }

    /**
     *
     * 运营商一键登录
     * */
    @Override
    public void loginOneLogin(String processId, String token, String authcode) {
        view.showProgress(true);

        Map<String, Object> params = new HashMap<>();
        params.put("process_id", processId);
        params.put("token", token);
        params.put("authcode", authcode);

        view.showProgress(true);
        // Sent to loginonlogin with only process_id, token and authcode; no type field is added on
        // this path.
        addTask(HttpServiceFactory.getUserInfoService().loginonlogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mSaveTokenFunction)
                .subscribeWith(new OnRxHttpResponseListener<LoginModel>() {
                    @Override
                    public void onResponse(LoginModel response, String message) {
                        view.showProgress(false);
                        view.loginSuccess(response, message);
                    }

                    @Override
                    public void onErrorResponse(String errorEvent, boolean isNetworkError, int errorCode) {
                        view.showProgress(false);
                        view.loginFailed(errorEvent, errorCode);
                    }
                }));
    }

    @Override
    public void loginOnePass(String phone, String accessCode, String processId, int type) {
        view.showProgress(true);

        // Logs only whether an access token is already stored, as true or false, not the token
        // itself.
        Log.e("onepass开始","Token:"+!TextUtils.isEmpty(ShareClzgPreferences.getInstance().getAccessToken()));
        Map<String, Object> params = new HashMap<>();
        params.put("process_id", processId);
        params.put("phone", phone);
        params.put("accesscode", accessCode);
        // The caller's type is sent unchanged, unlike the fixed type values in login and loginWX.
        params.put("type", type);


        view.showProgress(true);
        addTask(HttpServiceFactory.getUserInfoService().onePassLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mSaveTokenFunction)
                .subscribeWith(new OnRxHttpResponseListener<LoginModel>() {
                    @Override
                    public void onResponse(LoginModel response, String message) {
                        Log.e("本机号码登录返回",new Gson().toJson(response));
                        // Runs after mSaveTokenFunction, so comparing it with the earlier log
                        // shows whether this response stored a token.
                        Log.e("onepass结束","Token:"+!TextUtils.isEmpty(ShareClzgPreferences.getInstance().getAccessToken()));

                        view.showProgress(false);
                        view.loginSuccess(response, message);
                    }

                    @Override
                    public void onErrorResponse(String errorEvent, boolean isNetworkError, int errorCode) {
                        view.showProgress(false);
                        view.loginFailed(errorEvent, errorCode);
                    }
                }));
    }

    /**
     * Like the other login paths, this one shows the progress indicator and hides it when the request ends.
     */
    private void login(String phone, String securityCode, String securityPass, int loginType) {
        // Both code and pass are always put, one of them empty, so the server gets the same four
        // keys for password and code logins.
        view.showProgress(true);

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", securityCode);
        params.put("type", loginType);
        params.put("pass", securityPass);
        
        addTask(HttpServiceFactory.getUserInfoService().login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mSaveTokenFunction)
                .subscribeWith(new OnRxHttpResponseListener<LoginModel>() {
                    @Override
                    public void onResponse(LoginModel response, String message) {
                        view.showProgress(false);
                        view.loginSuccess(response, message);
                    }

                    @Override
                    public void onErrorResponse(String errorEvent, boolean isNetworkError, int errorCode) {
                        view.showProgress(false);
                        view.loginFailed(errorEvent, errorCode);
                    }
                }));
    }

    /**
     * 保存后台返回的用户信息,保存token
     */
    private Function<HttpResponse<LoginModel>, HttpResponse<LoginModel>> mSaveTokenFunction = new Function<HttpResponse<LoginModel>, HttpResponse<LoginModel>>() {
        @Override
        public HttpResponse<LoginModel> apply(HttpResponse<LoginModel> response) throws Exception {
            // A response without data saves nothing, not even a token the wrapper carries; it is
            // still returned, so the subscriber runs either way.
            if (response != null && response.getData() != null) {

                ShareClzgPreferences preferences = ShareClzgPreferences.getInstance();
                // The token is read from the response wrapper, not from the LoginModel; an empty
                // one leaves the stored token as it was.
                if (!TextUtils.isEmpty(response.getAccessToken()))
                    preferences.setAccessToken(response.getAccessToken());

                LoginModel model = response.getData();
                // Config and video auth are written only when present, so a missing value keeps
                // what was stored before.
                if (model.getConfig() != null)
                    ShareClzgPreferences.setUserConfig(model.getConfig());

                if (model.getVideoAuth() != null)
                    ShareClzgPreferences.setVideoAuth(model.getVideoAuth());

                // Zero counts as absent here, so a liveAuth of 0 never overwrites a stored value.
                if (model.getLiveAuth() != 0)
                    ShareClzgPreferences.setLiveAuth(model.getLiveAuth());

                // Both URLs are written only when non-empty, so earlier values stay otherwise.
                if (!TextUtils.isEmpty(model.getNews_url())) {
                    ShareClzgPreferences.setNewsUrl(model.getNews_url());
                }
                if (!TextUtils.isEmpty(model.getApp_api_dn())) {
                    ShareClzgPreferences.setAppOkUrl(model.getApp_api_dn());
                }

            }

            // The same object is returned, so the subscriber receives exactly what the server
            // sent.
            return response;
        }
    };
}
