/*
 * Implements the certificate presenter contract on BasePresenter; the ICertificate view is passed
 * to the base constructor and read back as view.
 */
package cn.zenribex.clzg.presenter.match;

import cn.zenribex.common.BasePresenter;

public class CertificatePresenter extends BasePresenter<CertificateContract.ICertificate> implements CertificateContract.ICertificatePresenter {

    public CertificatePresenter(CertificateContract.ICertificate mView) {
        super(mView);
    }

    @Override
    public void getData(String id) {

        view.showProgress(true);
    }

}
