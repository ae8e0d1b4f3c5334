package com.xm.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.AppHost;
import com.xm.ark.adcore.web.WebPageTest;
import com.xm.ark.adcore.AdPipelineTest;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import unnamed.PreferenceStore;

/** The Wi-Fi module's web tab (ClientCommonWebFragment with its SceneSdkWebView) and its JS API (BaseWebInterface). */
@RunWith(RobolectricTestRunner.class)
public class WifiWebTabTest {
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /** Starts the app, then shows the web tab with its url as the main tabs make it (route and htmlUrl). */
    private WebView openTab(String url) {
        try {
            // the page's head needs the ad SDK's params: set as the launch service's lite init sets them
            AdCoreFacade.initSdkLite(host.app(), SceneAdParams.builder().build());
        } catch (LinkageError | IllegalStateException startStops) {
            // the start's own stop: the channel resolver has no push provider here
        }
        host.launch();
        host.route(ARouter.getInstance().build("/wifi/CommonWebViewFragment").withString("htmlUrl", url));
        return ((CommonPullToRefreshWebView) host.top().findViewById(R.id.share_order_webView)).getRefreshableView();
    }

    private static int shown(Activity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    /** The page's side of a bridge call: what the page's script hands to _dsbridge.call. */
    private static String callFromPage(WebView view, String method, String data, String callback) throws Exception {
        return WebPageTest.callFromPage(view, method, "{\"data\":" + data + ",\"_dscbstub\":\"" + callback + "\"}");
    }

    @Test
    public void theTabLoadsItsUrlShowsTheErrorViewAfterThirtySecondsAndRetries() throws Exception {
        try (LocalServer server = new LocalServer("{}")) {
            String url = System.getProperty("app.server") + "/tab.html";
            WebView view = openTab(url);
            Activity page = host.top();
            assertEquals(url, shadowOf(view).getLastLoadedUrl());
            assertEquals(View.VISIBLE, shown(page, R.id.page_loading));
            assertEquals(View.GONE, shown(page, R.id.no_data_view));
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS); // the page never finishes
            assertEquals(View.GONE, shown(page, R.id.page_loading));
            assertEquals(View.VISIBLE, shown(page, R.id.no_data_view));
            assertTrue(host.step("tap:" + page.getString(com.xm.ark.R.string.web_retry)));
            assertEquals(View.VISIBLE, shown(page, R.id.page_loading));
            assertEquals(View.GONE, shown(page, R.id.no_data_view));
            shadowOf(view).getWebChromeClient().onProgressChanged(view, 100); // this time the page finishes
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
            assertEquals(View.GONE, shown(page, R.id.page_loading));
            assertEquals(View.VISIBLE, view.getVisibility());
            assertEquals(View.GONE, shown(page, R.id.no_data_view));
        }
    }

    /**
     * The page stores a value and reads it back, and asks for an ad: ads are off (nothing in the start turns
     * them on), so the preload reports its failure (code 2) to the page's callback as the last message, to each call's own.
     */
    @Test
    public void thePagesJsCallsStoreAValueAndPreloadAnAd() throws Exception {
        try (LocalServer server = new LocalServer("{}")) {
            WebView view = openTab(System.getProperty("app.server") + "/tab.html");
            // the key and value go under one hidden field name, so the value is its own key
            assertEquals(0, new JSONObject(callFromPage(view, "saveStorageValue", "{\"\":\"v1\"}", "")).getInt("code"));
            assertEquals("v1", PreferenceStore.getInstance().getPreferences("").getString("v1", null));
            assertEquals("v1", new JSONObject(callFromPage(view, "getStorageValue", "{\"\":\"v1\"}", "")).getString("data"));

            assertEquals(0, new JSONObject(callFromPage(view, "preload", "{\"\":\"7\"}", "cb1")).getInt("code"));
            host.settle();
            String script = shadowOf(view).getLastEvaluatedJavascript();
            assertTrue(script, script.startsWith("try{cb1("));
            JSONObject message = new JSONObject(new JSONArray("[" + script.substring(8, script.lastIndexOf(");}")) + "]").getString(0));
            assertTrue(message.getBoolean("complete"));
            assertEquals(2, new JSONObject(message.getString("data")).getInt(""));

            callFromPage(view, "preload", "{\"\":\"7\"}", "cb2"); // the same position again, with a new callback
            host.settle();
            assertTrue(shadowOf(view).getLastEvaluatedJavascript().startsWith("try{cb2("));
        }
    }

    /**
     * A download the page starts is confirmed, then handed to the bridge's download as url and file name:
     * on a phone that grants the (hidden) storage permission it reaches the download manager with that file name.
     */
    @Test
    public void aConfirmedDownloadReachesTheDownloadManager() throws Exception {
        try (LocalServer server = new LocalServer("{}")) {
            WebView view = openTab(System.getProperty("app.server") + "/tab.html");
            WebPageTest.assertConfirmedDownloadReachesTheManager(host, view);
        }
    }
}
