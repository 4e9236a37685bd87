/*
 * Requests an invoice for an order from the promotion service and reports the outcome on
 * BillTicketActivity. getBill shows progress and sends order_id and invoice_org. MygetBillistener
 * turns both the server reply and a transport failure into a CheckTicketModel passed to showData,
 * while the anonymous overrides stay empty.
 */
package cn.zenribex.clzg.presenter.ticket;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.clzg.ui.promotion.ticket.BillTicketActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class GetTicketBillPersenter extends BasePresenter {
    /**
     * The view cast to BillTicketActivity; the constructor throws ClassCastException for any other
     * view type.
     */
    private BillTicketActivity activity;

    public GetTicketBillPersenter(IBaseView view) {
        super(view);
        activity = (BillTicketActivity) view;
    }

    public void getBill(int order_id, String invoice_org) {
        activity.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("invoice_org", invoice_org);
        addTask(HttpServiceFactory.getPromotionService().getTicketBill(params)
                .compose(RxSchedulers.<CheckTicketModel>normalSchedulers())
                .subscribeWith(new MygetBillistener<CheckTicketModel>() {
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
     * Progress started in getBill is hidden in onNext and in onError; onError reports the failure
     * through showData.
     */
    private abstract class MygetBillistener<T extends CheckTicketModel> extends DisposableObserver<HttpResponse<T>> implements OnHttpListener<T> {

        @Override
        public void onNext(HttpResponse<T> response) {
            CheckTicketModel data = new CheckTicketModel();
            // The server's error code is copied as is for every reply, and nothing here checks it.
            data.setError(response.getError());
            data.setMessage(response.getMsg());
            activity.showData(data);
            activity.showProgress(false);
        }

        @Override
        public void onError(Throwable e) {
            CheckTicketModel data = new CheckTicketModel();
            // -1 marks a failure with no server reply; the message is built from the throwable by
            // getErrorString.
            data.setError(-1);
            data.setMessage(OnHttpResponseListener.getErrorString(e));
            activity.showData(data);
            activity.showProgress(false);
        }

    }
}
