/*
 * Static helpers that log in to and out of the Tencent IM SDK through its singleton manager, with
 * results sent to the caller's callback.
 */
package cn.zenribex.im.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUser;

/**
 * 登录业务
 */
public class LoginBusiness {

    private static final String TAG = "LoginBusiness";

    /**
     * Private so the class is only used through its static methods.
     */
    private LoginBusiness() {
    }

    /**
     * 腾讯IM登录
     */
    public static void loginIm(String identifier, String userSig, TIMCallBack callBack) {
        // If either credential is null, no login is sent and the callback is never invoked.
        if (identifier != null && userSig != null) {
            TIMUser timUser = new TIMUser();
            timUser.setIdentifier(identifier);
            TIMManager.getInstance().login(identifier, userSig, callBack);
        }
    }

    /**
     * 退出腾讯IM
     */
    public static void logoutIM(final TIMCallBack timCallBack) {
        TIMManager.getInstance().logout(timCallBack);
    }
}
