/*
 * Reports a new status for one live broadcast to the promotion service. A successful report of
 * status 3 asks the view to show its progress indicator. The view passed in must be a
 * TCBaseAnchorActivity. Each request's subscription is handed to addTask.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.TCBaseAnchorActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class LiveNetPresenter extends BasePresenter{
    private TCBaseAnchorActivity activity;

    public LiveNetPresenter(IBaseView view) {
        super(view);
        // The cast throws ClassCastException at construction if the view is any other IBaseView.
        activity = (TCBaseAnchorActivity) view;
    }

    public void setLiveStatus(int live_id, int live_status) {
        Map<String, Object> map = new HashMap<>();
        map.put("live_id", live_id);
        map.put("live_status", live_status);

        Disposable postDisposable = HttpServiceFactory.getPromotionService()
                .setLiveStatus(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {

                    @Override
                    public void onResponse(Object o, String response) {
                        // Only status 3 changes the UI, and only after the server accepts it. Any
                        // other status has no visible effect here.
                        if (live_status == 3) {
                            view.showProgress(true);
                        }
                    }

                    @Override
                    public void onErrorResponse(String code, boolean isMock, int responseIntCode) {

                    }
                });
        addTask(postDisposable);
    }
}
