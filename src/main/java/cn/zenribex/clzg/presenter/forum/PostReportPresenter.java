/*
 * Loads the list of report reasons and submits a report for PostReportContract's view. Both
 * requests run through RxSchedulers.normalSchedulers, are registered with addTask and hide the
 * view's progress whatever the outcome; neither method turns progress on itself.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ReportTypeModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostReportPresenter extends BasePresenter<PostReportContract.IPostReport> implements PostReportContract.IPostReportPresenter {
    public PostReportPresenter(PostReportContract.IPostReport view) {
        super(view);
    }

    @Override
    public void getReportType(String typeId, String targetId, String targetType) {
        // The report list is requested with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        addTask(HttpServiceFactory.getPostService().getReportList(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ReportTypeModel>>() {
                    @Override
                    public void onResponse(List<ReportTypeModel> data, String message) {
                        view.showList(data);
                        view.showProgress(false);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                    }
                }));
    }

    @Override
    public void postReport(String detail, String reportTypeId, String targetId, String targetType) {
        // Keys use the server's field names. For example, postReport("spam", "4", "1001", "post")
        // sends {detail=spam, report_type_id=4, target_id=1001, target_type=post}.
        Map<String, Object> map = new HashMap<>();
        map.put("detail", detail);
        map.put("report_type_id", reportTypeId);
        map.put("target_id", targetId);
        map.put("target_type", targetType);
        addTask(HttpServiceFactory.getPostService()
                .sendPostReport(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ReportTypeModel>() {
                    @Override
                    public void onResponse(ReportTypeModel data, String message) {
                        view.showProgress(false);
                        // The view gets the server message, not the returned model.
                        view.getPostReport(message);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        // On failure the message goes to getPostReportError before progress is
                        // hidden.
                        view.getPostReportError(message);
                        view.showProgress(false);
                    }
                }));
    }
}
