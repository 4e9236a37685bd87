/*
 * Loads the ticket list for an order on TicketListFragment, the first page through getTicketList
 * and further pages through getTicketMoreList. Both show progress, hide it in either callback, and
 * send act_id, order_id and the status as is_verify. The first page reports to showData or
 * showError and later pages to showMoreData or showMoreError, which keeps the two kinds of result
 * apart.
 */
package cn.zenribex.clzg.presenter.ticket;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.TicketListModel;
import cn.zenribex.clzg.ui.promotion.ticket.TicketListFragment;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetTicketListPersenter extends BasePresenter {
    /**
     * Holds the view cast to TicketListFragment; the constructor throws ClassCastException for any
     * other view type.
     */
    private TicketListFragment activity;

    public GetTicketListPersenter(IBaseView view) {
        super(view);
        activity =(TicketListFragment) view;
    }

    //获取门票列表
    public void getTicketList(int act_id, int status, int order_id) {
        activity.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("order_id", order_id);
        params.put("is_verify", status);
        addTask(HttpServiceFactory.getPromotionService().getTicketList(params)
                .compose(RxSchedulers.<List<TicketListModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<TicketListModel>>() {
                    @Override
                    public void onResponse(List<TicketListModel> data, String msg) {
                        activity.showProgress(false);
                        activity.showData(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {
                        activity.showProgress(false);
                        // Errors on the first page go to showError, while errors during loading
                        // more go to showMoreError instead.
                        activity.showError(msg);
                    }

                }));
    }

    //获取门票列表
    public void getTicketMoreList(int act_id, int status, int order_id, int type, int id) {
        activity.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("order_id", order_id);
        params.put("is_verify", status);
        // Beyond the first-page parameters, type and id are added here and passed through
        // unchanged.
        params.put("type", type);
        params.put("id", id);
        addTask(HttpServiceFactory.getPromotionService().getTicketList(params)
                .compose(RxSchedulers.<List<TicketListModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<TicketListModel>>() {
                    @Override
                    public void onResponse(List<TicketListModel> data, String msg) {
                        activity.showProgress(false);
                        activity.showMoreData(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {
                        activity.showProgress(false);
                        activity.showMoreError(msg);
                    }

                }));
    }
}
