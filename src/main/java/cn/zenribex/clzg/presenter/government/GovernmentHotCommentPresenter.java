/*
 * Fetches hot government comments, 20 per request, and hands the results straight to
 * GovernmentHotCommentActivity. The first load sends id 0 with type 1. Later pages send the
 * caller's id with type 2. On error only the progress indicator is hidden and no message reaches
 * the screen. Each request's Disposable is passed to addTask.
 */
package cn.zenribex.clzg.presenter.government;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.GovernmentHotCommentModel;
import cn.zenribex.clzg.ui.governments.GovernmentHotCommentActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class GovernmentHotCommentPresenter extends BasePresenter {
    /**
     * Set by casting the view in the constructor, so building this presenter with any other
     * IBaseView throws ClassCastException.
     */
    private GovernmentHotCommentActivity activity;

    public GovernmentHotCommentPresenter(IBaseView iBaseView) {
        super(iBaseView);
        activity = (GovernmentHotCommentActivity) iBaseView;
    }




    /**
     * First load: "is_hot" 1 selects hot comments, "id" 0 and "type" 1 mark the first request.
     */
    public void getDataLis(){
        Map<String,Object> map=new HashMap<>();
        map.put("is_hot",1);
        map.put("id",0);
        map.put("lilmit",20);
        map.put("type",1);
        addTask(HttpServiceFactory.getGovernmentService().getGovernemtHotComments(map)
        .compose(RxSchedulers.<GovernmentHotCommentModel>normalSchedulers())
        .subscribeWith(new OnRxHttpResponseListener<GovernmentHotCommentModel>() {
            @Override
            public void onResponse(GovernmentHotCommentModel data, String msg) {
                view.showProgress(false);
                // The whole model goes to showData, which differs from showMoreData used for later
                // pages.
                activity.showData(data);
            }

            @Override
            public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                // Failures are silent apart from hiding progress.
                view.showProgress(false);
            }
        }));

    }
    /**
     * Next page: the same query as the first load except that the caller's id replaces 0 and
     * "type" becomes 2; results go to showMoreData.
     */
    public void getDataLisMore(long id){
        Map<String,Object> map=new HashMap<>();
        map.put("is_hot",1);
        map.put("id",id);
        map.put("lilmit",20);
        map.put("type",2);
        addTask(HttpServiceFactory.getGovernmentService().getGovernemtHotComments(map)
                .compose(RxSchedulers.<GovernmentHotCommentModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<GovernmentHotCommentModel>() {
                    @Override
                    public void onResponse(GovernmentHotCommentModel data, String msg) {
                        view.showProgress(false);
                        activity.showMoreData(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                    }
                }));

    }

}
