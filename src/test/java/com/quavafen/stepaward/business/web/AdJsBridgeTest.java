package com.quavafen.stepaward.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.AppHost;
import com.xm.ark.adcore.web.WebPageTest;
import com.xm.ark.adcore.AdPipelineTest;
import com.quavafen.stepaward.base.activity.CommonWebActivity;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.base.net.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class AdJsBridgeTest {
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
    private final Object[] saved = AdPipelineTest.savedSdk();

    /** Other tests start the ad SDK in this process: leave it as they left it. */
    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /** The page's side of a bridge call: what its script hands to _dsbridge.call. */
    /** What the bridge handed to the page's callback {@code cb}, as the page's function gets it. */
    private static JSONObject callbackMessage(WebView view, String cb) throws Exception {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(script, script.contains(cb + "("));
        String quoted = script.substring(script.indexOf(cb + "(") + cb.length() + 1, script.lastIndexOf(");}catch"));
        return new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
    }

    /**
     * The H5 screen (route /common/CommonWebActivity with a url, as the pocket tools open it) carries
     * the ad bridge: a page that loads an ad position through it gets the ad's end through its
     * callback; from the start the ad SDK is not configured (README), so the end is 2, load failed.
     */
    @Test
    public void pageLoadsAnAdPositionAndGetsItsEndThroughTheCallback() throws Exception {
        try (LocalServer server = new LocalServer("{}")) {
            AdPipelineTest.restoreSdk(new Object[]{null, null, saved[2]}); // as the start leaves it: not configured
            host.launch();
            host.route(ARouter.getInstance().build("/common/CommonWebActivity")
                    .withString("url", System.getProperty("app.server") + "/h5/ad.html"));
            Activity page = host.top();
            WebView view = ((CommonPullToRefreshWebView) page.findViewById(R.id.share_order_webView)).getRefreshableView();

            String answer = WebPageTest.callFromPage(view, "loadAdSdkMonitor", "{\"data\":{\"\":\"101\"},\"_dscbstub\":\"cb7\"}");
            assertEquals(0, new JSONObject(answer).getInt("code"));
            host.settle();
            JSONObject message = callbackMessage(view, "cb7");
            assertTrue(message.getBoolean("complete"));
            assertEquals(2, new JSONObject(message.getString("data")).getInt(""));
            // a second load of the same position answers the second call
            WebPageTest.callFromPage(view, "loadAdSdkMonitor", "{\"data\":{\"\":\"101\"},\"_dscbstub\":\"cb8\"}");
            host.settle();
            assertTrue(callbackMessage(view, "cb8").getBoolean("complete"));
            // the SDK's own bridge still answers on the same page
            assertEquals(0, new JSONObject(WebPageTest.callFromPage(view, "getNetType", "{}")).getInt("code"));
        }
    }
}
