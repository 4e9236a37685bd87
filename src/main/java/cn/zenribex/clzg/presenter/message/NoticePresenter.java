/*
 * Loads notice pages from the message service and passes them to the view. getNoticeData and
 * getMoreNoticeData send the same id, limit and type query and differ only in the view method that
 * receives the result. setNoticeState calls the notice-detail endpoint for one id and uses only
 * the outcome to hide progress. Neither page method turns progress on, though both turn it off
 * when the request ends.
 */
package cn.zenribex.clzg.presenter.message;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.NoticeModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;

public class NoticePresenter extends BasePresenter<NoticeContract.INoticeView> implements NoticeContract.INoticePresenter {
    public NoticePresenter(NoticeContract.INoticeView view) {
        super(view);
    }

    @Override
    public void getNoticeData(int id, int limit, int type) {
        // The three arguments become the query map's id, limit and type entries unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("limit", limit);
        map.put("type", type);
        addTask(HttpServiceFactory.getMessageService().getNoticeList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<NoticeModel>>() {
                    @Override
                    public void onResponse(List<NoticeModel> s, String msg) {
                        view.showProgress(false);
                        // The first-page list goes to showNoticeList, while the load-more path
                        // sends the same kind of result to showMoreNoticeData.
                        view.showNoticeList(s);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean error, int code) {
                        // Errors only hide progress, so the list keeps whatever it showed before.
                        view.showProgress(false);

                    }
                }));
    }

    @Override
    public void getMoreNoticeData(int id, int limit, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("limit", limit);
        map.put("type", type);
        addTask(HttpServiceFactory.getMessageService().getNoticeList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<NoticeModel>>() {
                    @Override
                    public void onResponse(List<NoticeModel> s, String msg) {
                        view.showProgress(false);
                        view.showMoreNoticeData(s);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean error, int code) {
                        view.showProgress(false);

                    }
                }));
    }

    @Override
    public void setNoticeState(String id) {
        view.showProgress(true);
        // The detail endpoint is requested and the returned model is discarded; only the progress
        // state changes on success or failure.
        addTask(HttpServiceFactory.getMessageService().getNoticeDetails(id).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<NoticeModel>() {
                    @Override
                    public void onResponse(NoticeModel s, String msg) {
                        view.showProgress(false);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean error, int code) {
                        view.showProgress(false);

                    }
                }));
    }
}
