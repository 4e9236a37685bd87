/*
 * Defines the view and presenter pair for an article detail screen. The presenter takes article
 * and comment ids and requests data, and the view receives each result through a matching show
 * method. Successes and failures arrive as separate calls, such as showDeleteSuccess and
 * showDeleteFailed, and failures carry a message string.
 */
package cn.zenribex.mkm.article.presenter;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.mkm.article.model.ArticleCommentModel;
import cn.zenribex.mkm.article.model.ArticleDetailModel;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.model.CollectModel;
import cn.zenribex.mkm.article.model.FavorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情：正文、相关文章、评论、点赞与收藏
 */
public interface ArticleDetailContract {

    interface IArticleDetailView extends IBaseView {

        void showError(String msg);

        void showDetail(ArticleDetailModel model);

        void showRelatedArticleList(List<ArticleModel> list);

        void showCommentList(ArrayList<ArticleCommentModel> list);

        void showMoreCommentList(ArrayList<ArticleCommentModel> list);

        void showCommentSuccess();

        void showCommentFailed(String msg);

        void showDeleteSuccess();

        void showDeleteFailed(String msg);

        /**
         * showCommentFavor and showArticleFavor both take a FavorModel, so the method called tells
         * the view whether a comment or the article was liked.
         */
        void showCommentFavor(FavorModel model);

        void showArticleFavor(FavorModel model);

        void showCollectSuccess(CollectModel model);

        void showCollectFailed(String msg);

        /**
         * The flag chooses between showing and hiding the progress dialog.
         */
        void showProgressDialog(boolean show);
    }

    interface IArticleDetailPresenter extends IBasePresenter {

        void getDetail(long articleId);

        void getRelatedArticleList(long articleId);

        /**
         * prevTimestamp 为 0 时取第一页(替换列表)，否则取该时间之前的一页(追加)
         */
        void getCommentList(long articleId, int nextTimestamp, int prevTimestamp);

        void submitComment(long articleId, String content, int replyCommentId);

        void favorOrCancel(long articleId, int commentId);

        void deleteComment(long articleId, int commentId);

        void articleFavor(long articleId);

        void collectOrCancel(long articleId, String title, String thumb);
    }
}
