/*
 * Exercises the common web screen as the traffic tools open it: by route with a url extra, after
 * the app host has launched. The tests check that the served page loads and that the loading view
 * gives way once progress reaches 100. They also check that the _dsbridge interface answers a call
 * through its callback, and that a confirmed download reaches the download manager. callFromPage
 * and assertConfirmedDownloadReachesTheManager are public static so that other test classes can
 * make the same page-side calls. SDK state captured at construction is restored after each test.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.AppHost;
import com.quavafen.stepaward.base.activity.CommonWebActivity;
import com.xm.ark.adcore.AdPipelineTest;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
    /** Later tests' stores find the application through AdCoreFacade and utilcode: leave both as they were. */
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /** Starts the app, then opens the H5 screen by its route with the url, as the traffic tools do. */
    private Activity openPage(String url) throws InterruptedException {
        host.launch();
        host.route(ARouter.getInstance().build("/common/CommonWebActivity").withString("url", url));
        return host.top();
    }

    private static WebView webView(Activity page) {
        return ((CommonPullToRefreshWebView) page.findViewById(R.id.share_order_webView)).getRefreshableView();
    }

    /** The page's side of a bridge call: what the page's script hands to _dsbridge.call. */
    public static String callFromPage(WebView view, String method, String args) throws Exception {
        // Robolectric's shadow keeps every interface added with addJavascriptInterface by name, so
        // this is the same object the page's script would call.
        Object bridge = shadowOf(view).getJavascriptInterface("_dsbridge");
        // call is looked up on the runtime class because its type is not visible here;
        // setAccessible lets invoke reach it even when that class is not public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The return is the bridge's immediate JSON answer, which holds a code; callbacks arrive
        // later as evaluated script.
        return (String) call.invoke(bridge, method, args);
    }

    /**
     * The page starts a download of a.apk; the user confirms it on a phone that grants the (hidden) storage
     * permission: the download manager (looked up by a hidden name) fails on its own thread and toasts the
     * file name it was given.
     */
    public static void assertConfirmedDownloadReachesTheManager(AppHost host, WebView view) throws InterruptedException {
        shadowOf(host.app()).grantPermissions("");
        // The download goes to a.apk on the running server, with an APK mime type, length 1 and a
        // Content-Disposition whose filename, a.apk, is what the toast must show.
        shadowOf(view).getDownloadListener().onDownloadStart(System.getProperty("app.server") + "/a.apk",
                "", "filename=a.apk", "application/vnd.android.package-archive", 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls up to 200 times, 10 ms apart (about 2 s), settling each time so that the toast the
        // manager's thread posts back can appear.
        for (int i = 0; i < 200 && !"a.apk".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            host.settle();
        }
        // Checked again after the loop, so a timeout fails with the last toast text in the
        // message.
        assertEquals("a.apk", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theH5ScreenLoadsTheServedPageAndShowsItWhenLoaded() throws Exception {
        // Answers every request 200 with {} and sets app.server; closing it clears the property
        // again.
        try (LocalServer server = new LocalServer("{}")) {
            // the page's head needs the ad SDK's params: set as the launch service's lite init sets them
            try {
                AdCoreFacade.initSdkLite(host.app(), SceneAdParams.builder().build());
            } catch (LinkageError | IllegalStateException startStops) {
                // the start's own stop: the channel resolver has no push provider here
            }
            String url = System.getProperty("app.server") + "/h5/index.html";
            Activity page = openPage(url);
            assertTrue(page instanceof CommonWebActivity);
            WebView view = webView(page);
            // startsWith rather than equals lets the loaded url carry more after the given one.
            assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(url));
            // The loading view stays visible until the chrome client reports full progress.
            assertEquals(View.VISIBLE, page.findViewById(R.id.page_loading).getVisibility());
            shadowOf(view).getWebChromeClient().onProgressChanged(view, 100); // the engine's part: the page has loaded
            host.settle();
            assertEquals(View.VISIBLE, view.getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.page_loading).getVisibility());
            // step returns true only when the tap on iv_back was carried out.
            assertTrue(host.step("tap:iv_back"));
            assertTrue(page.isFinishing() || page.isDestroyed());
        }
    }

    @Test
    public void theJsBridgeAnswersThePagesCallThroughItsCallback() throws Exception {
        // The url is never fetched here; the test calls the bridge directly, so no server is
        // needed.
        WebView view = webView(openPage("http://127.0.0.1:9/h5"));
        // A callback stub is given, so the answer also arrives as a script calling cb1.
        String answer = callFromPage(view, "getNetType", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        assertEquals(0, new JSONObject(answer).getInt("code"));
        host.settle();
        String script = shadowOf(view).getLastEvaluatedJavascript();
        assertNotNull(script);
        assertTrue(script.contains("cb1("));
        // An unknown method name is answered at once with code -1, and no callback stub is needed
        // for that.
        assertEquals(-1, new JSONObject(callFromPage(view, "noSuchMethod", "{}")).getInt("code"));
    }

    /**
     * A download the page starts is confirmed, and on a phone that grants the (hidden) storage permission
     * it reaches the download manager with the file name from the Content-Disposition.
     */
    @Test
    public void aConfirmedDownloadReachesTheDownloadManager() throws Exception {
        try (LocalServer server = new LocalServer("{}")) {
            WebView view = webView(openPage(System.getProperty("app.server") + "/h5/index.html"));
            assertConfirmedDownloadReachesTheManager(host, view);
        }
    }
}
