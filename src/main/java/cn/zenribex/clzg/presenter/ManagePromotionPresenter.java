/*
 * Loads one activity's management summary. initData(id) passes the id straight to getPromotion,
 * with no parameter map. On success the result goes to the view's initData; on failure the error
 * text and number go to showError. The plain progress indicator is shown for the request and
 * hidden on either outcome.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ManagePromotion;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

public class ManagePromotionPresenter extends BasePresenter<ManagePromotionContract.IManagePromotionView>
        implements ManagePromotionContract.IManagePromotionPresenter {

    public ManagePromotionPresenter(ManagePromotionContract.IManagePromotionView view) {
        super(view);
    }

    @Override
    public void initData(int id) {
        view.showProgress(true);
        OnRxHttpResponseListener<ManagePromotion> resultSubscriber = HttpServiceFactory.getUserInfoService()
                .getPromotion(id)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ManagePromotion>() {
                    @Override
                    public void onResponse(ManagePromotion response, String info) {
                        view.showProgress(false);
                        view.initData(response);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean isTokenError, int errorNo) {
                        view.showProgress(false);
                        // Unlike the list loads in the other presenters, a failure here reaches
                        // the view, together with its errorNo.
                        view.showError(error, errorNo);
                    }
                });
        addTask(resultSubscriber);
    }
}
