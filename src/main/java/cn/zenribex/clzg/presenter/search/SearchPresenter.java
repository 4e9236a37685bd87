/*
 * Drives the search screen. initHotSearchKey merges locally saved search keys with the server's
 * hot keys into titled sections, then getHotData adds hot items to the first section before the
 * list is shown. search and loadMore send the keyword and type and pass the matching result list
 * to the view, while favorPost sends a like or unlike. The sections from the first step are kept
 * in datas so the second request can extend them. Each request is registered with addTask, and the
 * view's progress indicator is turned on before a request and off in its callbacks.
 */
package cn.zenribex.clzg.presenter.search;

import android.content.Context;
import android.util.Log;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.SearchHotModel;
import cn.zenribex.clzg.model.SearchResult;
import cn.zenribex.clzg.model.SearchKeyModel;
import cn.zenribex.clzg.model.SearchResultModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ArrayUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.ISearchView> implements SearchContract.ISearchPresenter {

    /**
     * Needed to look up section titles from string resources; it is cleared in onDestroy.
     */
    private Context context;

    /**
     * Sections built by initHotSearchKey, later given hot items and shown by getHotData; this
     * stays null until the first merge succeeds.
     */
    private List<SearchResultModel> datas;
    /**
     * Holds the latest search subscription so the next search can cancel it; loadMore does not use
     * it.
     */
    private Disposable mSearchTask;

    public SearchPresenter(SearchContract.ISearchView view,Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void initHotSearchKey() {
        // Progress stays on after the merge succeeds and is turned off only when getHotData
        // finishes.
        view.showProgress(true);

        // Reads every stored search key from the local database; any failure is turned into an
        // empty list so the zip below still emits.
        Observable<List<SearchKeyModel>> local = Observable.create(new ObservableOnSubscribe<List<SearchKeyModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchKeyModel>> emitter) throws Exception {
                emitter.onNext(UserDaoHelper.getSearchKeyDao().loadAll());
                emitter.onComplete();
            }
        }).onErrorReturnItem(new ArrayList<SearchKeyModel>());

        // Combine the locally stored search keys with the remote hot search list
        Observable<HttpResponse<List<SearchResultModel>>> remote = Observable.zip(local, HttpServiceFactory.getSearchService().searchHot(), new BiFunction<List<SearchKeyModel>, HttpResponse<List<SearchKeyModel>>, HttpResponse<List<SearchResultModel>>>() {
            @Override
            public HttpResponse<List<SearchResultModel>> apply(List<SearchKeyModel> strings, HttpResponse<List<SearchKeyModel>> listHttpResponse) throws Exception {
                List<SearchResultModel> list = new ArrayList<>();
                HttpResponse<List<SearchResultModel>> httpResponse = new HttpResponse<>();
                httpResponse.setError(listHttpResponse.getError());
                httpResponse.setMsg(listHttpResponse.getMsg());
                httpResponse.setData(list);

                if(listHttpResponse.getError() == 0) {
                    if(!ArrayUtil.isEmpty(listHttpResponse.getData())) {
                        list.add(new SearchResultModel(context.getString(R.string.subtitle_hot_search),listHttpResponse.getData()));
                    }

                    if(!ArrayUtil.isEmpty(strings)) {
                        list.add(new SearchResultModel(context.getString(R.string.subtitle_lately_search),strings));
                    }
                }
                return httpResponse;
            }
        });

        addTask(remote.compose(RxSchedulers.<List<SearchResultModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<SearchResultModel>>() {
                    @Override
                    public void onResponse(List<SearchResultModel> t, String message) {
                        // The merged sections are stored here but not shown until getHotData has
                        // added the hot items.
                        datas = t;

                        getHotData();
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isJson,int code) {
                        view.showProgress(false);
                        view.showErrorView(msg);
                    }
                }));
    }

    @Override
    public void search(String key, int type) {
        Map<String, Object> body = new HashMap<>();
        body.put("keyword", key);
        body.put("type", type);

        view.showProgress(true);
        // only the latest search answers: an earlier one still under way (another type) is dropped
        cancelTask(mSearchTask);
        // The field is assigned inside the addTask call so that cancelTask on the next search sees
        // this subscription.
        addTask(mSearchTask = HttpServiceFactory.getSearchService().search(body).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<SearchResult>() {
                    @Override
                    public void onResponse(SearchResult t, String message) {
                        view.showProgress(false);
                        if (t == null) return;
                        // type is the method argument captured by the callback, so the response is
                        // read according to the type that was requested.
                        switch (type) {
                            case SearchContract.TYPE_SEARCH_ALL:
                                // For type 0, each non-empty kind becomes its own titled section
                                // in the order posts, users, activities, tags; if all are empty,
                                // an empty list is shown.
                                List<SearchResultModel> list = new ArrayList<>();
                                if (!ArrayUtil.isEmpty(t.getThread())) {
                                    list.add(new SearchResultModel(context.getString(R.string.subtitle_post_search), t.getThread()));
                                }

                                if (!ArrayUtil.isEmpty(t.getUser())) {
                                    list.add(new SearchResultModel(context.getString(R.string.subtitle_user_search), t.getUser()));
                                }

                                if (!ArrayUtil.isEmpty(t.getActivity())) {
                                    list.add(new SearchResultModel(context.getString(R.string.subtitle_activity_search), t.getActivity()));
                                }

                                if (!ArrayUtil.isEmpty(t.getTag())) {
                                    list.add(new SearchResultModel(context.getString(R.string.subtitle_tag_search), t.getTag()));
                                }

                                view.showSearchResultView(list);
                                break;
                            case SearchContract.TYPE_SEARCH_POST:
                                view.showSearchResultView(t.getThread());
                                break;
                            case SearchContract.TYPE_SEARCH_USER:
                                view.showSearchResultView(t.getUser());
                                break;
                            case SearchContract.TYPE_SEARCH_TAG:
                                view.showSearchResultView(t.getTag());
                                break;
                            case SearchContract.TYPE_SEARCH_ACTIVITY:
                                view.showSearchResultView(t.getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isJson,int code) {
                        view.showProgress(false);
                        view.showErrorView(msg);
                    }
                }));
    }

    @Override
    public void loadMore(String key, int type, String id) {
        // Same request as in search, with the refalsh flag set and the id passed by the caller.
        Map<String, Object> body = new HashMap<>();
        body.put("keyword", key);
        body.put("type", type);
        body.put("refalsh", 1);
        body.put("id", id);

        view.showProgress(true);
        addTask(HttpServiceFactory.getSearchService().search(body).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<SearchResult>() {
                    @Override
                    public void onResponse(SearchResult t, String message) {
                        view.showProgress(false);
                        if (t == null) return;
                        // Only the four single-kind codes reach showLoadMoreView; for type 0 the
                        // progress is hidden and nothing else happens.
                        switch (type) {
                            case SearchContract.TYPE_SEARCH_POST:
                                view.showLoadMoreView(t.getThread());
                                break;
                            case SearchContract.TYPE_SEARCH_USER:
                                view.showLoadMoreView(t.getUser());
                                break;
                            case SearchContract.TYPE_SEARCH_TAG:
                                view.showLoadMoreView(t.getTag());
                                break;
                            case SearchContract.TYPE_SEARCH_ACTIVITY:
                                view.showLoadMoreView(t.getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg,boolean isJson,int code) {
                        view.showProgress(false);
                        view.showErrorView(msg);
                    }
                }));
    }

    @Override
    public void favorPost(long tid, int action) {
        Map<String, Object> body = new HashMap<>();
        // Action 1 sends unlike and any other value sends like, so 0 gives like.
        body.put("action", action == 1 ? "unlike" : "like");
        body.put("tid", tid);

        // Neither callback touches the view, so this request reports nothing back.
        addTask(HttpServiceFactory.getPostService().setPostData(body)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object t, String message) {
                    }

                    @Override
                    public void onErrorResponse(String msg,boolean isJson,int code) {
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the Context after the base cleanup means the presenter no longer holds it once
        // the screen is gone.
        context = null;
    }

    /**
     * Second step of initHotSearchKey: fetches hot items and attaches them to the first section of
     * datas. That section is the hot section when the server returned hot keys, and otherwise the
     * recent-search section.
     */
    private void getHotData(){
        addTask(HttpServiceFactory.getSearchService().searchHotItem()
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<SearchHotModel>>() {
                    @Override
                    public void onResponse(List<SearchHotModel> t, String message) {
                        // When datas is null or empty, no items are attached, but
                        // showSearchResultView is still called with datas as it stands.
                        if(!ArrayUtil.isEmpty(datas)) {
                            if(datas.size() > 0){
                                datas.get(0).setHotList(t);
                            }
                            Log.e("TAG","datas size"+datas.size());
                        }else{
                            Log.e("TAG","datas is null");
                        }
                        view.showProgress(false);
                        view.showSearchResultView(datas);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isJson,int code) {
                        // On failure, the sections from the first step are still shown after the
                        // error, without hot items.
                        view.showProgress(false);
                        view.showErrorView(msg);
                        view.showSearchResultView(datas);
                    }
                }));

    }

}
