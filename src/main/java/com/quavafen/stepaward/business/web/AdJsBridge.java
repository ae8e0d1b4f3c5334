/*
 * Lets a web page load and show ads per position id through JavaScript-callable methods.
 * loadAdSdkMonitor must run first for an id: it creates or reuses a cached AdWorkerExt, marks the
 * id not ready, attaches a listener and starts loading. Each listener event writes a numeric
 * status into one shared progress JSON object and sends it to the bridge handler and to the page.
 * showAdMonitor shows a worker only after its id has been marked ready. adVideo instead opens a
 * route and stores a callback that completes the handler later, and destroy releases the WebView,
 * context and every worker.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.RootChecker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLauncher;

import wendu.dsbridge.CompletionHandler;

public class AdJsBridge {

    private final String appTag = RootChecker.cachedValue;

    /**
     * Held weakly so the bridge does not keep the WebView alive. destroy clears and nulls it,
     * after which getWebView returns null.
     */
    protected WeakReference<WebView> webViewRef;

    /**
     * Cast to Activity when creating and showing workers, so it must be an Activity; destroy sets
     * it to null.
     */
    protected Context context;

    /**
     * Checked by showAd, which runs later on the UI thread, so a show posted before destroy is
     * dropped.
     */
    private boolean destroyed = false;

    public AdJsBridge(Context context, WebView webView) {
        this.context = context;
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * 跳转页面，结束后通过 handler 回调
     */
    @JavascriptInterface
    public void adVideo(JSONObject params, CompletionHandler handler) {
        // getString throws if the key is absent; the catch swallows that, so no route opens, no
        // callback is stored and the handler is never completed.
        try {
            String wxID = params.getString(StringDecoder.decode(""));
            ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""),
                            StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), wxID)
                    .navigation();

            // The handler is not completed here. It completes only when the stored
            // AdCompleteCallback is invoked, which also clears the holder.
            WebCallbackHolder.INSTANCE.setCallback(new AdCompleteCallback(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Set first so that shows already posted to the UI thread see it and return.
        destroyed = true;
        if (webViewRef != null) {
            webViewRef.clear();
        }
        webViewRef = null;
        context = null;
        // Nulling adWorkers makes loadAdSdkMonitor and showAdMonitor return early from then on.
        if (adWorkers != null) {
            for (AdWorkerExt adWorker : adWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            adWorkers.clear();
            adWorkers = null;
        }
    }

    /**
     * 在调用广告前，必须先调用这个方法加载数据
     */
    @JavascriptInterface
    public void loadAdSdkMonitor(JSONObject params, CompletionHandler handler) throws JSONException {
        // A null params or a destroyed bridge returns without touching the handler, so the page
        // gets neither progress nor completion.
        if (params == null || adWorkers == null) {
            return;
        }

        // optString yields an empty string for a missing key, and that value is still used as the
        // cache key.
        String positionId = params.optString(StringDecoder.decode(""));
        String entrance = params.optString(StringDecoder.decode(""));
        String source = params.optString(StringDecoder.decode(""));

        // One progress object per call is shared by every listener event below. Each event
        // overwrites the same status key before serialising, so each send carries only the latest
        // status.
        JSONObject progress = new JSONObject();
        progress.put(StringDecoder.decode(""), positionId);

        AdWorkerExt adWorker = adWorkers.get(positionId);
        // Reset before every load, so showAdMonitor refuses to show until onAdLoaded fires for
        // this load. It also gives every cached worker an entry in adLoaded.
        adLoaded.put(positionId, false);
        // Workers are cached per id, so a reused worker keeps the entrance and source from its
        // first request, even if later calls pass different values.
        if (adWorker == null) {
            SceneAdRequest request = new SceneAdRequest(positionId);
            request.getAdPath().setActivityEntrance(entrance);
            request.getAdPath().setActivitySource(source);

            // Not inside a try: if context is not an Activity, the ClassCastException propagates
            // out of this method.
            adWorker = AdLauncher.createAdWorkerFromParams(
                    (Activity) context,
                    request,
                    null
            );

            adWorkers.put(positionId, adWorker);
        }
        // A new listener is set on every call and captures this call's handler and progress
        // object.
        adWorker.setAdListener(new SimpleAdListenerExt() {
            @Override
            public void onAdLoaded() {
                // Marks the id ready for showAdMonitor before reporting status 1.
                adLoaded.put(positionId, true);

                try {
                    progress.put(StringDecoder.decode(""), 1);
                    // setProgressData reports without ending the JavaScript call. Only onAdClosed
                    // (6), onAdShowFailed (5) and onAdFailed (2) call complete instead.
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The same JSON is also pushed to the page by loading a URL built around it. This
                // is skipped once the WebView has been collected or destroy has cleared the
                // reference.
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    // The analytics helper receives the same URL that was just loaded.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowed() {
                try {
                    // Status 4 on show; like the other intermediate events, a JSON failure only
                    // skips the handler update, and the page still receives the URL.
                    progress.put(StringDecoder.decode(""), 4);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onStimulateSuccess() {
                try {
                    // Status 8, which is sent through the same two paths as the other events.
                    progress.put(StringDecoder.decode(""), 8);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClicked() {
                try {
                    // Status 3 on click.
                    progress.put(StringDecoder.decode(""), 3);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onVideoFinish() {
                try {
                    // Status 7 when the video finishes.
                    progress.put(StringDecoder.decode(""), 7);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardFinish() {
                try {
                    // Status 9 when the reward finishes.
                    progress.put(StringDecoder.decode(""), 9);
                    handler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    progress.put(StringDecoder.decode(""), 6);
                    // Ends the JavaScript call with status 6.
                    handler.complete(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowFailed() {
                try {
                    progress.put(StringDecoder.decode(""), 5);
                    handler.complete(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                try {
                    progress.put(StringDecoder.decode(""), 2);
                    handler.complete(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        });
        // Loading starts only after the listener is attached, so the listener receives every event
        // from this load.
        adWorker.load();
    }


    /**
     * Keyed by position id. destroy sets this map to null, which is how the JavaScript methods
     * detect a destroyed bridge.
     */
    HashMap<String, AdWorkerExt> adWorkers = new HashMap<>();
    /**
     * True for an id only between its onAdLoaded and the next loadAdSdkMonitor call for that id.
     */
    HashMap<String, Boolean> adLoaded = new HashMap<>();

    /**
     * 显示已经加载完毕的广告
     */
    @JavascriptInterface
    public void showAdMonitor(JSONObject params) throws JSONException {
        if (adWorkers == null) {
            return;
        }
        String positionId = params.optString(StringDecoder.decode(""));
        AdWorkerExt adWorker = adWorkers.get(positionId);
        // The worker check runs first, and every cached worker has an adLoaded entry, so unboxing
        // never sees null here.
        if (adWorker != null && adLoaded.get(positionId)) {
            // JavascriptInterface calls arrive off the main thread, so the show is posted to the
            // UI thread.
            ThreadUtils.runInUIThread(() -> {
                showAd(adWorker);
            }, false);
        }
    }


    private void showAd(AdWorkerExt adWorker) {
        if (destroyed) {
            return;
        }
        Activity activity = getActivity();
        // Falls back to context when getActivity returns null. In this class both are the same
        // cast, so the fallback only matters when a subclass overrides getActivity.
        adWorker.show(activity == null ? (Activity) context : activity);
    }

    protected Activity getActivity() {
        // Returns null after destroy, and throws ClassCastException if context is not an Activity.
        return (Activity) context;
    }

    /**
     * Returns null after destroy or once the WebView has been garbage collected.
     */
    protected WebView getWebView() {
        if (webViewRef != null) {
            return webViewRef.get();
        }
        return null;
    }
}
