/*
 * Declares the view and presenter for the user's promotion orders and activities. The presenter
 * loads the order list, a further page of it, or the activity list. The view receives
 * PromotionOrderModel lists, an ActivityModel, or an error message.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class MyPromotionsContract {
    public interface IMyPromotionsView extends IBaseView {
        void showError(String msg);

        void showList(List<PromotionOrderModel> result);

        void showActivityList(ActivityModel activityModels);

        void showListMore(List<PromotionOrderModel> result);

        void showMoreActivityList(ActivityModel result);
    }

    public interface IMyPromotionsPresenter extends IBasePresenter {
        void getList(long actId);

        void getActivityList(int id);

        void getListMore(long id, long actId);
    }
}
