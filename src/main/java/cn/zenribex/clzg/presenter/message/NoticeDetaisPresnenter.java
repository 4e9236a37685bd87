/*
 * Loads one notice's details from the message service and passes the model to the view, showing
 * progress while the request runs.
 */
package cn.zenribex.clzg.presenter.message;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.NoticeModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

public class NoticeDetaisPresnenter extends BasePresenter<NoticeDetaisContract.INotice> implements NoticeDetaisContract.INoticePresenter {
    public NoticeDetaisPresnenter(NoticeDetaisContract.INotice view) {
        super(view);
    }

    @Override
    public void getData(String id) {
        view.showProgress(true);
        // The subscription is registered through addTask, the same way as every other request in
        // these presenters.
        addTask(HttpServiceFactory.getMessageService().getNoticeDetails(id).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<NoticeModel>() {
                    @Override
                    public void onResponse(NoticeModel s, String msg) {
                        view.showProgress(false);
                        view.showData(s);
                    }
                    @Override
                    public void onErrorResponse(String msg, boolean error, int code) {
                        // On failure only the progress indicator is hidden; the view gets no data
                        // and no error text.
                        view.showProgress(false);

                    }
                }));
    }
}
