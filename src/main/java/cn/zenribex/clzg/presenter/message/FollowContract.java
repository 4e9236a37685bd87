/*
 * Declares the follow screen's view, which receives a first page and further pages of FansModel,
 * and its presenter, which loads the first page by one id and later pages by uid and id.
 */
package cn.zenribex.clzg.presenter.message;

import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class FollowContract {

    public interface IFollow
            extends
            IBaseView {
        void showList(List<FansModel> fansModel);

        void showMoreList(List<FansModel> fansModel);
    }

    public interface IFollowPrensenter
            extends
            IBasePresenter {
        void getData(String id);

        void getMoreData(String uid, String id);

    }
}
