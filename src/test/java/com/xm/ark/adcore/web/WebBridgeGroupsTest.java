package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.AppHost;
import com.quavafen.stepaward.base.activity.CommonWebActivity;
import com.xm.ark.R;
import com.xm.ark.adcore.AdPipelineTest;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadUtils;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.statistics.AdStatsTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import unnamed.SceneEvent;

/** The SDK's JS bridge groups that WebPageTest and DayRewardDialogTest leave out, each called from a page. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeGroupsTest {
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
    private final Object[] saved = AdPipelineTest.savedSdk();
    private final String savedStartFrom = AdCoreFacade.getCachedValue();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
        AdCoreFacade.setCachedValue(savedStartFrom);
        AdStatsTracker.setPendingSource(null); // the launch JSON's source waits for the next report: none here
    }

    /** The H5 screen as the traffic tools open it; its web view carries the SDK's bridge. */
    private WebView openPage() throws InterruptedException {
        host.launch();
        host.route(ARouter.getInstance().build("/common/CommonWebActivity").withString("url", "http://127.0.0.1:9/h5"));
        Activity page = host.top();
        return ((CommonPullToRefreshWebView) page.findViewById(R.id.share_order_webView)).getRefreshableView();
    }

    /** The page calls method with data through _dsbridge and a callback cb; gives the bridge's answer code. */
    private int callFromPage(WebView view, String method, String data, String cb) throws Exception {
        String answer = WebPageTest.callFromPage(view, method, "{\"data\":" + data + ",\"_dscbstub\":\"" + cb + "\"}");
        host.settle();
        return new JSONObject(answer).getInt("code");
    }

    /** What the bridge last handed to the page's callback cb, as the page's function gets it. */
    private static JSONObject callbackData(WebView view, String cb) throws Exception {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(script, script != null && script.contains(cb + "("));
        String quoted = script.substring(script.indexOf(cb + "(") + cb.length() + 1, script.lastIndexOf(");}catch"));
        JSONObject message = new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
        assertTrue(message.getBoolean("complete"));
        return new JSONObject(message.getString("data"));
    }

    /**
     * Ads, binding and downloads answer the page: the ad load fails (the start leaves the SDK not
     * configured) and the page hears state 2; the page's request header comes without the SDK's
     * parameters; binding Alipay with no Alipay app gives 0; an offer's
     * APK in the download folder counts as downloaded.
     */
    @Test
    public void adBindingAndDownloadCallsAnswerThePage() throws Exception {
        AdPipelineTest.restoreSdk(new Object[]{null, null, saved[2]}); // as the start leaves it
        WebView view = openPage();

        assertEquals(0, callFromPage(view, "loadAdSdk", "{\"\":\"101\"}", "cbAd"));
        assertEquals(2, callbackData(view, "cbAd").getInt(""));
        // a second load of the same position answers the second call
        assertEquals(0, callFromPage(view, "loadAdSdk", "{\"\":\"101\"}", "cbAd2"));
        assertEquals(2, callbackData(view, "cbAd2").getInt(""));

        // the request header is built without the SDK's parameters
        assertEquals(0, new JSONObject(WebPageTest.callFromPage(view, "getPheadString", "{\"data\":{}}")).getInt("code"));

        assertEquals(0, callFromPage(view, "bind", "{\"\":\"\"}", "cbBind"));
        assertEquals(0, callbackData(view, "cbBind").getInt(""));

        File apk = new File(DownloadUtils.getApkFilePath("offer.apk"));
        assertTrue(apk.getParentFile().mkdirs() | apk.createNewFile());
        assertEquals(0, callFromPage(view, "isDownloadFinish", "{\"\":\"offer.apk\"}", "cbDl"));
        assertEquals(1, callbackData(view, "cbDl").getInt(""));
    }

    public static class Bus {
        SceneEvent event;

        @Subscribe
        public void on(SceneEvent event) {
            this.event = event;
        }
    }

    /**
     * Navigation and statistics reach the app: a page's launch JSON keeps its url as the SDK's
     * start-from value (the launch handlers then compare hidden types and pass it on), and its
     * message goes out on the app's event bus.
     */
    @Test
    public void navigationAndMessagesFromThePageReachTheApp() throws Exception {
        WebView view = openPage();
        String url = "http://127.0.0.1:9/h5/next.html";
        assertEquals(0, callFromPage(view, "launchSceneSdkPage", "{\"\":{\"\":\"" + url + "\"}}", "cbNav"));
        assertEquals(url, AdCoreFacade.getCachedValue());

        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            assertEquals(0, callFromPage(view, "sendMessage", "{\"\":\"42\"}", "cbMsg"));
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        assertNotNull(bus.event);
        assertEquals(0, bus.event.getWhat());
        assertEquals("42", bus.event.getData().getValue());
    }
}
