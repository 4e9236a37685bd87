/*
 * Declares the view and presenter for paying a promotion order. The presenter requests payment
 * info or reloads the order detail, and the view shows the resulting order, the detail, or an
 * error.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class PaymentContract {
    public interface IPaymentView extends IBaseView {
        void showError(String msg);

        void showSuccess(PromotionOrderModel result);

        void showOrderDetail(PromotionOrderModel result);
    }


    public interface IPaymentPresenter extends IBasePresenter {
        void getPayInfo(long orderId, int payType, String invoiceOrg);

        void getDetail(long orderId);
    }
}
