/*
 * Loads fans lists from the user-info service's getFansList endpoint. The same listType travels
 * with every request, so one presenter serves whichever list kind the caller chooses. The first
 * page sends uid and listtype; later pages add the id and type 0. Each subscription is registered
 * with addTask.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;

public class MineFansListPresenter extends BasePresenter<MineFansContract.IMineFansListView>
                                    implements MineFansContract.IMineFansListPresenter {

    public MineFansListPresenter(MineFansContract.IMineFansListView view) {
        super(view);
    }

    @Override
    public void initFans(String uid, int listType) {
        // The spinner opens before the request and closes in both callbacks. Errors only close it,
        // and the view's list stays as it was.
        view.showProgress(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("listtype",listType);
        addTask(HttpServiceFactory.getUserInfoService().getFansList(map)
                .compose(RxSchedulers.<List<FansModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<FansModel>>() {
                    @Override
                    public void onResponse(List<FansModel> fansModels, String message) {
                        view.showProgress(false);
                        // The received list, even if empty, is handed to showFans, whereas
                        // getMoreFans sends its pages to showMoreFans.
                        view.showFans(fansModels);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean noNetwork, int error) {
                        view.showProgress(false);
                    }
                }));
    }

    @Override
    public void getMoreFans(String uid, long id, int listType) {
        view.showProgress(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("listtype",listType);
        map.put("id",id);
        // Paging adds the id with type 0 to the same parameters as initFans.
        map.put("type",0);
        addTask(HttpServiceFactory.getUserInfoService().getFansList(map)
                .compose(RxSchedulers.<List<FansModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<FansModel>>() {
                    @Override
                    public void onResponse(List<FansModel> fansModels, String message) {
                        view.showProgress(false);
                        view.showMoreFans(fansModels);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean noNetwork, int error) {
                        // A failed page leaves the view unchanged apart from hiding the spinner.
                        view.showProgress(false);
                    }
                }));
    }

}
