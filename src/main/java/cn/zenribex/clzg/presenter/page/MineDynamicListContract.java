/*
 * Pairs the presenter and view interfaces for a user's dynamic list. The presenter loads a first
 * page by uid and further pages from an id, and the view receives the first page together with the
 * owner's MemberModel, later pages, or an error message.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.model.DynamicModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

public class MineDynamicListContract {

    public interface IMineDynamicListPresenter extends IBasePresenter {
        void initMineDynamicList(String uid);

        void getMoreDynamicList(String uid, int id);
    }

    public interface IMineDynamicListView extends IBaseView {
        void showDynamicList(List<DynamicModel> list, MemberModel model);

        void showMoreDynamicList(List<DynamicModel> list);

        void showError(String error);
    }

}
