/*
 * Fetches the current account's authentication info and passes the result on. The optional caller
 * listener hears first; then the info is stored in ShareClzgPreferences and, while the user is
 * logged in, copied onto the shared MemberModel. Errors reach only the caller's listener and leave
 * stored state untouched. The returned Disposable lets the caller cancel the request.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.AuthInfoModel;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.im.model.MemberModel;

import io.reactivex.disposables.Disposable;

public class InitDataPresenter {
    private static final String TAG = "InitDataPresenter";
    private static boolean isLoading = false;

    /**
     * 获取认证信息
     */
    public static Disposable getAuthInfo(OnRxHttpResponseListener<AuthInfoModel> listener) {
        // The listener may be null; the request then still updates preferences and the member,
        // with no one told of the result.
        return HttpServiceFactory.getAuthService().getAuthInfo()
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<AuthInfoModel>() {
                    @Override
                    public void onResponse(AuthInfoModel response, String message) {
                        // The listener runs before preferences are written, so code inside it that
                        // reads the stored auth info still sees the previous value.
                        if (listener != null) {
                            listener.onResponse(response, message);
                        }
                        // Called even when response is null, so a null result is stored as well.
                        ShareClzgPreferences.setAuthInfo(response);
                        MemberModel user = MemberModel.getInstance();
                        if(LoginStatusUtil.isLogin() && user != null){
                            // A null response sets all three fields to null. Otherwise
                            // identification_status and is_identification both take the auth
                            // status as text, so a status of 2 becomes "2" in each.
                            user.setIdentification_type(response == null ? null : String.valueOf(response.getAuthType()));
                            user.setIdentification_status(response == null ? null : String.valueOf(response.getAuthStatus()));
                            user.setIs_identification(response == null ? null : String.valueOf(response.getAuthStatus()));
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorEvent, boolean isNetworkError, int errorCode) {
                        if (listener != null) {
                            listener.onErrorResponse(errorEvent, isNetworkError, errorCode);
                        }
                    }
                });
    }
}
