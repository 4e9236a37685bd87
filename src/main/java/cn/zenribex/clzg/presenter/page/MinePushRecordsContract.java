/*
 * Declares the view and presenter for a paged list of push records. The presenter loads a first
 * page, a further page or a refresh by a time value, and sends like or unlike. The view receives
 * each list through its own callback.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.model.PushRecordModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class MinePushRecordsContract {
    public interface IMinePushRecordsView extends IBaseView {

        void showRecordsView(List<PushRecordModel> modelList);
        void showRecordsMoreView(List<PushRecordModel> modelList);
        void showRefreshView(List<PushRecordModel> modelList);
        void showError(String data);
    }

    public interface IMinePushRecordsPresenter extends IBasePresenter {
        void getRecords();
        void getRecordsMore(long time);
        void refresh(long time);
        void like(long pid);
        void unLike(long pid);
    }
}
