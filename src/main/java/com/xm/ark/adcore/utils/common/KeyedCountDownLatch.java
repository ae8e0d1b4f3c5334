package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 基于事件标识的异步处理.
 * <p>
 * 每个事件标识只计数一次, 可通过 {@link #awaitAll(long, TimeUnit)} 等待全部事件完成.
 * <p>
 * 该类不能用于复杂条件下的异步处理, 适用于简单事件通知的异步处理.
 */
public class KeyedCountDownLatch {

    private final SparseBooleanArray completedIds;
    private final CountDownLatch latch;

    /**
     * notify events count.
     *
     * @param count events count
     */
    public KeyedCountDownLatch(int count) {
        latch = new CountDownLatch(count);
        completedIds = new SparseBooleanArray();
    }

    /**
     * check is completed.
     *
     * @param key identify
     * @return true if completed.
     */
    private boolean isDone(int key) {
        boolean result = completedIds.get(key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * set event completed.
     *
     * @param key identify
     */
    private void setDone(int key) {
        completedIds.put(key, true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * mark event completed and count down.
     *
     * @param keyFeature event identify.
     */
    public synchronized void markDone(int keyFeature) {
        if (!isDone(keyFeature)) {
            setDone(keyFeature);
            latch.countDown();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * wait for complete event countdown counter to zero.
     *
     * @param timeout wait time
     * @param unit    time unit
     * @throws Exception
     */
    public boolean awaitAll(long timeout, TimeUnit unit) throws Exception {
        boolean result = latch.await(timeout, unit);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
