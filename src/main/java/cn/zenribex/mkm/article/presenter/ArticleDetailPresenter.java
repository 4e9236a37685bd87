/*
 * Drives the article detail screen: each method builds a parameter map, calls one endpoint of the
 * article API and reports the result to the attached view. Every request starts from newParam,
 * which adds the current member id and the article id, and then call-specific keys are added. The
 * Rx chain is routed through RxSchedulers.normalSchedulers, and the subscription is handed to
 * addTask. Calls that block the user (submit, delete, collect) open a progress dialog first and
 * close it on both success and error; getDetail does the same with showProgress.
 */
package cn.zenribex.mkm.article.presenter;

import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.article.model.ArticleCommentModel;
import cn.zenribex.mkm.article.model.ArticleCommentResult;
import cn.zenribex.mkm.article.model.ArticleDetailModel;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.model.CollectModel;
import cn.zenribex.mkm.article.model.FavorModel;
import cn.zenribex.mkm.article.http.ArticleServiceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章详情：正文、相关文章、评论列表与提交、评论点赞与删除、文章点赞与收藏
 */
public class ArticleDetailPresenter extends BasePresenter<ArticleDetailContract.IArticleDetailView>
        implements ArticleDetailContract.IArticleDetailPresenter {

    public ArticleDetailPresenter(ArticleDetailContract.IArticleDetailView view) {
        super(view);
    }

    /**
     * Builds a fresh map for every request, so keys added by one call never reach another. The
     * member id is read from MemberModel at call time, not cached here.
     */
    private Map<String, Object> newParam(long articleId) {
        Map<String, Object> param = new HashMap<>();
        param.put("member_id", MemberModel.getInstance().getMember_id());
        param.put("article_id", articleId);
        return param;
    }

    @Override
    public void getDetail(long articleId) {
        // Shown before the request starts and hidden in both callbacks below, so neither outcome
        // leaves the indicator on.
        view.showProgress(true);
        // subscribeWith returns the listener itself, and that listener is what addTask receives;
        // every method here follows this pattern.
        addTask(ArticleServiceFactory.getApiService().loadArticleDetail(newParam(articleId))
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArticleDetailModel>() {
                    @Override
                    public void onResponse(ArticleDetailModel response, String msg) {
                        view.showProgress(false);
                        view.showDetail(response);
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showProgress(false);
                        view.showError(description);
                    }
                }));
    }

    @Override
    public void getRelatedArticleList(long articleId) {
        // No progress indicator here. A failure goes to the same showError that the detail load
        // uses.
        addTask(ArticleServiceFactory.getApiService().getArticleRelated(newParam(articleId))
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ArticleModel>>() {
                    @Override
                    public void onResponse(List<ArticleModel> response, String msg) {
                        view.showRelatedArticleList(response);
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showError(description);
                    }
                }));
    }

    @Override
    public void getCommentList(long articleId, int nextTimestamp, int prevTimestamp) {
        // Both cursors are optional and a 0 is not sent at all, so a call with both at 0 asks with
        // only the member id and article id.
        Map<String, Object> param = newParam(articleId);
        // The second argument goes out as next_timestamp and the third as prev_timestamp.
        if (nextTimestamp != 0) {
            param.put("next_timestamp", nextTimestamp);
        }
        if (prevTimestamp != 0) {
            param.put("prev_timestamp", prevTimestamp);
        }
        // 没有游标时是第一页，替换列表；否则是更早的一页，接在后面
        final boolean more = prevTimestamp != 0;
        addTask(ArticleServiceFactory.getApiService().getCommentList(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<ArticleCommentModel>>() {
                    @Override
                    public void onResponse(ArrayList<ArticleCommentModel> response, String msg) {
                        // more is fixed when the request starts. For example, getCommentList(7, 0,
                        // 1500) sends prev_timestamp 1500 and hands the reply to
                        // showMoreCommentList, while (7, 0, 0) sends no cursor and replaces the
                        // list through showCommentList.
                        if (more) {
                            view.showMoreCommentList(response);
                        } else {
                            view.showCommentList(response);
                        }
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showError(description);
                    }
                }));
    }

    @Override
    public void submitComment(long articleId, String content, int replyCommentId) {
        Map<String, Object> param = newParam(articleId);
        // 0 means there is no reply target, so reply_id is left out; replyCommentId 42 sends
        // reply_id 42 alongside comment_content.
        if (replyCommentId != 0) {
            param.put("reply_id", replyCommentId);
        }
        param.put("comment_content", content);
        // The dialog closes in both callbacks. The ArticleCommentResult is not passed on, so the
        // view gets only a success or failure signal from this call.
        view.showProgressDialog(true);
        addTask(ArticleServiceFactory.getApiService().submitComment(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArticleCommentResult>() {
                    @Override
                    public void onResponse(ArticleCommentResult response, String msg) {
                        view.showProgressDialog(false);
                        view.showCommentSuccess();
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showProgressDialog(false);
                        view.showCommentFailed(description);
                    }
                }));
    }

    @Override
    public void favorOrCancel(long articleId, int commentId) {
        Map<String, Object> param = newParam(articleId);
        // commentId picks the comment to like or unlike; the FavorModel from the server is handed
        // to the view unchanged.
        param.put("comment_id", commentId);
        addTask(ArticleServiceFactory.getApiService().commentFavor(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<FavorModel>() {
                    @Override
                    public void onResponse(FavorModel response, String msg) {
                        view.showCommentFavor(response);
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showError(description);
                    }
                }));
    }

    @Override
    public void deleteComment(long articleId, int commentId) {
        Map<String, Object> param = newParam(articleId);
        param.put("comment_id", commentId);
        // The response body is typed Object and ignored; only success or failure reaches the view,
        // with the dialog closed first either way.
        view.showProgressDialog(true);
        addTask(ArticleServiceFactory.getApiService().deleteComment(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String msg) {
                        view.showProgressDialog(false);
                        view.showDeleteSuccess();
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showProgressDialog(false);
                        view.showDeleteFailed(description);
                    }
                }));
    }

    @Override
    public void articleFavor(long articleId) {
        // Uses the same map as getDetail with no extra keys, and errors share showError with the
        // detail load.
        addTask(ArticleServiceFactory.getApiService().articleFavor(newParam(articleId))
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<FavorModel>() {
                    @Override
                    public void onResponse(FavorModel response, String msg) {
                        view.showArticleFavor(response);
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showError(description);
                    }
                }));
    }

    @Override
    public void collectOrCancel(long articleId, String title, String thumb) {
        Map<String, Object> param = newParam(articleId);
        // The title and thumbnail are sent along with the member and article ids.
        param.put("article_title", title);
        param.put("article_thumb", thumb);
        view.showProgressDialog(true);
        addTask(ArticleServiceFactory.getApiService().articleCollect(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<CollectModel>() {
                    @Override
                    public void onResponse(CollectModel response, String msg) {
                        view.showProgressDialog(false);
                        // A successful call can still arrive with no body. That case is reported
                        // as a collect failure carrying the server's msg, instead of passing null
                        // to showCollectSuccess.
                        if (response != null) {
                            view.showCollectSuccess(response);
                        } else {
                            view.showCollectFailed(msg);
                        }
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        // Errors also close the dialog before they are reported, mirroring the
                        // success path.
                        view.showProgressDialog(false);
                        view.showCollectFailed(description);
                    }
                }));
    }
}
