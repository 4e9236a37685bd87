/*
 * Pairs a member-list view and presenter: the presenter's initMembers(long) answers through the
 * view's showMembers with a list of FansModel.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class PromotionMemberContract {
    public interface IPromotionMemberView extends IBaseView {
        void showMembers(List<FansModel> datas);
    }

    public interface IPromotionMemberPresenter extends IBasePresenter {
        void initMembers(long id);
    }
}
