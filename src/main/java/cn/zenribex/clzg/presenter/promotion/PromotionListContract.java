/*
 * Declares the promotion list presenter and view. getList takes a keyword, getListMore also takes
 * lastId, and results go to showList, showListMore or showError.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class PromotionListContract {
    public interface IPromotionListPresenter extends IBasePresenter {
        void getList(String keyword);

        void getListMore(String keyword, long lastId);
    }

    public interface IPromotionListView extends IBaseView {
        void showList(List<PromotionModel> data);

        void showListMore(List<PromotionModel> data);

        void showError(String msg);
    }
}
