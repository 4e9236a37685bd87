/*
 * Serves the ticket management screen: it loads the ticket list for an activity, loads further
 * pages, and checks a single ticket by id. All three show progress first and hide it in every
 * callback. List replies go to showData or showMoreData, while list errors only hide progress.
 * Check results, including transport failures as error -1, go to showCheckData through
 * MyManageCheckListener.
 */
package cn.zenribex.clzg.presenter.ticket;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.clzg.model.TicketModelManage;
import cn.zenribex.clzg.ui.promotion.ticket.TicketListManageActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetTicketListManagePersenters extends BasePresenter {
    /**
     * The view cast to TicketListManageActivity; any other view type makes the constructor throw
     * ClassCastException.
     */
    private TicketListManageActivity activity;

    public GetTicketListManagePersenters(IBaseView view) {
        super(view);
        activity = (TicketListManageActivity) view;

    }

    //获取门票列表
    public void getTicketList(int act_id, int is_verify, int status) {
        activity.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("is_verify", is_verify);
        // The status argument is sent under the key type, and is_verify is sent as given.
        params.put("type", status);
        addTask(HttpServiceFactory.getPromotionService().getManageTicketList(params)
                .compose(RxSchedulers.<List<TicketModelManage>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<TicketModelManage>>() {
                    @Override
                    public void onResponse(List<TicketModelManage> data, String msg) {
                        activity.showProgress(false);
                        activity.showData(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {
                        // No message is passed to the activity on error; only the progress
                        // indicator is cleared.
                        activity.showProgress(false);
                    }

                }));
    }

    //获取门票列表
    public void getTicketListMore(int act_id, int is_verify, int status, int page) {
        activity.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("is_verify", is_verify);
        params.put("type", status);
        // The page argument is sent as id, the only parameter that differs from getTicketList; the
        // reply goes to showMoreData so the activity can append it.
        params.put("id", page);
        addTask(HttpServiceFactory.getPromotionService().getManageTicketList(params)
                .compose(RxSchedulers.<List<TicketModelManage>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<TicketModelManage>>() {
                    @Override
                    public void onResponse(List<TicketModelManage> data, String msg) {
                        activity.showProgress(false);
                        activity.showMoreData(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {
                        activity.showProgress(false);
                    }
                }));
    }

    //检票
    public void checkTicketData(int act_id, String ticket_id, int isPreCheck) {
        activity.showProgress(true);
        // Strips every space from the id before sending, so "A12 34 5" becomes "A12345"; a null
        // ticket_id throws NullPointerException here.
        if (ticket_id.contains(" ")) {
            ticket_id = ticket_id.replaceAll(" ", "");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("is_pre_verify", isPreCheck);
        params.put("ticket_id", ticket_id);
        addTask(HttpServiceFactory.getPromotionService().checkTicket(params)
                .compose(RxSchedulers.<CheckTicketModel>normalSchedulers())
                .subscribeWith(new MyManageCheckListener<CheckTicketModel>() {
                    @Override
                    public void onResponse(CheckTicketModel data, String msg) {

                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The progress shown by checkTicketData is hidden here; a transport error is shown as a failed
     * check with its message.
     */
    private abstract class MyManageCheckListener<T extends CheckTicketModel> extends DisposableObserver<HttpResponse<T>> implements OnHttpListener<T> {
        @Override
        public void onNext(HttpResponse<T> response) {
            activity.showProgress(false);
            // The error code and message are copied for every reply; the payload of type T is not
            // read.
            CheckTicketModel data = new CheckTicketModel();
            data.setError(response.getError());
            data.setMessage(response.getMsg());
            activity.showCheckData(data);
        }

        @Override
        public void onError(Throwable e) {
            activity.showProgress(false);
            CheckTicketModel data = new CheckTicketModel();
            data.setError(-1);
            data.setMessage(OnHttpResponseListener.getErrorString(e));
            activity.showCheckData(data);
        }

    }
}
