/*
 * Dispatches Runnables to three executors, each created lazily on first use. runInBackground uses
 * a shared thread pool. runInBackgroundDelayed and runAsyncIfMainThread use a Handler on one
 * HandlerThread, so their tasks run one at a time in posting order. runOnMainThread,
 * runOnMainThreadDelayed and cancelMainThreadTask use a Handler on the main Looper. Every public
 * method returns silently on a null task. Cancelling works only for the main handler, and only
 * with the same Runnable instance that was posted.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread工具类
 */
public class ThreadUtils {

    /**
     * Built once by getThreadPool under a lock on ThreadUtils.class.
     */
    private static ThreadPoolExecutor sThreadPool;

    /**
     * 是否在主线程
     *
     * @return true 表示在主线程，false 表示不在
     */
    public static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so it counts as not main.
        boolean isMain = (Looper.getMainLooper() == Looper.myLooper());
        return isMain;
    }

    /**
     * 放在子线程中执行
     *
     * @param task 任务
     */
    public static void runInBackground(Runnable task) {
        if (task == null) {
            return;
        }

        getThreadPool().execute(task);
    }

    /**
     * 延时放在子线程中执行
     *
     * @param task      任务
     * @param delayTime 延时时间
     */
    public static void runInBackgroundDelayed(Runnable task, long delayTime) {
        if (task == null) {
            return;
        }

        // The delay is in milliseconds and the task runs on the single background HandlerThread,
        // not the pool; this class offers no way to cancel it.
        getBackgroundHandler().postDelayed(task, delayTime);
    }

    /**
     * 放在主线程执行
     *
     * @param task 任务
     */
    public static void runOnMainThread(Runnable task) {
        if (task == null) {
            return;
        }

        // On the main thread the task runs inline and has finished when this returns; from any
        // other thread it is only queued.
        if (isMainThread()) {
            task.run();
        } else {
            getMainHandler().post(task);
        }
    }

    /**
     * 如果在主线程放入子线程中，如果不在主线程直接执行，用于处理业务逻辑，忌讳更新UI
     *
     * @param task 任务
     */
    public static void runAsyncIfMainThread(Runnable task) {
        if (task == null) {
            return;
        }

        if (isMainThread()) {
            // Called from the main thread, the task moves to the single background HandlerThread,
            // not the pool; called from any other thread, it runs inline on the caller.
            getBackgroundHandler().post(task);
        } else {
            task.run();
        }
    }

    /**
     * 放在主线程延时运行
     *
     * @param task      任务
     * @param delayTime 延时时间
     */
    public static void runOnMainThreadDelayed(Runnable task, long delayTime) {
        if (task == null) {
            return;
        }
        getMainHandler().postDelayed(task, delayTime);
    }

    /**
     * 取消主线程延时的任务
     *
     * @param task 延时任务
     */
    public static void cancelMainThreadTask(Runnable task) {
        if (task == null) {
            return;
        }
        getMainHandler().removeCallbacks(task);
    }

    private static Handler backgroundHandler;
    private static HandlerThread backgroundThread;
    private static Handler mainHandler;

    /**
     * The LinkedBlockingQueue is unbounded, and a ThreadPoolExecutor adds threads beyond the core
     * only when the queue refuses a task. So at most 5 threads run, extra tasks wait in the queue,
     * and the 30-second keep-alive applies only to threads above the core size.
     */
    private static ThreadPoolExecutor getThreadPool() {
        if (sThreadPool == null) {
            synchronized (ThreadUtils.class) {
                if (sThreadPool == null) {
                    sThreadPool = new ThreadPoolExecutor(
                            5, 128,
                            30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {
                                // Numbers the pool threads 1, 2, 3 and so on, appended to a name
                                // prefix from StringDecoder.
                                private final AtomicInteger mThreadNumber = new AtomicInteger(1);

                                @Override
                                public Thread newThread(Runnable r) {
                                    Thread thread = new Thread(r, StringDecoder.decode("") + mThreadNumber.getAndIncrement());
                                    return thread;
                                }
                            });
                }
            }

        }
        return sThreadPool;
    }



    /**
     * synchronized, so concurrent first calls start only one HandlerThread; nothing in this class
     * quits it, so it lives as long as the process.
     */
    private synchronized static Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            backgroundThread = new HandlerThread(StringDecoder.decode(""));
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        return backgroundHandler;
    }

    /**
     * synchronized for the same reason: every caller shares one Handler bound to the main Looper.
     */
    private synchronized static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
