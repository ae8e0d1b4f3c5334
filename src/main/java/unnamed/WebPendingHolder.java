/*
 * A process-wide singleton that holds one pending page URL with its JS callback class, and one
 * close callback. Setters overwrite the value, and take methods return it and clear it, so each is
 * consumed once.
 */
package unnamed;

import android.util.Pair;

import com.xm.ark.base.common.BaseWebInterface;

public class WebPendingHolder {
    /**
     * volatile makes double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile WebPendingHolder instance;
    private Pair<String, Class<? extends BaseWebInterface>> pair;
    private CloseCallback callback;

    public static WebPendingHolder getInstance() {
        if (instance == null) {
            synchronized (WebPendingHolder.class) {
                if (instance == null) {
                    instance = new WebPendingHolder();
                }
            }
        }
        return instance;
    }

    /**
     * It returns null if nothing was set or the pair was already taken.
     */
    public Pair<String, Class<? extends BaseWebInterface>> takePair() {
        Pair<String, Class<? extends BaseWebInterface>> pair = this.pair;
        this.pair = null;
        return pair;
    }

    public void setPair(String pageUrl, Class<? extends BaseWebInterface> jsCallbackClass) {
        pair = new Pair<>(pageUrl, jsCallbackClass);
    }

    public CloseCallback takeCallback() {
        CloseCallback callback = this.callback;
        this.callback = null;
        return callback;
    }

    /**
     * It replaces any earlier callback that was never taken.
     */
    public void setCallback(CloseCallback callback) {
        this.callback = callback;
    }
}
