/*
 * Dispatches progress messages to three abstract callbacks, passing the listener and the fields of
 * the ProgressModel carried in the message. The constructor binds to the main looper, so these
 * callbacks run on the UI thread whichever thread posted the message. The listener is held weakly,
 * and a message that arrives after it has been collected is dropped without calling any callback.
 * Subclasses decide what each callback does with the listener.
 */
package com.xm.wifi.speedtest.speed.interf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class ProgressHandler extends Handler {
    /**
     * Weak, so queued messages do not keep the listener alive; each case reads it again and skips
     * the callback once it is gone.
     */
    private final WeakReference<ThrottledProgressListener> listenerRef;

    public ProgressHandler(ThrottledProgressListener listener) {
        super(Looper.getMainLooper());
        this.listenerRef = new WeakReference<ThrottledProgressListener>(listener);
    }

    // what: 1 = periodic update, 2 = first progress, 3 = done
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ThrottledProgressListener listener = listenerRef.get();
                if (listener != null) {
                    // The sender must put a ProgressModel in obj for codes 1 to 3; a null obj or
                    // an object of another type fails here.
                    ProgressModel model = (ProgressModel) msg.obj;
                    this.onUpdate(listener,
                            model.getCurrentBytes(),
                            model.getContentLength(),
                            model.isDone());
                }
                break;

            case 2:
                ThrottledProgressListener listener2 = listenerRef.get();
                if (listener2 != null) {
                    ProgressModel model = (ProgressModel) msg.obj;
                    this.onStart(listener2,
                            model.getCurrentBytes(),
                            model.getContentLength(),
                            model.isDone());
                }
                break;

            case 3:
                ThrottledProgressListener listener3 = listenerRef.get();
                if (listener3 != null) {
                    ProgressModel model = (ProgressModel) msg.obj;
                    this.onFinish(listener3,
                            model.getCurrentBytes(),
                            model.getContentLength(),
                            model.isDone());
                }
                break;

            default:
                // Codes other than 1, 2 and 3 go to the base Handler.
                super.handleMessage(msg);
                break;
        }
    }

    abstract public void onUpdate(ThrottledProgressListener listener,
                                  long currentBytes,
                                  long contentLength,
                                  boolean done);

    abstract public void onStart(ThrottledProgressListener listener,
                                 long currentBytes,
                                 long contentLength,
                                 boolean done);

    abstract public void onFinish(ThrottledProgressListener listener,
                                  long currentBytes,
                                  long contentLength,
                                  boolean done);

}
