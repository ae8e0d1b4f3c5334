/*
 * Callback that a web bridge method uses to send a result or progress back to the page.
 */
package com.xm.ark.base.web;

/**
 * JS 回调的包装：把结果文本交回网页
 */
public interface CompletionHandlerWrapper {

    void complete(String returnValue);

    void complete();

    void setProgressData(String value);
}
