/*
 * Loads the final scores for a match. getData shows progress, posts the id to the match service
 * and hands the subscription to addTask. When the request ends, it hides progress and passes
 * either the MatchScoreModels result or the error message to the view.
 */
package cn.zenribex.clzg.presenter.match;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MatchScoreModels;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 获取最后的得分
 */

public class MatchEndPresenter extends BasePresenter<MatchEndContract.IMatchEnd> implements MatchEndContract.IMatchEndPresenter {
    public MatchEndPresenter( MatchEndContract.IMatchEnd  iview ) {
        super(iview);
    }

    @Override
    public void getData(String id) {
        view.showProgress(true);
        HashMap<String,Object> hashMap = new HashMap<>() ;
        // The id is sent unchanged under act_id, the same key the match book and apply requests
        // use.
        hashMap.put("act_id",id);
        Observable<HttpResponse<MatchScoreModels>> observable = HttpServiceFactory.getMatchService().getMatchScore(hashMap);
        addTask(observable.compose(RxSchedulers.<MatchScoreModels>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MatchScoreModels>() {
                    @Override
                    public void onResponse(MatchScoreModels data, String msg) {
                        view.showProgress(false);
                        view.showScore(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean sessionExpired, int code) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }
}
