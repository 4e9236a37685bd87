/*
 * Drives the profile page: it loads a member's info over the network, writes each successful reply
 * into the local HTTP cache table, and tells the view what to show, including linked official
 * accounts. Follow and unfollow go through one endpoint that differs only by its type value. It
 * also listens to the shared SystemEvent singleton for new-dynamic and dynamic-read notices,
 * storing the flag in preferences and updating the view. The constructor registers this presenter
 * with the singleton, and onDestroy removes it, so the singleton stops holding it.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.db.HttpCacheDao;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.HttpCache;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.RelatedOffical;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

public class MinePagePresenter extends BasePresenter<MinePageContract.IMinePageView> implements MinePageContract.IMinePagePresenter, Observer {

    public MinePagePresenter(MinePageContract.IMinePageView view) {
        super(view);
        // From here on, every SystemEvent notification reaches update; onDestroy is the only place
        // the registration is removed.
        SystemEvent.getInstance().addObserver(this);
    }

    @Override
    public void initMember(String memberId) {
        view.showProgressDialog(true);
        HashMap<String, Object> params = new HashMap<>(2);
        // Both keys carry the same member id.
        params.put("uid", memberId);
        params.put("mid", memberId);
        // The lookup runs on the io scheduler and reads the row keyed by "user/getUserInfo/" plus
        // the member id. It emits once, and only then does concatMap start the network request, so
        // the server call always follows the database read. If the query throws, onErrorReturnItem
        // substitutes an empty HttpCache, so a database failure still lets the request go out.
        addTask(Observable.create((ObservableOnSubscribe<HttpCache>) emitter -> {
            HttpCache extensionTemplates = UserDaoHelper.getHttpCacheDao().queryBuilder().where(HttpCacheDao.Properties.HttpUrl.eq("user/getUserInfo/" + memberId)).unique();
            emitter.onNext(extensionTemplates);
            emitter.onComplete();
        }).onErrorReturnItem(new HttpCache())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(cache -> view.showProgressDialog(false))
                .concatMap(new Function<HttpCache, ObservableSource<? extends HttpResponse<MemberModel>>>() {
                    @Override
                    public ObservableSource<? extends HttpResponse<MemberModel>> apply(@io.reactivex.annotations.NonNull HttpCache httpCache) throws Exception {
                        // The reply reaches the listener below through the shared normalSchedulers
                        // transformer, like every other request in this class.
                        return HttpServiceFactory.getUserInfoService().getUserInfo(params).compose(RxSchedulers.normalSchedulers());
                    }
                })
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onResponse(MemberModel response, String message) {
                        view.showProgressDialog(false);
                        if (null != response) {

                            try {
                                // The key uses the id from the response, not the requested
                                // memberId, so it matches the lookup above only when the two are
                                // equal; for example, request "42" with response id "42" gives
                                // "user/getUserInfo/42". Any exception from the cache write is
                                // swallowed, so showMember still runs.
                                HttpCache httpCache = new HttpCache("user/getUserInfo/" + response.getMember_id(), JsonUtil.bean2Json(response));
                                UserDaoHelper.getHttpCacheDao().insertOrReplaceInTx(httpCache);
                            } catch (Exception e) {

                            }

                            view.showMember(response);
                            // Linked accounts are passed on only when the type is "4" and the list
                            // is non-empty; otherwise initrelatedOffical is not called from here.
                            if(response.getIdentification_type().equals("4") && !ArrayUtil.isEmpty(response.getRelated_official())){ //如果是官方号则显示关联账号

                                view.initrelatedOffical(response.getRelated_official());
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(String message, boolean relogin, int status) {
                        view.showProgressDialog(false);
                        // On failure the dialog is closed and the server message is shown; nothing
                        // is written to the cache.
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void initPrompt() {

    }

    @Override
    public void initMinePostList(String uid) {

    }

    @Override
    public void initMineDynamic() {

    }

    //查询该账号关联的其他账号
    public void getrelatedOffical(String uid){

        // Here type is sent as the string "1", while followUser sends an integer.
        HashMap<String , Object> tmp = new HashMap<>();
        tmp.put("type", "1");
        tmp.put("uid",uid);

        addTask(HttpServiceFactory.getUserInfoService()
                .getrelatedOffical(tmp)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<RelatedOffical>>() {
                    @Override
                    public void onResponse(List<RelatedOffical> response, String message) {

                        view.initrelatedOffical(response);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean relogin, int status) {
                        // A failure only hides the progress indicator; no message reaches the
                        // view.
                        view.showProgress(false);
                    }
                }));

    }

    @CheckLogin
    @Override
    public void followUser(String uid) {
        view.showProgressDialog(true);
        Map<String, Object> params = new HashMap<>(1);
        params.put("uid", uid);
        // Type 1 means follow; unFollowUser sends 0 to this same endpoint.
        params.put("type", 1);
        addTask(HttpServiceFactory.getPromotionService().followUser(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String message) {
                        view.showProgressDialog(false);
                        // One view method takes both outcomes, with the flag telling success from
                        // failure and the server message passed along.
                        view.showOFFFollow(true, message);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean relogin, int status) {
                        view.showProgressDialog(false);
                        view.showOFFFollow(false, message);
                    }
                }));
    }

    @CheckLogin
    @Override
    public void unFollowUser(String uid) {
        view.showProgressDialog(true);
        Map<String, Object> params = new HashMap<>(1);
        params.put("uid", uid);
        // Type 0 is the only difference from followUser's request.
        params.put("type", 0);
        addTask(HttpServiceFactory.getPromotionService().followUser(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String message) {
                        view.showProgressDialog(false);
                        view.showOFFUnFollow(true, message);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean relogin, int status) {
                        view.showProgressDialog(false);
                        view.showOFFUnFollow(false, message);
                    }
                }));
    }

    @Override
    public void update(java.util.Observable observable, Object o) {
        if (observable instanceof SystemEvent) {
            // The cast assumes every SystemEvent payload is a NotifyCmd; command types other than
            // the two below fall through with no effect.
            SystemEvent.NotifyCmd cmd = (SystemEvent.NotifyCmd) o;
            switch (cmd.type) {
                case MINE_DYNAMIC:
                    // The flag goes to preferences before the view updates, so the state outlives
                    // this presenter.
                    ShareClzgPreferences.setNewDynamic(true);
                    view.showDynamic(true);
                    break;
                case DYNAMIC_READ:
                    ShareClzgPreferences.setNewDynamic(false);
                    view.showDynamic(false);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the SystemEvent singleton would keep a reference to this presenter and
        // keep calling update after the page is gone.
        SystemEvent.getInstance().deleteObserver(this);
    }
}
