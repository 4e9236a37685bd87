/*
 * Declares the login view and presenter interfaces. Each login path on LoginPresenter ends in one
 * of the view's two callbacks: loginSuccess with the model and message, or loginFailed with the
 * error text and code.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.model.LoginModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

/**
 * 登录
 */
public final class LoginContract {

    /**
     * Every method here starts a request whose result arrives later through the view, not as a
     * return value.
     */
    public interface ILoginPresenter extends IBasePresenter {

        /**
         * 密码登录
         * */
        void loginPassword(String phone, String securityCode);

        /**
         * 验证码登录
         * */
        void loginCode(String phone, String securityCode);

        /**
         * 一键登录
         * */
        void loginOnePass(String phone, String accessCode, String processId, int type);

        /**
         * 微信登录
         * */
        void loginWX(String accessToken,String authId,String authExtra,String nickname,String oauthInfo);

        /**
         * 微信绑定手机，三方登录
         */
        void loginWxBindPhone(String phone,String securityCode,String auth_id, String auth_type, String nickname,String avatar, String oauth_info);

        /**
         * 三网一键登录
         * */
        void loginOneLogin(String processId, String token, String authcode);
    }

    public interface ILoginView extends IBaseView {

        /**
         * By the time this is called, mSaveTokenFunction has already stored the token and the
         * settings from the response.
         */
        void loginSuccess(LoginModel loginModel, String message);

        /**
         * errorCode is passed through unchanged from OnRxHttpResponseListener.onErrorResponse.
         */
        void loginFailed(String message, int errorCode);

    }

}
