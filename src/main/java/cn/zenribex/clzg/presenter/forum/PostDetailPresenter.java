/*
 * Drives the post detail screen: each method starts a request through HttpServiceFactory, runs it
 * on the io scheduler and reports the outcome to the view on the main thread, with most
 * subscriptions handed to addTask. Detail loads go through the inner MyHttpResponseListener, which
 * accepts several server codes and marks the first audio block for autoplay on WiFi. Deleting or
 * sending a comment first checks for success and then chains a fresh getDetail call. Templates are
 * read from the local HttpCache table, then fetched from the network and written back. Favorite
 * and like keep their latest postType subscription in fields, and each new toggle passes the
 * previous one to cancelTask.
 */
package cn.zenribex.clzg.presenter.forum;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.db.HttpCacheDao;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.HttpCache;
import cn.zenribex.clzg.model.LikeRedModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PostTemplateModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.presenter.BaseCommentPresenter;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxHttpException;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/*
 * 帖子详情的 Presenter
 **/
public class PostDetailPresenter extends BaseCommentPresenter<PostDetailContract.IPostDetailView>
        implements PostDetailContract.IPostDetailPresenter {

    /**
     * Log tag used by postType for both its success and failure logs.
     */
    private static final String TAG = "PostDetailPresenter";

    /**
     * The presenter needs the view at construction, because every callback below reports through
     * it.
     */
    public PostDetailPresenter(PostDetailContract.IPostDetailView view) {
        super(view);
        // Comment type for the base class, set to the same "t" value that commentLike sends as
        // "mod" and deleteComment passes to the service.
        mCommentType = "t";
    }

    /**
     * Loads the post for display; the result handling lives in MyHttpResponseListener.onNext,
     * which calls showDetailView for codes 0, 2000 and 2002.
     */
    @Override
    public void getDetail(long id) {
        // The listener hides this dialog on every path: in onNext, and in whichever callback
        // onError calls.
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getPostService().getDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyHttpResponseListener<PostModel>() {
                    // onNext never calls onResponse. It is reached only from onError, when an
                    // RxHttpException carries a nonzero status, so here it reports that status
                    // message as an error.
                    @Override
                    public void onResponse(PostModel result, String errorMsg) {
                        view.showProgressDialog(false);
                        view.showDetailError(errorMsg);
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        view.showProgressDialog(false);
                        view.showDetailError(errorString);
                    }
                }));
    }

    /**
     * 删除帖子
     */
    @Override
    public void delete(long id) {
        // Goes through the static deletePost, which removes the cached "thread/<id>" entry before
        // either callback runs.
        view.showProgressDialog(true);
        addTask(deletePost(id, new OnRxHttpResponseListener<PostModel>() {
            @Override
            public void onResponse(PostModel result, String errorMsg) {
                view.showProgressDialog(false);
                // Success carries no data to the view; deleteResult alone signals that the post is
                // gone.
                view.deleteResult();
            }

            @Override
            public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                view.showProgressDialog(false);
                view.showDetailError(errorString);
            }
        }));
    }

    /**
     * 置顶帖子
     */
    @Override
    public void settop(long postId, int type) {
        view.showProgressDialog(true);
        // Uses plain consumers instead of a response listener. The success path reads getSelf_top
        // from the returned post, so the view receives the server's top state rather than the
        // requested type.
        addTask(HttpServiceFactory.getPostService().setTop(postId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showProgressDialog(false);
                    // A failed request is handled by the error consumer, which hides the progress
                    // dialog.
                    view.settopResult(response.getData().getSelf_top());
                }, throwable -> view.showProgressDialog(false)));
    }

    /**
     * Shared by favorite and unFavorite. Each new request first passes the previous subscription
     * to cancelTask, so this field tracks only the latest toggle.
     */
    private Disposable mDisposableFavorite;

    /**
     * 收藏帖子
     */
    @Override
    @CheckLogin
    public void favorite(long postId) {
        // Runs before postType so that an earlier favorite or unfavorite request still in flight
        // is handed to cancelTask first.
        cancelTask(mDisposableFavorite);
        mDisposableFavorite = postType(postId, "favorite");
    }

    /**
     * 取消收藏
     */
    @Override
    @CheckLogin
    public void unFavorite(long postId) {
        cancelTask(mDisposableFavorite);
        mDisposableFavorite = postType(postId, "unfavorite");
    }

    /**
     * Same pattern as mDisposableFavorite, shared by like and unLike.
     */
    private Disposable mDisposableLike;

    /**
     * 喜欢帖子
     */
    @Override
    @CheckLogin
    public void like(long postId) {
        cancelTask(mDisposableLike);
        mDisposableLike = postType(postId, "like");
    }

    /**
     * 取消喜欢帖子
     */
    @Override
    @CheckLogin
    public void unLike(long postId) {
        cancelTask(mDisposableLike);
        mDisposableLike = postType(postId, "unlike");
    }

    /**
     * 分享
     */
    @Override
    public void share(long postId) {
        // The returned subscription is not stored, so repeated shares are not cancelled against
        // each other; postType still registers each one with addTask.
        postType(postId, "share");
    }

    /**
     * 点赞评论
     * @param commentId 评论id
     */
    @Override
    public void commentLike(long commentId) {
        // The body holds the comment id and the module tag "t". The outcome reaches the view only
        // as a boolean, and any server message is dropped.
        Map<String, Object> map = new HashMap<>();
        map.put("cid", commentId);
        map.put("mod", "t");
        addTask(HttpServiceFactory.getPostService()
                .commentLike(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PostCommentModel>() {
                    @Override
                    public void onResponse(PostCommentModel result, String errorMsg) {
                        view.showCommentLike(true);
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        view.showCommentLike(false);
                    }
                }));
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteComment(long postId, long commentId) {
        // Two steps: the delete response is checked in the filter, and only a success triggers a
        // reload of the post, whose comments then go to showComment.
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getPostService().deleteComment(commentId, "t")
                .compose(RxSchedulers.normalSchedulers())
                .filter(response -> {
                    // A null response is dropped here without calling the view.
                    if (response == null) return false;
                    boolean isSuccess = response.getError() == 0;
                    // The view hears the server's verdict right away, before the follow-up
                    // request. For example, error 5 gives showDelete(false, msg) and the chain
                    // stops without reloading.
                    view.showDelete(isSuccess, response.getMsg());
                    // Only error code 0 lets the response through to concatMap, which swaps it for
                    // a new getDetail request.
                    return isSuccess;
                }).concatMap(response -> HttpServiceFactory.getPostService().getDetail(postId)
                        .compose(RxSchedulers.normalSchedulers()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<PostModel>() {
                    @Override
                    public void onResponse(PostModel result, String errorMsg) {
                        view.showProgressDialog(false);
                        view.showComment(result);
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        view.showProgressDialog(false);
                        view.showDelete(false, errorString);
                    }
                }));
    }

    /**
     * 刷新评论
     */
    @Override
    public void refreshComment(long postId) {
        // Reloads the whole post and redraws it with code 0, as if the load had plainly succeeded.
        addTask(HttpServiceFactory.getPostService().getDetail(postId)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PostModel>() {
                    @Override
                    public void onResponse(PostModel result, String errorMsg) {
                        // A null result is ignored, so the view keeps its current content.
                        if (result != null) {
                            view.showDetailView(result, 0);
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        // Nothing in this method shows the dialog, so this call only hides a
                        // dialog that another call left open.
                        view.showProgressDialog(false);
                        view.showDetailError(errorString);
                    }
                }));
    }

    /**
     * 编辑帖子
     */
    @Override
    public void editPost(PostModel postModel, boolean isAttachFile) {
        view.showProgressDialog(true);
        // Copies the cover value into coverPath on the caller's model before
        // ForumPostingPresenter.editPost sends it, so the caller's object is changed.
        postModel.setCoverPath(postModel.getCover());
        addTask(ForumPostingPresenter.editPost(postModel, isAttachFile, new OnRxHttpResponseListener<PostModel>() {
            @Override
            public void onResponse(PostModel result, String errorMsg) {
                view.showProgressDialog(false);
                view.showEditSuccessView(result, errorMsg);
            }

            @Override
            public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                view.showProgressDialog(false);
                view.showEditFailedView(errorString);
            }
        }));
    }

    /**
     * 获取模板列表
     */
    @Override
    public void getTemplates() {
        // The dialog stays open until the network step finishes, even when a cached list has
        // already been shown.
        view.showProgressDialog(true);
        // 从本地数据中读取缓存
        addTask(Observable.<HttpCache>create(e -> {
            // unique() returns null when no row has this URL key. RxJava 2's emitter turns a null
            // onNext into a NullPointerException error, and onErrorReturnItem below replaces it
            // with an empty HttpCache, so the network fetch still runs.
            e.onNext(UserDaoHelper.getHttpCacheDao().queryBuilder().where(HttpCacheDao.Properties.HttpUrl.eq("thread/getTemplateList"))
                    .unique());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .onErrorReturnItem(new HttpCache())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(cache -> {
                    // Shows the cached list first, so the screen can fill in before the network
                    // answers; the network result later replaces it.
                    List<PostTemplateModel> list =
                            JsonUtil.json2Bean(cache.getResultJson(), new TypeToken<List<PostTemplateModel>>() {
                            }.getType());
                    view.showPostTemplate(list);
                }).flatMap(cache -> HttpServiceFactory.getPostService().getPostTemplate()
                        .subscribeOn(Schedulers.io()))
                .observeOn(Schedulers.io())
                .map(response -> {
                    // Each network response is written back under the same
                    // "thread/getTemplateList" key, replacing any old row. This write is the one
                    // the next call reads.
                    if (response != null) {
                        try {
                            // A failure to serialize or store is swallowed, so a cache problem
                            // never blocks the network result from reaching the view.
                            HttpCache cache = new HttpCache("thread/getTemplateList", JsonUtil.bean2Json(response.getData()));
                            UserDaoHelper.getHttpCacheDao()
                                    .insertOrReplaceInTx(cache);
                        } catch (Exception e) {
                            // 缓存错误
                        }
                    }
                    // The response passes through unchanged; the cache write is only a side
                    // effect.
                    return response;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<List<PostTemplateModel>>() {
                    @Override
                    public void onResponse(List<PostTemplateModel> result, String errorMsg) {
                        view.showProgressDialog(false);
                        // A null list leaves the cached list shown by doOnNext on screen.
                        if (result != null) {
                            view.showPostTemplate(result);
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        view.showProgressDialog(false);
                        view.showMessage(false, errorString);
                    }
                }));
    }

    @Override
    public void setTemplate(long tid, long templateId) {
        view.showProgress(true);
        // The request names the post as "tid" and the chosen template as "template_id".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("template_id", templateId);
        map.put("tid", tid);
        view.showProgress(true);
        addTask(HttpServiceFactory.getPostService().setPostTemplate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject result, String errorMsg) {
                        view.showProgress(false);
                        // On success, the server's message is shown with the positive flag.
                        view.showMessage(true, errorMsg);
                    }
                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        view.showProgress(false);
                        view.showMessage(false, errorString);
                    }
                }));
    }

    @Override
    public void refreshTemplate(long postId) {
        // Makes no request; it hands the post id back to the view, which decides how to reload.
        view.refreshTemplate(postId);
    }

    /**
     * Shared action endpoint: "action" holds one of "favorite", "unfavorite", "like", "unlike" or
     * "share", and "tid" holds the post. The subscription is both registered with addTask and
     * returned, so callers can keep it for cancelTask.
     */
    private Disposable postType(long timePostId, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", type);
        params.put("tid", timePostId);
        Disposable d = HttpServiceFactory.getPostService().setPostData(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result, String errorMsg) {
                        // The untyped result is serialized back to JSON and read as LikeRedModel,
                        // which gives the reward value from whatever object the server sent.
                        String json = new Gson().toJson(result);
                        LikeRedModel likeRedModel = JsonUtil.json2Bean(json, LikeRedModel.class);
                        // The view gets the action type with the prize, or null when the result
                        // does not parse, so it can tell which toggle finished.
                        view.setConmment(type, likeRedModel == null ? null : likeRedModel.getPrize());
                        Log.i(TAG, "" + result);
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        // The failure also carries the action type, so the view can undo the
                        // matching toggle.
                        view.setConmmentFailde(errorString, type);
                        Log.i(TAG, errorString);
                    }
                });
        addTask(d);
        return d;
    }

    /**
     * 发送评论
     *
     * @param picList    图片
     */
    @Override
    public void sendComment(long postId, long pid, List<String> picList, String content, long replyCid, String atUids) {

        // The request comes from the base class's createSendPostComment. This method never shows
        // the progress dialog; it only hides it in the filter below.
        addTask(createSendPostComment(postId, pid, picList, content, replyCid, atUids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    // A null response ends the chain without any view call.
                    if (response == null) return false;
                    boolean isSuccess = response.getError() == 0;
                    view.showProgressDialog(false);
                    // Code 2107 is reported to the view as a positive outcome, but only code 0
                    // leads on to the reload. For example, 2107 gives showCommentFailed(true, msg)
                    // and the filter returns false.
                    view.showCommentFailed((isSuccess || response.getError() == 2107), response.getMsg());
                    // Only a PostDetailActivity view gets the prize from the reply.
                    if (this.view instanceof PostDetailActivity) {
                        ((PostDetailActivity) this.view).showRedPackage(response.getData().getPrize());
                    }
                    // When the result is true, concatMap replaces the send reply with a fresh
                    // getDetail request, whose post is passed to showComment.
                    return isSuccess;
                }).concatMap(response -> HttpServiceFactory.getPostService().getDetail(postId)
                        .compose(RxSchedulers.normalSchedulers()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<PostModel>() {
                    @Override
                    public void onResponse(PostModel result, String errorMsg) {
                        view.showComment(result);
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        view.showCommentFailed(false, errorString);
                    }
                }));
    }

    /**
     * 删除帖子
     */
    public static Disposable deletePost(long id, OnRxHttpResponseListener<PostModel> listener) {

        // Static so that other screens can delete posts too. The returned Disposable is not
        // registered here, so the caller owns it; delete passes it to addTask.
        return HttpServiceFactory.getPostService().deletePost(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(resp -> {
                    try {
                        // Removes the cached detail for this post, keyed by "thread/" plus the id,
                        // for example "thread/42" for id 42. It runs only when the request emits a
                        // response, and cache errors are swallowed so the result is still
                        // delivered.
                        UserDaoHelper.getHttpCacheDao().deleteByKey("thread/" + id);
                    } catch (Exception e) {
                        // 缓存错误
                    }
                    return resp;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<PostModel>() {

                    @Override
                    public void onResponse(PostModel result, String errorMsg) {
                        // The listener may be null, in which case the request runs and its outcome
                        // is dropped.
                        if (listener != null) {
                            listener.onResponse(result, errorMsg);
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        if (listener != null) {
                            listener.onErrorResponse(errorString, isNeedRelogin, errorCode);
                        }
                    }
                });
    }

    /**
     * An inner, non-static class, so its callbacks reach the presenter's view. onNext, onError and
     * onComplete are final; a subclass supplies only onResponse and onErrorResponse, and onError
     * calls them.
     */
    public abstract class MyHttpResponseListener<T extends PostModel> extends DisposableObserver<HttpResponse<T>> implements OnHttpListener<T> {

        @Override
        public final void onNext(HttpResponse<T> result) {
            // Codes 0, 2000 and 2002 all count as displayable. The code is passed on to
            // showDetailView so the view can tell them apart.
            if (result.getError() == 0 ||                  // 成功
                    result.getError() == 2000 ||
                    result.getError() == 2002) {

                view.showProgressDialog(false);
                if (result != null) {
                    PostModel model = result.getData();
                    // 切换到wifi 时检查是否自动播放
                    if(isWifiConnect()){
                        if (!ArrayUtil.isEmpty(model.getPostContentModels())){
                            for (int i = 0 ; i<model.getPostContentModels().size(); i++){
                                if(!TextUtils.isEmpty(model.getPostContentModels().get(i).getAudiourl())){
                                    model.getPostContentModels().get(i).setPlayerTag(0);
                                    break;
                                }
                            }
                        }
                    }
                    view.showDetailView(model, result.getError());
                }
            } else {
                view.showProgressDialog(false);
                // Any other code shows the server message as a detail error.
                view.showDetailError(result.getMsg());
            }
        }

        @Override
        public final void onError(Throwable e) {
            if (e instanceof HttpException) {
                // An HTTP-level failure: the error text is taken from the Retrofit response, with
                // code 0.
                String errorString = OnHttpResponseListener.onError(((HttpException) e).response());
                onErrorResponse(errorString, false, 0);

            } else if (e instanceof RxHttpException) {
                HttpResponse<T> result = ((RxHttpException) e).response();
                int code = result.getStatus();
                // A nonzero status is sent to onResponse with a null result and the message, while
                // status 0 goes to onErrorResponse with the data serialized as JSON.
                if (code != 0) {
                    onResponse(null, result.getMsg());
                } else {
                    onErrorResponse(new Gson().toJson(result.getData()), false, code);
                }
            } else {
                // Any other throwable, such as a network failure, is reported with code -1.
                onErrorResponse(OnHttpResponseListener.getErrorString(e), false, -1);
            }
            // Every error path logs the throwable after the callback runs.
            Log.w("OnRxHttpRespListener", "", e);
        }

        @Override
        public final void onComplete() {
        }
    }

    @Override
    public void getRecommend(long postId) {
        // A failure only hides the dialog and shows no message; the recommendations area is left
        // unchanged.
        view.showProgressDialog(true);
        Observable<HttpResponse<List<MainPostModel>>> observable =
                HttpServiceFactory.getPostService().getRecommendList(postId);
        addTask(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {
                    @Override
                    public void onResponse(List<MainPostModel> result, String errorMsg) {
                        view.showProgressDialog(false);
                        view.showRecommend(result);
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        view.showProgressDialog(false);
                    }
                }));
    }

    /**
     * 判断当前网络是否是WIFI
     *
     * @return 是否是wifi
     */
    private boolean isWifiConnect() {
        // Precondition: the view must be an Activity, since it is cast to one to reach the system
        // service; any other view type throws ClassCastException.
        ConnectivityManager connectivityManager = (ConnectivityManager) (((Activity) view).getSystemService(
                Context.CONNECTIVITY_SERVICE));
        // Looks only at the WiFi interface. A connected mobile network returns false, so the audio
        // block stays untagged.
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo.isConnected();
    }

    @Override
    public void joinCollection(long gatherId, List<RelatedCollection> ids) {
        // The related items go as one JSON string under "related", beside the collection id
        // "gather_id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("gather_id", gatherId);
        params.put("related", new Gson().toJson(ids));
        view.showProgress(true);
        Disposable d = HttpServiceFactory.getCollectionService().joinCollection(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result, String errorMsg) {
                        view.showProgress(false);
                        // Status 1 means joined. Failure below reports 5, and delCollection
                        // reports 0 on success.
                        view.showCollectionStatus(1);
                        Log.e("TAG", errorMsg);
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        view.showProgress(false);
                        Log.e("TAG", errorString + "---" + isNeedRelogin + "---" + errorCode);
                        view.showCollectionStatus(5);
                    }
                });
        addTask(d);
    }

    @Override
    public void delCollection(long gatherId) {
        HashMap<String, Object> params = new HashMap<>();
        // The incoming id is sent as "related_id", so the caller must pass the relation id this
        // endpoint expects.
        params.put("related_id", gatherId);
        view.showProgress(true);
        Disposable disposable = HttpServiceFactory.getCollectionService().delRelation(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result, String errorMsg) {
                        view.showProgress(false);
                        view.showCollectionStatus(0);
                        Log.e("TAG", errorMsg + params.toString());
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {
                        view.showProgress(false);
                        Log.e("TAG", errorString + "---" + isNeedRelogin + "---" + errorCode);
                        view.showCollectionStatus(5);
                    }
                });
        addTask(disposable);
    }

    @Override
    public void editpost(long id) {
        // Loads the post to fill the editor rather than the detail view. A failure makes no view
        // call, so the editor receives no data.
        addTask(HttpServiceFactory.getPostService().getDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<PostModel>() {
                    @Override
                    public void onResponse(PostModel result, String errorMsg) {
                        view.showEditData(result, errorMsg);
                    }

                    @Override
                    public void onErrorResponse(String errorString, boolean isNeedRelogin, int errorCode) {

                    }
                }));
    }
}
