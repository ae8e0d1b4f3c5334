package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xm.wifi.speedtest.speed.interf.ProgressResponseBody;

import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Measures the network speed for real with OkHttp: downloads from and uploads to the speed-test
 * server named by the setting {@code speedtest.server} (a system property, e.g.
 * http://localhost:8090) while it takes {@code sampleCount} samples, one every {@code intervalMs}.
 * Each sample and the end report the download and upload rates in bytes per second (-1, -1 when
 * nothing moved); the result listener gets the mean download bandwidth in Mbit/s, or null when
 * nothing came through. Listeners are called on the main thread.
 */
public class SpeedTest {
    public static final String SERVER_SETTING = "speedtest.server";
    private static final int CHUNK = 64 * 1024;

    private final ResultListener resultListener;
    private final SpeedListener listener;
    private final int sampleCount;
    private final long intervalMs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicLong received = new AtomicLong();
    private final AtomicLong sent = new AtomicLong();
    private volatile boolean running;
    private volatile boolean cancelled;

    private SpeedTest(Builder builder) {
        resultListener = builder.resultListener;
        listener = builder.listener;
        sampleCount = builder.sampleCount;
        intervalMs = builder.intervalMs;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        cancelled = false;
        received.set(0);
        sent.set(0);
        main.post(() -> {
            if (listener != null) listener.onStart();
        });
        String server = System.getProperty(SERVER_SETTING);
        if (server != null) {
            OkHttpClient client = new OkHttpClient();
            new Thread(() -> download(client, server), "speed-download").start();
            new Thread(() -> upload(client, server), "speed-upload").start();
        }
        new Thread(this::sample, "speed-sample").start();
    }

    public void cancel() {
        cancelled = true;
        running = false;
    }

    private void sample() {
        long begin = System.nanoTime(), lastTime = begin, lastRx = 0, lastTx = 0;
        for (int i = 0; running && i < sampleCount; i++) {
            try {
                Thread.sleep(intervalMs);
            } catch (InterruptedException e) {
                break;
            }
            long now = System.nanoTime(), rx = received.get(), tx = sent.get();
            long[] rate = rates(rx - lastRx, tx - lastTx, now - lastTime);
            lastTime = now;
            lastRx = rx;
            lastTx = tx;
            main.post(() -> {
                if (!cancelled && listener != null) listener.onSample(rate[0], rate[1]);
            });
        }
        if (!running) {
            return;
        }
        running = false;
        long[] rate = rates(received.get(), sent.get(), System.nanoTime() - begin);
        String bitrate = rate[0] > 0 ? String.valueOf(rate[0] * 8.0 / 1024 / 128) : null;
        main.post(() -> {
            if (resultListener != null) resultListener.onResult(bitrate);
            if (listener != null) listener.onResult(rate[0], rate[1]);
        });
    }

    private static long[] rates(long rx, long tx, long nanos) {
        if (rx == 0 && tx == 0) {
            return new long[]{-1, -1};
        }
        long elapsed = Math.max(1, nanos);
        return new long[]{(long) (rx * 1e9 / elapsed), (long) (tx * 1e9 / elapsed)};
    }

    private void download(OkHttpClient client, String server) {
        byte[] buffer = new byte[CHUNK];
        while (running) {
            Request request = new Request.Builder().url(server + "/download").build();
            try (Response response = client.newCall(request).execute()) {
                long[] last = new long[1];
                BufferedSource source = new ProgressResponseBody(response.body(), (current, length, done) -> {
                    received.addAndGet(current - last[0]);
                    last[0] = current;
                }).source();
                while (running && source.read(buffer) > 0) {
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    private void upload(OkHttpClient client, String server) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public void writeTo(BufferedSink sink) throws java.io.IOException {
                byte[] buffer = new byte[CHUNK];
                for (int i = 0; running && i < 64; i++) {
                    sink.write(buffer);
                    sink.flush();
                    sent.addAndGet(buffer.length);
                }
            }
        };
        while (running) {
            Request request = new Request.Builder().url(server + "/upload").post(body).build();
            try (Response response = client.newCall(request).execute()) {
                response.body().string();
            } catch (Exception e) {
                return;
            }
        }
    }

    public interface ResultListener {
        void onResult(String bitrate);
    }

    public interface SpeedListener {
        void onResult(long download, long upload);

        void onSample(long download, long upload);

        void onStart();
    }

    public static class Builder {
        private ResultListener resultListener;
        private SpeedListener listener;
        private int sampleCount = 10;
        private long intervalMs = 200;

        public Builder setResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public Builder setListener(SpeedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public Builder setIntervalMs(long intervalMs) {
            this.intervalMs = intervalMs;
            return this;
        }

        public SpeedTest build() {
            return new SpeedTest(this);
        }
    }
}
