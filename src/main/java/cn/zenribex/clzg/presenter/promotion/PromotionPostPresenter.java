/*
 * Drives a promotion's post screen: it loads the post list and the hosted post list, each with a
 * follow-up page request, and sends favor, like, unlike and share actions for single posts. List
 * requests go to the promotion service and action requests go to the post service's setPostData.
 * Each request is built as a parameter map, scheduled through RxSchedulers.normalSchedulers() and
 * registered with addTask. Callbacks report back to the view, and like and unlike share one field
 * holding their latest subscription so that a new call can cancel the pending one.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionPostPresenter extends BasePresenter<PromotionDetailContract.IPostListView>
        implements PromotionDetailContract.IPromotionPostPresenter {
    /**
     * Holds the most recent like or unlike subscription. Both methods pass it to cancelTask before
     * starting another, so quick successive taps leave only the last request running.
     */
    private Disposable mDisposableLike;

    public PromotionPostPresenter(PromotionDetailContract.IPostListView view) {
        super(view);
    }

    @Override
    public void getPostList(long id, int t_type) {
        view.showProgress(true);
        Map<String, Object> params = new HashMap<>(2);
        params.put("id", id);
        params.put("t_type", t_type);
        Disposable disposable = HttpServiceFactory.getPromotionService().getPostList(params)
                .compose(RxSchedulers.<MainModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                    @Override
                    public void onResponse(MainModel data, String message) {
                        view.showProgress(false);
                        // A null body only clears the progress indicator; the view gets no list.
                        if (data == null) {
                            return;
                        }
                        // Stick-top posts are flagged before the model is handed over, so the view
                        // can tell them apart from the ordinary posts in the same MainModel. A
                        // null or empty list is skipped.
                        List<MainPostModel> stickTopList = data.getStickTopList();
                        if (!ArrayUtil.isEmpty(stickTopList)) {
                            for (MainPostModel mainPostModel : stickTopList) {
                                mainPostModel.setStickTop(true);
                            }
                        }
                        view.showPostList(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean requestFailed, int errorCode) {
                        view.showProgress(false);
                        view.showError(errorMessage);
                    }
                });
        addTask(disposable);
    }

    @Override
    public void getPostListMore(long id, long cid, int t_type) {
        view.showProgress(true);
        // Adds cid and a fixed type of 2 to the first page's id and t_type. On success only
        // data.getPostModels() reaches the view, through showPostListMore.
        Map<String, Object> params = new HashMap<>(4);
        params.put("id", id);
        params.put("cid", cid);
        params.put("type", 2);
        params.put("t_type", t_type);
        Disposable disposable = HttpServiceFactory.getPromotionService().getPostList(params)
                .compose(RxSchedulers.<MainModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                    @Override
                    public void onResponse(MainModel data, String message) {
                        view.showProgress(false);
                        if (data == null) {
                            return;
                        }
                        view.showPostListMore(data.getPostModels());
                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean requestFailed, int errorCode) {
                        view.showProgress(false);
                        view.showError(errorMessage);
                    }
                });
        addTask(disposable);
    }

    @Override
    public void getPostHostList(long id, int t_type) {
        view.showProgress(true);
        // Hosted posts come from a separate endpoint and arrive as a plain list, which is passed
        // straight to showPostList.
        Map<String, Object> params = new HashMap<>(2);
        params.put("id", id);
        params.put("t_type", t_type);
        Disposable disposable = HttpServiceFactory.getPromotionService().getPostHostList(params)
                .compose(RxSchedulers.<ArrayList<MainPostModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<MainPostModel>>() {
                    @Override
                    public void onResponse(ArrayList<MainPostModel> data, String message) {
                        view.showProgress(false);
                        view.showPostList(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean requestFailed, int errorCode) {
                        view.showProgress(false);
                        view.showError(errorMessage);
                    }
                });
        addTask(disposable);
    }

    @Override
    public void getPostHostListMore(long id, int page, int t_type) {
        view.showProgress(true);
        // Paging here uses a page number under the key "p" instead of a cid; for example
        // getPostHostListMore(5, 2, 1) sends id 5, p 2 and t_type 1.
        Map<String, Object> params = new HashMap<>(3);
        params.put("id", id);
        params.put("p", page);
        params.put("t_type", t_type);
        Disposable disposable = HttpServiceFactory.getPromotionService().getPostHostList(params)
                .compose(RxSchedulers.<ArrayList<MainPostModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<MainPostModel>>() {
                    @Override
                    public void onResponse(ArrayList<MainPostModel> data, String message) {
                        view.showProgress(false);
                        view.showPostListMore(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean requestFailed, int errorCode) {
                        view.showProgress(false);
                        // Failures of a further page go to showLoadMoreError rather than
                        // showError.
                        view.showLoadMoreError(errorMessage);
                    }
                });
        addTask(disposable);
    }

    @Override
    public void favorPost(long id, boolean isFavor) {
        HashMap<String, Object> params = new HashMap<>();
        // Toggles the current state: already favored posts get "unlike"
        params.put("action", isFavor ? "unlike" : "like");
        params.put("tid", id);
        // A progress dialog, not the inline indicator, covers the action until either callback
        // closes it.
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getPostService().setPostData(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String message) {
                        view.showProgressDialog(false);
                        // The view is told the new state, which is the inverse of the one passed
                        // in: isFavor true sends "unlike" and then calls showFavorPost(false).
                        view.showFavorPost(!isFavor);
                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean requestFailed, int errorCode) {
                        view.showProgressDialog(false);
                        view.showFavorError(errorMessage);
                    }
                }));
    }

    @Override
    @CheckLogin
    public void like(long id) {
        // Cancelling first means a like sent right after an unlike replaces it instead of running
        // alongside it.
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
        // Share is not stored in mDisposableLike, so like and unlike never cancel it, and its
        // returned disposable is not kept here.
        postType(id, "share");
    }

    /**
     * Sends one action for one post id through setPostData and ignores both outcomes. The
     * subscription is registered with addTask and also returned, so like and unLike can cancel it
     * later.
     */
    private Disposable postType(long id, String action) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("tid", id);
        Disposable disposable = HttpServiceFactory.getPostService().setPostData(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String message) {

                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean requestFailed, int errorCode) {

                    }
                });
        addTask(disposable);
        return disposable;
    }
}
