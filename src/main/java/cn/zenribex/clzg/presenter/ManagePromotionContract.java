/*
 * Pairs a view that shows one activity's management data or an error code with a presenter that
 * loads that data by id.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.model.ManagePromotion;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class ManagePromotionContract {
    public interface IManagePromotionView extends IBaseView{
        void showProgressDialog(boolean show);
        void initData(ManagePromotion response);
        void showError(String error, int errorCode);
    }
    public interface IManagePromotionPresenter extends IBasePresenter{
        void initData(int id);
    }
}
