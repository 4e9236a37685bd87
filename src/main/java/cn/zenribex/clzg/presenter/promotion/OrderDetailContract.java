/*
 * Declares the view and presenter for one promotion order. The presenter fetches its detail or
 * cancels it, and the view shows the order, an error, or whether cancelling succeeded, together
 * with a message.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class OrderDetailContract {
    public interface IOrderDetailView extends IBaseView {
        void showError(String msg);

        void showOrderDetail(PromotionOrderModel result);

        void showCancelOrder(boolean v, String message);
    }

    public interface IOrderDetailPresenter extends IBasePresenter {
        void getDetail(long orderId);

        void cancelOrder(long orderId);
    }
}
