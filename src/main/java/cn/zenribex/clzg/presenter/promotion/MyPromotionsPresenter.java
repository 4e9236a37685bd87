/*
 * Loads promotion orders and the activity list from the promotion service and hands each reply to
 * the IMyPromotionsView. Every method shows progress, registers its request with addTask under
 * normalSchedulers, and hides progress in both callbacks before it shows results or an error. aid
 * is added only for a positive activity id. The paged calls mark themselves with type 2 and an id.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPromotionsPresenter extends BasePresenter<MyPromotionsContract.IMyPromotionsView> implements MyPromotionsContract.IMyPromotionsPresenter {



    public MyPromotionsPresenter(MyPromotionsContract.IMyPromotionsView view) {
        super(view);
    }

    @Override
    public void getList(long actId) {
        view.showProgress(true);
        Map<String, Object> map = new HashMap<>(1);
        // An actId of 0 or less leaves the map empty; actId 7 adds aid=7.
        if (actId > 0) {
            map.put("aid", actId);
        }
        addTask(HttpServiceFactory.getPromotionService().getOrderList(map)
                .compose(RxSchedulers.<List<PromotionOrderModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PromotionOrderModel>>() {

                    @Override
                    public void onResponse(List<PromotionOrderModel> result, String message) {
                        view.showProgress(false);
                        view.showList(result);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }

    @Override
    public void getListMore(long id, long actId) {
        view.showProgress(true);
        Map<String, Object> map = new HashMap<>(1);
        // type 2 and id mark this request as a further page. aid follows the same positive-only
        // rule as getList.
        map.put("type", 2);
        map.put("id", id);
        if (actId > 0) {
            map.put("aid", actId);
        }
        addTask(HttpServiceFactory.getPromotionService().getOrderList(map)
                .compose(RxSchedulers.<List<PromotionOrderModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PromotionOrderModel>>() {

                    @Override
                    public void onResponse(List<PromotionOrderModel> result, String message) {
                        view.showProgress(false);
                        view.showListMore(result);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }

    /**
     * An id of 0 sends an empty map. Any other id adds type 2, id and is_hot 0. id is final so the
     * callback can read it.
     */
    @Override
    public void getActivityList(final int id) {
        view.showProgress(true);
        Map<String, Object> map = new HashMap<>();
        if(0!=id){
            map.put("type", 2);
            map.put("id", id);
            map.put("is_hot", 0);
        }
        addTask(HttpServiceFactory.getPromotionService().getActivityList(map)
                .compose(RxSchedulers.<ActivityModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ActivityModel>() {

                    @Override
                    public void onResponse(ActivityModel response, String message) {
                        view.showProgress(false);
                        // Uses the same id test as the request map, so a first-page reply goes to
                        // showActivityList and a paged reply goes to showMoreActivityList.
                        if (id==0) {
                            view.showActivityList(response);
                        } else {
                            view.showMoreActivityList(response);
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }
}
