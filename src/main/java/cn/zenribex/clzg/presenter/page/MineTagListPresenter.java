/*
 * Loads a user's tag list and the recommended tags into the tag page, and removes tags. The first
 * page and later pages use the same user-tag request; later pages add create_time and type 2.
 * Recommended tags come from stored preferences, with no network call.
 */
package cn.zenribex.clzg.presenter.page;

import android.util.Log;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;

public class MineTagListPresenter extends BasePresenter<MineTagListContract.IMineTagListView> implements MineTagListContract.IMineTagListPresenter {
    public MineTagListPresenter(MineTagListContract.IMineTagListView view) {
        super(view);
    }

    @Override
    public void initMineTagData(String memberId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("by_user", "1");
        map.put("uid", memberId);
        addTask(HttpServiceFactory.getUserInfoService().getUserTagList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<TagModel>>() {

                    @Override
                    public void onResponse(List<TagModel> tagModels, String message) {
                        view.showMineTagListView(tagModels);
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                        Log.e("标签列表", data);
                    }
                }));
    }

    @Override
    public void initRecommendTagData() {
        List<TagModel> tagModelList = ShareClzgPreferences.getRecommendTags();
        view.showRecommendTagListView(tagModelList);
    }

    @Override
    public void removeTag(long tag_id) {
        // Sends an unfavorite action for tag_id. Success and failure are both ignored, so the view
        // is not notified either way.
        addTask(HttpServiceFactory.getTagService().favorite("unfavorite", tag_id).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object o, String message) {

                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {

                    }
                }));
    }

    @Override
    public void getMoreMineTag(String memberId, long createTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("by_user", "1");
        map.put("uid", memberId);map.put("create_time",createTime);
        map.put("type",2);
        addTask(HttpServiceFactory.getUserInfoService().getUserTagList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<TagModel>>() {
                    @Override
                    public void onResponse(List<TagModel> tagModels, String message) {
                        view.showProgress(false);
                        view.showMoreMineTags(tagModels);
                    }

                    @Override
                    public void onErrorResponse(String data, boolean isHttpResponse, int code) {
                        view.showProgress(false);
                        view.showError(data);
                    }
                }));
    }
}
