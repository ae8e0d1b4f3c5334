/*
 * Loads GDT ad positions through GDTAdLoaderGenerator and shows them on a visible activity. Before
 * each test the SDK is started with a GDT app id, the eCPM tally is created and an empty container
 * is added to the activity's content. load builds a position item and a loader, then runs load and
 * a main-looper idle. It expects the report's NullPointerException from AdStatsTracker at each
 * step. show tolerates the same exception. The tests then read the activity's content views and
 * the listener events.
 */
package com.xm.ark.gdtcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * GDT positions through the GDT generator against the GDT stand-in: the formats whose loaders name their own
 * source type load, then show (the others are refused as they are made: README, AdSourceTypeRegistry).
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdTest {

    private final Object[] saved = AdPipelineTest.savedSdk();
    /**
     * Listener callbacks appended as "loaded", "showed" or "reward", in the order they arrive.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    /**
     * Defaults to 0; a test sets it before calling load, which copies it into the position item.
     */
    private int property;
    /**
     * Added as content's first child, so a full-screen ad shows as child 1 and an empty content
     * has exactly one child.
     */
    private FrameLayout container;

    @Before
    public void startTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The start is allowed to stop with one of these exceptions; the parameters it has
            // already taken are still read back through getSceneParams below.
            AdCoreFacade.initSdk(app, SceneAdParams.builder().setIsDebug(true).setAppName("app").setGdtAppId("gdt-app")
                    .setAppPackageName(app.getPackageName()).setAppVersion("1.0").setAppVersionCode(1).build());
        } catch (ClassCastException | IllegalStateException stop) {
            // the start's stop at the shared hidden preferences key (AdPipelineTest); the parameters are kept
        }
        AdLoadTrackers.getInstance(); // the eCPM tally, made at the first show otherwise, where the show counts'
        // background save can beat it to the hidden MMKV key that they share (README) and leave it broken for later tests
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
    }

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /** Loads a position of this ad type; a filled load's report stops at the missing module service (as for Baidu). */
    private AdLoader load(int adType, String placeId) {
        // Platform "" with a real placement id, a third-party eCPM of 12.0 and a 5000 best-waiting
        // time. The property comes from the field.
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdType(adType);
        item.setAdId(placeId);
        item.setThirdEcpm(12.0);
        item.setBestWaiting(5000);
        item.setProperty(property);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // A fresh source is initialised for each load with the scene parameters from the @Before
        // start.
        GDTSource source = new GDTSource();
        source.init(activity, AdCoreFacade.getSceneParams());
        AdLoader loader = new GDTAdLoaderGenerator().createLoader(activity, source, item, new RenderListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onStimulateSuccess() {
                events.add("reward");
            }
        }, params, "pos");
        // A null loader means the generator refused this ad type.
        assertNotNull(loader);
        // load has to throw from AdStatsTracker; returning normally fails the test.
        try {
            loader.load();
            fail("the ad-request report needs the module service");
        } catch (NullPointerException expected) {
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("AdStatsTracker"));
        }
        // Idling runs the posted load result. A filled placement throws here in the report. Only
        // an empty placement may pass without throwing, which it does because it gets no ad and so
        // no load report.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the load report needs the module service", placeId.isEmpty());
        } catch (NullPointerException expected) {
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("AdStatsTracker"));
        }
        return loader;
    }

    /**
     * The show report may throw before or after the ad view is attached. The idle afterwards runs
     * any posted view work before the caller inspects content.
     */
    private void show(AdLoader loader) {
        try {
            loader.show(activity);
        } catch (NullPointerException stop) {
            assertTrue(stop.getStackTrace()[0].getClassName().endsWith("AdStatsTracker"));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Follows the first child at each level until it reaches a TextView. For a group holding a
     * TextView "Ad", the result is "Ad". Empty groups and other views give null.
     */
    private static String shownText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            return shownText(((ViewGroup) view).getChildAt(0));
        }
        return null;
    }

    @Test
    public void fullScreenInterstitialShowsOverTheActivity() {
        // Ad type 10 is the full-screen interstitial format.
        show(load(10, "place-10"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the container, so the shown ad has to be child 1.
        assertEquals("Ad", shownText(content.getChildAt(1)));
    }

    @Test
    public void rewardVideoShowsAndRewards() {
        // Ad type 6 is the reward video format; the reward callback is checked on top of the shown
        // view.
        show(load(6, "place-6"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("Ad", shownText(content.getChildAt(1)));
        assertTrue(events.toString(), events.contains("reward"));
    }

    /** An empty placement gets the SDK's no-ad error: the loader fails on and shows nothing. */
    @Test
    public void emptyRewardPlacementLoadsNothingAndShowsNothing() {
        // The empty placement id makes load's idle step pass without throwing.
        show(load(6, ""));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the container remains, and no listener event fired.
        assertEquals(1, content.getChildCount());
        assertTrue(events.toString(), events.isEmpty());
    }

    /** A client-side bidding position (property 5) takes the SDK's price, in cents, as its eCPM. */
    @Test
    public void biddingPositionTakesTheSdksPrice() {
        // Property 5 is set before load copies it into the item. The expected 1.0, not the item's
        // 12.0, shows the configured third-party eCPM is not used.
        property = 5;
        assertEquals(1.0, load(6, "place-6").getEcpmByProperty(), 0);
    }
}
