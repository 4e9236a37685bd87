/*
 * Fetches non-hot government comments, 20 per request, for GovernmentReplytActivity. The first
 * load sends id 0 with type 1, and later pages send the caller's id with type 2. On error only
 * progress is hidden. Results go straight to the activity's showData and showMoreData instead of
 * through a view interface.
 */
package cn.zenribex.clzg.presenter.government;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.GovernmentHotCommentModel;
import cn.zenribex.clzg.ui.governments.GovernmentReplytActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 评论
 */
public class GovernmentReplyPresentr extends BasePresenter {
    /**
     * Set by casting the view in the constructor, so any view other than GovernmentReplytActivity
     * throws ClassCastException there.
     */
    private GovernmentReplytActivity activity;

    public GovernmentReplyPresentr(IBaseView iBaseView) {
        super(iBaseView);
        activity = (GovernmentReplytActivity) iBaseView;
    }



    /**
     * First load: "is_hot" 0 asks for non-hot comments, with "id" 0 and "type" 1.
     */
    public void getDataLis() {
        Map<String, Object> map = new HashMap<>();
        map.put("is_hot", "0");
        map.put("id", 0);
        map.put("lilmit", 20);
        map.put("type", 1);
        addTask(HttpServiceFactory.getGovernmentService().getGovernemtHotComments(map)
                .compose(RxSchedulers.<GovernmentHotCommentModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<GovernmentHotCommentModel>() {
                    @Override
                    public void onResponse(GovernmentHotCommentModel data, String msg) {
                        view.showProgress(false);
                        activity.showData(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                        // Errors are not shown; only the progress indicator is turned off.
                        view.showProgress(false);
                    }
                }));

    }

    /**
     * Next page: the caller's id replaces 0 and "type" becomes 2, and the results go to
     * showMoreData.
     */
    public void getDataLisMore(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_hot", 0);
        map.put("id", id);
        map.put("lilmit", 20);
        map.put("type", 2);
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
