/*
 * Declares the calls between an auth view and its presenter: the presenter submits or loads an
 * AuthInfoModel, and the view gets the outcome through showSubmitSuccess, showAuthInfo or
 * showError.
 */
package cn.zenribex.clzg.presenter.auth;

import android.content.Context;

import cn.zenribex.clzg.model.AuthInfoModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class AuthContract {
    public interface IAuthView extends IBaseView {
        void showError(String message);

        void showSubmitSuccess();

        void showAuthInfo(AuthInfoModel model);

        Context getContext();
    }

    public interface IAuthPresenter extends IBasePresenter {
        void submitAuth(AuthInfoModel model);

        void getAuthInfo();
    }
}
