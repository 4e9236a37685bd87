/*
 * Lazily creates one single-thread executor under the class lock and returns it on every call, so
 * tasks submitted through it run one at a time, in order.
 */
package cn.zenribex.clzg.data.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计 SDK 的后台线程
 */
public class ThreadUtils {

    private static ExecutorService singleThreadExecutor;

    /**
     * 单线程池：提交的任务按顺序执行
     */
    public static synchronized ExecutorService getSinglePool() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutor;
    }
}
