/*
 * Skips a method annotated with CheckFastClick when FastClickUtil reports a fast click, and
 * otherwise runs it normally. The pointcut binds the annotation instance, and the around advice
 * uses it to decide whether to proceed.
 */
package cn.zenribex.common.aop;

import android.util.Log;

import cn.zenribex.common.utils.FastClickUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class FastClickAspect {

    /**
     * 单例：织入代码通过 aspectOf() 取得切面实例（与 AspectJ 编译器生成的一致）
     */
    private static final FastClickAspect INSTANCE = new FastClickAspect();

    public static FastClickAspect aspectOf() {
        return INSTANCE;
    }

    private static final String POINTCUT_METHOD_FAST_CHECK =
            "execution(@cn.zenribex.common.aop.CheckFastClick * *(..)) && @annotation(checkFastClick)";

    /**
     * The advice is bound by name to the pointcut method below, so renaming that method or its
     * parameter breaks the match.
     */
    @Around("checkFastClickPoint(checkFastClick)")
    public Object checkFastClickMethod(ProceedingJoinPoint joinPoint, CheckFastClick checkFastClick) throws Throwable {
        boolean isFastClick = FastClickUtil.isFastClick();
        Log.i("LoginAspect", "CheckFastClick " + isFastClick);
        if (isFastClick) {
            // On a fast click the annotated method does not run and its caller gets null.
            return null;
        }
        return joinPoint.proceed();
    }

    /**
     * 定义切入点 匹配内容：带有 @CheckFastClick 注解的方法
     */
    @Pointcut(POINTCUT_METHOD_FAST_CHECK)
    public void checkFastClickPoint(CheckFastClick checkFastClick) {

    }
}
