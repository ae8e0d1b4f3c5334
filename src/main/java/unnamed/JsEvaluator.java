/*
 * Runs script in a DWebView through WebViewUtils; runs it in any other WebView with no result
 * callback; does nothing for null.
 */
package unnamed;

import android.webkit.WebView;

import com.xm.ark.adcore.web.WebViewUtils;

import wendu.dsbridge.DWebView;

/**
 * 在网页里执行一段脚本
 */
public class JsEvaluator {

    public static void evaluate(WebView webView, String script) {
        if (webView instanceof DWebView) {
            WebViewUtils.runJavascript((DWebView) webView, script);
        } else if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }
}
