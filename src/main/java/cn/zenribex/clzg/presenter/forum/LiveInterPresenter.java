/*
 * Pages through a post's comments for the live interaction screen. getList loads the first page
 * with progress shown, and getMoreList loads the page after lastId. Both send the same four
 * parameters, differing only in type (1 for a fresh list, 2 for more), and tag each request with
 * the comment type given at construction as "mod". Results go to showList or showMoreList, errors
 * to showError, and each subscription is handed to addTask.
 */
package cn.zenribex.clzg.presenter.forum;

import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.presenter.BaseCommentPresenter;
import cn.zenribex.clzg.presenter.livechat.LiverInterContract;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveInterPresenter extends BaseCommentPresenter<LiverInterContract.ILiverInterView> implements LiverInterContract.ILiverInterPresenter {
    public LiveInterPresenter(LiverInterContract.ILiverInterView view, String commentType) {
        super(view);
        // mCommentType is inherited from BaseCommentPresenter and is sent as the "mod" parameter
        // of every comment request, so it is fixed here before any load runs.
        mCommentType = commentType;
    }

    @Override
    public void getList(long postId, long lastId) {
        view.showProgress(true);
        // Example: getList(42, 0) sends {id=42, cid=0, type=1, mod=mCommentType}.
        Map<String, Object> map = new HashMap<>(2);
        map.put("id", postId);
        map.put("cid", lastId);
        map.put("type", 1);
        map.put("mod", mCommentType);
        addTask(HttpServiceFactory.getPostService()
                .getCommentList(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PostCommentModel>>() {
                    @Override
                    public void onResponse(List<PostCommentModel> data, String message) {
                        view.showProgress(false);
                        view.showList(data);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void getMoreList(long postId, long lastId) {
        // Unlike getList, progress is not switched on here, but both callbacks still switch it
        // off, so the view must accept a hide without a prior show.
        Map<String, Object> map = new HashMap<>(2);
        map.put("id", postId);
        map.put("cid", lastId);
        map.put("type", 2);
        map.put("mod", mCommentType);
        // Logs the full parameter map at error level under the tag "TAG:getMoreList" on every
        // call.
        Log.e("TAG:getMoreList", map.toString());
        addTask(HttpServiceFactory.getPostService()
                .getCommentList(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PostCommentModel>>() {
                    @Override
                    public void onResponse(List<PostCommentModel> data, String message) {
                        view.showProgress(false);
                        view.showMoreList(data);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void sendComment(long postId, long commentId, List<String> images, String content, long reply_pid, String atUids) {

    }
}
