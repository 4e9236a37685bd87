/*
 * Pairs the view and presenter interfaces for following and unfollowing a user by uid; each
 * request has a progress toggle and its own callback that reports success and a message.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

/**
 *  推广圈中关注
 */
public class FollowUserContract {

    public interface IFollowUserPresenter extends IBasePresenter {
        void followUser(String uid);

        void unFollowUser(String uid);
    }

    public interface IFollowUserView extends IBaseView {
        /**
         * FollowUserPresenter opens this before a request and closes it in both the success and
         * error callbacks.
         */
        void showProgressDialog(boolean show);

        void showFollow(boolean isSuccess, String message);

        void showUnFollow(boolean isSuccess, String message);
    }
}
