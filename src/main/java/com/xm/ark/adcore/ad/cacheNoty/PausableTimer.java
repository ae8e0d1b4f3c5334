/*
 * Countdown timer whose elapsed time only grows while it is running, so it can be paused and
 * resumed without losing progress. resume() both starts and continues it: it records a timestamp
 * and posts a message to the internal Handler. Each handled message adds the time since the last
 * timestamp to the total, then either finishes or ticks and schedules the next message. pause()
 * and cancel() stop delivery by removing pending messages, and all state changes share the timer's
 * monitor with the handler.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableTimer {
    private final long durationMs;
    private final long intervalMs;
    private long elapsedTotal = 0;
    private boolean paused = false;
    private long lastElapsed;

    public PausableTimer(long durationMs, long intervalMs) {
        this.durationMs = durationMs;
        this.intervalMs = intervalMs;
    }

    public abstract void onTick(long elapsedMs);

    public abstract void onFinish(long elapsedMs);

    /**
     * Does nothing unless a tick is pending, so pausing twice or pausing a finished timer does not
     * count time again; otherwise it banks the time since the last tick and reports it through
     * onTick.
     */
    public synchronized PausableTimer pause() {
        if (!handler.hasMessages(1)) {
            return this;
        }
        paused = true;
        handler.removeMessages(1);
        long elapsedBefore = lastElapsed;
        lastElapsed = SystemClock.elapsedRealtime();
        long elapsedInterval = lastElapsed - elapsedBefore;
        elapsedTotal += elapsedInterval;
        onTick(elapsedTotal);
        return this;
    }

    /**
     * Also the way to start the timer; if the banked total already meets the duration (for example
     * duration 0), it calls onFinish at once instead of scheduling.
     */
    public synchronized PausableTimer resume() {
        paused = false;
        if (durationMs <= elapsedTotal) {
            onFinish(elapsedTotal);
        } else {
            lastElapsed = SystemClock.elapsedRealtime();
            handler.sendMessage(handler.obtainMessage(1));
        }
        return this;
    }

    /**
     * Drops any pending tick and zeroes the total; a later resume() starts counting from zero
     * again.
     */
    public synchronized void cancel() {
        handler.removeMessages(1);
        reset();
    }

    public synchronized void reset() {
        elapsedTotal = 0;
        paused = false;
    }

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs the timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PausableTimer.this) {
                if (paused) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // Elapsed time is measured from SystemClock.elapsedRealtime, which keeps counting
                // during deep sleep.
                long elapsedBefore = lastElapsed;
                lastElapsed = SystemClock.elapsedRealtime();
                long elapsedInterval = lastElapsed - elapsedBefore;
                elapsedTotal += elapsedInterval;
                if (durationMs <= elapsedTotal) {
                    onFinish(elapsedTotal);
                } else {
                    onTick(elapsedTotal);
                    // Delays are aligned to whole intervals: with interval 1000, total 2300 and 5
                    // ms spent since lastElapsed, delay = 1000 - 5 - 300 = 695, so the next tick
                    // lands near 3000; a remaining time below the interval is used as-is so
                    // onFinish fires on time.
                    long delay = durationMs - elapsedTotal;
                    if (delay > intervalMs) {
                        delay = intervalMs + lastElapsed - SystemClock.elapsedRealtime() - elapsedTotal % intervalMs;
                    }
                    while (delay < 0) delay += intervalMs;
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    };
}
