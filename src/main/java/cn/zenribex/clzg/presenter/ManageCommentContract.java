/*
 * Declares how the comment management screen talks between presenter and view: loading comments by
 * hid, fetching more by id, and passing or rejecting a user, each with its own view callback.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.model.ManageComments;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

/**
 *  管理评论
 */
public class ManageCommentContract {

    public interface IManageCommentPresenter extends IBasePresenter {
        void initComments(int hid);

        void passUser(int id);

        void unPassUser(int id);

        /**
         * Takes a long id while initComments takes an int hid; the results go to showMoreComments
         * rather than showComments.
         */
        void getMoreComments(long id);
    }

    public interface IManageCommentView extends IBaseView {
        void showProgressDialog(boolean show);

        void showComments(List<ManageComments> comments);

        void showMoreComments(List<ManageComments> comments);

        /**
         * showPass and showUnPass each carry a success flag and a message, as the follow callbacks
         * do.
         */
        void showPass(boolean isSuccess, String message);

        void showUnPass(boolean isSuccess, String message);
    }
}
