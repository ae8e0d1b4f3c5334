/*
 * Fetches an OAID from the Main SDK with a 3-second timeout that runs on the main looper.
 * fetchOaid starts the timer, initialises the SDK, then asks for the ID on a worker thread. The
 * timeout and the SDK listener share the callback and handler fields. If the listener answers
 * first, it cancels the timer; if the timeout fires first, it clears the callback, so the later
 * result is dropped.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

public class OaidFetcher {
    private OaidCallback callback;
    private Handler timeoutHandler;
    private Runnable timeoutTask;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports code 500, then nulls the callback so that neither a later listener result nor a
     * second timeout reaches the caller.
     */
    private void onTimeout() {
        if (callback == null) {
            return;
        }
        callback.OnError(500);
        String msg = StringDecoder.decode("");
        callback = null;
    }

    public void fetchOaid(final Context context, String shuMengAppKey) {
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                onTimeout();
            }
        };
        // The 3000 ms timer starts before SDK initialisation, so the time spent on init counts
        // toward the timeout.
        timeoutHandler.postDelayed(timeoutTask, 3000L);
        // 初始化数盟SDK
        Main.init(context, shuMengAppKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // The ID request is posted to the global worker thread with a 200 ms delay, so it does not
        // run on the calling thread.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String oaid) {
                        // Cancels the pending timeout and nulls both fields, so a repeated
                        // listener call skips this block.
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }
                        // An empty ID, or one equal to any of three fixed decoded values, is
                        // treated as a failure and reported with code -1.
                        if (TextUtils.isEmpty(oaid) || StringDecoder.decode("").equals(oaid) || StringDecoder.decode("").equals(oaid) || StringDecoder.decode("").equals(oaid)) {
                            String msg = StringDecoder.decode("") + oaid;
                            if (callback != null) {
                                callback.OnError(-1);
                            }
                        } else {
                            String msg = StringDecoder.decode("") + oaid;
                            if (callback != null) {
                                callback.OnOAIDAvalid(oaid);
                            }
                        }
                    }
                });
            }
        }, 200L);
    }

    /**
     * OnError receives 500 from the timeout path or -1 for an unusable ID.
     */
    public interface OaidCallback {
        void OnError(int errorCode);

        void OnOAIDAvalid(@NonNull String oaid);
    }
}
