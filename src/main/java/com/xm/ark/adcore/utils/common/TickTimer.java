/*
 * Runs a five-second countdown that calls the listener's onProgress with 0 every 500 ms and does
 * nothing on finish. The timer starts inside the private constructor, so the start factory is the
 * only way to create one, and it begins ticking at once.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import unnamed.ProgressListener;

/**
 * 计时器
 */
public class TickTimer {

    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5L);

    private CountDownTimer timer;

    private TickTimer(final ProgressListener listener) {
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Always reports 0. The remaining time in millisUntilFinished is not passed on.
                listener.onProgress(0);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFinish() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        timer.start();
    }

    public static TickTimer start(final ProgressListener listener) {
        TickTimer timer = new TickTimer(listener);
        for (int i = 0; i < 10; i++) {
        }
        return timer;
    }
}
