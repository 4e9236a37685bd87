/*
 * Loads a list of location entries from the post service for the location activity, showing
 * progress while the request runs and handing the list to the activity's showData.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LocationDataModel;
import cn.zenribex.clzg.ui.location.GetLacationActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.List;

/**
 * <pre>
 *     desc  : 定位Activity Presenter
 * </pre>
 */
public class GetLocationPresenter extends BasePresenter {

    /**
     * The view cast to its concrete activity so that showData and isFinishing can be called; the
     * constructor throws ClassCastException for any other view.
     */
    private GetLacationActivity activity;

    public GetLocationPresenter(IBaseView view) {
        super(view);
        activity = (GetLacationActivity) view;
    }

    public void getData() {
        // Progress is only shown while the activity is not finishing. On error only the progress
        // indicator is hidden, and no message is shown.
        if (!activity.isFinishing()) {
            activity.showProgress(true);
        }
        addTask(HttpServiceFactory.getPostService().getLactionList()
                .compose(RxSchedulers.<List<LocationDataModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<LocationDataModel>>() {
                    @Override
                    public void onResponse(List<LocationDataModel> Object, String msg) {
                        activity.showProgress(false);
                        activity.showData(Object);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                    }
                }));
    }
}
