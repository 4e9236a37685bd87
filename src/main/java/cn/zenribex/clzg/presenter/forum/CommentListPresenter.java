/*
 * Backs a comment list screen: each method builds a request, either through the post service from
 * HttpServiceFactory or through the inherited list observables, registers the subscription with
 * addTask, and reports progress, results or errors to the view. mCommentType is set in the
 * constructor and sent as the "mod" value for list and delete calls. mListType decides which list
 * is reloaded after a comment is sent. Favorite and like toggles each keep their latest request in
 * a field, so a new toggle cancels the one still pending.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.presenter.BaseCommentPresenter;
import cn.zenribex.clzg.presenter.comment.CommentListContract;
import cn.zenribex.clzg.ui.comment.CommentListActivity;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListPresenter extends BaseCommentPresenter<CommentListContract.ICommentListView> implements CommentListContract.ICommentListPresenter, PostDetailContract.ISendCommentPresenter {

    /**
     * 0 means a successful send reloads the full comment list; any other value reloads the
     * brilliant list instead.
     */
    private int mListType;
    /**
     * Latest favorite or unfavorite request; favorite and unFavorite share it, so they cancel each
     * other.
     */
    private io.reactivex.disposables.Disposable mDisposableFavorite;
    /**
     * Latest like or unlike request, shared by like and unLike in the same way.
     */
    private io.reactivex.disposables.Disposable mDisposableLike;

    /**
     * commentType goes into the inherited mCommentType, which later requests send as their "mod"
     * parameter.
     */
    public CommentListPresenter(CommentListContract.ICommentListView view, String commentType, int listType) {
        super(view);

        mCommentType = commentType;
        mListType = listType;
    }

    @Override
    public void getList(long id) {
        view.showProgress(true);
        addTask(getCommentListObservable(id).subscribeWith(new OnRxHttpResponseListener<List<PostCommentModel>>() {

            @Override
            public void onResponse(List<PostCommentModel> model, String msg) {
                view.showProgress(false);
                view.showList(model);
            }

            @Override
            public void onErrorResponse(String msg, boolean isError, int code) {
                view.showProgress(false);
                view.showError(msg);
            }
        }));
    }

    @Override
    public void getListHot(long id) {
        view.showProgress(true);
        addTask(getBrilliantCommentListObservable(id).compose(RxSchedulers.normalSchedulers()).subscribeWith(new OnRxHttpResponseListener<List<PostCommentModel>>() {

            @Override
            public void onResponse(List<PostCommentModel> model, String msg) {
                view.showProgress(false);
                view.showList(model);
            }

            @Override
            public void onErrorResponse(String msg, boolean isError, int code) {
                view.showProgress(false);
                view.showError(msg);
            }
        }));
    }

    /**
     * Pages by number: "p" is the page and "limit" asks for 20 items per page. Results go to
     * showMoreList and failures go to showMoreError.
     */
    @Override
    public void getMoreListHot(long id, int page) {
        Map<String, Object> params = new HashMap<>(3);
        params.put("id", id);
        params.put("p", page);
        params.put("limit", 20);
        params.put("mod", mCommentType);
        addTask(HttpServiceFactory.getPostService().getCommentListHot(params).compose(RxSchedulers.normalSchedulers()).subscribeWith(new OnRxHttpResponseListener<List<PostCommentModel>>() {

            @Override
            public void onResponse(List<PostCommentModel> model, String msg) {
                view.showProgress(false);
                view.showMoreList(model);
            }

            @Override
            public void onErrorResponse(String msg, boolean isError, int code) {
                view.showProgress(false);
                view.showMoreError(msg);
            }
        }));
    }

    /**
     * Continues from the comment id cid supplied by the caller rather than from a page number.
     * Unlike getMoreListHot, failures here go through showError.
     */
    @Override
    public void getMoreList(long id, long cid) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("id", id);
        params.put("cid", cid);
        params.put("type", 2);
        params.put("mod", mCommentType);
        addTask(HttpServiceFactory.getPostService().getCommentList(params).compose(RxSchedulers.normalSchedulers()).subscribeWith(new OnRxHttpResponseListener<List<PostCommentModel>>() {

            @Override
            public void onResponse(List<PostCommentModel> model, String msg) {
                view.showProgress(false);
                view.showMoreList(model);
            }

            @Override
            public void onErrorResponse(String msg, boolean isError, int code) {
                view.showProgress(false);
                view.showError(msg);
            }
        }));

    }

    /**
     * Only commentId and mCommentType reach the server. The outcome goes to showDeleteComment as a
     * success flag plus the server message, and the list is not reloaded here.
     */
    @Override
    public void deleteComment(long dataId, long commentId) {
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getPostService().deleteComment(commentId, mCommentType).compose(RxSchedulers.normalSchedulers()).subscribeWith(new OnRxHttpResponseListener<PostCommentModel>() {

            @Override
            public void onResponse(PostCommentModel model, String msg) {
                view.showProgressDialog(false);
                view.showDeleteComment(true, msg);
            }

            @Override
            public void onErrorResponse(String msg, boolean isError, int code) {
                view.showProgressDialog(false);
                view.showDeleteComment(false, msg);
            }
        }));
    }

    @Override
    public void sendComment(long id, long dataId, List<String> paths, String commentContent, long replayId, String atUids) {
        view.showProgressDialog(true);
        // Only a successful send goes on to reload the comment list
        addTask(createSendPostComment(id, dataId, paths, commentContent, replayId, atUids).compose(RxSchedulers.normalSchedulers()).filter(response -> {
            // A null response closes the dialog and drops the emission, so concatMap never starts
            // a reload and the subscriber's callbacks are not reached.
            if (response == null) {
                view.showProgressDialog(false);
                return false;
            }

            int error = response.getError();
            boolean isSuccess = error == 0;
            if (!isSuccess) {
                view.showProgressDialog(false);
                // The flag passed is whether the error code equals 2107, along with the server's
                // message. The dialog is closed here because no reload will follow.
                view.showCommentError(error == 2107, response.getMsg());
            } else {
                // On success the progress dialog stays open and is only closed when the reloaded
                // list arrives.
                view.showCommentError(true, null);
            }

            // The prize is handed to the view only when it is a CommentListActivity or
            // CommentListFragment; other views get nothing.
            if (view instanceof CommentListActivity) {
                ((CommentListActivity) view).showRedPackage(response.getData().getPrize());
            }

            if (view instanceof CommentListFragment) {
                ((CommentListFragment) view).showRedPackage(response.getData().getPrize());
            }

            return isSuccess;
        }).concatMap(response -> {
            // For example, mListType 0 reloads via getCommentListObservable(id), while 1 reloads
            // via getBrilliantCommentListObservable(id), in both cases for the same id.
            if (mListType == 0) {
                return getCommentListObservable(id);
            } else {
                return getBrilliantCommentListObservable(id);
            }
        }).subscribeWith(new OnRxHttpResponseListener<List<PostCommentModel>>() {

            @Override
            public void onResponse(List<PostCommentModel> model, String msg) {
                view.showProgressDialog(false);
                // The view receives the freshly reloaded list, not the single comment that was
                // sent.
                view.showComment(model);
            }

            @Override
            public void onErrorResponse(String msg, boolean isError, int code) {
                view.showProgressDialog(false);
                // A failure of either the send request or the following reload ends up here.
                view.showCommentFailed(msg, null);
            }
        }));
    }

    @Override
    @CheckLogin
    public void favorite(long id) {
        // Cancelling first means that a quick favorite followed by unfavorite leaves only the
        // unfavorite request running.
        cancelTask(mDisposableFavorite);
        mDisposableFavorite = postType(id, "favorite");
    }

    @Override
    @CheckLogin
    public void unFavorite(long id) {
        cancelTask(mDisposableFavorite);
        mDisposableFavorite = postType(id, "unfavorite");
    }

    @Override
    @CheckLogin
    public void like(long id) {
        // Same cancel-then-replace order as favorite, so only the newest like or unlike stays
        // active.
        cancelTask(mDisposableLike);
        mDisposableLike = postType(id, "like");
    }

    @Override
    @CheckLogin
    public void unLike(long id) {
        cancelTask(mDisposableLike);
        mDisposableLike = postType(id, "unlike");
    }

    @Override
    public void share(long id) {
        // The returned disposable is not kept, so repeated shares never cancel one another.
        postType(id, "share");
    }

    /**
     * Posts the action name and the post id as "tid" and ignores both the response and any error.
     * The disposable is registered with addTask and also returned, so callers can cancel it
     * through their own field.
     */
    private io.reactivex.disposables.Disposable postType(long id, String action) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("tid", id);

        io.reactivex.disposables.Disposable disposable = HttpServiceFactory.getPostService().setPostData(params).compose(RxSchedulers.normalSchedulers()).subscribeWith(new OnRxHttpResponseListener<Object>() {
            @Override
            public void onResponse(Object o, String msg) {

            }

            @Override
            public void onErrorResponse(String msg, boolean isError, int code) {

            }
        });

        addTask(disposable);
        return disposable;
    }
}
