/*
 * Submits a match application for MatchApplyActivity after a login check, through the same closure
 * and LoginAspect path as the other CheckLogin presenters. doGetData posts act_id and subscribes
 * with a subclass of MyHttpResponseListener. That inner observer does its own response handling:
 * it hides progress, routes the payload by the response's error code, and turns each kind of
 * failure into onErrorResponse. The anonymous subclass supplies only onResponse and
 * onErrorResponse, and both of these just toast the message.
 */
package cn.zenribex.clzg.presenter.match;

import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ApplySuccessModel;
import cn.zenribex.clzg.ui.match.MatchApplyActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.common.http.RxHttpException;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ToastUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.HttpException;

/**
 * 比赛报名页面的逻辑
 */

public class MatchApplyPresenter extends BasePresenter {
    /**
     * The activity used for progress, data display and as the toast context.
     */
    private MatchApplyActivity context ;
    public MatchApplyPresenter(MatchApplyActivity activity,IBaseView view) {
        super(view);
        context = activity ;
    }

    //获取数据
    @CheckLogin
    public void getData(long id){
        // 由 LoginAspect 检查登录后再执行 doGetData
        try {
            // id is boxed with Conversions.longObject because join point arguments and closure
            // state are Object values.
            JoinPoint joinPoint = Factory.makeJP(getDataJoinPoint, this, this, Conversions.longObject(id));
            LoginAspect aspectOf = LoginAspect.aspectOf();
            // The order must match MatchApplyGetDataClosure.run: presenter, boxed id, join point.
            Object[] state = new Object[]{this, Conversions.longObject(id), joinPoint};
            AroundClosure closure = new MatchApplyGetDataClosure(state);
            ProceedingJoinPoint linkedTjp = closure.linkClosureAndJoinPoint(69648);
            Annotation checkLogin = checkLoginAnnotation;
            if (checkLogin == null) {
                // Long.TYPE selects the getData(long) signature for the annotation lookup, which
                // is cached after the first call.
                checkLogin = MatchApplyPresenter.class.getDeclaredMethod("getData", new Class[]{Long.TYPE}).getAnnotation(CheckLogin.class);
                checkLoginAnnotation = checkLogin;
            }
            aspectOf.checkLoginMethod(linkedTjp, (CheckLogin) checkLogin);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart getDataJoinPoint;

    static final void doGetData(final MatchApplyPresenter presenter, long id, JoinPoint joinPoint) {
        // Progress is shown on context, and MyHttpResponseListener hides it on the same object.
        presenter.context.showProgress(true);
        Map<String, Object> map = new HashMap<>() ;
        map.put("act_id", id) ;
        Observable<HttpResponse<ApplySuccessModel>> observable = HttpServiceFactory
                .getPromotionService().getApplyData(map);
        presenter.addTask(observable.compose(RxSchedulers.<ApplySuccessModel>normalSchedulers())
        .subscribeWith(presenter.new MyHttpResponseListener<ApplySuccessModel>() {

            @Override
            public void onResponse(ApplySuccessModel data, String msg) {
                ToastUtils.showLongToast(presenter.context, msg);
            }

            @Override
            public void onErrorResponse(String msg, boolean sessionExpired, int code) {
                ToastUtils.showLongToast(presenter.context, msg);
            }
        }));
    }

    static {
        initJoinPoints();
    }

    private static Annotation checkLoginAnnotation;

    private static void initJoinPoints() {
        Factory factory = new Factory("MatchApplyPresenter.java", MatchApplyPresenter.class);
        getDataJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "getData", "cn.zenribex.clzg.presenter.match.MatchApplyPresenter", "long", "id", "", "void"), 40);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Takes over the usual response handling: onNext, onError and onComplete are final, so
     * subclasses provide only the OnHttpListener callbacks.
     */
    abstract class MyHttpResponseListener<T extends ApplySuccessModel> extends DisposableObserver<HttpResponse<T>> implements OnHttpListener<T>{
        @Override
        public final void onNext(HttpResponse<T> value) {
            context.showProgress(false);
            // Error 0 goes to showData and 3011 goes to showDataError, both with the payload; any
            // other code, for example 5, shows only the fixed server-error toast.
            if (value.getError() == 0) {
                context.showData(value.getData()) ;
            } else if (value.getError() == 3011) {
                context.showDataError(value.getData()) ;
            } else {
                ToastUtils.showLongToast(context,"服务器内部错误");
            }
        }

        @Override
        public final void onError(Throwable e) {
            context.showProgress(false);
            // For a Retrofit HttpException, OnHttpResponseListener.onError turns the error
            // response into a message, which is reported with code 0.
            if (e instanceof HttpException) {
                String error = OnHttpResponseListener.onError(((HttpException) e).response());
                onErrorResponse(error, false, 0);
            } else if (e instanceof RxHttpException) {
                HttpResponse<T> response = ((RxHttpException) e).response();
                int error = response.getStatus();
                if (error != 0) {
                    onResponse(null, response.getMsg());
                } else {
                    String data = new Gson().toJson(response.getData());
                    onErrorResponse(data, false, error);
                }
            } else {
                // Any other Throwable is reported with code -1, using the text from
                // getErrorString.
                onErrorResponse(OnHttpResponseListener.getErrorString(e), false, -1);
            }
            // Every failure is also logged at warn level with its stack trace, after the callbacks
            // have run.
            Log.w("OnRxHttpRespListener", "", e);
        }

        @Override
        public final void onComplete() {

        }
    }

}
