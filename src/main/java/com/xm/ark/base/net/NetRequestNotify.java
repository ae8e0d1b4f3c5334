/*
 * Delivers common request results to a listener through ThreadUtils.runInUIThread; a null listener
 * is skipped.
 */
package com.xm.ark.base.net;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 在主线程通知通用请求的结果
 */
public class NetRequestNotify {

    public static <T> void success(final ICommonRequestListener<T> listener, final T data) {
        if (listener != null) {
            // The listener and data are captured and called later on the UI thread, not in this
            // call.
            ThreadUtils.runInUIThread(() -> listener.onSuccess(data));
        }
    }

    public static <T> void error(final ICommonRequestListener<T> listener, final String msg) {
        if (listener != null) {
            ThreadUtils.runInUIThread(() -> listener.onFail(msg));
        }
    }
}
