/*
 * Declares empty view and presenter interfaces for the message screen, adding nothing to their
 * base types.
 */
package cn.zenribex.clzg.presenter.message;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class MessageContract {

    public interface IMessagePresenter
            extends
            IBasePresenter {
    }

    public interface IMessageView
            extends
            IBaseView {
    }

}
