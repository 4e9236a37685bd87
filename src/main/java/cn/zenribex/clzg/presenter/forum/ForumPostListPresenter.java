/*
 * Drives a forum post list screen: it shows a tab's list from a local HTTP cache first, then loads
 * it from the post service, and pushes header sections, posts, refresh banners and a follow badge
 * into the IPostListView. Full loads (lastId 0) write the response into the cache under
 * getCacheKey, which initPostList reads back on the next open. Every request is registered through
 * addTask, and like and unlike requests are also kept in mDisposableLike so a new one cancels the
 * one before it. Most list loads insert a synthetic post of show type 106 that carries the
 * response's recommended users, placed at the response's recommended position.
 */
package cn.zenribex.clzg.presenter.forum;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.BroadCastModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.HttpCache;
import cn.zenribex.clzg.model.LikeRedModel;
import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.MainReadPostIdModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.ReCommendUserModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.BaseCommentPresenter;
import cn.zenribex.clzg.presenter.forum.ForumPostListContract.IPostListPresenter;
import cn.zenribex.clzg.presenter.forum.ForumPostListContract.IPostListView;
import cn.zenribex.clzg.ui.forum.PostListFragment;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.common.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <pre>
 *     desc  : 帖子列表 Presenter
 * </pre>
 */
public class ForumPostListPresenter extends BaseCommentPresenter<IPostListView> implements IPostListPresenter {

    /**
     * Tab id from the second constructor; it stays 0 with the one-argument constructor. Only
     * getPostMoreList reads it, to leave out the recommended-user row on tab 9.
     */
    private long mTagid;
    /**
     * The latest like or unlike request, kept so the next like or unlike can cancel it before
     * starting; share requests are not stored here.
     */
    private Disposable mDisposableLike;

    public ForumPostListPresenter(IPostListView view) {
        super(view);
    }

    public ForumPostListPresenter(IPostListView view, long mTagid) {
        super(view);
        this.mTagid = mTagid;
    }

    /**
     * Fills the header sections from one response. The column view is shown only for a non-empty
     * recommended-member list, while the inform, banner, tag and stick-top views are called even
     * when their data is null or empty.
     */
    public void showHeaderView(MainModel mainModel) {
        view.showInformView(mainModel.getBroadCastModel());
        view.showBannerView(mainModel.getGallery());
        if (!ArrayUtil.isEmpty(mainModel.getRecommendMembers())) {
            view.showColumnView(mainModel.getRecommendMembers());
        }
        view.showPostListTagView(mainModel.getRecommendTags());
        // Recommended tags are saved to preferences only when present, so an empty response leaves
        // the previously stored tags in place.
        if (!ArrayUtil.isEmpty(mainModel.getRecommendTags())) {
            ShareClzgPreferences.setRecommendTags(mainModel.getRecommendTags());
        }
        // Flags each stick-top post before handing the list over, so the view can tell those posts
        // apart from regular ones.
        List<MainPostModel> topList = mainModel.getStickTopList();
        if (!ArrayUtil.isEmpty(topList)) {
            for (MainPostModel topModel : topList) {
                topModel.setStickTop(true);
            }
        }
        view.showStickTopView(topList);
    }

