/*
 * Declares the view and presenter interfaces for the promotion detail screen and a promotion post
 * list. Each request a presenter can make has a matching success method and error method on its
 * view. The detail view and detail presenter also extend the comment-sending contracts from
 * PostDetailContract. PromotionDetailPresenter implements IPromotionDetailPresenter and calls back
 * into IPromotionDetailView.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.ArrayList;
import java.util.List;

public class PromotionDetailContract {
    /**
     * Extending ISendCommentView lets the detail screen also receive the callbacks for sending
     * comments, which PromotionDetailPresenter drives through sendComment.
     */
    public interface IPromotionDetailView extends PostDetailContract.ISendCommentView {
        void showProgressDialog(boolean show);

        void showDetailError(String msg);

        void showFavorite(String msg);

        void showFavoriteError(String msg);

        void showPackageList(List<PromotionPackageModel> data);

        void showPackageError(String msg);

        void showSubmitSuccess(PromotionOrderModel model);

        void showSubmitError(String msg);

        void showComment(PromotionModel data);

        /**
         * PromotionDetailPresenter passes true here when the server returns error code 2107, and
         * false for other codes or failed requests. After a successful send it also calls this
         * with true and a null message.
         */
        void showCommentError(boolean isUnLogon, String msg);

        void showDetail(PromotionModel data);

        void showPaymentSuccess(PromotionModel data);

        /**
         * After a successful delete, PromotionDetailPresenter calls this with true before the
         * refreshed detail arrives through showComment.
         */
        void showDeleteComment(boolean success, String msg);
    }


    /**
     * Posts come as two lists, one from getPostList and one from getPostHostList. Each list has
     * its own load-more call with a different paging argument.
     */
    public interface IPromotionPostPresenter extends IBasePresenter {
        void getPostList(long aId, int contentType);

        void getPostHostList(long aId, int contentType);

        /**
         * cid is the id of the last post already shown, used as the paging cursor.
         */
        void getPostListMore(long aId, long cid, int contentType);

        /**
         * page is a page number, since hot lists are paged by number, not by id.
         */
        void getPostHostListMore(long aId, int page, int contentType);

        void like(long articleId);

        void unLike(long articleId);

        void favorPost(long articleId, boolean isFavor);

        void share(long articleId);
    }

    /**
     * The implementation must cover both the detail actions and sendComment, because this
     * interface also extends ISendCommentPresenter.
     */
    public interface IPromotionDetailPresenter extends IBasePresenter, PostDetailContract.ISendCommentPresenter {
        void getDetail(long id);

        void getPaymentSuccessDetail(long id);

        void deleteComment(long aId, long commentId);

        void favorite(long id);

        void like(long id);

        void share(long id);

        void getPackageList(int packageId);

        void submitOrder(PromotionOrderModel order);

        void submitComment();

        void commentFavor(long commentId);

    }

    public interface IPostListView extends IBaseView {

        void showProgressDialog(boolean show);

        void showError(String error);

        /**
         * 显示最新帖子列表
         *
         * @param data
         */
        void showPostList(MainModel data);

        /**
         * The two showPostList overloads are picked by the argument's static type: a MainModel or
         * an ArrayList of posts.
         */
        void showPostList(ArrayList<MainPostModel> data);

        /**
         * 显示更多最新帖子
         *
         * @param data
         */
        void showPostListMore(List<MainPostModel> data);

        /**
         * 显示错误
         *
         * @param error
         */
        void showLoadMoreError(String error);


        /**
         * 收藏帖子
         *
         * @param isFavor 是否收藏
         */
        void showFavorPost(boolean isFavor);

        void showFavorError(String error);
    }
}
