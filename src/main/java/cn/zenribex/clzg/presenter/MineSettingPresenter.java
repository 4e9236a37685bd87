/*
 * Sends account-binding and push-setting requests for a settings screen and reports the results
 * back to a view. Each call builds a parameter map and sends it through the user-info service. The
 * work is subscribed on the IO scheduler and observed on the Android main thread, and each
 * subscription is handed to addTask. The success and failure callbacks both clear the progress
 * indicator before anything else.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MineSettingPresenter extends BasePresenter<MineSttingContract.GetMineSettingView> implements MineSttingContract.GetMineSetting {
    public MineSettingPresenter(MineSttingContract.GetMineSettingView view) {
        super(view);
    }

    /**
     * type picks the request shape, and all three shapes go to the same endpoint. 0 sends only
     * type=weixin. 1 sends option=bind with the five auth values. Any other value, such as 2 or
     * -1, sends option=unbind with type=weixin. The auth arguments are read only when type is 1.
     */
    @Override
    public void getBindData(final int type, String authType, String authId, String nickName, String avatar, String oauthInfo) {

        view.showProgress(true);
        Map<String, Object> map = new HashMap<>();
        if (type == 0) {
            map.put("type", "weixin");
        } else {
            if (type == 1) {
                map.put("option", "bind");
                map.put("auth_type", authType);
                map.put("auth_id", authId);
                map.put("nickname", nickName);
                map.put("avatar", avatar);
                map.put("oauth_info", oauthInfo);
            } else {
                map.put("option", "unbind");
                map.put("type", "weixin");
            }
        }
        addTask(HttpServiceFactory.getUserInfoService().getWeiChatBindData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {

                    // The progress shown at the start of getBindData is cleared here and in
                    // onErrorResponse, so either outcome ends the loading state.
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgress(false);
                        view.bindSuccess(data, msg);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetWorkError, int code) {
                        view.showProgress(false);
                        view.bindFailed(message, code);
                    }
                }));
    }

    @Override
    public void goOpenGexPush(int value) {
        Map<String, Object> map = new HashMap<>();
        // The value is sent as a string, so 1 becomes "1".
        map.put("value", value + "");
        addTask(HttpServiceFactory.getUserInfoService().openGexPush(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {

                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgress(false);
                        view.openPush(msg);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetWorkError, int code) {
                        // A failure only clears progress, and the view receives no message or
                        // code.
                        view.showProgress(false);
                    }
                }));
    }
}
