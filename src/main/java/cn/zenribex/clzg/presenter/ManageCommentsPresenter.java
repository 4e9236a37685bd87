/*
 * Drives a screen that lists the comments of one activity and lets a manager approve or reject
 * them, either one at a time or all at once. The activity id given at construction is stored in
 * actid and sent as act_id on every request. Approval and rejection both post to the promotion
 * service's passComments with status 1 or 2, and report through showPass or showUnPass behind the
 * progress dialog. List loading asks the user-info service for pages of 20 and reports through
 * showComments or showMoreComments behind the plain progress indicator. Each subscriber is passed
 * to addTask once it is subscribed.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ManageComments;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageCommentsPresenter extends BasePresenter<ManageCommentContract.IManageCommentView>
        implements ManageCommentContract.IManageCommentPresenter {

    /**
     * Activity id fixed for the presenter's lifetime; only the constructor assigns it.
     */
    private int actid;

    public ManageCommentsPresenter(ManageCommentContract.IManageCommentView view, int id) {
        super(view);
        actid = id;
    }

    @CheckLogin
    @Override
    public void passUser(final int applyid) {
        view.showProgressDialog(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", actid);
        // Without a cid the request covers the whole activity
        if (applyid != 0) {
            params.put("cid", applyid);
        }
        // Status 1 marks approval; unPassUser sends the same request with status 2.
        params.put("status", 1);
        OnRxHttpResponseListener<Object> resultSubscriber = HttpServiceFactory.getPromotionService()
                .passComments(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String info) {
                        view.showProgressDialog(false);
                        view.showPass(true, info);
                        // A bulk approval (applyid 0) touches every comment, so the first page is
                        // fetched again. A single approval does not reload, and leaves updating
                        // that row to the view's handling of showPass.
                        if (applyid == 0) {
                            initComments(0);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error, boolean isTokenError, int errorNo) {
                        view.showProgressDialog(false);
                        view.showPass(false, error);
                    }
                });
        // Registers the subscription with BasePresenter through addTask, as every request in these
        // presenters does.
        addTask(resultSubscriber);
    }

    @CheckLogin
    @Override
    public void unPassUser(final int applyid) {
        view.showProgressDialog(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", actid);
        // Without a cid the request covers the whole activity
        if (applyid != 0) {
            params.put("cid", applyid);
        }
        // Status 2 marks rejection; the rest of the flow matches passUser, including the reload
        // after a bulk action.
        params.put("status", 2);
        OnRxHttpResponseListener<Object> resultSubscriber = HttpServiceFactory.getPromotionService()
                .passComments(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String info) {
                        view.showProgressDialog(false);
                        view.showUnPass(true, info);
                        if (applyid == 0) {
                            initComments(0);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error, boolean isTokenError, int errorNo) {
                        view.showProgressDialog(false);
                        view.showUnPass(false, error);
                    }
                });
        addTask(resultSubscriber);
    }

    @Override
    public void initComments(int id) {
        // Asks for the first page with type 1 and limit 20, keyed only by the activity; the result
        // goes to showComments.
        view.showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("act_id", actid);
        params.put("type", 1);
        params.put("limit", 20);
        OnRxHttpResponseListener<List<ManageComments>> resultSubscriber = HttpServiceFactory.getUserInfoService()
                .getCommentList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ManageComments>>() {
                    @Override
                    public void onResponse(List<ManageComments> response, String info) {
                        view.showProgress(false);
                        view.showComments(response);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean isTokenError, int errorNo) {
                        // A failed load only hides the indicator: no error text reaches the view
                        // and showComments is not called.
                        view.showProgress(false);
                    }
                });
        addTask(resultSubscriber);
    }

    @Override
    public void getMoreComments(long id) {
        view.showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("act_id", actid);
        // The caller's id is sent next to type 2 to request a further page. For example,
        // getMoreComments(57) sends act_id, id 57, type 2 and limit 20.
        params.put("id", id);
        params.put("type", 2);
        params.put("limit", 20);
        OnRxHttpResponseListener<List<ManageComments>> resultSubscriber = HttpServiceFactory.getUserInfoService()
                .getCommentList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ManageComments>>() {
                    @Override
                    public void onResponse(List<ManageComments> response, String info) {
                        view.showProgress(false);
                        // Later pages go to showMoreComments rather than showComments, so the view
                        // handles them apart from the first page.
                        view.showMoreComments(response);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean isTokenError, int errorNo) {
                        view.showProgress(false);
                    }
                });
        addTask(resultSubscriber);
    }
}
