/*
 * Loads a user's post list for a profile page, puts pinned posts in front of it and pushes the
 * result to the view. initMinePostList first emits the locally cached list, or an empty list if
 * nothing is cached or reading it fails. It shows that list with pinned posts and then fetches
 * from the network. Each successful fetch through the private loadData is written back to the
 * cache under a key built from the uid. Refresh and paging go straight to the network, and refresh
 * results are also merged with pinned posts. The isAuth flag, set before initMinePostList,
 * switches the last step to getTopPics, which reads the list saved in dataList.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.db.HttpCacheDao;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.HttpCache;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.presenter.forum.PostDetailPresenter;
import cn.zenribex.clzg.ui.page.MinePostFragment;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.JsonUtil;

import com.aliyun.common.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePostListPresenter extends BasePresenter<MinePostListContract.IMinePostListView> implements MinePostListContract.IMinePostListPresenter {
    /**
     * Holds the latest like or unlike request, so the next call can cancel it before starting
     * another.
     */
    private Disposable mDisposableLike;
    /**
     * Read only when the initial network load answers; true routes the result through dataList and
     * getTopPics instead of addTopData.
     */
    private boolean isAuth = false;
    /**
     * Set in the isAuth branch of initMinePostList and handed to showTopPic once the top pictures
     * arrive.
     */
    private List<MainPostModel> dataList;

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public MinePostListPresenter(MinePostListContract.IMinePostListView view) {
        super(view);
    }

    /**
     * Shared fetch used by initMinePostList and the public loadData. The request runs on an io
     * thread. A response with error 0 has its data serialized to JSON and stored with
     * insertOrReplaceInTx under "thread/get_user_list" plus uid, which is the key initMinePostList
     * queries. The response is then delivered on the main thread.
     */
    private Observable<HttpResponse<List<MainPostModel>>> loadData(String uid, HashMap<String, Object> map) {
        return HttpServiceFactory.getUserInfoService().getUserPostList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> {
                    // A failed response leaves the previous cache entry as it was.
                    if (response.getError() == 0) {
                        HttpCache cache = new HttpCache("thread/get_user_list" + uid, JsonUtil.bean2Json(response.getData()));
                        UserDaoHelper.getHttpCacheDao().insertOrReplaceInTx(cache);
                    }
                    return response;
                })
                .observeOn(Schedulers.io())
                .map(response -> {
                    if (LoginStatusUtil.isMyself(uid)) {
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void initMinePostList(final String memberId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", memberId);
        // The cache read runs on an io thread. If no row matches, cache is null and the exception
        // thrown inside create becomes an error. onErrorReturnItem turns that error into an empty
        // list, so the network load still follows.
        addTask(Observable.create((ObservableOnSubscribe<List<MainPostModel>>) emitter -> {
            HttpCache cache= UserDaoHelper.getHttpCacheDao().queryBuilder().where(HttpCacheDao.Properties.HttpUrl.eq("thread/get_user_list" + memberId)).unique();
            List<MainPostModel> dataCache= JsonUtil.json2List(cache.getResultJson(), new TypeToken<List<MainPostModel>>() {});
            emitter.onNext(dataCache);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(new ArrayList<>())
                .doOnNext(mainPostModels -> {
                    // The cached list is shown first, with pinned posts merged in, before the
                    // network request starts.
                    addTopData(mainPostModels, memberId);
                }).flatMap((Function<List<MainPostModel>, ObservableSource<HttpResponse<List<MainPostModel>>>>) model -> loadData(memberId, map)).subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {

                    @Override
                    public void onResponse(List<MainPostModel> response, String message) {
                        // With isAuth the fresh list is kept in dataList and shown together with
                        // the top pictures; otherwise it goes through addTopData again with pinned
                        // posts.
                        if (isAuth) {
                            dataList = response;
                            getTopPics(memberId);
                        } else {
                            addTopData(response, memberId);
                        }
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                        view.showError(data);
                    }
                }));
    }

    @Override
    public void loadData(final String memberId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", memberId);
        addTask(loadData(memberId, map).subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {

                    @Override
                    public void onResponse(List<MainPostModel> response, String message) {
                        addTopData(response, memberId);
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                       view.showError(data);
                    }
                }));
    }

    @Override
    public void refresh(final String memberId, long thread_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", memberId);
        map.put("id", thread_id);
        map.put("type", 1);
        addTask(HttpServiceFactory.getUserInfoService().getUserPostList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {

                    @Override
                    public void onResponse(List<MainPostModel> response, String message) {
                        addTopDataRefresh(response, memberId);
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                        view.showProgress(false);
                       view.showError(data);
                    }
                }));
    }

    @Override
    public void getMoreList(final String memberId, long id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", memberId);
        map.put("id", id);
        map.put("type", 2);
        addTask(HttpServiceFactory.getUserInfoService().getUserPostList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {

                    @Override
                    public void onResponse(List<MainPostModel> mainPostModels, String message) {
                        view.showProgress(false);
                        view.showMorePostList(mainPostModels);
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                        view.showProgress(false);
                        view.showError(data);
                    }
                }));
    }

    @Override
    public void deletePost(long post_id) {
        // The request comes from PostDetailPresenter's static deletePost and is registered with
        // addTask like every other request here.
        addTask(PostDetailPresenter.deletePost(post_id, null));
    }

    /**
     * Called from initMinePostList after dataList is set. On success the view gets dataList plus
     * the top pictures only if it is a MinePostFragment. On error the view is cast to BaseFragment
     * to show a toast, so that path needs the view to be a BaseFragment.
     */
    public void getTopPics(final String memberId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", memberId);
        addTask(HttpServiceFactory.getUserInfoService().getAuthTopPics(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {

                    @Override
                    public void onResponse(List<MainPostModel> response, String message) {
                        if (view instanceof MinePostFragment)
                            ((MinePostFragment) view).showTopPic(dataList, response);
                        view.showProgress(false);
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                        ToastUtil.showToast(((BaseFragment) view).getActivity(), data);
                        view.showProgress(false);
                    }
                }));
    }

    /**
     * 点赞 / 取消点赞
     */
    private Disposable postType(long pid, String type) {
        // Posts the action (like or unlike) with tid, and ignores both outcomes, so the view is
        // not told whether it worked. The disposable is added to the task list and also returned,
        // so like and unLike can cancel it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", type);
        map.put("tid", pid);
        Disposable disposable = HttpServiceFactory.getPostService().setPostData(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                    }

                    @Override
                    public void onResponse(Object response, String message) {

                    }
                });
        addTask(disposable);
        return disposable;
    }
    @Override
    @CheckLogin
    public void like(long pid) {
        // Cancelling first means that after a quick like then unlike, only the last request is
        // still running if the first was pending.
        cancelTask(mDisposableLike);
        mDisposableLike = postType(pid, "like");
    }
    @Override
    @CheckLogin
    public void unLike(long pid) {
        cancelTask(mDisposableLike);
        mDisposableLike = postType(pid, "unlike");
    }


    /**
     * Fetches pinned posts (type 1) and places them in front of respons. If both lists are
     * non-null, respons is appended into the pinned list in place. A null pinned list shows
     * respons alone, and a null respons shows the pinned list alone.
     */
    private void addTopData(List<MainPostModel> respons, String memberId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", memberId);
        map.put("type", 1);
        addTask(HttpServiceFactory.getUserInfoService().getUserTopPostList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {

                    @Override
                    public void onResponse(List<MainPostModel> mainPostModels, String message) {
                        view.showProgress(false);
                        // For example, 2 pinned posts and 10 posts from respons reach showPostList
                        // as 12 items, with the 2 pinned ones first.
                        if (mainPostModels != null && respons != null) {
                            mainPostModels.addAll(respons);
                            view.showPostList(mainPostModels);
                        } else if (mainPostModels == null || (mainPostModels.size() < 1 && respons != null)) {
                            view.showPostList(respons);
                        } else if (mainPostModels != null && (mainPostModels.size() >= 1 || respons == null)) {
                            if (respons == null || (respons.size() < 1 && mainPostModels != null))
                                view.showPostList(mainPostModels);

                        }
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                        view.showProgress(false);
                        // If the pinned request fails, the post list is still shown, without
                        // pinned posts.
                        view.showPostList(respons);
                    }
                }));
    }

    /**
     * Same merge as addTopData, but the result goes to showRefreshData for the refresh path.
     */
    private void addTopDataRefresh(List<MainPostModel> respons, String memberId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", memberId);
        map.put("type", 1);
        addTask(HttpServiceFactory.getUserInfoService().getUserTopPostList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {

                    @Override
                    public void onResponse(List<MainPostModel> mainPostModels, String message) {
                        view.showProgress(false);
                        // A null pinned list shows respons alone; a null respons adds nothing.
                        if (mainPostModels == null) {
                            view.showRefreshData(respons);
                            return;
                        }
                        if (respons != null)
                            mainPostModels.addAll(respons);
                        view.showRefreshData(mainPostModels);
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                        view.showProgress(false);
                        // On error the refreshed page is shown without pinned posts.
                        view.showRefreshData(respons);
                    }
                }));
    }
}
