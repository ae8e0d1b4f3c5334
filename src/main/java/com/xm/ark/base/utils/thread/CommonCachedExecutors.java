/*
 * Holds one process-wide cached thread pool behind a lazily created singleton. runInThread and
 * execute both hand the runnable to that pool. The pool starts a new thread when none is idle and
 * lets idle threads expire, so tasks may run concurrently and in no fixed order.
 */
package com.xm.ark.base.utils.thread;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公用的缓存线程池
 */
public class CommonCachedExecutors {

    public static CommonCachedExecutors getInstance() {
        CommonCachedExecutors commonExecutors = CommonCachedExecutors.InnerCommonExecutors.COMMON_EXECUTORS;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return commonExecutors;
    }

    /**
     * Holder class whose static field is built on the first getInstance call. Class initialization
     * makes that creation thread-safe without explicit locking.
     */
    private static class InnerCommonExecutors {
        private static final CommonCachedExecutors COMMON_EXECUTORS = new CommonCachedExecutors();
    }

    private final ExecutorService EXECUTOR_SERVICE;

    private CommonCachedExecutors() {
        EXECUTOR_SERVICE = Executors.newCachedThreadPool();
    }

    /**
     * 在通用的线程池中创建一个线程，异步处理runnable
     */
    public static void runInThread(Runnable runnable) {
        getInstance().execute(runnable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void execute(Runnable runnable) {
        EXECUTOR_SERVICE.execute(runnable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
