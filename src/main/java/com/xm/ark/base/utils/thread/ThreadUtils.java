/*
 * Routes runnables to three places. The main thread is reached through a lazily created
 * main-looper Handler. A dedicated HandlerThread takes delayed background work, and the cached
 * pool in CommonCachedExecutors takes immediate background work. The handlers and thread are
 * static and created on first need, so the remove methods only act once an earlier post has
 * created a handler. Null runnables are ignored.
 */
package com.xm.ark.base.utils.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;

public class ThreadUtils {
    private static Handler sMainHandler = null;
    private static Handler sWorkHandler = null;
    private static HandlerThread sWorkThread = null;

    /**
     * Synchronized on the class, the same lock that runInUIThread takes, so the two paths cannot
     * build two main Handlers.
     */
    private static synchronized void initMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Double-checked creation. The HandlerThread must be started before getLooper is called,
     * because getLooper waits until the started thread has prepared its Looper. Nothing here quits
     * the thread, so it stays alive once created.
     */
    private static void initWorkHandler() {
        if (sWorkHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sWorkHandler == null) {
                    sWorkThread = new HandlerThread(StringDecoder.decode(""));
                    sWorkThread.start();
                    sWorkHandler = new Handler(sWorkThread.getLooper());
                }
            }
        }
    }


    /**
     * Cancels only runnables posted through runInGlobalWorkThreadDelay. Work sent to the cached
     * pool by runInGlobalWorkThread cannot be removed here. Before any delayed post the handler is
     * null and the call does nothing.
     */
    public static void removeFromGlobalWorkThread(Runnable r) {
        if (r != null && sWorkHandler != null) {
            sWorkHandler.removeCallbacks(r);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Removes pending posts of r from the main handler only. A runnable already run directly by
     * runInUIThread, or already running, is unaffected.
     */
    public static void removeFromUiThread(Runnable r) {
        if (r != null && sMainHandler != null) {
            sMainHandler.removeCallbacks(r);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 在公用线程池中执行runnable
     */
    public static void runInGlobalWorkThread(final Runnable runnable) {
        if (runnable == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Immediate work goes to the cached pool and may overlap other tasks. Delayed work goes to
        // the single worker HandlerThread and runs one task after another.
        CommonCachedExecutors.runInThread(runnable);
        for (int i = 0; i < 10; i++) {}
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delay)
    {
        if (runnable == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        initWorkHandler();
        // The delay is in milliseconds on the uptime clock. A zero or negative delay queues the
        // runnable behind messages that are already due.
        sWorkHandler.postDelayed(runnable, delay);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 在主线程执行
     * @param forcePost 是否需要抛到队尾执行
     */
    public static void runInUIThread(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        if (sMainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        // Example: on the main thread with forcePost false, the runnable runs before this method
        // returns. With forcePost true, or from any other thread, it is queued after messages
        // already posted.
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
        for (int i = 0; i < 10; i++) {}
    }

    public static void runInUIThread(Runnable runnable) {
        // Defaults forcePost to true, so even a main-thread caller has the runnable deferred to a
        // later loop iteration.
        runInUIThread(runnable, true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        initMainHandler();
        sMainHandler.postDelayed(runnable, delay);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
