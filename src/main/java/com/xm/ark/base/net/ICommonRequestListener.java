/*
 * Callback for a common request: the parsed data on success, or a message on failure.
 */
package com.xm.ark.base.net;

/**
 * 通用请求回调
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
