/*
 * Declares the view and presenter contracts for a comment list. The view extends the send-comment
 * view with first-page and further-page list callbacks and with comment success and failure. The
 * presenter loads first and further pages in two variants and offers a reply method.
 */
package cn.zenribex.clzg.presenter.message;

import cn.zenribex.clzg.model.CommentZanModel;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.common.IBasePresenter;

import java.util.List;

public class CommentContract {

    public interface IComment
            extends
            PostDetailContract.ISendCommentView {

        void showCommentSuccess();

        void showCommentFailed(String msg);

        void showList(List<CommentZanModel> commentZanModel);

        void showMoreList(List<CommentZanModel> commentZanModel);
    }

    public interface ICommentPresenter
            extends
            IBasePresenter {

        void getData(String cate, String uid);

        void getMoreData(String id, String cate);

        void commentReply(String cate,
                          String content,
                          String uid,
                          String ActId);

        void getOffMoreData(String id, String uid);
    }

}
