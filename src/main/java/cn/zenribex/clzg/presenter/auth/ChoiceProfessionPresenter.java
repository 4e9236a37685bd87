/*
 * Loads the profession list from the auth service, optionally filtered by a keyword, and passes
 * the result or the error message to the view; getList is search with no keyword.
 */
package cn.zenribex.clzg.presenter.auth;

import android.text.TextUtils;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ProfessionModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class ChoiceProfessionPresenter extends BasePresenter<ChoiceProfessionContract.IChoiceProfessionView> implements ChoiceProfessionContract.IChoiceProfessionPresenter {
    public ChoiceProfessionPresenter(ChoiceProfessionContract.IChoiceProfessionView iChoiceProfessionView) {
        super(iChoiceProfessionView);
    }

    @Override
    public void getList() {
        // A null keyword leaves the request map empty, so the whole list is requested.
        search(null);
    }

    @Override
    public void search(String kw) {
        HashMap<String, Object> map = new HashMap<>(1);
        // Null and empty keywords are both left out rather than sent as an empty kw value.
        if (!TextUtils.isEmpty(kw)) map.put("kw", kw);
        addTask(HttpServiceFactory.getAuthService().getProfession(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<ProfessionModel>>() {
                    @Override
                    public void onResponse(ArrayList<ProfessionModel> data, String msg) {
                        view.showProgress(false);
                        // The list is passed to the view as received, with no filtering or sorting
                        // here.
                        view.showData(data);
                    }

                    @Override
                    public void onErrorResponse(String errMsg, boolean isTimeOut, int code) {
                        view.showProgress(false);
                        view.showError(errMsg);
                    }
                }));
    }
}
