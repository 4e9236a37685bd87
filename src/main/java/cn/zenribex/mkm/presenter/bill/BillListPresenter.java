/*
 * Loads the user's bill list with the order-list service. getList fetches the first page, and
 * getMoreList fetches the page after a given bill id. Each call shows progress and turns it off in
 * both the success and error paths. The result goes to the view's first-page or more-pages
 * methods, so the view decides whether to replace or append.
 */
package cn.zenribex.mkm.presenter.bill;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.BillListResult;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 账单列表：GET user/get_user_order_list
 */
public class BillListPresenter extends BasePresenter<BillListContract.IBillListView>
        implements BillListContract.IBillListPresenter {

    public BillListPresenter(BillListContract.IBillListView view) {
        super(view);
    }

    @Override
    public void getList(String uid) {
        // Progress is switched off in both callbacks; any new path added to the chain must also
        // switch it off, or the spinner stays on.
        view.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // Adding the subscription to the base presenter's task list lets the base presenter manage
        // it together with the presenter's other requests.
        addTask(HttpServiceFactory.getUserInfoService().getOrderList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<BillListResult>() {
                    @Override
                    public void onResponse(BillListResult response, String message) {
                        view.showProgress(false);
                        view.showList(response);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetworkError, int code) {
                        view.showProgress(false);
                        view.showError(errorMsg);
                    }
                }));
    }

    @Override
    public void getMoreList(String uid, String lastId) {
        view.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // The only difference from getList is last_id, which asks for the bills after the last one
        // already loaded; the same endpoint serves both pages.
        params.put("last_id", lastId);
        addTask(HttpServiceFactory.getUserInfoService().getOrderList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<BillListResult>() {
                    @Override
                    public void onResponse(BillListResult response, String message) {
                        view.showProgress(false);
                        view.showMoreList(response);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetworkError, int code) {
                        view.showProgress(false);
                        view.showMoreListError(errorMsg);
                    }
                }));
    }
}
