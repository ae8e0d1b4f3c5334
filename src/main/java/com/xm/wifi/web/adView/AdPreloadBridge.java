/*
 * Connects a web page to preloaded ads. preload creates or reuses one PreLoadAdWorker per
 * placement id read from the page's JSON, attaches a listener and refreshes the ad. The listener
 * then sends numbered status codes back through the CompletionHandler and the WebView.
 * showIfLoaded later displays a placement only after that listener has marked it loaded, handing
 * the display to the main thread through configureAndShow. The workers and loadedFlags maps are
 * shared by these methods and keyed by the same placement id, and release finishes every cached
 * worker and discards both maps.
 */
package com.xm.wifi.web.adView;

import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.ThreadUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class AdPreloadBridge {
    /**
     * Cache of ad workers keyed by placement id, so repeated preloads of one placement reuse its
     * worker instead of building a new one.
     */
    HashMap<String, PreLoadAdWorker> workers = new HashMap<>();
    /**
     * Per placement, true once onAdLoaded has fired after the latest preload; preload resets it to
     * false, so showIfLoaded ignores a placement whose newest load has not finished.
     */
    HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Set by release and checked in configureAndShow, because a show posted to the main thread can
     * run after release.
     */
    private boolean released = false;

    /**
     * Runs on the main thread. If the bridge was released in the meantime, the worker is finished
     * instead of shown; otherwise two strings from the page's JSON become show parameters and the
     * ad is shown over whichever activity is on top now.
     */
    private void configureAndShow(PreLoadAdWorker worker, JSONObject jsonObject) {
        if (released) {
            worker.finishOnUiThread();
            return;
        }
        // optString returns an empty string for a missing key, so absent fields pass empty strings
        // rather than null.
        worker.setShowParams(jsonObject.optString(StringDecoder.decode("")), jsonObject.optString(StringDecoder.decode("")));
        worker.showAdWithDefaults(ActivityUtils.getTopActivity());

    }


    /**
     * Shows an ad only when a worker exists for the placement id and its flag is Boolean.TRUE;
     * otherwise nothing happens and the page gets no reply. Boolean.TRUE.equals treats a missing
     * (null) flag as not loaded.
     */
    public void showIfLoaded(JSONObject jsonObject) {
        String placementId = jsonObject.optString(StringDecoder.decode(""));
        PreLoadAdWorker worker = workers.get(placementId);
        if(worker!=null){
            if(Boolean.TRUE.equals(loadedFlags.get(placementId))) {
                // The show is posted to the main thread, and the JSON object is captured and read
                // there rather than here.
                ThreadUtils.runOnMainThread(() -> configureAndShow(worker, jsonObject));
            }
        }
    }

    // Loads the ad for the requested position and reports every ad event back to the page
    public void preload(JSONObject jsonObject, final CompletionHandler completionHandler, final WebView webView) throws JSONException {
        StringDecoder.decode("");
        String placementId = jsonObject.optString(StringDecoder.decode(""));
        String entrance = jsonObject.optString(StringDecoder.decode(""));
        String source = jsonObject.optString(StringDecoder.decode(""));
        // One result object per preload call, shared by every listener callback below; each
        // callback puts its status code into it and sends the whole serialised object, which also
        // carries the placement id.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), placementId);
        PreLoadAdWorker worker = workers.get(placementId);
        // Reset before loading, so a show request that arrives during the reload is ignored until
        // onAdLoaded sets the flag again.
        loadedFlags.put(placementId, false);
        // The first preload for an id builds a request tagged with the entrance and source path
        // and binds the worker to the activity on top at that moment; later preloads keep that
        // worker and its activity.
        if (worker == null) {
            SceneAdRequest request = new SceneAdRequest(placementId);
            request.setAdPath(new SceneAdPath(entrance, source));
            worker = new PreLoadAdWorker(ActivityUtils.getTopActivity(), request, null, null);
            workers.put(placementId, worker);
        }
        // Set on every preload, reused workers included. Codes sent: 1 loaded, 2 load failed, 3
        // clicked, 4 shown, 5 show failed, 6 closed, 7 video finished, 8 stimulate success, 9
        // reward finished. Codes 2, 5 and 6 go through complete; the rest go through
        // setProgressData.
        worker.setListener(new IAdListener() {
            @Override
            public void onAdLoaded() {
                // release sets loadedFlags to null, and this check keeps a callback that arrives
                // after release from touching it.
                if (loadedFlags != null) {
                    loadedFlags.put(placementId, true);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    result.put(StringDecoder.decode(""), 1);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    // The page is also notified by loading a URL built from two decoded pieces
                    // around the result JSON, and the same URL is passed to
                    // SensorsDataAutoTrackHelper.loadUrl2. With a null WebView, only the
                    // completion handler is told.
                    String loadUrl = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
            }

            @Override
            public void onAdFailed(String s) {
                String message = StringDecoder.decode("") + s;
                try {
                    result.put(StringDecoder.decode(""), 2);
                    // Load failure is reported through complete rather than setProgressData,
                    // unlike code 1 for a successful load.
                    completionHandler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String loadUrl = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                try {
                    result.put(StringDecoder.decode(""), 3);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String loadUrl = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                try {
                    result.put(StringDecoder.decode(""), 4);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String loadUrl = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                try {
                    result.put(StringDecoder.decode(""), 5);
                    // A show failure also ends the handler through complete.
                    completionHandler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String loadUrl = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                try {
                    result.put(StringDecoder.decode(""), 6);
                    // Closing the ad is the third event that calls complete.
                    completionHandler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String loadUrl = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
            }

            @Override
            public void onVideoFinish() {
                StringDecoder.decode("");
                try {
                    result.put(StringDecoder.decode(""), 7);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String loadUrl = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
            }

            // A skipped video sends nothing to the page.
            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onStimulateSuccess() {
                StringDecoder.decode("");
                try {
                    result.put(StringDecoder.decode(""), 8);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String loadUrl = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
            }

            @Override
            public void onRewardFinish() {
                StringDecoder.decode("");
                try {
                    result.put(StringDecoder.decode(""), 9);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String loadUrl = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
            }
        });
        // Starts or restarts loading; results come back only through the listener set above.
        worker.refreshAd();
    }

    /**
     * Marks the bridge released first, so pending configureAndShow tasks finish their worker
     * instead of showing it. It then finishes each cached worker and empties and nulls both maps.
     */
    public void release() {
        released = true;
        loadedFlags.clear();
        loadedFlags = null;
        if (workers != null) {
            // Entries are iterated as AdWorker, and finishOnUiThread is called on each non-null
            // one before the map is cleared.
            for (AdWorker worker : workers.values()) {
                if (worker != null) {
                    worker.finishOnUiThread();
                }
            }
            workers.clear();
            workers = null;
        }
    }

}
