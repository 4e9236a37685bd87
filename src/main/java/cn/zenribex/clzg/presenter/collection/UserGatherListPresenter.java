/*
 * Loads a user's collection list and further pages through getUserGather, and deletes a collection
 * through delCollection. getList and getMoreList call the same endpoint; they differ only in the
 * "type" value and the extra "id" entry. Results go to showList or showMoreList. Deletion uses a
 * separate progress dialog and schedules its own threads instead of normalSchedulers.
 */
package cn.zenribex.clzg.presenter.collection;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户作品列表逻辑
 */

public class UserGatherListPresenter extends BasePresenter<UserGatherListContract.IUserGatherList>
        implements UserGatherListContract.IUserGatherListPresenter {

    /**
     * The view is taken as the raw IUserGatherList type, so list element types are not checked
     * here.
     */
    public UserGatherListPresenter(UserGatherListContract.IUserGatherList iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getList(String uid) {
        // The request sends type "1" and the uid, with no id.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("uid", uid);
        addTask(HttpServiceFactory.getCollectionService().getUserGather(map)
                .compose(RxSchedulers.<List<MainPostModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {
                    @Override
                    public void onResponse(List<MainPostModel> mainPostModels, String s) {
                        // Progress is hidden here, although getList itself never shows it.
                        view.showProgress(false);
                        view.showList(mainPostModels);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        view.showProgress(false);
                        view.showMoreError(s);
                    }
                }));
    }

    @Override
    public void getMoreList(String uid, int last_id) {
        Map<String, Object> map = new HashMap<>();
        // Sends type "2", the uid, and last_id under the key "id", so the caller must pass the id
        // taken from the current list.
        map.put("type", "2");
        map.put("uid", uid);
        map.put("id", last_id);
        addTask(HttpServiceFactory.getCollectionService().getUserGather(map)
                .compose(RxSchedulers.<List<MainPostModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {
                    @Override
                    public void onResponse(List<MainPostModel> mainPostModels, String s) {
                        view.showProgress(false);
                        // The new page is passed to showMoreList so the view can append it instead
                        // of replacing the list.
                        view.showMoreList(mainPostModels);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        // A paging failure hides progress and is reported through showMoreError.
                        view.showProgress(false);
                        view.showMoreError(s);
                    }
                }));
    }

    @Override
    public void deletePost(long collection_id) {
        // Uses showProgressDialog instead of showProgress, separate from the progress indicator
        // used by the list requests.
        view.showProgressDialog(true);
        // The work is subscribed on the io scheduler and observed on the Android main thread, set
        // explicitly rather than through normalSchedulers.
        addTask(HttpServiceFactory.getCollectionService().delCollection(collection_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object o, String s) {
                        // On both success and error, only the dialog is closed; the view gets no
                        // callback to remove the deleted item.
                        view.showProgressDialog(false);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        view.showProgressDialog(false);
                    }
                }));
    }

}
