/*
 * Declares a comment-detail contract fixed to PostCommentModel. The presenter loads a comment with
 * its replies, pages more replies, deletes a reply, likes a comment and sends comments through the
 * inherited methods. The view receives each result through its show callbacks. It parallels
 * CommentDetailContract, but it has a like action instead of favoring and a two-argument
 * getMoreList.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class CommentDetailsListContract {

    public interface ICommentListPresenter extends IBasePresenter, PostDetailContract.ISendCommentPresenter {

        /**
         * 获取评论列表
         *
         * @param postId    帖子ID
         * @param commentId 评论ID
         */
        void getList(long postId, long commentId);

        /**
         * 获取评论列表
         *
         * @param postId    帖子ID
         * @param commentId 评论ID
         */
        void getMoreList(long postId, long commentId);

        /**
         * 删除评论
         *
         * @param commentId  评论id
         * @param replyId    回复id
         */
        void deleteComment(long commentId, long replyId);

        /**
         * 点赞评论
         * @param commentId
         */
        void commentLike(long commentId);

    }

    /**
     * The view is fixed to PostCommentModel rather than generic over CommentModel.
     */
    public interface ICommentListView extends IBaseView, PostDetailContract.ISendCommentView {
        void showList(PostCommentModel data);

        void showMoreList(List<PostCommentModel> list);

        void showError(String msg);

        void showProgressDialog(boolean show);

        void showComment(PostCommentModel comment);

        void showCommentFailed(String msg);

        void showDelete(boolean success, String msg);

        void showFavorView(boolean success, String msg);
    }
}
