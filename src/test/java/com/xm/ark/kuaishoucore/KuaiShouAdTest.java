/*
 * Builds Kuaishou interstitial loaders and drives them through load, idle and show. Each step
 * expects the report's NullPointerException from AdStatsTracker. interstitial starts the SDK with
 * a Kuaishou app id, creates the eCPM tally, initialises a source and asks the generator for a
 * type-2 loader with the given property. The bidding test instead checks that load reaches
 * WifiNetController.postRequest.
 */
package com.xm.ark.kuaishoucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.adcore.AdPipelineTest;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;

import unnamed.AdLoadTrackers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Kuaishou positions through the Kuaishou generator against the Kuaishou stand-in. Only the interstitial
 * loader names its own source type; the others are refused as they are made (README, AdSourceTypeRegistry).
 */
@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdTest {

    /**
     * SDK state captured when the test instance is built and written back after each test.
     */
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /**
     * Starts the SDK again on every call, so each test gets a loader from the same fresh sequence;
     * the property picks plain or bidding loading.
     */
    private static AdLoader interstitial(int property) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The start may stop with one of these exceptions; getSceneParams still returns the
            // parameters used below.
            AdCoreFacade.initSdk(app, SceneAdParams.builder().setIsDebug(true).setAppName("app").setKuaiShouAppId("ks-app")
                    .setAppPackageName(app.getPackageName()).setAppVersion("1.0").setAppVersionCode(1).build());
        } catch (ClassCastException | IllegalStateException stop) {
            // the start's stop at the shared hidden preferences key (AdPipelineTest); the parameters are kept
        }
        AdLoadTrackers.getInstance(); // the eCPM tally, made at the first show otherwise, where the show counts'
        // background save can beat it to the hidden MMKV key that they share (README) and leave it broken for later tests
        KuaiShouSource source = new KuaiShouSource();
        // The source is initialised with the application, not an activity; the generator below
        // gets the application too.
        source.init(app, AdCoreFacade.getSceneParams());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        // Ad type 2 is the interstitial, the one format this generator accepts.
        item.setAdType(2);
        item.setAdId("1001");
        item.setThirdEcpm(12.0);
        item.setBestWaiting(5000);
        item.setProperty(property);
        // The RenderListener has no overrides, so no events are recorded, and the worker
        // parameters carry no container.
        AdLoader loader = new KuaiShouAdLoaderGenerator().createLoader(app, source, item, new RenderListener(), new AdWorkerParams(), "pos");
        assertNotNull(loader);
        return loader;
    }

    /** An interstitial position loads after the source has started the SDK, then shows over the activity. */
    @Test
    public void interstitialLoadsAndShowsOverTheActivity() {
        AdLoader loader = interstitial(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        try {
            // load has to throw from AdStatsTracker.
            loader.load();
            fail("the ad-request report needs the module service");
        } catch (NullPointerException expected) {
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("AdStatsTracker"));
        }
        try {
            // Unlike the GDT tests, the idle has to throw too; returning normally fails the test.
            shadowOf(Looper.getMainLooper()).idle();
            fail("the load report needs the module service");
        } catch (NullPointerException expected) {
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("AdStatsTracker"));
        }
        try {
            // The show report may throw; the ad view is checked afterwards either way.
            loader.show(activity);
        } catch (NullPointerException stop) {
            assertTrue(stop.getStackTrace()[0].getClassName().endsWith("AdStatsTracker"));
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The bare activity has no content of its own, so its single child is the ad view. That
        // view's first child is a TextView reading "Ad".
        assertEquals(1, content.getChildCount());
        assertEquals("Ad", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    /**
     * A bidding position first asks the bid client (WifiNetController) with the SDK's bid token; the
     * client's host comes from the missing module service, so the request stops there (README).
     */
    @Test
    public void biddingPositionAsksTheBidClientFirst() {
        // Property 5 sends the load to bidding before any plain request.
        AdLoader loader = interstitial(5);
        try {
            // Only a NullPointerException is caught; a normal return reaches fail and fails the
            // test.
            loader.load();
            fail("the bid client's host needs the module service");
        } catch (NullPointerException expected) {
            // The whole stack is scanned rather than the top frame. Any frame in
            // WifiNetController.postRequest counts, whatever frame the exception starts in.
            boolean viaBidClient = false;
            for (StackTraceElement element : expected.getStackTrace()) {
                viaBidClient |= element.getClassName().equals("unnamed.WifiNetController") && element.getMethodName().equals("postRequest");
            }
            assertTrue(viaBidClient);
        }
    }
}
