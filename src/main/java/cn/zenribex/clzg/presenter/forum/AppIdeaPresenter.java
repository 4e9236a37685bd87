/*
 * Sends user feedback and fetches the list of feedback types over the post service, reporting
 * results to the AppIdeaContract view. Each request is built from a map, composed with the shared
 * schedulers and registered with addTask, so the base presenter holds its subscription. The
 * callbacks hide the progress indicator and pass the server message or the data to the view.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.AppIdeaModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppIdeaPresenter extends BasePresenter<AppIdeaContract.IPostReport> implements AppIdeaContract.IPostReportPresenter{


    public AppIdeaPresenter(AppIdeaContract.IPostReport view) {
        super(view);
    }

    /**
     * The parameter names here differ from the interface's. The first argument is sent as type_id,
     * the second as content and the third as pics, so callers must pass them in that order.
     */
    @Override
    public void postReport(String typeId, String content, String pics) {


        Map<String, Object> map = new HashMap<>();
        map.put("type_id", typeId);
        map.put("content", content);
        map.put("pics", pics);
        addTask(HttpServiceFactory.getPostService().sendAppIdea(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void data, String msg) {
                        view.showProgress(false);
                        //上传成功
                        view.getPostReport(msg);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isServerError, int errorCode) {
                       view.getPostReportError(msg);
                        view.showProgress(false);
                    }
                }));

    }

    /**
     *
     * 获取类型
     * @param typeId
     * @param content
     * @param pics
     */
    @Override
    public void getReportType(String typeId, String content, String pics) {

        // The request is sent with an empty map, so the returned type list does not depend on the
        // three arguments.
        HashMap<String, Object> map = new HashMap<>();

        addTask(HttpServiceFactory.getPostService().getAppIdeaList( map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<AppIdeaModel>>() {

                    @Override
                    public void onResponse(List<AppIdeaModel> data, String msg) {
                        view.showList(data);
                        view.showProgress(false);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isServerError, int errorCode) {
                        view.showProgress(false);
                    }
                }));

    }





}
