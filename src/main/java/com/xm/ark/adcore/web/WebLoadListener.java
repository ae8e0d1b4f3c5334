/*
 * Callback for a web page load, reporting progress, the URL loaded, completion and the received
 * page title.
 */
package com.xm.ark.adcore.web;

public interface WebLoadListener {

    /**
     * 加载进度变化
     */
    void onProgressChanged(int newProgress);

    /**
     * 加载url
     */
    void onLoadUrl(String url);

    /**
     * 加载完成
     */
    void onComplete();

    /**
     * 接收到页面标题
     */
    void onReceivedTitle(String title);
}
