/*
 * Declares the calls between a profession picker and its presenter: the presenter fetches
 * professions, all of them or by keyword, and the view gets them through showData or an error
 * through showError.
 */
package cn.zenribex.clzg.presenter.auth;

import cn.zenribex.clzg.model.ProfessionModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class ChoiceProfessionContract {
    public interface IChoiceProfessionView extends IBaseView {
        void showError(String message);

        void showData(List<ProfessionModel> list);
    }

    public interface IChoiceProfessionPresenter extends IBasePresenter {
        void search(String kw);

        void getList();
    }
}
