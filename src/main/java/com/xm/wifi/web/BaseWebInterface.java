/*
 * Each @JavascriptInterface method parses the page's argument into a JSONObject through json. It
 * then passes that object to a static WebBridgeApi call or to the one AdPreloadBridge this object
 * owns. Calls that take a CompletionHandler hand it on, so the answer goes back to the page later;
 * the others return at once. destroy releases the preload bridge that preload and showIfLoaded
 * share.
 */
package com.xm.wifi.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xm.wifi.web.adView.AdPreloadBridge;
import com.xm.wifi.web.inter.WebBridgeApi;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * The JS API object of the module's web pages: network type, opening a page, a key/value store,
 * events, and preloading and showing ads, each handed to WebBridgeApi or AdPreloadBridge.
 */
public class BaseWebInterface {
    private final WebView webView;
    private final AdPreloadBridge adPreloadBridge = new AdPreloadBridge();

    public BaseWebInterface(WebView webView) {
        this.webView = webView;
    }

    /**
     * Parses the argument's string form. A null argument becomes the text null, and anything that
     * is not a JSON object throws JSONException to the caller.
     */
    private static JSONObject json(Object message) throws JSONException {
        return new JSONObject(String.valueOf(message));
    }

    @JavascriptInterface
    public String getNetworkType(Object message) {
        return WebBridgeApi.getNetworkType();
    }

    @JavascriptInterface
    public void openPage(Object message) throws JSONException {
        // No second value is passed on to openPage from here.
        WebBridgeApi.openPage(json(message), null);
    }

    @JavascriptInterface
    public boolean saveStorageValue(Object message) throws JSONException {
        return WebBridgeApi.saveStorageValue(json(message));
    }

    @JavascriptInterface
    public String getStorageValue(Object message) throws JSONException {
        return WebBridgeApi.getStorageValue(json(message));
    }

    @JavascriptInterface
    public void reportEvent(Object message) throws JSONException {
        WebBridgeApi.reportEvent(json(message));
    }

    @JavascriptInterface
    public void handleNoopCallback(Object message, CompletionHandler callback) throws JSONException {
        WebBridgeApi.handleNoopCallback(webView.getContext(), json(message), callback);
    }

    @JavascriptInterface
    public void preload(Object message, CompletionHandler callback) throws JSONException {
        adPreloadBridge.preload(json(message), callback, webView);
    }

    @JavascriptInterface
    public void showIfLoaded(Object message) throws JSONException {
        adPreloadBridge.showIfLoaded(json(message));
    }

    public void destroy() {
        adPreloadBridge.release();
    }
}
