/*
 * Declares the contract between the comment-detail screen's presenter and its view. The presenter
 * loads one comment with its replies, pages more replies, deletes a reply and favors one, and it
 * sends comments through the inherited send-comment methods. The view receives each outcome
 * through a matching show callback. The view is generic, so it can work with any CommentModel
 * subtype.
 */
package cn.zenribex.clzg.presenter.comment;

import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class CommentDetailContract {
    public interface ICommentDetailPresenter extends IBasePresenter, PostDetailContract.ISendCommentPresenter {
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
        void getMoreList(long postId, long commentId, long pid);

        /**
         * 删除评论
         *
         * @param commentId  评论ID
         * @param replyId    回复id
         */
        void deleteComment(long commentId, long replyId);

        void commentFavor(long replyId);
    }

    public interface ICommentDetailView<T extends CommentModel> extends IBaseView, PostDetailContract.ISendCommentView {
        void showList(T data);
        void showMoreList(List<T> list);
        void showError(String msg);
        void showProgressDialog(boolean show);
        /**
         * Receives the reloaded comment after a successful send; a failed send goes to
         * showCommentFailed instead.
         */
        void showComment(T comment);
        void showCommentFailed(String msg);
        void showDelete(boolean success, String msg);
        void showFavorView(boolean success , String msg);
    }
}
