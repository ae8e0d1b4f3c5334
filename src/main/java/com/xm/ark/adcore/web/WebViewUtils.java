/*
 * Static helpers for Android WebViews that sit around a page's lifecycle: setupWebView applies a
 * fixed set of settings, then registers the view and strips JS interfaces, handleUrl decides
 * whether a navigation stays in the WebView or goes to an Intent, and destroyWebView detaches and
 * destroys it. Other helpers run scripts on a DWebView, post a JSON envelope as a POST body,
 * splice arguments into a template, and send an AdEvent on the default EventBus. The only shared
 * state is the weak-reference list filled by registerWebView under the class lock, which
 * destroyWebView never touches, so dead entries are pruned only when another view registers.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AdEvent;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Weak references to each WebView passed to registerWebView, created on first registration;
     * entries whose view was collected stay until the next registration prunes them.
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * 初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView, boolean isDebug) {
        // A null WebView or Context returns before anything is configured or registered.
        if (webView == null || context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The application context is used so getDir for the database path resolves against the app
        // whatever Context type was passed.
        context = context.getApplicationContext();

        // setWebContentsDebuggingEnabled exists only from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        // A plain WebChromeClient replaces any client set earlier on this view.
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        // If settings are null the method returns here, leaving the chrome client set but the view
        // neither registered nor stripped of JS interfaces.
        if (settings == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        //设置是否可以执行JavaScript脚本
        settings.setJavaScriptEnabled(true);
        //设置是否允许页面添加窗口，一般是跟 setSupportMultipleWindows 搭配使用
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否开启缓存
        settings.setAppCacheEnabled(true);
        //设置是否开启DOM存储API权限
        settings.setDomStorageEnabled(true);
        //设置是否使用WideViewport(就是viewport meta)，一般跟 setLoadWithOverviewMode(boolean overview) 搭配使用
        settings.setUseWideViewPort(true);
        //设置是否缩小内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        //设置是否支持缩放
        settings.setSupportZoom(true);
        //设置是否使用内置的缩放机制
        settings.setBuiltInZoomControls(true);
        //设置是否隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        //设置是否允许访问文件
        settings.setAllowFileAccess(true);
        //设置是否自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置缓存模式 - 默认使用智能缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置是否允许 js 弹出窗口 (Window.open) - 一般跟 setJavaScriptCanOpenWindowsAutomatically(boolean flag) 搭配使用
        settings.setSupportMultipleWindows(false);
        // 启用数据库
        settings.setDatabaseEnabled(true);
        // 设置数据库缓存路径
        settings.setDatabasePath(context.getDir(StringDecoder.decode(""), 0).getPath());
        //  开启地理定位
        settings.setGeolocationEnabled(true);
        //设置字体缩放比
        settings.setTextZoom(100);
        //不允许本地文件跨域访问
        settings.setAllowUniversalAccessFromFileURLs(false);

        //注册WebView
        registerWebView(webView);

        // setMixedContentMode exists only from API 21, so it is applied after registration and
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https页面不加载http内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //移除js接口
        removeJsInterfaces(webView);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Returns false to let the WebView load the URL itself and true when it is handled here. The
     * first check keeps two decoded prefixes in the WebView, isExternalScheme matches are reported
     * handled without opening anything, and every other URL is passed to startActivity.
     */
    public static boolean handleUrl(final Context ctx, final String url) {
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // A matched prefix is swallowed: returning true stops the WebView loading it and no
        // activity is started.
        if (isExternalScheme(url)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        // Any exception from startActivity, including one from a non-Activity context without a
        // new-task flag, is caught, and the method still returns true, so the WebView never loads
        // that URL.
        try {
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            ctx.startActivity(intent);
        } catch (Exception e) {
            // 防止没有可处理该url的应用
        }
        for (int i = 0; i < 10; ++i) {

        }
        return true;
    }

    /**
     * 判断url是否以禁止外跳的前缀开头
     */
    private static boolean isExternalScheme(final String url) {
        // Null counts as a match and returns true.
        if (url == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // Four decoded prefixes are checked in order; the first three return true on a match and
        // the last check's result is returned as is, so a URL matching none of them yields false.
        if (url.startsWith(StringDecoder.decode(""))) {
            for (int i = 0; i < 10; ++i) {

            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        boolean start = url.startsWith(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return start;
    }

    /**
     * 移除所有的js接口
     */
    public static void removeJsInterfaces(WebView webView) {
        // The three decoded interface names are removed only below API 17; on later versions and
        // for a null view the method does nothing.
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 销毁webview
     */
    public static void destroyWebView(WebView webView) {
        // The view is detached from its parent before destroy so the parent no longer holds a
        // destroyed view; parent removal is skipped below API 15, but removeAllViews and destroy
        // run for every non-null WebView. The registry entry is not removed here.
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * webview执行 Javascript
     */
    public static void runJavascript(DWebView webView, String script) {
        // Null, empty or whitespace-only scripts are skipped, and anything thrown by
        // evaluateJavascript is printed and swallowed, so callers get no signal of failure.
        try {
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 注册webView，同时清理已被回收的引用
     */
    public static void registerWebView(WebView webView) {
        if (webView == null) {
            for (int i = 0; i < 10; ++i) {

            }
            return;
        }
        // The class lock serialises access to the shared list, which is created on the first
        // registration.
        synchronized (WebViewUtils.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // Null and collected references are gathered during the scan and removed afterwards,
            // because removing while iterating would throw ConcurrentModificationException.
            ArrayList<WeakReference<WebView>> released = new ArrayList<>();
            for (WeakReference<WebView> reference : webViewRefs) {
                if (reference != null) {
                    if (reference.get() != null) {
                        // Compared by identity: a view already registered returns early, adding
                        // nothing and leaving any dead entries found so far in place, so each view
                        // appears at most once.
                        if (reference.get() == webView) {
                            for (int i = 0; i < 10; ++i) {

                            }
                            return;
                        }
                    } else {
                        released.add(reference);
                    }
                } else {
                    released.add(reference);
                }
            }
            webViewRefs.removeAll(released);
            webViewRefs.add(new WeakReference<>(webView));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 模拟post 提交参数
     */
    public static void postJson(WebView webView, String url, JSONObject obj) {
        // Wraps obj in a new envelope with two decoded keys set to 0 and a third holding obj; a
        // JSONException is printed and whatever keys were already put are still posted.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put(StringDecoder.decode(""), 0);
            postObj.put(StringDecoder.decode(""), 0);
            postObj.put(StringDecoder.decode(""), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset; postUrl sends these bytes as the POST body.
        byte[] postData = postObj.toString().getBytes();
        webView.postUrl(url, postData);
        // The same view, URL and body are also passed to SensorsDataAutoTrackHelper.postUrl2 after
        // the post.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 格式化模板，把参数插入到模板中
     */
    public static String formatTemplate(String template, Object... args) {
        // A null or blank template, or a null args array, is returned unchanged.
        if (template != null && !TextUtils.isEmpty(template.trim()) && args != null) {
            // i is the first occurrence of a decoded marker; the text up to and including position
            // i is copied, then the args, then the rest from i + 1. If the marker is absent the
            // template is returned unchanged.
            int i = template.indexOf(StringDecoder.decode(""));
            if (i != -1) {
                StringBuffer argumentsJson = new StringBuffer();

                argumentsJson.append(template.substring(0, i + 1));

                // k counts appended non-null args so the decoded separator goes only between them;
                // for args ("a", null, 5) the output is the wrapped a, the separator, then 5, with
                // the null dropped and no extra separator.
                int k = 0;
                for (Object arg : args) {
                    if (arg != null) {
                        // Only String args are wrapped in the decoded prefix and suffix; other
                        // objects are appended through their string form.
                        if (arg instanceof String) {
                            arg = StringDecoder.decode("") + arg + StringDecoder.decode("");
                        }

                        if (k == 0) {
                            argumentsJson.append(arg);
                        } else {
                            argumentsJson.append(StringDecoder.decode(""));
                            argumentsJson.append(arg);
                        }

                        k++;
                    }
                }

                argumentsJson.append(template.substring(i + 1, template.length()));

                template = argumentsJson.toString();
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return template;
    }

    /**
     * 发送事件
     */
    public static void postEvent(int eventId, String data) {
        // Null data drops the event; an empty string is still posted.
        if (data == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Posted on the default EventBus instance, so only subscribers registered there receive
        // the AdEvent.
        AdEvent event = new AdEvent(eventId, data);
        EventBus.getDefault().post(event);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
