/*
 * Base for script bridges. It keeps the page context and the WebView as strong references and the
 * container as a weak one, so getContainer can return null once the container has been collected.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 注入网页的 JS 接口的基类：持有页面上下文、WebView 与容器
 */
public class BaseWebInterface {
    protected Context mContext;
    protected WebView webView;
    protected WeakReference<IBaseWebViewContainer> containerReference;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.webView = webView;
        this.containerReference = new WeakReference<>(container);
    }

    protected IBaseWebViewContainer getContainer() {
        return containerReference.get();
    }

    /**
     * Drops every reference. Afterwards getContainer returns null, and subclasses must not use
     * mContext or webView.
     */
    public void destroy() {
        mContext = null;
        webView = null;
        containerReference.clear();
    }
}
