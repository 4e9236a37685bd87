/*
 * Loads a tag's details in two stages and also handles share reporting, favouriting and paging of
 * the tag's posts. The details load reads a cached JSON copy keyed "tag/<id>" from the local
 * database, shows it, then asks the network, writes the fresh result back to the cache on an IO
 * thread and shows it again on the main thread. showData is shared by the cached and the network
 * path and marks pinned posts before the view sees them. Each subscription's Disposable is handed
 * to addTask.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.db.HttpCacheDao;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.HttpCache;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.TagDetailModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagDetailsPresenter extends BasePresenter<TagDetailsContract.ITagDetailsView> implements TagDetailsContract.ITagDetailsPresenter {

    public TagDetailsPresenter(TagDetailsContract.ITagDetailsView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getTagDetail(final long id) {
        // Progress is turned on before the cache read and turned off only in the network
        // callbacks, so showing cached data does not hide it.
        view.showProgress(true);

        // The database lookup runs on the io scheduler; when no row matches, an empty HttpCache is
        // emitted so the chain still goes on to the network request.
        Disposable dis = Observable.create((ObservableOnSubscribe<HttpCache>) emitter -> {
            HttpCache cache = UserDaoHelper.getHttpCacheDao().queryBuilder()
                    .where(HttpCacheDao.Properties.HttpUrl.eq("tag/" + id)).unique();
            if (cache == null) {
                cache = new HttpCache();
            }
            emitter.onNext(cache);
            emitter.onComplete();
        }).onErrorReturnItem(new HttpCache()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(httpCache -> {
                    // Runs on the main thread; an empty cache entry gives no stored JSON, and
                    // showData ignores a null model, so nothing is shown from an empty cache.
                    TagDetailModel model = JsonUtil.json2Bean(httpCache.getResultJson(), TagDetailModel.class);
                    showData(model);

                }).concatMap(httpCache -> HttpServiceFactory.getTagService()
                        .getTagDetail(id).compose(RxSchedulers.<TagDetailModel>normalSchedulers()))
                .observeOn(Schedulers.io())
                .map(tagDetailModelHttpResponse -> {
                    // A failed cache write is swallowed so a storage error cannot turn a good
                    // network response into an error; the response passes on unchanged either way.
                    try {
                        HttpCache cache = new HttpCache(String.format("tag/%s", id),
                                JsonUtil.bean2Json(tagDetailModelHttpResponse.getData()));
                        UserDaoHelper.getHttpCacheDao().insertOrReplaceInTx(cache);
                    } catch (Exception ignored) {
                    }
                    return tagDetailModelHttpResponse;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<TagDetailModel>() {
                    @Override
                    public void onResponse(TagDetailModel data, String msg) {
                        view.showProgress(false);
                        showData(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                        view.showError(errorMsg);
                    }
                });
        addTask(dis);
    }

    /**
     * Called for both cached and fresh data, so the view may get showTagDetail twice per load. A
     * null model is ignored; each post in a non-empty stick-top list is flagged as pinned.
     */
    private void showData(TagDetailModel data) {
        if (data != null) {
            List<MainPostModel> topList = data.getStickTopList();
            if (!ArrayUtil.isEmpty(topList)) {
                for (MainPostModel model : topList) {
                    model.setStickTop(true);
                }
            }
            view.showTagDetail(data);
        }
    }

    @Override
    public void reportShareTag(long id) {
        final HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("tag_id", id);
        Disposable disposable = HttpServiceFactory.getTagService().reportShare(queryMap)
                .compose(RxSchedulers.<Void>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void data, String msg) {

                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {

                    }
                });
        addTask(disposable);
    }

    @Override
    public void favorite(long id) {
        view.showProgressDialog(true);
        Disposable dis = HttpServiceFactory.getTagService().favorite("favorite", id)
                .compose(RxSchedulers.<Object>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgressDialog(false);
                        view.showFavorite();
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                        view.showProgressDialog(false);
                        view.showError(errorMsg);
                    }
                });
        addTask(dis);
    }

    @Override
    public void unFavorite(long id) {
        view.showProgressDialog(true);
        Disposable dis = HttpServiceFactory.getTagService().favorite("unfavorite", id)
                .compose(RxSchedulers.<Object>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgressDialog(false);
                        view.showUnFavorite();
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                        view.showProgressDialog(false);
                        view.showError(errorMsg);
                    }
                });
        addTask(dis);
    }

    @Override
    public void getMorePostList(long tagId, long id, int type) {
        view.showProgress(true);
        Map<String, Object> queryMap = new HashMap<>(2);
        queryMap.put("tagid", tagId);
        if (id != 0) {
            queryMap.put("id", id);
        }
        if (type > 0) {
            queryMap.put("type", type);
        }
        addTask(HttpServiceFactory.getTagService().getPostList(queryMap)
                .compose(RxSchedulers.<List<MainPostModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {
                    @Override
                    public void onResponse(List<MainPostModel> data, String msg) {
                        view.showProgress(false);
                        view.showMorePostList(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                        view.showError(errorMsg);
                    }
                }));
    }
}
