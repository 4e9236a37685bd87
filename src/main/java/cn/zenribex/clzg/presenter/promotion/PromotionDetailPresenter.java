/*
 * Drives the promotion detail screen by turning view requests into calls to the promotion and post
 * HTTP services and sending each result to a matching show method on the view. Reads and
 * interactions make one request each. Deleting or sending a comment chains a second getDetail
 * call, so the view receives the refreshed promotion through showComment. Several calls show the
 * progress dialog before their request and hide it in both callbacks. Every request's subscription
 * is passed to addTask from the base class, and the comment type set in the constructor is sent
 * with delete requests.
 */
package cn.zenribex.clzg.presenter.promotion;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.presenter.BaseCommentPresenter;
import cn.zenribex.clzg.ui.promotion.LiveChatFragment;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionDetailPresenter extends BaseCommentPresenter<PromotionDetailContract.IPromotionDetailView> implements PromotionDetailContract.IPromotionDetailPresenter {

    public PromotionDetailPresenter(PromotionDetailContract.IPromotionDetailView view) {
        super(view);
        // deleteComment sends this comment type to the post service with each delete.
        mCommentType = "a";
    }

    /**
     * The dialog is hidden in both callbacks, so a failed load does not leave it open.
     */
    @Override
    public void getDetail(long id) {
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getPromotionService().getDetail(id)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PromotionModel>() {
                    @Override
                    public void onResponse(PromotionModel data, String msg) {
                        view.showProgressDialog(false);
                        view.showDetail(data);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showProgressDialog(false);
                        view.showDetailError(error);
                    }
                }));
    }

    /**
     * Makes the same request as getDetail. Only the success callback differs, giving the model to
     * showPaymentSuccess, while failures still go to showDetailError.
     */
    @Override
    public void getPaymentSuccessDetail(long id) {
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getPromotionService().getDetail(id)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PromotionModel>() {
                    @Override
                    public void onResponse(PromotionModel data, String msg) {
                        view.showProgressDialog(false);
                        view.showPaymentSuccess(data);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showProgressDialog(false);
                        view.showDetailError(error);
                    }
                }));
    }

    /**
     * favorite, like and share all post to the same interact endpoint with the promotion id. Only
     * the type value differs: 9, 34 and 10 here.
     */
    @Override
    public void favorite(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", 9);
        addTask(HttpServiceFactory.getPromotionService()
                .interact(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showFavorite(msg);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showFavoriteError(error);
                    }
                }));
    }

    /**
     * Reports through the same showFavorite and showFavoriteError methods as favorite, so the view
     * gets the same callbacks for both actions.
     */
    @Override
    public void like(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", 34);
        addTask(HttpServiceFactory.getPromotionService()
                .interact(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showFavorite(msg);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showFavoriteError(error);
                    }
                }));
    }

    /**
     * Neither callback touches the view, so the outcome of the share request is not reported.
     */
    @Override
    public void share(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", 10);
        addTask(HttpServiceFactory.getPromotionService()
                .interact(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {

                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                    }
                }));
    }

    /**
     * No progress dialog is shown here. The package list or the error message goes straight to the
     * view.
     */
    @Override
    public void getPackageList(int id) {
        addTask(HttpServiceFactory.getPromotionService().getPackageList(id)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PromotionPackageModel>>() {
                    @Override
                    public void onResponse(List<PromotionPackageModel> data, String msg) {
                        view.showPackageList(data);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showPackageError(error);
                    }
                }));
    }

    @CheckLogin
    @Override
    public void submitOrder(PromotionOrderModel order) {
        view.showProgressDialog(true);
        Map<String, Object> params = new HashMap<>();
        params.put("id", order.getActivity().getId());
        params.put("name", order.getName());
        params.put("num", order.getNum());
        params.put("package_id", order.getPackageInfo().getId());
        params.put("phone", order.getPhone());
        // Both showProgressDialog and showProgress are switched on, and both are switched off in
        // the listener.
        view.showProgress(true);
        addTask(HttpServiceFactory.getPromotionService().submitOrder(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PromotionOrderModel>() {
                    @Override
                    public void onResponse(PromotionOrderModel data, String msg) {
                        view.showProgressDialog(false);
                        view.showProgress(false);
                        // If the order model comes back null, the progress is hidden but neither
                        // showSubmitSuccess nor showSubmitError is called.
                        if (data != null) {
                            // The preference flag is set only when an order model came back, and
                            // before the view hears of the success.
                            ShareClzgPreferences.setShowActivity(true);
                            view.showSubmitSuccess(data);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showProgressDialog(false);
                        view.showProgress(false);
                        view.showSubmitError(error);
                    }
                }));
    }

    @Override
    public void submitComment() {

    }

    /**
     * Deletes through the post service, then on success fetches the promotion again by aId and
     * shows it with showComment. A failed delete never triggers the refetch.
     */
    @Override
    public void deleteComment(long aId, long commentId) {
        addTask(HttpServiceFactory.getPostService()
                .deleteComment(commentId, mCommentType)
                .compose(RxSchedulers.normalSchedulers())
                .filter(response -> {
                    // A null delete response ends the chain with the dialog hidden and no message
                    // to the view.
                    if (response == null) {
                        view.showProgressDialog(false);
                        return false;
                    }
                    // Error 0 means success. For any other code the dialog is hidden here, because
                    // no element reaches the listener below.
                    boolean success = response.getError() == 0;
                    if (!success) {
                        view.showProgressDialog(false);
                    }
                    // The view hears the delete result here, before the refreshed promotion is
                    // loaded.
                    view.showDeleteComment(success, response.getMsg());
                    return success;
                }).concatMap(response -> HttpServiceFactory.getPromotionService()
                        .getDetail(aId)
                        .compose(RxSchedulers.normalSchedulers()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<PromotionModel>() {
                    // observeOn(AndroidSchedulers.mainThread()) comes before this listener, so
                    // these callbacks run on the Android main thread.
                    @Override
                    public void onResponse(PromotionModel data, String msg) {
                        view.showProgressDialog(false);
                        view.showComment(data);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showProgressDialog(false);
                        // A failure in either the delete or the refetch lands here and is reported
                        // as a failed delete.
                        view.showDeleteComment(false, error);
                    }
                }));
    }


    /**
     * The base class's createSendPostComment builds the send request. A success refetches the
     * promotion by id and hands it to showComment, the same pattern deleteComment uses.
     */
    @Override
    public void sendComment(long id, long commentId, List<String> images, String content, long replyTo, String asName) {
        view.showProgressDialog(true);
        addTask(createSendPostComment(id, commentId, images, content, replyTo, asName)
                .compose(RxSchedulers.normalSchedulers())
                .filter(response -> {
                    if (response == null) {
                        return false;
                    }
                    int error = response.getError();
                    boolean success = error == 0;
                    if (!success) {
                        view.showProgressDialog(false);
                        // Error code 2107 makes the first argument true, and any other non-zero
                        // code makes it false.
                        view.showCommentError(error == 2107, response.getMsg());
                    } else {
                        // On success the view still gets showCommentError(true, null) before the
                        // refreshed detail is fetched.
                        view.showCommentError(true, null);
                    }
                    return success;
                }).concatMap(response -> HttpServiceFactory.getPromotionService()
                        .getDetail(id)
                        .compose(RxSchedulers.normalSchedulers()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<PromotionModel>() {
                    @Override
                    public void onResponse(PromotionModel data, String msg) {
                        view.showProgressDialog(false);
                        view.showComment(data);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showProgressDialog(false);
                        // Errors from either the send or the refetch arrive here with false as the
                        // first argument.
                        view.showCommentError(false, error);
                    }
                }));
    }

    @CheckLogin
    public void followUser(String uid) {
        view.showProgressDialog(true);
        Map<String, Object> params = new HashMap<>(1);
        params.put("uid", uid);
        params.put("type", 1);
        addTask(HttpServiceFactory.getPromotionService().followUser(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgressDialog(false);
                        // Only a LiveChatFragment view is told the result; any other view just
                        // sees the dialog close.
                        if (view instanceof LiveChatFragment) {
                            ((LiveChatFragment) view).showFollow(true, msg);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showProgressDialog(false);
                        if (view instanceof LiveChatFragment) {
                            ((LiveChatFragment) view).showFollow(false, error);
                        }
                    }
                }));
    }

    @CheckLogin
    public void unFollowUser(String uid) {
        view.showProgressDialog(true);
        Map<String, Object> params = new HashMap<>(1);
        params.put("uid", uid);
        params.put("type", 0);
        addTask(HttpServiceFactory.getPromotionService().followUser(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgressDialog(false);
                        if (view instanceof LiveChatFragment) {
                            ((LiveChatFragment) view).showUnFollow(true, msg);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error, boolean discard, int msgId) {
                        view.showProgressDialog(false);
                        if (view instanceof LiveChatFragment) {
                            ((LiveChatFragment) view).showUnFollow(false, error);
                        }
                    }
                }));
    }
}
