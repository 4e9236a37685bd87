/*
 * Loads, pages and deletes a user's collected items for an ICollectionView. Loading and paging
 * share the same list request with different parameters, and they report through showProgress.
 * Deletion reports through showProgressDialog and showDelete. Every subscription is registered
 * with addTask.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CollectionModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionPresenter extends BasePresenter<CollectionContract.ICollectionView>
        implements CollectionContract.ICollectionPresenter {

    public CollectionPresenter(CollectionContract.ICollectionView view) {
        super(view);
    }

    @Override
    public void loadData(String uid) {
        // Shows progress before the request; both callbacks hide it.
        view.showProgress(true);

        Map<String, Object> params = new HashMap<>(1);
        params.put("uid", uid);

        addTask(HttpServiceFactory.getUserInfoService()
                .getUserCollectList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<CollectionModel>>() {
                    @Override
                    public void onResponse(ArrayList<CollectionModel> result, String message) {
                        view.showProgress(false);
                        view.showData(result);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isServerError, int errno) {
                        view.showProgress(false);
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void loadMoreData(String uid, String lastId) {
        view.showProgress(true);

        // Adds the last loaded id and type 2 to the uid. The result goes to showMoreData, so the
        // view appends it rather than replacing the list.
        Map<String, Object> params = new HashMap<>(3);
        params.put("uid", uid);
        params.put("id", lastId);
        params.put("type", 2);

        addTask(HttpServiceFactory.getUserInfoService()
                .getUserCollectList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<CollectionModel>>() {
                    @Override
                    public void onResponse(ArrayList<CollectionModel> result, String message) {
                        view.showProgress(false);
                        view.showMoreData(result);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isServerError, int errno) {
                        view.showProgress(false);
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void delete(String id) {
        // Uses the dialog rather than the list progress. Both outcomes pass the server message to
        // showDelete with a success flag of true or false.
        view.showProgressDialog(true);

        Map<String, Object> params = new HashMap<>(1);
        params.put("id", id);

        addTask(HttpServiceFactory.getUserInfoService()
                .deleteCollect(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result, String message) {
                        view.showProgressDialog(false);
                        view.showDelete(true, message);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isServerError, int errno) {
                        view.showProgressDialog(false);
                        view.showDelete(false, message);
                    }
                }));
    }
}
