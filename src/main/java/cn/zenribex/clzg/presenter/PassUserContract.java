/*
 * Pairs the view and presenter interfaces for reviewing applicants of one activity. The presenter
 * approves or rejects applications and loads the applicant list in pages, and the view gets each
 * outcome as a success flag with a message, or as a list.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.model.ApplyUsr;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class PassUserContract {
    public interface IPassUserPresenter extends IBasePresenter {
        void passUser(int applyId);

        void unPassUser(int applyId);

        void initApplyUsrs(int actid);

        void getMoreApplyUsrs(long id);
    }

    public interface IPassUserView extends IBaseView {
        void showProgressDialog(boolean b);

        void showPass(boolean bl, String msg);

        void showUnPass(boolean bl, String msg);

        void showApplyUsrs(List<ApplyUsr> arrayList);

        void showMoreApplyUsr(List<ApplyUsr> arrayList);
    }
}
