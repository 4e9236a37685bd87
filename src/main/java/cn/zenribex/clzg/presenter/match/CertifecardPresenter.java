/*
 * Loads one certificate for CertificateActivity. getData parses the id, requests the certificate
 * from the match service, and passes either the certificate or the error message to the activity.
 * The activity serves two roles: as the base view it shows progress, and as a typed field it
 * provides its own showData and showE methods.
 */
package cn.zenribex.clzg.presenter.match;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CertificateModel;
import cn.zenribex.clzg.ui.match.CertificateActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

public class CertifecardPresenter extends BasePresenter {
    private CertificateActivity activity ;
    public CertifecardPresenter(CertificateActivity mRootActivity) {
        super(mRootActivity);

        activity = mRootActivity ;
    }
    //获取数据
    public void getData(String id){
        view.showProgress(true);
        // id must be a decimal number string, for example "42", which becomes 42L; Long.parseLong
        // throws NumberFormatException for null, empty or non-numeric input.
        Observable<HttpResponse<CertificateModel>> observable = HttpServiceFactory.getMatchService().getCertificate(Long.parseLong(id));
        addTask(observable
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<CertificateModel>() {
                    @Override
                    public void onResponse(CertificateModel data, String msg) {
                        view.showProgress(false);
                        // Only the certificate part of the returned model reaches the activity.
                        activity.showData(data.getCertificate());
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean sessionExpired, int code) {
                        view.showProgress(false);
                        activity.showE(msg);
                    }
                })
        );
    }
}
