/*
 * Loads a user's dynamic list from the user-info service's getUserDoing endpoint and hands pages
 * to the view. Both requests go through the same endpoint and differ only in their parameters: the
 * first page sends just the uid, and later pages add an id and type 2. Each subscription is
 * registered with addTask.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.DynamicListModel;
import cn.zenribex.clzg.model.DynamicModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;

public class MineDynamicListPresenter extends BasePresenter<MineDynamicListContract.IMineDynamicListView>
        implements MineDynamicListContract.IMineDynamicListPresenter{

    public MineDynamicListPresenter(MineDynamicListContract.IMineDynamicListView view) {
        super(view);
    }

    @Override
    public void initMineDynamicList(String uid) {
        // The spinner is shown only for the first load and is hidden in both callbacks. Errors
        // here only hide it and do not call showError.
        view.showProgress(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        addTask(HttpServiceFactory.getUserInfoService().getUserDoing(map)
                .compose(RxSchedulers.<DynamicListModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<DynamicListModel>() {
                    @Override
                    public void onResponse(DynamicListModel model, String message) {
                        view.showProgress(false);
                        // The list is passed on unchecked, so an empty or null data list reaches
                        // showDynamicList together with the member returned in the same response.
                        List<DynamicModel> list = model.getDataList();
                        view.showDynamicList(list,model.getMemberModel());
                    }

                    @Override
                    public void onErrorResponse(String message, boolean noNetwork, int error) {
                        view.showProgress(false);
                    }
                }));
    }

    @Override
    public void getMoreDynamicList(String uid, int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("id",id);
        // Unlike the first load, this request carries the id and type 2, and it does not show the
        // spinner itself even though both callbacks hide it.
        map.put("type",2);
        addTask(HttpServiceFactory.getUserInfoService().getUserDoing(map)
                .compose(RxSchedulers.<DynamicListModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<DynamicListModel>() {
                    @Override
                    public void onResponse(DynamicListModel model, String message) {
                        List<DynamicModel> list = model.getDataList();
                        view.showProgress(false);
                        view.showMoreDynamicList(list);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean noNetwork, int error) {
                        // Paging errors reach the view through showError, which the first load
                        // never calls.
                        view.showProgress(false);
                        view.showError(message);
                    }
                }));
    }
}
