/*
 * Intercepts every method annotated with SingleClick and lets the call through unless the same
 * View was clicked within the annotation's interval. XClickUtil.isFastDoubleClick makes that check
 * for the view. Methods whose arguments hold no View always run.
 */
package cn.zenribex.clzg.utils;

import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * 带 @SingleClick 的点击方法：同一个 View 在间隔内的再次点击被忽略
 */
@Aspect
public class SingleClickAspect {

    /**
     * 单例：织入代码通过 aspectOf() 取得切面实例（与 AspectJ 编译器生成的一致）
     */
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /**
     * Returns the single shared instance held in INSTANCE.
     */
    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * 定义切入点：带有 @SingleClick 注解的方法
     */
    @Pointcut("execution(@cn.zenribex.clzg.utils.SingleClick * *(..))")
    public void methodAnnotated() {
    }

    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // 取方法参数里的 View；没有 View 的方法不做限制
        View view = null;
        // If several arguments are Views, the last one wins.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        if (view == null) {
            joinPoint.proceed();
            return;
        }
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        SingleClick singleClick = method.getAnnotation(SingleClick.class);
        // The 1000 fallback matches the annotation's default.
        long interval = singleClick != null ? singleClick.value() : 1000;
        // When isFastDoubleClick returns true, the method body is skipped entirely and the call
        // returns with no effect.
        if (!XClickUtil.isFastDoubleClick(view, interval)) {
            joinPoint.proceed();
        }
    }
}
