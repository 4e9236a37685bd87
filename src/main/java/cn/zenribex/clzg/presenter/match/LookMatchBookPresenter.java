/*
 * Fetches a match book for MatchBookActivity behind a login check. getData builds a join point and
 * a MatchBookGetDataClosure holding this presenter, the id and the join point. It hands them, with
 * the CheckLogin annotation, to LoginAspect.checkLoginMethod; proceeding on that join point runs
 * doGetData. doGetData posts act_id to the promotion service, then either shows the model in the
 * activity or shows a long toast with the error message.
 */
package cn.zenribex.clzg.presenter.match;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MatchBookModel;
import cn.zenribex.clzg.ui.match.MatchBookActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ToastUtils;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class LookMatchBookPresenter extends BasePresenter {
    /**
     * The same object that was passed to the base class as its view, kept with its concrete type
     * so doGetData can call showData and use it as the toast context.
     */
    MatchBookActivity activity ;
    public LookMatchBookPresenter(MatchBookActivity rootActivity) {
        super(rootActivity);
        activity = rootActivity ;
    }
    //获取数据
    @CheckLogin
    public void getData(final String id){
        // 由 LoginAspect 检查登录后再执行 doGetData
        try {
            JoinPoint joinPoint = Factory.makeJP(getDataJoinPoint, this, this, id);
            LoginAspect aspectOf = LoginAspect.aspectOf();
            // The order must match MatchBookGetDataClosure.run: presenter, then id, then join
            // point.
            Object[] state = new Object[]{this, id, joinPoint};
            AroundClosure closure = new MatchBookGetDataClosure(state);
            ProceedingJoinPoint linkedTjp = closure.linkClosureAndJoinPoint(69648);
            Annotation checkLogin = checkLoginAnnotation;
            if (checkLogin == null) {
                // The annotation lookup by reflection happens on the first call only; the result
                // is cached in checkLoginAnnotation.
                checkLogin = LookMatchBookPresenter.class.getDeclaredMethod("getData", new Class[]{String.class}).getAnnotation(CheckLogin.class);
                checkLoginAnnotation = checkLogin;
            }
            aspectOf.checkLoginMethod(linkedTjp, (CheckLogin) checkLogin);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart getDataJoinPoint;

    /**
     * Static so that the closure can call it with the presenter as an explicit argument.
     */
    static final void doGetData(final LookMatchBookPresenter presenter, String id, JoinPoint joinPoint) {
        presenter.view.showProgress(true);
        Map<String, Object> map = new HashMap<>() ;
        // id is sent exactly as the given string under the key act_id; it is not parsed here.
        map.put("act_id", id) ;
        Observable<HttpResponse<MatchBookModel>> observable = HttpServiceFactory.getPromotionService().getMatchBook(map);
        presenter.addTask(observable.compose(RxSchedulers.<MatchBookModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MatchBookModel>() {
                    @Override
                    public void onResponse(MatchBookModel data, String msg) {
                        presenter.view.showProgress(false);
                        presenter.activity.showData(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean sessionExpired, int code) {
                        presenter.view.showProgress(false);
                        ToastUtils.showLongToast(presenter.activity,msg);
                    }
                }));
    }

    static {
        // Sets getDataJoinPoint before any getData call reads it.
        initJoinPoints();
    }

    private static Annotation checkLoginAnnotation;

    private static void initJoinPoints() {
        Factory factory = new Factory("LookMatchBookPresenter.java", LookMatchBookPresenter.class);
        // Describes getData as a method-execution join point with one String parameter named id
        // and a void return.
        getDataJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "getData", "cn.zenribex.clzg.presenter.match.LookMatchBookPresenter", "java.lang.String", "id", "", "void"), 29);
    }

    /**
     * Casting to T makes the throw count as unchecked; the return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
