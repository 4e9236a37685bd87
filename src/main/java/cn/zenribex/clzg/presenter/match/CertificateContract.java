/*
 * Declares the certificate screen's view, which shows an error or an image URL, and its presenter,
 * which takes a certificate id as a string.
 */
package cn.zenribex.clzg.presenter.match;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

/**
 * 证书的MVP接口
 */

public class CertificateContract {

    public interface ICertificate extends IBaseView {

        void showError(String errorMsg);
        /**
         * 获取url之后展示出来
         */
        void showImgUrl(String url);

    }

    public interface ICertificatePresenter extends IBasePresenter {

        void getData(String id);

    }

}
