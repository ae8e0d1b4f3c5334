/*
 * Single-method listener that delivers a withdrawal request's result of type T.
 */
package com.xm.ark.support.functions.withdraw;

/**
 * 提现请求的结果回调
 */
public interface ResultListener<T> {
    void onResult(T result);
}
