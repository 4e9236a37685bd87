/*
 * Sends follow and unfollow requests for a user, but only through a login-checking around advice.
 * Each public method builds a join point and wraps the presenter, uid and join point in a closure.
 * It hands these to LoginAspect with the method's CheckLogin annotation, and if the aspect
 * proceeds, the closure calls the matching static Impl method. Both Impl methods post to the same
 * followUser endpoint, with type 1 or 0, register the request through addTask, and report through
 * showProgressDialog and showFollow or showUnFollow. Static join point parts are built at class
 * load; annotations are looked up on first use and cached.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowUserPresenter extends BasePresenter<FollowUserContract.IFollowUserView> implements FollowUserContract.IFollowUserPresenter {

    /**
     * Cached CheckLogin annotations for followUser and unFollowUser, filled lazily on a method's
     * first call so later calls skip the reflective lookup.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;

    /**
     * Static descriptions of the execution of followUser and unFollowUser, filled by ajc$preClinit
     * and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Must run before any instance call, because followUser and unFollowUser read the static
        // parts it fills.
        ajc$preClinit();
    }

    public FollowUserPresenter(FollowUserContract.IFollowUserView view) {
        super(view);
    }

    // Woven @CheckLogin advice: the real body runs through the closure once the login check passes
    @Override
    @CheckLogin
    public void followUser(String uid) {
        try {
            // The presenter is recorded as both this and target, and uid is the single argument of
            // the join point.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, uid);
            LoginAspect aspect = LoginAspect.aspectOf();
            // The order of the state array is what FollowUserFollowClosure.run unpacks by index;
            // reordering it here breaks the casts there.
            ProceedingJoinPoint proceedingJoinPoint = new FollowUserFollowClosure(new Object[]{this, uid, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // getDeclaredMethod can throw the checked NoSuchMethodException, which is one
                // reason the whole body sits inside the Throwable catch.
                annotation = FollowUserPresenter.class.getDeclaredMethod("followUser", String.class).getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // The throwable is rethrown unwrapped, so the caller sees the original exception type
            // from the aspect or the lookup.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs only when the aspect proceeds. Type 1 marks a follow, and unFollowUserImpl sends type 0
     * to the same endpoint. Both outcomes close the progress dialog before reporting.
     */
    static final void followUserImpl(final FollowUserPresenter fp, String uid, JoinPoint joinPoint) {
        fp.view.showProgressDialog(true);

        Map<String, Object> params = new HashMap<>(1);
        params.put("uid", uid);
        params.put("type", 1);

        // subscribeWith returns the listener itself, which is the Disposable that addTask receives
        // for this request.
        fp.addTask(HttpServiceFactory.getPromotionService().followUser(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String message) {
                        fp.view.showProgressDialog(false);
                        fp.view.showFollow(true, message);
                    }

                    @Override
                    public void onErrorResponse(String errorEvent, boolean isNetworkError, int errorCode) {
                        fp.view.showProgressDialog(false);
                        // On failure the error text, not a server message, becomes the message
                        // passed to the view.
                        fp.view.showFollow(false, errorEvent);
                    }
                }));
    }

    @Override
    @CheckLogin
    public void unFollowUser(String uid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, uid);
            LoginAspect aspect = LoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new FollowUserUnFollowClosure(new Object[]{this, uid, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = FollowUserPresenter.class.getDeclaredMethod("unFollowUser", String.class).getAnnotation(CheckLogin.class);
                ajc$anno$1 = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Mirrors followUserImpl; the only differences are type 0 and that results go to showUnFollow.
     */
    static final void unFollowUserImpl(final FollowUserPresenter fp, String uid, JoinPoint joinPoint) {
        fp.view.showProgressDialog(true);

        Map<String, Object> params = new HashMap<>(1);
        params.put("uid", uid);
        params.put("type", 0);

        fp.addTask(HttpServiceFactory.getPromotionService().followUser(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object response, String message) {
                        fp.view.showProgressDialog(false);
                        fp.view.showUnFollow(true, message);
                    }

                    @Override
                    public void onErrorResponse(String errorEvent, boolean isNetworkError, int errorCode) {
                        fp.view.showProgressDialog(false);
                        fp.view.showUnFollow(false, errorEvent);
                    }
                }));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FollowUserPresenter.java", FollowUserPresenter.class);
        // The modifier string "1" equals java.lang.reflect.Modifier.PUBLIC, matching the public
        // followUser signature; the next line builds the same description for unFollowUser.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "followUser", "cn.zenribex.clzg.presenter.FollowUserPresenter", "java.lang.String", "uid", "", "void"), 31);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unFollowUser", "cn.zenribex.clzg.presenter.FollowUserPresenter", "java.lang.String", "uid", "", "void"), 56);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so checked throwables escape without
        // a throws clause; the RuntimeException return type only lets callers write throw
        // rethrow(...) so the method visibly ends there.
        throw (T) thrown;
    }
}
