/*
 * Lazily creates one Volley request queue and returns it to every caller for the life of the
 * process.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的Volley请求队列
 */
public class NetWorker {

    private static RequestQueue sRequestQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            // Only the first caller's context is used, and its application context keeps the queue
            // from holding an Activity. Later contexts are ignored.
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }
}
