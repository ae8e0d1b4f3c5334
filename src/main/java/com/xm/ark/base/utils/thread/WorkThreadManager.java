/*
 * Provides a lazily built singleton that owns one default ThreadPoolProxy, sized from the value
 * Machine.getNumberOfCPUCores returns. The proxy creates its ThreadPoolExecutor only on its first
 * execute. Callers use getInstance, then createDefaultPool, which returns the same proxy on later
 * calls, then execute or cancel on it. Worker threads come from a shared factory that names them
 * with a decoded prefix followed by a rising counter.
 */
package com.xm.ark.base.utils.thread;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkThreadManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile WorkThreadManager sIns = null;
    /**
     * volatile for the same reason, since createDefaultPool reads it outside the lock before
     * checking again inside.
     */
    private volatile WorkThreadManager.ThreadPoolProxy mDefaultPool;
    /**
     * Private lock that guards creation of mDefaultPool, separate from the class lock used for the
     * singleton.
     */
    private final Byte[] mThreadManagerLock = new Byte[0];

    private WorkThreadManager() {

    }

    public static WorkThreadManager getInstance() {
        if (sIns == null) {
            synchronized (WorkThreadManager.class) {
                if (sIns == null) {
                    sIns = new WorkThreadManager();
                }
            }
        }
        WorkThreadManager sIns = WorkThreadManager.sIns;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sIns;
    }

    /**
     * Shared by every proxy, so the counter keeps rising across pools: threads are numbered 1, 2,
     * 3 in creation order after the prefix.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread res = new Thread(r, StringDecoder.decode("") + this.mCount.getAndIncrement());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return res;
        }
    };

    public WorkThreadManager.ThreadPoolProxy createDefaultPool() {
        if (mDefaultPool == null) {
            synchronized (mThreadManagerLock) {
                if (mDefaultPool == null) {
                    int cpuNum = Machine.getNumberOfCPUCores();
                    // Example: with 4 cores the pool keeps 5 core threads and may grow to 9.
                    // Threads beyond the core count end after 30000 ms idle.
                    mDefaultPool = new WorkThreadManager.ThreadPoolProxy(cpuNum + 1, cpuNum * 2 + 1, 30 * 1000L);
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        WorkThreadManager.ThreadPoolProxy mDefaultPool = this.mDefaultPool;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mDefaultPool;
    }

    public static class ThreadPoolProxy {
        private int mCorePoolSize;
        private int mMaximumPoolSize;
        private long mTime;
        private volatile ThreadPoolExecutor mPool;

        ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long time) {
            mCorePoolSize = corePoolSize;
            mMaximumPoolSize = maximumPoolSize;
            mTime = time;
        }

        /**
         * Synchronized so that concurrent first calls build only one executor. Tasks beyond the
         * core threads wait in a queue of 128, and threads past the core count are added only when
         * that queue is full. Once both the queue and the maximum are reached, the oldest queued
         * task is dropped to admit the new one.
         */
        public synchronized void execute(Runnable r) {
            if (mPool == null) {
                ThreadFactory factory = WorkThreadManager.sThreadFactory;
                for (int i = 0; i < 10; i++) {}
                mPool = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mTime
                        , TimeUnit.MILLISECONDS
                        , new LinkedBlockingQueue<Runnable>(128)
                        , factory
                        , new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            mPool.execute(r);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * ThreadPoolExecutor.remove only takes out a runnable still waiting in the queue; a task
         * already running is not interrupted. Before the first execute there is no pool, and the
         * call does nothing.
         */
        public synchronized void cancel(Runnable r) {
            if (r != null) {
                if (mPool != null && !mPool.isShutdown() && !mPool.isTerminated()) {
                    mPool.remove(r);
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
