/*
 * Runs the two account-cancellation requests for a CancelView. Each one builds a parameter map,
 * runs the call on the IO scheduler, delivers the result on the main thread, and hides progress on
 * either outcome. Both subscriptions are registered with addTask.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.UnregisterFinishText;
import cn.zenribex.clzg.model.UnregisterTextModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CancelPresenter extends BasePresenter<CancelContract.CancelView>
        implements CancelContract.ConfirmSubmitPresenter {

    public CancelPresenter(CancelContract.CancelView view) {
        super(view);
    }

    @Override
    public void numSubmit(String bindMobile, String content, String reason) {
        view.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", bindMobile);
        params.put("vcode", reason);
        params.put("reason", content);
        addTask(HttpServiceFactory.getUserInfoService().submitCancelApply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<UnregisterFinishText>() {
                    @Override
                    public void onResponse(UnregisterFinishText s, String message) {
                        view.showProgress(false);
                        view.showMessage(s);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isServerError, int errno) {
                        view.showProgress(false);
                    }
                }));
    }

    @Override
    public void getUnregisterMessage(String bindMobile, String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", bindMobile);
        params.put("vcode", reason);
        addTask(HttpServiceFactory.getUserInfoService().getUnregisterMessage(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<UnregisterTextModel>() {
                    @Override
                    public void onResponse(UnregisterTextModel unregisterTextModel, String s) {
                        view.showProgress(false);
                        view.showUnregisterMessage(unregisterTextModel);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isServerError, int errno) {
                        view.showProgress(false);
                    }
                }));
    }
}
