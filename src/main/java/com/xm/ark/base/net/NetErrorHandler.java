/*
 * Turns a network failure into a short toast and reports whether the failure was a Volley error.
 * All entry points end in the three-argument overload. There, VolleyError subclasses map to fixed
 * string resources, while a QuavafenServerError keeps its own message. In any other case the
 * caller's message is used, or a general network-error string if that is blank. The toast is shown
 * at once on the main thread and is posted through ThreadUtils.runInUIThread from any other
 * thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class NetErrorHandler {

    /**
     * Accepts any object; null or a non-Exception counts as no error, so the general text is shown
     * and false is returned.
     */
    public static boolean handleNetError(Context context, Object errorObj) {
        Exception error = null;
        if (errorObj != null && errorObj instanceof Exception) {
            error = (Exception)errorObj;
        }
        return handleNetError(context, error, null);
    }

    public static boolean handleNetError(Context context, Exception error) {
        return handleNetError(context, error, null);
    }

    /**
     * Returns true only for a VolleyError. A null context returns false with no toast. The
     * caller's message is replaced for every VolleyError, so it is shown only for other errors or
     * for none.
     */
    public static boolean handleNetError(Context context, Exception error, String message) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        if (error != null && error instanceof VolleyError) {
            // Checked first so that the server's own message is used instead of a fixed text; if
            // that message is blank, the check below still replaces it.
            if (error instanceof QuavafenServerError) {
                message = error.getMessage();
            } else if (error instanceof TimeoutError) {
                message = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                message = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                message = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                message = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (error instanceof AuthFailureError) {
                message = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                message = context.getString(R.string.sceneAdSdk_net_work_error);
            }
            result = true;
        }

        // Example: a QuavafenServerError whose message is three spaces trims to empty, so the
        // general string is shown even though result stays true.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        // The toast is shown on the UI thread; off it, the message goes into a final local for the
        // Runnable, and the toast appears after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) { //是否是主线程
            ToastUtils.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            final String finalMessage = message;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalMessage, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
        }
        // The result depends only on the error type, not on whether the toast was shown yet.
        return result;
    }
}
