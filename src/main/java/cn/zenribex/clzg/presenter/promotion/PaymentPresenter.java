/*
 * Requests payment info for a promotion order and reloads its detail, handing each
 * PromotionOrderModel to the IPaymentView. Both calls show progress, register the request with
 * addTask under normalSchedulers, and clear progress in each callback before they show the order
 * or the error message.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class PaymentPresenter extends BasePresenter<PaymentContract.IPaymentView> implements PaymentContract.IPaymentPresenter {
    public PaymentPresenter(PaymentContract.IPaymentView view) {
        super(view);
    }

    @Override
    public void getPayInfo(long orderId, int payType, String invoiceOrg) {
        // order_id, pay_type and invoice_org are sent exactly as passed. A null invoiceOrg is
        // still put in, since HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("pay_type", payType);
        map.put("invoice_org", invoiceOrg);
        view.showProgress(true);
        addTask(HttpServiceFactory.getPromotionService().getPayInfo(map)
                .compose(RxSchedulers.<PromotionOrderModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PromotionOrderModel>() {

                    // A successful reply goes to showSuccess, not showOrderDetail, so the view can
                    // tell a payment reply from a plain detail reload.
                    @Override
                    public void onResponse(PromotionOrderModel result, String message) {
                        view.showProgress(false);
                        view.showSuccess(result);

                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }

    /**
     * Makes the same getOrderDetail request as OrderDetailPresenter.getDetail and delivers the
     * result to showOrderDetail.
     */
    @Override
    public void getDetail(long orderId) {
        view.showProgress(true);
        addTask(HttpServiceFactory.getPromotionService().getOrderDetail(orderId)
                .compose(RxSchedulers.<PromotionOrderModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PromotionOrderModel>() {

                    @Override
                    public void onResponse(PromotionOrderModel result, String message) {
                        view.showProgress(false);
                        view.showOrderDetail(result);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }
}
