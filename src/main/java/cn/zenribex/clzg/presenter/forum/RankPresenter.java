/*
 * Loads a ranking for a type and period and hands the list and the user's own rank to the view.
 * The progress view is shown before the request and hidden in both callbacks, and failures show
 * the server message.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.RankReulst;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class RankPresenter extends BasePresenter<RankContract.IRankListView> implements RankContract.IRankPresenter {

    public RankPresenter(RankContract.IRankListView view) {
        super(view);
    }

    @Override
    public void getRankList(int type, int period) {
        Map<String, Object> params = new HashMap<>();
        params.put("rank_type", type);
        // The key is spelled rank_peroid, and that spelling is what the server receives.
        params.put("rank_peroid", period);
        view.showProgress(true);
        addTask(HttpServiceFactory.getPostService().getRankList(params).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<RankReulst>() {
                    @Override
                    public void onResponse(RankReulst rankList, String msg) {
                        view.showProgress(false);
                        // A null result only hides the progress view; neither the list nor the
                        // user's rank is shown.
                        if (rankList != null) {
                            view.showRankList(rankList.getList());
                            view.showMineRank(rankList.getMineRank());
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetWorkError, int status) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }
}
