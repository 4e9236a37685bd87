/*
 * Fetches the online picture list and the online card list for OnlinePicView. getData builds its
 * query only from non-zero and non-null arguments and routes the result to showData or
 * showMoreData, depending on whether a thread id was given. getCardData shows cards only when the
 * list is non-empty. Both show progress before the request, hide it on either outcome and register
 * the subscription with addTask.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.OnlineCardDataModel;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlinePicPresenter extends BasePresenter<OnlinePicContract.OnlinePicView> implements OnlinePicContract.OnlinePicPresenter {
    public OnlinePicPresenter(OnlinePicContract.OnlinePicView view) {
        super(view);
    }

    @Override
    public void getData(String tabid, long thread, long page, long pageSize) {
        view.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        // Arguments map to parameters as tabid→cate, thread→id, page→limit and pageSize→type, and
        // a zero or null argument leaves its key out. For example, getData("3", 0, 20, 1) sends
        // {cate=3, limit=20, type=1}.
        if (tabid!=null){
            params.put("cate",tabid);
        }
        if (thread != 0){
            params.put("id",thread);
        }
        if (page != 0){
            params.put("limit",page);
        }
        if (pageSize != 0){
            params.put("type",pageSize);
        }
        addTask(HttpServiceFactory.getPostService()
                .getPicData(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<OnlinePicModel>() {
                    @Override
                    public void onResponse(OnlinePicModel data, String message) {
                        view.showProgress(false);
                        // When thread is 0 no id was sent, and the result goes to showData; any
                        // other thread id routes it to showMoreData.
                        if(thread == 0){
                            view.showData(data);
                        }else {
                            view.showMoreData(data);
                        }
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        // Errors only hide progress; no message reaches the view.
                        view.showProgress(false);
                    }
                }));
    }

    @Override
    public void getCardData() {
        view.showProgress(true);
        addTask(HttpServiceFactory.getPostService()
                .getOnlineCard()
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<OnlineCardDataModel>>() {
                    @Override
                    public void onResponse(List<OnlineCardDataModel> data, String message) {
                        view.showProgress(false);
                        // An empty or null list leaves the card area as it was.
                        if(!ArrayUtil.isEmpty(data)){
                            view.showOnlineCard(data);
                        }
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                    }
                }));
    }
}
