/*
 * Lets the Xiaoman page close its hosting Activity and pass the web page title up to it.
 */
package com.xm.ark.content.base.scene.xiaoman;

/**
 * 小满页面交给宿主页的操作：关闭页面、显示网页标题
 */
public interface XiaomanExtra {

    void onFinishActivity();

    void onReceivedTitle(String title);
}
