/*
 * Drives a screen that manages the posts bound to one activity. It loads them in pages of 20,
 * approves or rejects them singly or in bulk, and pins or unpins one. The activity id fixed at
 * construction is sent as act_id with every request. Approval and rejection both call the
 * promotion service's bindArticle, differ only in bind_status, and report through showPass or
 * showUnPass behind the progress dialog. Loading and pinning go through the user-info service
 * behind the plain progress indicator, and a successful bulk action reloads the first page through
 * initPosts.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ManagePost;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagePostArticlePresenter extends BasePresenter<ManagePostArticleContract.IManagePostView>
        implements ManagePostArticleContract.IManagePostPresenter {

    /**
     * Activity id fixed for the presenter's lifetime; only the constructor assigns it.
     */
    private int actid;
    public ManagePostArticlePresenter(ManagePostArticleContract.IManagePostView view, int id) {
        super(view);
        actid = id;
    }
    @CheckLogin
    @Override
    public void passUser(final int applyid) {
        view.showProgressDialog(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", actid);
        // Without a tid the request covers the whole activity
        if (applyid != 0) {
            params.put("tid", applyid);
        }
        // bind_status 1 binds the post; unPassUser sends 0 to the same endpoint.
        params.put("bind_status", 1);
        OnRxHttpResponseListener<Object> resultSubscriber = HttpServiceFactory.getPromotionService()
                .bindArticle(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String info) {
                        view.showProgressDialog(false);
                        view.showPass(true, info);
                        // Only a bulk action (applyid 0) triggers a reload, because it changes
                        // every post's state. A single change leaves refreshing that row to the
                        // view's handling of showPass.
                        if (applyid == 0) {
                            initPosts(0);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error, boolean isTokenError, int errorNo) {
                        view.showProgressDialog(false);
                        view.showPass(false, error);
                    }
                });
        addTask(resultSubscriber);
    }

    @CheckLogin
    @Override
    public void unPassUser(final int applyid) {
        view.showProgressDialog(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", actid);
        // Without a tid the request covers the whole activity
        if (applyid != 0) {
            params.put("tid", applyid);
        }
        // bind_status 0 reverses passUser's 1; the flow, including the bulk reload, is otherwise
        // identical.
        params.put("bind_status", 0);
        OnRxHttpResponseListener<Object> resultSubscriber = HttpServiceFactory.getPromotionService()
                .bindArticle(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String info) {
                        view.showProgressDialog(false);
                        view.showUnPass(true, info);
                        if (applyid == 0) {
                            initPosts(0);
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
    public void initPosts(int id) {
        // Asks for the first page with type 1 and limit 20, keyed only by the activity; the result
        // replaces the list through showApplyUsrs.
        view.showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("act_id", actid);
        params.put("type", 1);
        params.put("limit", 20);
        OnRxHttpResponseListener<List<ManagePost>> resultSubscriber = HttpServiceFactory.getUserInfoService()
                .getManagePostList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ManagePost>>() {
                    @Override
                    public void onResponse(List<ManagePost> response, String info) {
                        view.showProgress(false);
                        view.showApplyUsrs(response);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean isTokenError, int errorNo) {
                        // A failed load only hides the indicator; no message reaches the view and
                        // showApplyUsrs is not called.
                        view.showProgress(false);
                    }
                });
        addTask(resultSubscriber);
    }

    @Override
    public void getMorePosts(long id) {
        view.showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("act_id", actid);
        // The caller's id is sent with type 2 to request a further page. For example,
        // getMorePosts(88) sends act_id, id 88, type 2 and limit 20, and the result goes to
        // showMoreApplyUsr.
        params.put("id", id);
        params.put("type", 2);
        params.put("limit", 20);
        OnRxHttpResponseListener<List<ManagePost>> resultSubscriber = HttpServiceFactory.getUserInfoService()
                .getManagePostList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ManagePost>>() {
                    @Override
                    public void onResponse(List<ManagePost> response, String info) {
                        view.showProgress(false);
                        view.showMoreApplyUsr(response);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean isTokenError, int errorNo) {
                        view.showProgress(false);
                    }
                });
        addTask(resultSubscriber);
    }

    @Override
    public void setTop(final int id, final int top) {
        // Pins or unpins one post, sending id as tid and top unchanged as is_top. It uses the
        // plain progress indicator, not the dialog the approval actions use.
        view.showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("act_id", actid);
        params.put("tid", id);
        params.put("is_top", top);
        OnRxHttpResponseListener<Object> resultSubscriber = HttpServiceFactory.getUserInfoService()
                .setManagePostTop(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String info) {
                        view.showProgress(false);
                        // Only 0 counts as unpinning. Any other value, say 1, sends success to
                        // showTop.
                        if (top == 0) {
                            view.showUnTop(true, info);
                        } else {
                            view.showTop(true, info);
                        }
                    }

                    // A failure goes to showTop or showUnTop, matching the action tried, with the
                    // flag false.
                    @Override
                    public void onErrorResponse(String error, boolean isTokenError, int errorNo) {
                        view.showProgress(false);
                        if (top == 0) {
                            view.showUnTop(false, error);
                        } else {
                            view.showTop(false, error);
                        }
                    }
                });
        addTask(resultSubscriber);
    }
}
