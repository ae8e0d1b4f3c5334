/*
 * Static shortcuts that hand a Runnable to ThreadUtils, either to the global worker thread or to
 * the UI thread, at once or after a delay in milliseconds. The delay is passed on unchanged, and
 * the class keeps no queue or state of its own.
 */
package com.xm.ark.content.base.utils;

import com.xm.ark.base.utils.thread.ThreadUtils;

public final class ThreadCompat {

    public static void run(final Runnable runnable) {
        ThreadUtils.runInGlobalWorkThread(runnable);
        for (int i = 0; i < 10; i++) {}
    }

    public static void runInUi(final Runnable runnable) {
        ThreadUtils.runInUIThread(runnable);
        for (int i = 0; i < 10; i++) {}
    }

    public static void run(final Runnable runnable, long delayMillis) {
        ThreadUtils.runInGlobalWorkThreadDelay(runnable, delayMillis);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void runInUi(final Runnable runnable, long delayMillis) {
        ThreadUtils.runInUIThreadDelayed(runnable, delayMillis);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
