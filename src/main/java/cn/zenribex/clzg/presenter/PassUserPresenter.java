/*
 * Approves or rejects applications to one activity and loads its applicant list in pages of 20.
 * The activity id given at construction is sent as act_id on every request. Approve and reject use
 * the same promotion-service call and differ only in the status value. List loading uses the
 * user-info service, with type 1 for the first page and type 2 plus an id for later pages. Each
 * subscription is passed to addTask, and each callback clears the progress indicator that its
 * method turned on.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ApplyUsr;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassUserPresenter extends BasePresenter<PassUserContract.IPassUserView> implements PassUserContract.IPassUserPresenter {
    /**
     * Set once in the constructor and never reassigned.
     */
    private int actid;

    public PassUserPresenter(PassUserContract.IPassUserView view, int actid) {
        super(view);
        this.actid = actid;
    }

    /**
     * Status 1 marks approval. An applyId of 0 omits apply_id, so the request names only the
     * activity, and after it succeeds the first page is reloaded. Any other id, for example 57, is
     * sent as apply_id=57 and leaves the list as is.
     */
    @Override
    @CheckLogin
    public void passUser(final int applyId) {
        // Approve and reject use the dialog indicator, while list loading uses showProgress.
        view.showProgressDialog(true);
        Map<String, Object> map = new HashMap<>();
        map.put("act_id", actid);
        if (applyId != 0) {
            map.put("apply_id", applyId);
        }
        map.put("status", 1);
        addTask(HttpServiceFactory.getPromotionService()
                .passUser(map)
                .compose(RxSchedulers.<Object>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgressDialog(false);
                        view.showPass(true,msg);
                        if(applyId==0){
                            initApplyUsrs(0);
                        }
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetWorkError, int code) {
                        view.showProgressDialog(false);
                        view.showPass(false,message);
                    }
                }));

    }

    /**
     * Same request as passUser but with status 4 instead of 1, reporting through showUnPass. An
     * applyId of 0 again omits apply_id and reloads the first page on success.
     */
    @Override
    @CheckLogin
    public void unPassUser(final int applyId) {
        view.showProgressDialog(true);
        Map<String, Object> map = new HashMap<>();
        map.put("act_id", actid);
        if (applyId != 0) {
            map.put("apply_id", applyId);
        }
        map.put("status", 4);
        addTask(HttpServiceFactory.getPromotionService()
                .passUser(map)
                .compose(RxSchedulers.<Object>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgressDialog(false);
                        view.showUnPass(true,msg);
                        if(applyId==0){
                            initApplyUsrs(0);
                        }
                    }
                    @Override
                    public void onErrorResponse(String message, boolean isNetWorkError, int code) {
                        view.showProgressDialog(false);
                        view.showUnPass(false,message);
                    }
                }));
    }

    /**
     * Requests up to 20 applicants with type 1 and passes the result to showApplyUsrs. An error
     * only clears progress.
     */
    @Override
    public void initApplyUsrs(int idx) {
        view.showProgress(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("act_id", actid);
        map.put("type", 1);
        map.put("limit",20);
        addTask(HttpServiceFactory.getUserInfoService()
                .getApplyUsrList(map)
                .compose(RxSchedulers.<List<ApplyUsr>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ApplyUsr>>() {
                    @Override
                    public void onResponse(List<ApplyUsr> data, String msg) {
                        view.showProgress(false);
                        view.showApplyUsrs(data);
                    }
                    @Override
                    public void onErrorResponse(String message, boolean isNetWorkError, int code) {
                        view.showProgress(false);
                    }
                }));
    }

    /**
     * Requests up to 20 more applicants with type 2 and the given id. Results go to
     * showMoreApplyUsr rather than showApplyUsrs, and an error only clears progress.
     */
    @Override
    public void getMoreApplyUsrs(long id) {
        view.showProgress(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("act_id", actid);
        map.put("id", id);
        map.put("type", 2);
        map.put("limit", 20);
        addTask(HttpServiceFactory.getUserInfoService()
                .getApplyUsrList(map)
                .compose(RxSchedulers.<List<ApplyUsr>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ApplyUsr>>() {
                    @Override
                    public void onResponse(List<ApplyUsr> datas, String msg) {
                        view.showProgress(false);
                        view.showMoreApplyUsr(datas);
                    }
                    @Override
                    public void onErrorResponse(String message, boolean isNetWorkError, int code) {
                        view.showProgress(false);
                    }
                }));
    }
}
