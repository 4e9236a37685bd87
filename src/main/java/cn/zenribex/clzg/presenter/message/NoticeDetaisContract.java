/*
 * Pairs a notice-detail view that displays one NoticeModel with a presenter that loads it by
 * string id.
 */
package cn.zenribex.clzg.presenter.message;

import cn.zenribex.clzg.model.NoticeModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class NoticeDetaisContract {

     public interface INotice extends IBaseView {
         void showData(NoticeModel model);
     }

    public interface INoticePresenter extends IBasePresenter {
        void getData(String id);
    }



}
