/*
 * Loads related posts for RelationPostActivity, either from the user's relation endpoint or from a
 * keyword search, and feeds both results into the same activity.showData call. Each request shows
 * the activity's dialog first, runs through RxSchedulers.normalSchedulers and is registered with
 * addTask, so the base presenter holds the subscription. On success or failure the dialog is
 * hidden, and failures also show the server message as a toast.
 */
package cn.zenribex.clzg.presenter.forum;

import android.content.Context;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.SearchResult;
import cn.zenribex.clzg.ui.forum.RelationPostActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import com.aliyun.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class GetRelationPostPresenter extends BasePresenter {
    /**
     * Screen cast from the constructor's context; every UI callback goes here rather than to the
     * view passed to the base class.
     */
    private RelationPostActivity activity;

    public GetRelationPostPresenter(Context context, IBaseView view) {
        super(view);
        // The context must be a RelationPostActivity, otherwise this cast throws
        // ClassCastException at construction.
        activity = (RelationPostActivity) context;
    }

    public void getRelationData() {
        activity.showDialog(true);
        addTask(HttpServiceFactory.getUserInfoService().getUserRelation()
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {
                    @Override
                    public void onResponse(List<MainPostModel> data, String message) {
                        activity.showData(data);
                        activity.showDialog(false);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        activity.showDialog(false);
                        ToastUtil.showToast(activity, message);
                    }
                }));
    }

    public void getData(String keyword) {
        activity.showDialog(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // The search is sent with the keyword and type 2, and only getThread() of the returned
        // SearchResult is shown, so both loaders fill the activity with the same kind of list.
        map.put("type", 2);
        addTask(HttpServiceFactory.getSearchService().search(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<SearchResult>() {
                    @Override
                    public void onResponse(SearchResult data, String message) {
                        activity.showData(data.getThread());
                        activity.showDialog(false);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        // The dialog is closed before the toast, so a failed load never leaves it
                        // open.
                        activity.showDialog(false);
                        ToastUtil.showToast(activity, message);
                    }
                }));
    }
}
