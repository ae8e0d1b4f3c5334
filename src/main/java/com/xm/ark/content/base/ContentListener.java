/*
 * Base content callback with only a load-error hook; subtypes add their success callbacks.
 */
package com.xm.ark.content.base;

/**
 * 内容加载结果的回调
 */
public interface ContentListener {

    void onLoadedError(String message);
}
