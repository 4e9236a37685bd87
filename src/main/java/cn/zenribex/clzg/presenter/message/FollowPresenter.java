/*
 * Loads a user's fans list, the first page through getData and later pages through getMoreData,
 * both from getFansList with listtype "1". Each request shows progress and hides it on either
 * answer; errors show nothing else.
 */
package cn.zenribex.clzg.presenter.message;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;

public class FollowPresenter
        extends
        BasePresenter<FollowContract.IFollow>
        implements
        FollowContract.IFollowPrensenter {

    public FollowPresenter(FollowContract.IFollow iFollow) {
        super(iFollow);
    }

    @Override
    public void getData(String id) {
        view.showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        // The id argument is sent under the uid key.
        params.put("uid", id);
        params.put("listtype", "1");
        addTask(HttpServiceFactory.getUserInfoService()
                .getFansList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<FansModel>>() {

                    @Override
                    public void onResponse(List<FansModel> entry, String msg) {
                        view.showProgress(false);
                        view.showList(entry);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean unknownError, int error) {
                        view.showProgress(false);

                    }
                }));
    }

    @Override
    public void getMoreData(String uid, String id) {
        view.showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        // Later pages send the user as uid and the id argument as id, add type "0", and deliver
        // results to showMoreList instead of showList.
        params.put("uid", uid);
        params.put("id", id);
        params.put("listtype", "1");
        params.put("type", "0");
        addTask(HttpServiceFactory.getUserInfoService()
                .getFansList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<FansModel>>() {

                    @Override
                    public void onResponse(List<FansModel> entry, String msg) {
                        view.showProgress(false);
                        view.showMoreList(entry);

                    }

                    @Override
                    public void onErrorResponse(String msg, boolean unknownError, int error) {
                        view.showProgress(false);

                    }
                }));
    }
}
