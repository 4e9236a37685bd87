/*
 * Fetches the activity list for a MineActivityFragment, either as a first load or as a further
 * page, and passes the ActivityModel reply to the fragment. The constructor casts the view to
 * MineActivityFragment, so any other IBaseView throws ClassCastException. After that, view and
 * fragment are the same object. The paged load adds id and type 2 and reports through
 * showMoreProgress and showActivityListMore.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.ui.page.MineActivityFragment;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class MyActivityPresenter extends BasePresenter {

    /**
     * The same object as view, kept under its concrete type to reach the fragment-only methods.
     */
    private MineActivityFragment fragment;

    public MyActivityPresenter(IBaseView view) {
        super(view);
        this.fragment = (MineActivityFragment) view;
    }

    /**
     * time is sent as is_host. This first load turns the shared progress indicator on and clears
     * it in both callbacks.
     */
    public void getActivityList(int time) {
        view.showProgress(true);
        Map<String, Object> map = new HashMap<>();
        map.put("is_host", time);
        addTask(HttpServiceFactory.getPromotionService().getActivityList(map)
                .compose(RxSchedulers.<ActivityModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ActivityModel>() {

                    @Override
                    public void onResponse(ActivityModel response, String message) {
                        view.showProgress(false);
                        fragment.showActivityList(response);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        fragment.showError(msg);
                    }
                }));
    }

    /**
     * Sends is_host, id and type 2 in one map. It shows no progress before the call, and on
     * success it clears the fragment's separate more-progress indicator.
     */
    public void getActivityList(int time, int id) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("is_host", time);
        map.put("id", id);
        map.put("type", 2);
        addTask(HttpServiceFactory.getPromotionService().getActivityList(map)
                .compose(RxSchedulers.<ActivityModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ActivityModel>() {
                    @Override
                    public void onResponse(ActivityModel response, String message) {
                        fragment.showMoreProgress(false);
                        fragment.showActivityListMore(response);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        fragment.showError(msg);
                    }
                }));
    }


}
