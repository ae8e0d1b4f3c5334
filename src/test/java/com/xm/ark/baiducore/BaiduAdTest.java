/*
 * Builds Baidu ad loaders through baiduAdLoaderGenerator for a feed type and a full-screen video
 * type and checks what they load and show. load starts the SDK (expecting it to stop partway),
 * makes the eCPM tally early, builds a position item and creates a loader. It then expects load to
 * stop with a NullPointerException thrown in AdStatsTracker. Idling the main looper delivers the
 * result, which hits that same stop when the placement is filled. SDK state is restored after each
 * test so later classes find the application as before.
 */
package com.xm.ark.baiducore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.AdPipelineTest;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import unnamed.AdLoadTrackers;
import unnamed.BaiduNativeAd;

/** Baidu positions through the Baidu generator and BaiduAdLoaderFactory against the Baidu stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdTest {

    /**
     * Returns a loader for adType and placeId whose load has already begun; the caller must idle
     * the main looper to receive the ad.
     */
    private static AdLoader load(int adType, String placeId, RenderListener listener) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Debug mode plus app name, package and version; the expected stop below happens after
            // these parameters are kept.
            AdCoreFacade.initSdk(app, SceneAdParams.builder().setIsDebug(true).setAppName("app")
                    .setAppPackageName(app.getPackageName()).setAppVersion("1.0").setAppVersionCode(1).build());
        } catch (ClassCastException | IllegalStateException stop) {
            // the start's stop at the shared hidden preferences key (AdPipelineTest); the parameters are kept
        }
        AdLoadTrackers.getInstance(); // the eCPM tally, made at the first show otherwise, where the show counts'
        // background save can beat it to the hidden MMKV key that they share (README) and leave it broken for later tests
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // Third eCPM 12.0 and best waiting 5000 are passed as they are; the test checks neither.
        item.setAdPlatform("");
        item.setAdType(adType);
        item.setAdId(placeId);
        item.setThirdEcpm(12.0);
        item.setBestWaiting(5000);
        // The loader gets the application, a new baiduSource, the item, the listener, default
        // worker params and position "pos"; null would fail the next assertion.
        AdLoader loader = new baiduAdLoaderGenerator().createLoader(app, new baiduSource(), item, listener, new AdWorkerParams(), "pos");
        assertNotNull(loader);
        // fail sits inside the try, but its AssertionError is not a NullPointerException, so a
        // load that throws nothing still fails the test.
        try {
            loader.load();
            fail("the ad-request report needs the module service");
        } catch (NullPointerException expected) {
            // Only the top frame is checked, so an NPE thrown anywhere other than AdStatsTracker
            // fails the test.
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("AdStatsTracker"));
        }
        return loader;
    }

    private final Object[] saved = AdPipelineTest.savedSdk();

    /** As AdPipelineTest: later tests find the application where it was. */
    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /** A feed placement gets the stand-in's plain ad as its native data (its load report then stops at the missing module service); an empty placement gets no ad. */
    @Test
    public void feedPositionLoadsThePlainAdAndAnEmptyPlacementNone() {
        // Ad type 3 is the feed placement used here.
        AdLoader filled = load(3, "place-1", new RenderListener());
        // The loaded ad arrives through the main looper, and its report then throws in
        // AdStatsTracker; idling without that stop would fail.
        idleToTheLoadReport();
        // The native data must be the plain ad, with title "Ad".
        assertTrue(filled.getNativeADData() instanceof BaiduNativeAd);
        assertEquals("Ad", filled.getNativeADData().getTitle());
        // An empty place id loads no ad, so idling throws nothing and the native data stays null.
        AdLoader empty = load(3, "", new RenderListener());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(empty.getNativeADData());
    }

    /**
     * Idles the main looper and requires the same stop in AdStatsTracker that load expects.
     */
    private static void idleToTheLoadReport() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the load report needs the module service");
        } catch (NullPointerException expected) {
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("AdStatsTracker"));
        }
    }

    /**
     * A full-screen video loads (its load report stops at the missing module service), then shows the
     * plain ad over the activity.
     */
    @Test
    public void fullScreenVideoLoadsAndShowsOverTheActivity() {
        // Ad type 2 is the full-screen video used here.
        AdLoader loader = load(2, "place-2", new RenderListener());
        idleToTheLoadReport();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A fresh activity's content frame is empty, so one child after show means show added
        // exactly one view.
        loader.show(activity);
        assertEquals(1, content.getChildCount());
    }
}
