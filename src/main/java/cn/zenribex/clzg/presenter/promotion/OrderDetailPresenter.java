/*
 * Fetches and cancels a single promotion order by id through the promotion service and reports to
 * the IOrderDetailView. Both calls show progress first, register their request with addTask under
 * normalSchedulers, and clear progress in either callback.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.IOrderDetailView> implements OrderDetailContract.IOrderDetailPresenter {
    public OrderDetailPresenter(OrderDetailContract.IOrderDetailView view) {
        super(view);
    }

    /**
     * orderId goes straight to the service call rather than through a parameter map.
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

    /**
     * Both outcomes go through showCancelOrder rather than showError: true with the server message
     * on success, false with the error text on failure. The Object body is ignored.
     */
    @Override
    public void cancelOrder(long orderId) {
        view.showProgress(true);
        addTask(HttpServiceFactory.getPromotionService().cancelOrder(orderId)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {

                    @Override
                    public void onResponse(Object result, String message) {
                        view.showProgress(false);
                        view.showCancelOrder(true, message);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        view.showCancelOrder(false, msg);
                    }
                }));
    }
}
