/*
 * Turns progress callbacks into main-thread messages of three kinds: a start when the first
 * progress arrives, updates spaced at least 100 ms apart, and a finish when done is reported. The
 * messages go to an inner handler, which passes them back to this object's onStart, onUpdate and
 * onFinish hooks along with a listener id. Subclasses must implement onUpdate, while the start and
 * finish hooks do nothing unless they are overridden.
 */
package com.xm.wifi.speedtest.speed.interf;

import android.os.Handler;
import android.os.Message;

public abstract class ThrottledProgressListener implements ProgressListener {

    private boolean started = false;
    private long lastSentTime = System.currentTimeMillis();
    private boolean cancelled = false;

    private int listenerId;

    private final Handler handler = new IdProgressHandler(this, listenerId);

    public boolean isCancelled() {

        return this.cancelled;
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        if (this.isCancelled()) {
            return;
        }

        Message message;

        // The first call sends the start message and resets the clock, so the update check just
        // below cannot fire on that same call.
        if (!started) {

            started = true;

            this.lastSentTime = System.currentTimeMillis();

            message = Message.obtain();
            message.obj = new ProgressModel(currentBytes, contentLength, done);
            message.what = 2;
            this.handler.sendMessage(message);
        }

        // For example, with calls at 0, 60, 130 and 190 ms after the first one, an update goes out
        // only at 130, since 190 is just 60 ms after the last send.
        if (System.currentTimeMillis() - this.lastSentTime >= 100) {
            this.lastSentTime = System.currentTimeMillis();

            message = Message.obtain();
            message.obj = new ProgressModel(currentBytes, contentLength, done);
            message.what = 1;
            this.handler.sendMessage(message);
        }

        // Sent whatever the time since the last send, so the final call can post both an update
        // and a finish.
        if (done) {
            message = Message.obtain();
            message.obj = new ProgressModel(currentBytes, contentLength, done);
            message.what = 3;
            this.handler.sendMessage(message);
        }
    }

    public void onStart(int listenerId, long currentBytes, long contentLength, boolean done) {

    }


    public void onFinish(int listenerId, long currentBytes, long contentLength, boolean done) {

    }

    public abstract void onUpdate(int listenerId, long currentBytes, long contentLength, boolean done);

    private static class IdProgressHandler extends ProgressHandler {
        private final int listenerId;

        public IdProgressHandler(ThrottledProgressListener listener, int listenerId) {
            super(listener);
            this.listenerId = listenerId;
        }

        @Override
        public void onUpdate(ThrottledProgressListener listener, long currentBytes, long contentLength, boolean done) {
            if (listener != null) {
                listener.onUpdate(listenerId, currentBytes, contentLength, done);
            }
        }

        @Override
        public void onStart(ThrottledProgressListener listener, long currentBytes, long contentLength, boolean done) {
            if (listener != null) {
                listener.onStart(listenerId, currentBytes, contentLength, done);
            }
        }

        @Override
        public void onFinish(ThrottledProgressListener listener, long currentBytes, long contentLength, boolean done) {
            if (listener != null) {
                listener.onFinish(listenerId, currentBytes, contentLength, done);
            }
        }
    }
}
