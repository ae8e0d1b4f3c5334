/*
 * Runs a timed speed test on three background threads. One keeps downloading, one keeps uploading,
 * and one samples the shared byte counters and posts rates to the listeners. start resets the
 * counters and launches the threads. The running flag ties them together: clearing it, whether by
 * stop or by the sampler when the test ends, ends the transfer loops and makes queued progress
 * callbacks do nothing. Instances come only from Builder, whose defaults are a 100 ms sample
 * interval and a 2000 ms duration.
 */
package com.zensaza.traffic.util.speed;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Measures the network speed for real: downloads from and uploads to the speed-test server for the
 * test duration, reports the download and upload rates (bytes per second) every sample interval and
 * at the end, then the download bandwidth in Mbit/s (null when nothing came through). The server is
 * the one named by the setting {@code speedtest.server} (a system property, e.g.
 * http://localhost:8090); listeners are called on the main thread.
 */
public class SpeedTester {
    public static final String SERVER_SETTING = "speedtest.server";
    /**
     * Size in bytes (65,536) of each read and write buffer, and also the chunk length for chunked
     * upload streaming.
     */
    private static final int CHUNK = 64 * 1024;

    private final OnResultListener resultListener;
    private final SpeedListener speedListener;
    private final long sampleInterval;
    private final long testDuration;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Written by the transfer threads and read by the sampler, hence atomic; both counters are
     * reset to zero on every start.
     */
    private final AtomicLong received = new AtomicLong();
    private final AtomicLong sent = new AtomicLong();
    /**
     * volatile so that a change made on one thread is seen by the loops on the other threads
     * without locking.
     */
    private volatile boolean running;

    private SpeedTester(Builder builder) {
        resultListener = builder.resultListener;
        speedListener = builder.speedListener;
        sampleInterval = builder.sampleInterval;
        testDuration = builder.testDuration;
    }

    public void start() {
        // A second start while a test runs is ignored; after a test ends, start begins a fresh one
        // with zeroed counters.
        if (running) {
            return;
        }
        running = true;
        received.set(0);
        sent.set(0);
        String server = System.getProperty(SERVER_SETTING);
        post(() -> {
            if (speedListener != null) speedListener.onStart();
        });
        // Without the server setting no transfer thread starts, so the sampler reports zero rates
        // and the final bitrate is null.
        if (server != null) {
            new Thread(() -> download(server), "speed-download").start();
            new Thread(() -> upload(server), "speed-upload").start();
        }
        new Thread(this::sample, "speed-sample").start();
    }

    /**
     * Only clears the flag: the transfer loops exit at their next check of it, and the sampler
     * returns without posting onResult or onComplete.
     */
    public void stop() {
        running = false;
    }

    private void sample() {
        long begin = System.nanoTime();
        long lastTime = begin, lastRx = 0, lastTx = 0;
        // testDuration is in milliseconds and nanoTime in nanoseconds, hence the factor. With the
        // defaults the loop runs about 2000 / 100 = 20 times, and the last sleep can run past the
        // duration by up to one interval.
        while (running && System.nanoTime() - begin < testDuration * 1_000_000L) {
            try {
                Thread.sleep(sampleInterval);
            } catch (InterruptedException e) {
                break;
            }
            long now = System.nanoTime(), rx = received.get(), tx = sent.get();
            // Rate over the last interval: 500,000 new bytes in 100,000,000 ns gives 5,000,000
            // bytes per second. Math.max keeps the divisor at least 1 so it is never zero.
            long rxBps = (long) ((rx - lastRx) * 1e9 / Math.max(1, now - lastTime));
            long txBps = (long) ((tx - lastTx) * 1e9 / Math.max(1, now - lastTime));
            lastTime = now;
            lastRx = rx;
            lastTx = tx;
            post(() -> {
                // running is checked again on the main thread, so progress queued before stop or
                // completion is dropped.
                if (running && speedListener != null) speedListener.onProgress(rxBps, txBps);
            });
        }
        // A stopped test ends here with no result callback.
        if (!running) {
            return;
        }
        // Clearing the flag here ends the download and upload loops and turns away any progress
        // still queued.
        running = false;
        long elapsed = Math.max(1, System.nanoTime() - begin);
        // Averages over the whole run rather than the last interval.
        long rxBps = (long) (received.get() * 1e9 / elapsed);
        long txBps = (long) (sent.get() * 1e9 / elapsed);
        // For example, 131,072 bytes per second gives 131072 * 8 / 1024 / 128 = 8.0; with zero
        // bytes received the bitrate is null.
        String bitrate = rxBps > 0 ? String.valueOf(rxBps * 8.0 / 1024 / 128) : null;
        post(() -> {
            if (resultListener != null) resultListener.onResult(bitrate);
            if (speedListener != null) speedListener.onComplete(rxBps, txBps);
        });
    }

    private void download(String server) {
        byte[] buffer = new byte[CHUNK];
        // Opens a new request each time the previous response body ends, until running is cleared.
        // Any error ends the thread quietly, and the sampler still reports what was counted.
        while (running) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "/download").openConnection();
                try (InputStream in = connection.getInputStream()) {
                    int n;
                    // Counts bytes as they are read, so a partly read response still contributes
                    // to the rates.
                    while (running && (n = in.read(buffer)) > 0) {
                        received.addAndGet(n);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    private void upload(String server) {
        byte[] buffer = new byte[CHUNK];
        while (running) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "/upload").openConnection();
                connection.setDoOutput(true);
                connection.setChunkedStreamingMode(CHUNK);
                try (OutputStream out = connection.getOutputStream()) {
                    // Each request sends at most 64 chunks of 64 KiB, 4 MiB in all, then reads the
                    // response code to finish the exchange before the next request opens.
                    for (int i = 0; running && i < 64; i++) {
                        out.write(buffer);
                        // Counted as soon as write returns.
                        sent.addAndGet(buffer.length);
                    }
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                return;
            }
        }
    }

    private void post(Runnable runnable) {
        // All listener calls go through the main looper's queue, so they run on the main thread in
        // the order they were posted.
        main.post(runnable);
    }

    public interface OnResultListener {
        void onResult(String bitrate);
    }

    public interface SpeedListener {
        void onStart();

        void onProgress(long rxBps, long txBps);

        void onComplete(long rxBps, long txBps);
    }

    public static class Builder {
        private OnResultListener resultListener;
        private SpeedListener speedListener;
        /**
         * Milliseconds, passed directly to Thread.sleep.
         */
        private long sampleInterval = 100;
        private long testDuration = 2000;

        public Builder setOnResultListener(OnResultListener listener) {
            resultListener = listener;
            return this;
        }

        public Builder setSpeedListener(SpeedListener listener) {
            speedListener = listener;
            return this;
        }

        public Builder setSampleInterval(long millis) {
            sampleInterval = millis;
            return this;
        }

        public Builder setTestDuration(long millis) {
            testDuration = millis;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
