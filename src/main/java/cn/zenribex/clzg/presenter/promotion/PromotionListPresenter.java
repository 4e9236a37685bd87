/*
 * Loads the promotion list for the view, either as a first page or as a further page after a given
 * id, with an optional keyword filter. Each call builds a parameter map and requests the promotion
 * service's getList. The request is scheduled through RxSchedulers.normalSchedulers() and
 * subscribed with a listener that sends success or error to the view. The subscription is then
 * registered through addTask.
 */
package cn.zenribex.clzg.presenter.promotion;

import android.text.TextUtils;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionListPresenter extends BasePresenter<PromotionListContract.IPromotionListView>
        implements PromotionListContract.IPromotionListPresenter {
    public PromotionListPresenter(PromotionListContract.IPromotionListView view) {
        super(view);
    }

    @Override
    public void getList(String keywords) {
        Map<String, Object> params = new HashMap<>(1);
        // A null or empty keyword leaves the map empty, so the request goes out unfiltered; for
        // example getList("") sends no keyword entry.
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keyword", keywords);
        }
        // Progress is shown before the request and hidden in both callbacks, so either outcome
        // clears it.
        view.showProgress(true);
        Disposable disposable = HttpServiceFactory.getPromotionService().getList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PromotionModel>>() {
                    @Override
                    public void onResponse(List<PromotionModel> data, String message) {
                        view.showProgress(false);
                        view.showList(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean requestFailed, int errorCode) {
                        view.showProgress(false);
                        view.showError(errorMessage);
                    }
                });
        addTask(disposable);
    }

    @Override
    public void getListMore(String keywords, long id) {
        // The follow-up request uses the same endpoint, adding the id passed in and a fixed type
        // of 2 to the optional keyword. Results go to showListMore instead of showList, so the
        // view can treat them as a further page.
        Map<String, Object> params = new HashMap<>(2);
        params.put("id", id);
        params.put("type", 2);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keyword", keywords);
        }
        Disposable disposable = HttpServiceFactory.getPromotionService().getList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PromotionModel>>() {
                    @Override
                    public void onResponse(List<PromotionModel> data, String message) {
                        view.showProgress(false);
                        view.showListMore(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean requestFailed, int errorCode) {
                        view.showProgress(false);
                        view.showError(errorMessage);
                    }
                });
        addTask(disposable);
    }
}
