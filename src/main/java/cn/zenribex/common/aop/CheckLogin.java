/*
 * Marks methods that LoginAspect runs only for a logged-in user, with flags to skip the check or
 * to not open the login screen.
 */
package cn.zenribex.common.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 登录检查注解：用于标记方法
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckLogin {
    // Evaluates to 60000; LoginAspect passes it as the login request code.
    int REQUEST_LOGIN_CODE = 5 * 12000;

    /**
     * 是否需要被检查
     *
     * @return true 需要检查
     */
    boolean isCheck() default true;

    /**
     * 检查不通过之后，是否需要启动登录页面
     *
     * @return true 直接登录页
     */
    boolean isStartLoginActivity() default true;
}