    /**
     * Shows the tab's cached list without a network call. The cache row is loaded on the io
     * scheduler. A missing row becomes an error that onErrorReturnItem turns into an empty
     * MainModel, so the main-thread subscriber still runs and hides the progress indicator.
     */
    @Override
    public void initPostList(final TagModel model, final int isTab) {
        view.showProgress(true);
        addTask(Observable.<MainModel>create(emitter -> {
            HttpCache cache = UserDaoHelper.getHttpCacheDao().load(getCacheKey(model));
            if (null != cache) {
                List data = new ArrayList<MainModel>();
                emitter.onNext(JsonUtil.json2Bean(cache.getResultJson(), MainModel.class));
            } else {
                // 无缓存时发出错误，由 onErrorReturnItem 返回空数据
                emitter.onError(new NullPointerException());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(new MainModel())
                .subscribe(mainModel -> {
                    List<MainPostModel> list = mainModel.getPostModels();
                    view.showProgress(false);
                    showHeaderView(mainModel);
                    // Inserts the recommended-user item at the index the response gives, except on
                    // tab 9; with getCommendUserPostion 3 it becomes the fourth entry of the list.
                    if (mainModel.getCommendUserModels() != null && mainModel.getCommendUserModels().size() > 0 && model.getTag_id() != 9L) {
                        MainPostModel recommendMode = new MainPostModel();
                        recommendMode.setShow_type(106);
                        recommendMode.setUserModelList(mainModel.getCommendUserModels());
                        list.add(mainModel.getCommendUserPostion(), recommendMode);
                    }
                    view.showPostListView(list);
                    if (!ArrayUtil.isEmpty(list)) {
                        getFunction(0, model);
                    }
                    // Only for tab 1 opened as a tab (isTab 1) with cached posts: the first cached
                    // post's id is sent to getNewFollow to decide on the follow badge.
                    if (model.getTag_id() == 1L && !ArrayUtil.isEmpty(list) && isTab == 1) {
                        getNewFollow(model, list.get(0).getId());
                    }
                }));

    }

    /**
     * Reloads the list from the server. With lastId 0 it requests the tab's list, caches it and
     * replaces the shown list. With lastId above 0 it adds id and type 1 to the request and hands
     * the posts to showRefreshList instead.
     */
    @Override
    public void refresh(final TagModel model, int isTab, final long lastId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tab_id", model.getTag_id());
        map.put("is_tab", isTab);
        if (lastId > 0) {
            map.put("id", lastId);
            map.put("type", 1);
        }
        view.showProgress(true);
        addTask(HttpServiceFactory.getPostService()
                .getMainList(map)
                .observeOn(Schedulers.io())
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                    @Override
                    public void onResponse(MainModel mainModel, String msg) {
                        view.showProgress(false);
                        if (mainModel != null) {
                            // Only a full reload is cached, so an incremental result never
                            // replaces the stored first page.
                            if (lastId == 0) {
                                UserDaoHelper.getHttpCacheDao().insertOrReplace(new HttpCache(getCacheKey(model), JsonUtil.bean2Json(mainModel)));
                            }
                            showHeaderView(mainModel);
                            // The recommendation row is added on a full reload, and on an
                            // incremental one only when newestNum is positive; tab 9 and responses
                            // without recommended users get no row.
                            if ((mainModel.getNewestNum() > 0 || lastId == 0) && model.getTag_id() != 9L
                                    && mainModel.getCommendUserModels() != null && mainModel.getCommendUserModels().size() > 0) {
                                MainPostModel recommendMode = new MainPostModel();
                                recommendMode.setShow_type(106);
                                recommendMode.setUserModelList(mainModel.getCommendUserModels());
                                mainModel.getPostModels().add(mainModel.getCommendUserPostion(), recommendMode);
                            }

                            if (lastId == 0) {
                                view.showPostListView(mainModel.getPostModels());
                            } else {
                                view.showRefreshList(mainModel.getPostModels());
                            }
                            // A newestNum of 0 still shows the refresh banner; only a negative
                            // value leaves it out.
                            if (mainModel.getNewestNum() >= 0) {
                                view.showRefreshData(mainModel.getNewest_bg_color(), mainModel.getNewest_font_color(),
                                        mainModel.getNewest_string());
                            }
                        } else {
                            // A null body is passed on as a null list so the view can clear
                            // itself.
                            view.showPostListView(null);
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }

    /**
     * Fetches a further page after post Id, using type 2. The tab-9 check below uses the mTagid
     * field, not the tagId argument.
     */
    @Override
    public void getPostMoreList(long tagId, long Id, int isTab) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tab_id", tagId);
        map.put("id", Id);
        map.put("is_tab", isTab);
        map.put("type", 2);
        // The io observeOn comes before the map, so getFunction's database query for read posts
        // runs off the main thread. getFunction gets no TagModel here, so this page is not cached.
        addTask(HttpServiceFactory.getPostService()
                .getMainList(map)
                .observeOn(Schedulers.io())
                .map(getFunction(0, null))
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                    @Override
                    public void onResponse(MainModel mainModel, String msg) {
                        view.showProgress(false);
                        if (mainModel != null) {
                            if (mTagid != 9L && mainModel.getCommendUserModels() != null && mainModel.getCommendUserModels().size() > 0) {
                                MainPostModel recommendMode = new MainPostModel();
                                recommendMode.setShow_type(106);
                                recommendMode.setUserModelList(mainModel.getCommendUserModels());
                                mainModel.getPostModels().add(mainModel.getCommendUserPostion(), recommendMode);
                            }
                            view.showPostMoreListView(mainModel.getPostModels());
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }

    /**
     * Tells the server the broadcast was closed (operate_type 1), using the broadcast's open type
     * id and var; success and failure are both ignored.
     */
    @Override
    public void closeInform(BroadCastModel broadCastModel) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("operate_type", 1);
        map.put("open_type_id", broadCastModel.getOpen_type_id());
        map.put("open_type_var", broadCastModel.getOpen_type_var());
        addTask(HttpServiceFactory.getPostService()
                .closeInform(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject Object, String msg) {

                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int errorCode) {

                    }
                }));
    }

    @Override
    public void uploadImage(Context context, List<CommentImageModel> list) {

    }

    /**
     * Requests the tab's list with the given post id and type 1, and turns on the follow badge
     * when the response holds posts; errors are ignored.
     */
    @Override
    public void getNewFollow(TagModel model, long tid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab_id", model.getTag_id());
        map.put("id", tid);
        map.put("type", 1);
        addTask(HttpServiceFactory.getPostService()
                .getMainList(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                    @Override
                    public void onResponse(MainModel mainModel, String msg) {
                        if (mainModel != null && mainModel.getCommendUserModels() != null && mainModel.getCommendUserModels().size() > 0) {
                            MainPostModel recommendMode = new MainPostModel();
                            recommendMode.setShow_type(106);
                            recommendMode.setUserModelList(mainModel.getCommendUserModels());
                            mainModel.getPostModels().add(mainModel.getCommendUserPostion(), recommendMode);
                        }
                        if (mainModel != null && !ArrayUtil.isEmpty(mainModel.getPostModels())) {
                            view.showFollowBadge(true);
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int errorCode) {

                    }
                }));
    }

    /**
     * Builds a mapper that runs on the raw HttpResponse. Given a TagModel and lastId 0, it first
     * caches the data under getCacheKey. It then marks as read every post whose id matches a
     * stored read-post record, changing the posts in place and returning the same response object.
     */
    private Function<HttpResponse<MainModel>, HttpResponse<MainModel>> getFunction(final long lastId, final TagModel model) {
        return new Function<HttpResponse<MainModel>, HttpResponse<MainModel>>() {
            @Override
            public HttpResponse<MainModel> apply(HttpResponse<MainModel> response) throws Exception {
                if (response != null && response.getData() != null) {
                    MainModel result = response.getData();
                    if (model != null && lastId == 0) {
                        UserDaoHelper.getHttpCacheDao().insertOrReplace(new HttpCache(getCacheKey(model),
                                JsonUtil.bean2Json(result)));
                    }
                    // Loads all read-post records in one query. The nested loop then compares each
                    // post against each record, so a page of 20 posts against 50 records makes
                    // 1000 comparisons.
                    List<MainReadPostIdModel> stickTopModelList = UserDaoHelper.getReadPostMadelDao().queryBuilder().build().list();
                    List<MainPostModel> list = result.getPostModels();
                    if (!ArrayUtil.isEmpty(list) && !ArrayUtil.isEmpty(stickTopModelList)) {
                        for (MainPostModel mainPostModel : list) {
                            for (MainReadPostIdModel stickTopModel : stickTopModelList) {
                                if (mainPostModel.getId() == stickTopModel.getId()) {
                                    mainPostModel.setRead(true);
                                }
                            }
                        }
                    }
                }
                return response;
            }
        };
    }

    /**
     * Builds the cache key from a fixed URL prefix followed by the tag id twice; for tag id 5 the
     * key ends in get_thread_by_tab/5_5.
     */
    public static String getCacheKey(TagModel tagModel) {
        return String.format(Locale.getDefault(), "%1$sthread/get_thread_by_tab/%2$d_%3$s",
                "https://api.forum.example/v3/", tagModel.getTag_id(), tagModel.getTag_id(), 123);
    }

    /**
     * Sends a comment through the base class's createSendPostComment on the io scheduler. Both
     * outcomes close the progress dialog and report through showCommentFailed, with true and the
     * created comment on success, or false and null on failure.
     */
    @Override
    public void sendComment(long tid, long pid, List<String> images, String comment,
                            long replyId, String atUids) {
        view.showProgressDialog(true);
        addTask(createSendPostComment(tid, pid, images, comment, replyId, atUids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<PostCommentModel>() {
                    @Override
                    public void onResponse(PostCommentModel commentModel, String msg) {
                        view.showCommentFailed(true, "评论成功", commentModel);
                        view.showProgressDialog(false);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int errorCode) {
                        view.showProgressDialog(false);
                        view.showCommentFailed(false, "评论失败", null);
                    }
                }));
    }

    /**
     * Cancelling the previous like or unlike first means only the latest toggle is in flight.
     */
    @CheckLogin
    @Override
    public void like(long tid) {
        cancelTask(mDisposableLike);
        mDisposableLike = postType(tid, "like");
    }

    /**
     * Shares mDisposableLike with like, so an unlike cancels a pending like and the reverse.
     */
    @CheckLogin
    @Override
    public void unLike(long tid) {
        cancelTask(mDisposableLike);
        mDisposableLike = postType(tid, "unlike");
    }

    @Override
    public void share(long tid) {
        // The returned disposable is dropped here; postType has already registered it through
        // addTask.
        postType(tid, "share");
    }

    /**
     * Posts an action (like, unlike or share) for a thread. It returns the disposable after
     * registering it with addTask, so callers can cancel that single request.
     */
    private Disposable postType(long tid, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", type);
        map.put("tid", tid);
        Disposable disposable = HttpServiceFactory.getPostService().setPostData(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object Object, String msg) {
                        // Only a non-null like response is used, and only on a PostListFragment
                        // view. The untyped body is serialized again with Gson and parsed as
                        // LikeRedModel before it is passed to showType.
                        if (Object != null && view instanceof PostListFragment && type.equals("like")) {
                            LikeRedModel model =
                                    JsonUtil.json2Bean(new Gson().toJson(Object), LikeRedModel.class);
                            ((PostListFragment) view).showType(model);
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int errorCode) {
                    }
                });
        addTask(disposable);
        return disposable;
    }

    /**
     * Fetches a fresh recommended-user list and passes it to the view together with the given
     * position; failures are ignored.
     */
    @Override
    public void replace(int postion) {
        addTask(HttpServiceFactory.getPostService().getRecommendUserList()
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ReCommendUserModel>>() {
                    @Override
                    public void onResponse(List<ReCommendUserModel> reCommendUserModelList, String msg) {
                        view.showReCommedList(reCommendUserModelList, postion);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int errorCode) {

                    }
                }));
    }

    /**
     * Follows a user with type 1. When both indexes are non-negative, the result goes to
     * showFolloMessage for that row. Otherwise a toast is shown, and that path casts the view to
     * Fragment, so it needs a Fragment view. Errors always go to showFolloMessage, even with -1
     * indexes.
     */
    @Override
    public void follow(final int groupIndex, final int position, String uid) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("uid", uid);
        map.put("type", 1);
        addTask(HttpServiceFactory.getPromotionService().followUser(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object Object, String msg) {
                        if (groupIndex > -1 && position > -1) {
                            view.showFolloMessage(groupIndex, position, msg);
                        } else {
                            ToastUtils.showLongToast(((Fragment) view).getActivity(), "关注成功");
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int errorCode) {
                        view.showFolloMessage(groupIndex, position, msg);
                    }
                }));
    }
}
