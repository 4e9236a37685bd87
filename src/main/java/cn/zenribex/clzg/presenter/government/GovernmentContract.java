/*
 * Declares the presenter and view interfaces for the government list screen: presenter calls start
 * the list, paging, follow and join requests, and the view receives the lists, follow results and
 * errors.
 */
package cn.zenribex.clzg.presenter.government;

import cn.zenribex.clzg.model.GovernmentModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class GovernmentContract {



    public interface IChoiceUserPresenter extends IBasePresenter {
        void getGovernmentList();

        void getGovernmentMoreList(String id);

        void followUser(String uid);

        void unFollowUser(String uid);

        void oncliJoin();
    }

    public interface IChoiceUserView extends IBaseView {
        void showGovernmenList(GovernmentModel data);

        void showGovernmenMoreList(List<GovernmentModel.OfficeBean> data);

        /**
         * GovernmentPresenter passes true with the server message on success and false with the
         * error text on failure.
         */
        void showFollow(boolean issuccess,String data);

        void showUnFollow(boolean issuccess,String data);

        void showError(String msg);
    }
}
