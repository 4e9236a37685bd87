/*
 * Contract between the bill detail screen and its presenter: the view can show one bill or an
 * error, and the presenter adds nothing beyond the base presenter.
 */
package cn.zenribex.mkm.presenter.bill;

import cn.zenribex.clzg.model.BillModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

/**
 * 账单详情
 */
public class BillDetailContract {
    public interface IBillDetailView extends IBaseView {
        void showDetail(BillModel item);

        void showError(String msg);
    }

    public interface IBillDetailPresenter extends IBasePresenter {
    }
}
