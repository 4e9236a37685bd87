/*
 * Marks a click-handler method for SingleClickAspect, which drops repeated calls for the same View
 * that come within value milliseconds.
 */
package cn.zenribex.clzg.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防止同一个 View 被快速重复点击：value 为两次点击的最小间隔（毫秒）
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    /**
     * Read by the aspect at run time; defaults to 1000 ms between accepted clicks.
     */
    long value() default 1000;
}
