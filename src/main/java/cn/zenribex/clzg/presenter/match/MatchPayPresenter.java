/*
 * Loads pay data for a match activity and sends the server's reply to the matching screen on
 * MatcPayActivity. A call to getData does not start the request itself. It packs the presenter,
 * act_id and an AspectJ join point into a GetDataClosure, then passes that closure and the
 * CheckLogin annotation to LoginAspect.checkLoginMethod. Running the closure calls getDataBody,
 * which posts act_id and subscribes a MyHttpResponseListener. That listener hides the progress
 * indicator in onNext and picks an activity method from the reply's error code. The join point
 * static part and the cached annotation are static, so every instance shares them.
 */
package cn.zenribex.clzg.presenter.match;

import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MatchPayModel;
import cn.zenribex.clzg.ui.match.MatcPayActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.common.http.RxHttpException;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ToastUtils;

import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.HttpException;

public class MatchPayPresenter extends
        BasePresenter
{
    /**
     * Kept with its activity type because the listener calls showData, showNoData and the other
     * activity methods on it, and ToastUtils takes it as the context.
     */
    private MatcPayActivity context;

    public MatchPayPresenter(MatcPayActivity context) {
        super(context);
        this.context = context;
    }

    @CheckLogin
    public void getData(String act_id) {
        // hands the call to LoginAspect, which proceeds to getDataBody
        try {
            // The join point records this presenter as both this and target, and act_id as the
            // only argument. It uses the static part built in the static initializer, which class
            // loading has already run.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, act_id);
            LoginAspect aspect = LoginAspect.aspectOf();
            // The slot order here (presenter, act_id, join point) is the order GetDataClosure.run
            // reads back, so the two must change together.
            Object[] state = {this, act_id, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint =
                    new GetDataClosure(state).linkClosureAndJoinPoint(69648);
            // The CheckLogin annotation is looked up by reflection on the first call and kept in
            // the static field so later calls reuse it.
            Annotation annotation = checkLoginAnnotation;
            if (annotation == null) {
                annotation = MatchPayPresenter.class.getDeclaredMethod("getData", String.class)
                        .getAnnotation(CheckLogin.class);
                checkLoginAnnotation = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Whatever the aspect or the body throws, checked or not, leaves getData as it is
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the presenter passed in. For the same reason the
     * listener is built with presenter.new, because MyHttpResponseListener is an inner class that
     * reads the presenter's view and context.
     */
    static final void getDataBody(MatchPayPresenter presenter, String act_id, JoinPoint joinPoint) {
        presenter.view.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        presenter.addTask(HttpServiceFactory.getPromotionService()
                .getApyData(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(presenter.new MyHttpResponseListener<MatchPayModel>() {

                    // The listener's onNext handles replies itself and does not call this hook.
                    @Override
                    public void onResponse(MatchPayModel matchPayModel, String msg) {

                    }

                    @Override
                    public void onErrorResponse(String msg, boolean unknownError, int error) {
                        presenter.view.showProgress(false);
                        ToastUtils.showLongToast(presenter.context, msg);
                    }


                }));
    }

    // throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no check happens and the original throwable
        // leaves unchanged. The RuntimeException return type lets callers put throw in front of
        // the call.
        throw (T) thrown;
    }

    /**
     * Sends each server error code to its own screen on the activity; subclasses supply only the
     * onResponse and onErrorResponse hooks.
     */
    abstract class MyHttpResponseListener<T extends MatchPayModel>
            extends
            DisposableObserver<HttpResponse<T>>
            implements
            OnHttpListener<T> {

        @Override
        public final void onNext(HttpResponse<T> tHttpResponse) {
            // Progress is hidden before the code is examined, so every branch, the toast included,
            // leaves it off.
            view.showProgress(false);
            // Error 0 passes the data to showData. Four other codes each pick their own activity
            // method; for example, 3602 calls showNoScore with the same data. Any other code, such
            // as 500, only shows a toast.
            if (tHttpResponse.getError() == 0) {
                context.showData(tHttpResponse.getData());
            } else if (tHttpResponse.getError() == 3011) {
                context.showNoData(tHttpResponse.getData());
            } else if (tHttpResponse.getError() == 3602) {
                context.showNoScore(tHttpResponse.getData());
            } else if (tHttpResponse.getError() == 3604) {
                context.showNoAdopt(tHttpResponse.getData());
            } else if (tHttpResponse.getError() == 3406) {
                context.showErrorData(tHttpResponse.getData());
            } else {
                ToastUtils.showLongToast(context, "服务器内部错误");
            }
        }

        @Override
        public final void onError(Throwable e) {
            // Failures are routed to the subclass hooks; onErrorResponse hides the progress
            // indicator and shows the message.
            if (e instanceof HttpException) {
                // A Retrofit HttpException is turned into a message from its raw response, with
                // unknownError false and code 0.
                onErrorResponse(OnHttpResponseListener.onError(((HttpException) e).response()), false, 0);
            } else if (e instanceof RxHttpException) {
                HttpResponse response = ((RxHttpException) e).response();
                int error = response.getStatus();
                if (error == 0) {
                    onErrorResponse(new Gson().toJson(response.getData()), false, error);
                } else {
                    onResponse(null, response.getMsg());
                }
            } else {
                // Any other throwable gets its message from getErrorString and the code -1.
                onErrorResponse(OnHttpResponseListener.getErrorString(e), false, -1);
            }
            // Every failure is also logged as a warning with its stack trace, after the hooks have
            // run.
            Log.w("OnRxHttpRespListener", "", e);
        }


        /**
         * Completion needs no action; all handling happens in onNext and onError.
         */
        @Override
        public final void onComplete() {
        }
    }


    /**
     * Describes the execution join point of getData once for the class. The static initializer
     * fills it, and Factory.makeJP uses it on each call.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    private static Annotation checkLoginAnnotation;

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("MatchPayPresenter.java", MatchPayPresenter.class);
        joinPointStaticPart =
                factory.makeSJP("method-execution", factory.makeMethodSig("1",
                        "getData", "cn.zenribex.clzg.presenter.match.MatchPayPresenter",
                        "java.lang.String", "id", "", "void"), 38);
    }

    static {
        initJoinPointStaticPart();
    }

    /**
     * Carries the getData arguments to the aspect. Its run method ignores its args parameter and
     * unpacks the state array built in getData.
     */
    public static class GetDataClosure extends AroundClosure {
        public GetDataClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            MatchPayPresenter.getDataBody((MatchPayPresenter) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
