/*
 * Loads match scores for one activity and period from the promotion service and passes them to the
 * view. Both methods send act_id and peroid_id. The paged variant also sends type 2 and an id, and
 * it delivers to showScoreMoreView instead of showScoreView. Each request is registered with
 * addTask and runs under normalSchedulers. Every callback turns progress off before it shows data
 * or an error.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MatchScoreResult;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class MatchScorePresenter extends BasePresenter<MatchScoreContract.IMatchScoreView> implements MatchScoreContract.IMatchScorePresenter {
    public MatchScorePresenter(MatchScoreContract.IMatchScoreView view) {
        super(view);

    }


    /**
     * Progress is shown before subscribing, so the showProgress(false) in either callback closes
     * it.
     */
    @Override
    public void getScoreList(long promotionId, long period) {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("act_id", promotionId);
        map.put("peroid_id", period);
        view.showProgress(true);
        addTask(HttpServiceFactory.getPromotionService().getMatchScoreList(map)
                .compose(RxSchedulers.<MatchScoreResult>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MatchScoreResult>() {

                    @Override
                    public void onResponse(MatchScoreResult result, String message) {
                        view.showProgress(false);
                        // A null result becomes a null list rather than throwing, so showScoreView
                        // must accept null.
                        view.showScoreView(result == null ? null : result.getScore());
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }

    @Override
    public void getScoreMoreList(long promotionId, long period,long id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("act_id", promotionId);
        map.put("peroid_id", period);
        // type 2 together with id is what sets this request apart from the one getScoreList sends
        // with the same service call.
        map.put("type",2);
        map.put("id",id);
        addTask(HttpServiceFactory.getPromotionService().getMatchScoreList(map)
                .compose(RxSchedulers.<MatchScoreResult>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MatchScoreResult>() {

                    @Override
                    public void onResponse(MatchScoreResult result, String message) {
                        view.showProgress(false);
                        view.showScoreMoreView(result == null ? null : result.getScore());
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }
}
