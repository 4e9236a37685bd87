/*
 * Backs the points screen: it fetches the current user's info and a page of point records, pages
 * further through them by id, and handles sign-in. Every request is registered with addTask, goes
 * through the same normalSchedulers transformer, and hands its reply to a matching view method.
 * Paging uses one endpoint whose type value picks the direction: none for the first page, 1 for
 * refresh and 2 for load-more, each with the caller's minId as the id cursor.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PointsResult;
import cn.zenribex.clzg.model.PointsSignInModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.im.model.MemberModel;

import java.util.HashMap;
import java.util.Map;

public class MinePointsPresenter extends BasePresenter<MinePointsContract.IMinePointsView> implements MinePointsContract.IMinePointsPresenter {

    public MinePointsPresenter(MinePointsContract.IMinePointsView view) {
        super(view);
    }

    @Override
    public void getData() {
        // load only starts its own request; the two replies are independent, so showUserInfo and
        // showData may arrive in either order.
        load();
        // An empty map, with no id or type, asks for the first page.
        Map<String, Object> params = new HashMap<>();
        addTask(HttpServiceFactory.getUserInfoService().getPointsDetail(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PointsResult>() {
                    @Override
                    public void onResponse(PointsResult response, String message) {
                        view.showData(response);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean relogin, int status) {
                        view.showLoadError(message);
                    }
                }));
    }

    @Override
    public void refresh(long minId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", minId);
        // Errors are ignored here, so a failed pull-down calls no view method and the list is not
        // touched.
        params.put("type", 1);
        addTask(HttpServiceFactory.getUserInfoService().getPointsDetail(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PointsResult>() {
                    @Override
                    public void onResponse(PointsResult response, String message) {
                        view.showRefreshData(response);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean relogin, int status) {

                    }
                }));
    }

    @Override
    public void getMoreData(long minId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", minId);
        // For example, getMoreData(120) sends id 120 with type 2 to fetch the records past that
        // cursor.
        params.put("type", 2);
        addTask(HttpServiceFactory.getUserInfoService().getPointsDetail(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PointsResult>() {
                    @Override
                    public void onResponse(PointsResult response, String message) {
                        // The progress indicator is cleared on both paths, so a failed load-more
                        // does not leave it showing.
                        view.showProgress(false);
                        view.showMoreData(response);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean relogin, int status) {
                        view.showProgress(false);
                        view.showLoadError(message);
                    }
                }));
    }

    @CheckFastClick
    @Override
    public void signIn() {
        // The dialog opens before the request, and both callbacks close it before reporting.
        view.showDialogProgress(true);
        addTask(HttpServiceFactory.getUserInfoService().signIn()
            .compose(RxSchedulers.normalSchedulers())
            .subscribeWith(new OnRxHttpResponseListener<PointsSignInModel>() {
                @Override
                public void onResponse(PointsSignInModel response, String message) {
                    view.showDialogProgress(false);
                    // A reply with no credit score still counts as success and is reported with 0
                    // points.
                    if (null != response && null != response.getCreditScore()) {
                        view.onShowSignInSuccess(message, response.getCreditScore().getPoints());
                    } else {
                        view.onShowSignInSuccess(message, 0);
                    }
                }

                @Override
                public void onErrorResponse(String message, boolean relogin, int status) {
                    view.showDialogProgress(false);
                    view.onShowSignInError(message);
                }
            }));
    }

    /**
     * Requests the user's info with an empty map, while initMember sends uid and mid. Failures are
     * ignored, so the user header stays as it was.
     */
    private void load() {
        HashMap<String, Object> params = new HashMap<>();
        addTask(HttpServiceFactory.getUserInfoService().getUserInfo(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onResponse(MemberModel response, String message) {
                        view.showUserInfo(response);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean relogin, int status) {
                    }
                }));
    }

}
