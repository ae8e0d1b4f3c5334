/*
 * Success callback that carries the typed result of an asynchronous call.
 */
package com.xm.ark.base.services.function.common;

public interface CallBackListener<T> {

    void onSuccess(T data);
}
