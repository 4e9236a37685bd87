/*
 * Guards methods annotated with CheckLogin. When checking is on and BaseApplication reports no
 * logged-in user, it clears the stored access token, may open the login screen, and returns null
 * without running the method. The login screen is started from the intercepted object when that
 * object is an Activity or Fragment, so the result comes back to it under REQUEST_LOGIN_CODE.
 * Otherwise BaseApplication starts the login screen.
 */
package cn.zenribex.common.aop;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.Preference.BasePreferences;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class LoginAspect {

    /**
     * 单例：织入代码通过 aspectOf() 取得切面实例（与 AspectJ 编译器生成的一致）
     */
    private static final LoginAspect INSTANCE = new LoginAspect();

    public static LoginAspect aspectOf() {
        return INSTANCE;
    }

    private static final String POINTCUT_METHOD_LOGIN_CHECK =
            "execution(@cn.zenribex.common.aop.CheckLogin * *(..)) && @annotation(checkLogin)";

    /**
     * 定义切入点 匹配内容：带有 @CheckLogin 注解的方法
     */
    @Pointcut(POINTCUT_METHOD_LOGIN_CHECK)
    public void checkLoginPoint(CheckLogin checkLogin) {
        // AspectJ ignores the body of a pointcut method, so this log line is not expected to run
        // on matched calls.
        Log.i("CheckLogin", "methodAnnotatedLoginCheck");
    }

    /**
     * 定义一个切面 方法切入点 上面 加@Around注解，参数为一个切入点表达式
     * ProceedingJoinPoint只能用于@Around注解的的处理方法中
     */
    @Around("checkLoginPoint(checkLogin)")
    public Object checkLoginMethod(ProceedingJoinPoint joinPoint, CheckLogin checkLogin) throws Throwable {
        Log.i("LoginAspect", "checkLogin");
        // Both conditions must hold to block the call; with isCheck false the method always
        // proceeds whatever the login state.
        if (checkLogin.isCheck() && !BaseApplication.getContext().isLogin()) {
            // 退出
            BasePreferences.getInstance().cleanAccessToken();
            // With isStartLoginActivity false the call is still blocked and the token is still
            // cleared; only the screen launch is skipped.
            if (checkLogin.isStartLoginActivity()) {
                // getThis is the object running the matched method; for a static method there is
                // none, so control falls to the application-level launch below.
                Object o = joinPoint.getThis();
                if (o instanceof Activity) {
                    ((Activity) o).startActivityForResult(BaseApplication.newLoginIntent(), CheckLogin.REQUEST_LOGIN_CODE);
                } else if (o instanceof Fragment) {
                    ((Fragment) o).startActivityForResult(BaseApplication.newLoginIntent(), CheckLogin.REQUEST_LOGIN_CODE);
                } else {
                    BaseApplication.getContext().startLoginActivity();
                }
            }
            // Blocked calls return null to the caller, whether or not a login screen was opened.
            return null;
        }
        // 登录检查通过 继续执行目标方法
        return joinPoint.proceed();
    }
}
