/*
 * Declares the contract for a comment list screen. The presenter loads the latest and the hot
 * comment lists and their further pages, deletes, likes, favorites and shares, and sends comments
 * through the inherited send-comment methods. The view gets list pages, errors and progress
 * through its show callbacks. Unlike the detail contract, this view receives whole lists rather
 * than a single comment.
 */
package cn.zenribex.clzg.presenter.comment;

import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.common.IBasePresenter;

import java.util.List;

public class CommentListContract {

    public interface ICommentListPresenter extends IBasePresenter, PostDetailContract.ISendCommentPresenter {

        /**
         * 获取评论列表
         */
        void getList(long postId);

        /**
         * 获取热门评论列表
         */
        void getListHot(long topicId);

        /**
         * 获取评论列表
         *
         * @param postId    帖子ID
         * @param commentId 评论ID
         */
        void getMoreList(long postId, long commentId);

        /**
         * 获取评论列表
         *
         * @param topicId    帖子ID
         * @param commentId 评论ID
         */
        void getMoreListHot(long topicId, int commentId);
        /**
         * 删除评论
         *
         * @param commentId  评论ID
         * @param replyId    回复id
         */
        void deleteComment(long commentId, long replyId);

        /**
         * 点赞
         * @param id
         */
        void like(long id);

        /**
         * 取消点赞
         * @param id
         */
        void unLike(long id);
        /**
         * 收藏
         *
         * @param id
         */
        void favorite(long id);

        /**
         * 取消收藏
         *
         * @param id
         */
        void unFavorite(long id);
        void commentFavor(long replyId);
        void share(long id);
    }

    /**
     * Extends only the send-comment view, not IBaseView directly. showComment takes a list here,
     * and showCommentFailed also receives the comment that failed to send.
     */
    public interface ICommentListView<T extends CommentModel> extends PostDetailContract.ISendCommentView {
        void showList(List<T> data);
        void showMoreList(List<T> list);
        void showError(String msg);
        void showCommentError(boolean success, String msg);
        void showMoreError(String msg);
        void showProgressDialog(boolean show);
        void showComment(List<T> list);
        void showCommentFailed(String msg, PostCommentModel comment);
        void showDeleteComment(boolean success, String msg);
        /**
         * Carries only the new favor state, with no message.
         */
        void showCommentFavor(boolean favor);
    }
}
