/*
 * Drives ticket checking on CheckTicketActivity. getTicketData loads one ticket for display, and
 * checkTicketData submits a check either as a pre-verification or as the real one. The isPreCheck
 * flag is saved in isPre and read again when MyCheckListener receives the reply, so it decides
 * whether the result goes to showData or showCheckData. Server replies with any error code and
 * transport failures (error -1) both become a CheckTicketModel for the activity.
 */
package cn.zenribex.clzg.presenter.ticket;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.clzg.model.TicketModel;
import cn.zenribex.clzg.ui.promotion.ticket.CheckTicketActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class CheckTicketPersenter extends BasePresenter {
    private CheckTicketActivity context;
    /**
     * A value of 1 routes check results to showData and any other value to showCheckData; the
     * field holds the flag of the latest checkTicketData call at the moment a reply arrives.
     */
    private int isPre = 1;

    public CheckTicketPersenter(IBaseView view) {
        super(view);
        context = (CheckTicketActivity) view;
    }

    //检票
    public void checkTicketData(int act_id, String ticket_id, int isPreCheck) {
        // The flag is stored before the request so MyCheckListener can route the reply; a second
        // call made before the first replies changes the routing for both.
        this.isPre = isPreCheck;
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("is_pre_verify", isPreCheck);
        params.put("ticket_id", ticket_id);
        addTask(HttpServiceFactory.getPromotionService().checkTicket(params)
                .compose(RxSchedulers.<CheckTicketModel>normalSchedulers())
                .subscribeWith(new MyCheckListener<CheckTicketModel>() {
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

    //活动的票
    public void getTicketData(int act_id, String ticket_id) {
        context.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("ticket_id", ticket_id);
        addTask(HttpServiceFactory.getPromotionService().getManageTicketData(params)
                .compose(RxSchedulers.<TicketModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<TicketModel>() {
                    @Override
                    public void onResponse(TicketModel data, String msg) {
                        context.showProgress(false);
                        context.showTicketMode(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {
                        context.showProgress(false);
                        CheckTicketModel checkTicketModel=new CheckTicketModel();
                        checkTicketModel.setMessage(msg);
                        checkTicketModel.setError(errorNo);
                        context.showCheckData(checkTicketModel);
                    }
                }));
    }

    private abstract class MyCheckListener<T extends CheckTicketModel> extends DisposableObserver<HttpResponse<T>> implements OnHttpListener<T> {
        @Override
        public void onNext(HttpResponse<T> response) {
            CheckTicketModel data = new CheckTicketModel();
            data.setError(response.getError());
            data.setMessage(response.getMsg());
            if (isPre == 1) {
                context.showData(data);
            } else {
                context.showCheckData(data);
            }
        }

        @Override
        public void onError(Throwable e) {
            CheckTicketModel data = new CheckTicketModel();
            // -1 marks a failure that never got a server reply; the message is built from the
            // throwable by OnHttpResponseListener.getErrorString.
            data.setError(-1);
            data.setMessage(OnHttpResponseListener.getErrorString(e));
            if (isPre == 1) {
                context.showData(data);
            } else {
                context.showCheckData(data);
            }
        }


    }
}
