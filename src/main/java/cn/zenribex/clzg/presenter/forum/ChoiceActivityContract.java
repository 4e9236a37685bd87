/*
 * Declares the contract for the promotions list screen: the presenter loads the first page,
 * further pages and title searches, and the view shows a fresh list, an appended page or an error
 * message.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class ChoiceActivityContract {
    public interface IChoiceActivityPresenter extends IBasePresenter {
        /**
         * 获取精彩活动列表
         */
        void getActivityList();
        /**
         * 获取多精彩活动列表
         */
        void getActivityMoreList(int page);
        void search(String name);
    }
    public interface IChoiceActivityView extends IBaseView{
        void showActivityList(List<PromotionModel> list);
        void showActivityMoreList(List<PromotionModel> list);
        void showError(String msg);
    }
}
