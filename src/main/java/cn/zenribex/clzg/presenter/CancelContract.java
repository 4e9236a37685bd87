/*
 * Declares the presenter and view sides of account cancellation. The presenter submits the cancel
 * request or fetches its explanatory text, and the view shows the server's response model for
 * each.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.model.UnregisterFinishText;
import cn.zenribex.clzg.model.UnregisterTextModel;
import cn.zenribex.common.IBaseView;

public class CancelContract {
    public interface ConfirmSubmitPresenter {
        void numSubmit(String bindMobile,String reason,String content);
        void getUnregisterMessage(String bindMobile,String content);
    }

    public interface CancelView extends IBaseView {
        void showMessage(UnregisterFinishText message);

        void showUnregisterMessage(UnregisterTextModel unregisterTextModel);
    }
}
