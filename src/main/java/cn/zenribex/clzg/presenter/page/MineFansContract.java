/*
 * Declares the presenter and view interfaces for a user's fans list. The presenter loads a first
 * page, or more from an id, for a given list type, and the view receives each page and also takes
 * the follow callbacks of FollowUserContract.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class MineFansContract {

    public interface IMineFansListPresenter extends IBasePresenter {

        void initFans(String uid, int listType);

        void getMoreFans(String uid, long id, int listType);

    }

    public interface IMineFansListView extends IBaseView, FollowUserContract.IFollowUserView {

        void showFans(List<FansModel> list);

        void showMoreFans(List<FansModel> list);

    }
}
