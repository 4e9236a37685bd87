/*
 * Loads the liked-posts list and the browsing history for MyLikeListActivity, and sends like and
 * unlike actions for posts. Both list calls build the same doing_id and type query and share
 * getList. getList shows progress, applies RxSchedulers.normalSchedulers, and hands results to
 * showData or showMoreData depending on type. Like and unlike share one Disposable field, so each
 * new toggle first passes the previous request to cancelTask.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.ui.page.MyLikeListActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 我的喜欢、浏览历史列表，以及列表里的点赞、取消点赞。
 * doingId 为列表最后一条的 doing_id，type 为 0 时取第一页，为 2 时取 doingId 之后的下一页。
 */
public class MyLikesPresenter extends BasePresenter<MyLikeListActivity> {

    /**
     * Holds the latest like or unlike request so the next toggle can cancel it. It is null before
     * the first toggle.
     */
    private Disposable mDisposableLike;

    public MyLikesPresenter(MyLikeListActivity view) {
        super(view);
    }

    /**
     * 我的喜欢
     */
    public void getLikeList(int doingId, int type) {
        getList(HttpServiceFactory.getUserInfoService().getMyLikes(params(doingId, type)), type);
    }

    /**
     * 浏览历史
     */
    public void getBrowseList(int doingId, int type) {
        getList(HttpServiceFactory.getUserInfoService().getBrowdes(params(doingId, type)), type);
    }

    /**
     * Builds the query shared by both list calls. For example, doingId 57 and type 2 give
     * doing_id=57, type=2.
     */
    private HashMap<String, Object> params(int doingId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("doing_id", doingId);
        map.put("type", type);
        return map;
    }

    /**
     * Every list request is registered with addTask and runs on the schedulers from
     * normalSchedulers. The type argument is captured here, not read from the response.
     */
    private void getList(Observable<HttpResponse<List<MainPostModel>>> observable, final int type) {
        view.showProgress(true);
        addTask(observable.compose(RxSchedulers.<List<MainPostModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {
                    @Override
                    public void onResponse(List<MainPostModel> data, String message) {
                        view.showProgress(false);
                        // Any type other than 0, such as 2, is treated as a later page and
                        // appended through showMoreData.
                        if (type == 0) {
                            view.showData(data);
                        } else {
                            view.showMoreData(data);
                        }
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                        // A failure only hides the progress; nothing else is sent to the view.
                        view.showProgress(false);
                    }
                }));
    }

    public void like(long pid) {
        // Cancelling first means that fast repeated taps leave only the last action subscribed.
        cancelTask(mDisposableLike);
        mDisposableLike = postType(pid, "like");
    }

    public void unLike(long pid) {
        cancelTask(mDisposableLike);
        mDisposableLike = postType(pid, "unlike");
    }

    /**
     * Sends action and tid to the post service and ignores both result and error. The Disposable
     * is registered with addTask and also returned, so it can be cancelled on its own later.
     */
    private Disposable postType(long pid, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", type);
        map.put("tid", pid);
        Disposable disposable = HttpServiceFactory.getPostService().setPostData(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String message) {
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                    }
                });
        addTask(disposable);
        return disposable;
    }
}
