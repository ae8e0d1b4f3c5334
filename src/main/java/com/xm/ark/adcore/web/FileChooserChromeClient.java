/*
 * WebChromeClient that hands file picking to a FileChooserCallback, so the host owns the picker
 * and must eventually answer the ValueCallback it receives.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的选文件请求交给容器
 */
public class FileChooserChromeClient extends WebChromeClient {
    private final FileChooserCallback callback;

    public FileChooserChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (callback != null) callback.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // Returning false when there is no callback leaves the request to WebView. Returning true
        // promises that filePathCallback will be answered, because WebView waits for that answer
        // before it allows another chooser.
        if (callback == null) return false;
        callback.showFileChooserCallBack(filePathCallback);
        return true;
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg);
    }
}
