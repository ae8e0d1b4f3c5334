/*
 * Repeats a PausableTimer countdown for a set number of cycles, restarting it in onFinish and
 * passing the cycles left to onRemainingTicks. A cycle count of Integer.MAX_VALUE never
 * decrements, so the timer runs endlessly. The started flag stops a second resume.
 */
package com.xm.ark.adcore.ad.cacheNoty;

public abstract class PeriodicCountdownTimer extends PausableTimer {

    /**
     * Integer.MAX_VALUE means unlimited cycles and is never decremented.
     */
    private int remainingTicks;
    private boolean started = false;

    public PeriodicCountdownTimer(long millisInFuture, long countDownInterval) {
        // 默认 Integer.MAX_VALUE 个周期
        this(millisInFuture, countDownInterval, Integer.MAX_VALUE);
    }

    public PeriodicCountdownTimer(long millisInFuture, long countDownInterval, int cycle) {
        super(millisInFuture, countDownInterval);
        remainingTicks = cycle;
    }

    private void restartTimer() {
        // cancel clears started, so the following resume is not skipped by its guard.
        cancel();
        resume();
    }

    protected void onRemainingTicks(int remaining) {
        // The base version throws, so a subclass whose timer reaches onFinish must override it.
        throw new NullPointerException();
    }

    @Override
    public final synchronized PausableTimer pause() {
        started = false;
        return super.pause();
    }

    @Override
    public final synchronized PausableTimer resume() {
        if (started) {
            return this;
        } else {
            started = true;
        }
        return super.resume();
    }

    protected void resetStarted() {
        started = false;
    }

    @Override
    public final void onFinish(long millis) {
        // Example with cycle 3: the finishes report 2 and 1 with a restart each, then 0 with no
        // restart.
        if (remainingTicks == Integer.MAX_VALUE) {
            restartTimer();
            onRemainingTicks(Integer.MAX_VALUE);
            return;
        } else {
            remainingTicks--;
        }
        if (remainingTicks > 0) {
            restartTimer();
            onRemainingTicks(remainingTicks);
        } else {
            onRemainingTicks(0);
            resetStarted();
        }
    }

    @Override
    public final synchronized void cancel() {
        super.cancel();
        started = false;
    }

    public void pauseCycle() {
        pause();
    }
}
