/*
 * Presenter for the live-detail screen. Each request method shows progress, starts one
 * promotion-service request and passes the subscription to addTask. On success or failure it hides
 * progress and forwards the data or message to the view. followUser does not call the network
 * itself: it packs presenter, uid and join point into a FollowUserClosure and hands that closure,
 * with the CheckLogin annotation, to LoginAspect.checkLoginMethod. Proceeding on that join point
 * runs doFollowUser. The static join point and the cached annotation are set once per class and
 * shared by every instance.
 */
package cn.zenribex.clzg.presenter.livechat;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LiveDetails;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.LiveDetailCommon;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ArrayUtil;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * LiverDetails的presenter
 */
public class LiveDetailsPresenter extends BasePresenter<LiverDetailsContract.ILiverDetailsView> implements LiverDetailsContract.ILiverDetailsPresenter {

    public LiveDetailsPresenter(LiverDetailsContract.ILiverDetailsView iView) {
        super(iView);
    }

    @Override
    public void getDetails(long id, String token) {
        view.showProgress(true);
        // 参数 Map
        Map<String, Object> params = new HashMap<>(1);
        params.put("live_id", id);
        if (!TextUtils.isEmpty(token)){
            params.put("uid", token);
        }
        // live Detail
        Observable<HttpResponse<LiveDetailCommon>> observable = HttpServiceFactory
                .getPromotionService()
                .getLiveDetail(id, token);

        addTask(observable
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<LiveDetailCommon>() {
                    @Override
                    public void onResponse(LiveDetailCommon data, String msg) {
                        view.showProgress(false);
                        // The detail view is updated only when the returned list is non-empty;
                        // otherwise the only visible effect is that progress is hidden.
                        if (!ArrayUtil.isEmpty(data.getList())) {
                            view.showDetail(data.getList(), data.getIndex());
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean sessionExpired, int code) {
                        Log.e("TAG", msg + "--" + code);
                        view.showProgress(false);
                        view.showError(msg);
                    }
                })
        );

    }

    @Override
    public void getRecommend(long id, int type, String token) {
        view.showProgress(true);
        Map<String , Object> params = new HashMap<>(2);
        params.put("type", type);
        params.put("live_id", id);
        // uid is added only for a non-null, non-empty token, so without one the request carries
        // just type and live_id.
        if (!TextUtils.isEmpty(token)){
            params.put("uid", token);
        }
        Observable<HttpResponse<List<LiveDetails>>> observable = HttpServiceFactory.getPromotionService().getLiveRecommend(params);

        addTask(observable.compose(RxSchedulers.<List<LiveDetails>>normalSchedulers()).subscribeWith(
                new OnRxHttpResponseListener<List<LiveDetails>>() {
                    @Override
                    public void onResponse(List<LiveDetails> data, String msg) {
                        view.showProgress(false);
                        // type is passed back with the list so the view knows which kind of
                        // recommendation the result answers.
                        view.ShowRecommend(data, type);
                        
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean sessionExpired, int code) {
                        Log.e("TAG", msg);
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }
        ));
    }


    /**
     * 关注up主
     * @param uid up主的uid值
     */
    @CheckLogin
    @Override
    public void followUser(final String uid) {
        // 由 LoginAspect 检查登录后再执行 doFollowUser
        try {
            // The join point records this presenter as both this and target, and uid as its only
            // argument, against the static part built in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(followUserJoinPoint, this, this, uid);
            LoginAspect aspectOf = LoginAspect.aspectOf();
            // The order must match what FollowUserClosure.run reads: presenter at index 0, uid at
            // 1, join point at 2.
            Object[] state = new Object[]{this, uid, joinPoint};
            AroundClosure closure = new FollowUserClosure(state);
            // Links the closure to the join point, so proceeding on the returned
            // ProceedingJoinPoint runs FollowUserClosure.run and through it doFollowUser.
            ProceedingJoinPoint linkedTjp = closure.linkClosureAndJoinPoint(69648);
            Annotation checkLogin = checkLoginAnnotation;
            // The first call finds the CheckLogin annotation by reflection and caches it in a
            // static field; later calls reuse the cached value, and two first calls racing would
            // only store the same annotation twice.
            if (checkLogin == null) {
                checkLogin = LiveDetailsPresenter.class.getDeclaredMethod("followUser", new Class[]{String.class}).getAnnotation(CheckLogin.class);
                checkLoginAnnotation = checkLogin;
            }
            aspectOf.checkLoginMethod(linkedTjp, (CheckLogin) checkLogin);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable escape, including checked ones from the reflection lookup
            // or from the aspect, even though followUser declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Static description of followUser's execution, filled once by initJoinPoints from the static
     * initializer.
     */
    private static JoinPoint.StaticPart followUserJoinPoint;

    /**
     * Does the real follow request once the aspect proceeds; it is static and takes the presenter
     * explicitly because FollowUserClosure calls it from outside the instance.
     */
    static final void doFollowUser(final LiveDetailsPresenter presenter, String uid, JoinPoint joinPoint) {
        presenter.view.showProgress(true);
        Map<String, Object> params = new HashMap<>(1);
        params.put("uid", uid);
        params.put("type", 1);
        Observable<HttpResponse<Object>> observable = HttpServiceFactory.getPromotionService().followUser(params);
        presenter.addTask(observable
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        presenter.view.showProgress(false);
                        // showFollow gets true with the server message on success and false with
                        // the error message on failure.
                        presenter.view.showFollow(true, msg);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean sessionExpired, int code) {
                        presenter.view.showProgress(false);
                        presenter.view.showFollow(false, msg);
                    }
                }));
    }

    static {
        // Must run before any followUser call, because followUser reads followUserJoinPoint.
        initJoinPoints();
    }

    private static Annotation checkLoginAnnotation;

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveDetailsPresenter.java", LiveDetailsPresenter.class);
        // Describes followUser as a method-execution join point with one String parameter named
        // uid and a void return.
        followUserJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "followUser", "cn.zenribex.clzg.presenter.livechat.LiveDetailsPresenter", "java.lang.String", "uid", "", "void"), 127);
    }

    /**
     * The cast to the type parameter T makes the throw count as unchecked; nothing is ever
     * returned, and the RuntimeException return type exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
