/*
 * Runs submitted runnables one at a time, in submission order, on a single background thread owned
 * by a lazily created shared instance. Its queue is unbounded, so execute does not reject work
 * while the executor is running.
 */
package com.xm.ark.base.utils.thread;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonSingleThreadExecutors {

    public static CommonSingleThreadExecutors getInstance() {
        CommonSingleThreadExecutors commonExecutors = CommonSingleThreadExecutors.InnerCommonExecutors.COMMON_EXECUTORS;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return commonExecutors;
    }

    /**
     * Holder class; the shared instance is built on the first getInstance call, guarded by class
     * initialization.
     */
    private static class InnerCommonExecutors {
        private static final CommonSingleThreadExecutors COMMON_EXECUTORS = new CommonSingleThreadExecutors();
    }

    private final ExecutorService EXECUTOR_SERVICE;

    /**
     * The constructor is public, so each extra instance gets its own single thread and orders
     * tasks only among its own submissions. runInThread always uses the shared instance.
     */
    public CommonSingleThreadExecutors() {
        EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();
    }

    /**
     * 在通用的单线程池中创建一个线程，异步处理runnable
     */
    public static void runInThread(Runnable runnable) {
        getInstance().execute(runnable);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void execute(Runnable runnable) {
        EXECUTOR_SERVICE.execute(runnable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
