/*
 * Fetches a thread list from the collection service in three ways and passes each result or error
 * message to the view. getArticleList and search both replace the keyword kept in mSearchText, and
 * getArticleMoreList reads it, so a follow-up load reuses whichever keyword was set last. Only
 * getArticleList's result goes to showArticleList; search results and follow-up loads both go to
 * showArticleMoreList.
 */
package cn.zenribex.clzg.presenter.collection;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChoiceArticlePresenter extends BasePresenter<ChoiceArticleContract.IChoiceArticleView> implements ChoiceArticleContract.IChoiceArticlePresenter {

    public ChoiceArticlePresenter(ChoiceArticleContract.IChoiceArticleView iChoiceArticleView) {
        super(iChoiceArticleView);
    }

    @Override
    public void getArticleList() {
        // Clears the keyword so later getArticleMoreList calls are not filtered.
        mSearchText = null;
        Map<String, Object> map = new HashMap<>(1);
        // The first load sends type 1, follow-up loads send type 2 with an id, and search sends no
        // type.
        map.put("type", 1);
        addTask(HttpServiceFactory.getCollectionService().getUserThreadList(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<RelatedCollection>>() {
            @Override
            public void onResponse(ArrayList<RelatedCollection> data, String msg) {
                view.showProgress(false);
                view.showArticleList(data);
            }

            @Override
            public void onErrorResponse(String errMsg, boolean isTimeOut, int code) {
                view.showProgress(false);
                view.showError(errMsg);
            }
        }));
    }

    /**
     * Last keyword passed to search, or null after getArticleList; getArticleMoreList sends it as
     * nickname.
     */
    private String mSearchText;
    @Override
    public void search(String text) {
        mSearchText = text;
        Map<String, Object> map = new HashMap<>(1);
        // An empty keyword is stored but not sent, so the request then carries no parameters at
        // all.
        if (!StringUtils.isNullOrEmpty(text)) map.put("kw", text);
        view.showProgress(true);
        addTask(HttpServiceFactory.getCollectionService().getUserThreadList(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<RelatedCollection>>() {
            @Override
            public void onResponse(ArrayList<RelatedCollection> data, String msg) {
                view.showProgress(false);
                // Search results go to the same callback as follow-up loads, not to
                // showArticleList.
                view.showArticleMoreList(data);
            }

            @Override
            public void onErrorResponse(String errMsg, boolean isTimeOut, int code) {
                view.showProgress(false);
                view.showError(errMsg);
            }
        }));
    }

    @Override
    public void getArticleMoreList(String id) {
        Map<String, Object> map = new HashMap<>(1);
        // The keyword goes out under nickname here, whereas search sends it as kw. Example: after
        // search("abc"), getArticleMoreList("42") sends nickname=abc, id=42, type=2.
        if (!StringUtils.isNullOrEmpty(mSearchText)) map.put("nickname", mSearchText);
        map.put("id", id);
        map.put("type", 2);
        addTask(HttpServiceFactory.getCollectionService().getUserThreadList(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<RelatedCollection>>() {
            @Override
            public void onResponse(ArrayList<RelatedCollection> data, String msg) {
                view.showProgress(false);
                view.showArticleMoreList(data);
            }

            @Override
            public void onErrorResponse(String errMsg, boolean isTimeOut, int code) {
                view.showProgress(false);
                view.showError(errMsg);
            }
        }));
    }
}
