package com.xm.ark.adcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.ActivityAdShower;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.LoaderState;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.wifi.web.adView.PreLoadAdWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdLoadTrackers;

@RunWith(RobolectricTestRunner.class)
public class ShowFailureTest {
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /**
     * A shower group with no loaded ad tells the worker's plain listener once that the show failed: the
     * splash screen's AdWorker (LaunchAdActivity) moves on to the main screen on it, and the Wi-Fi page's
     * preload worker hands both show-failed callbacks on to its plain listener.
     */
    @Test
    public void showWithNoAdTellsAPlainListenerOnce() {
        AdLoadTrackers.getInstance(); // as the other ad tests (README)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] failures = {0, 0};
        AdWorker splash = new AdWorker(activity, new SceneAdRequest("pos"), null, counting(failures, 0));
        AdWorker preload = new PreLoadAdWorker(activity, new SceneAdRequest("pos"), null, counting(failures, 1));
        for (AdWorker worker : new AdWorker[]{splash, preload}) {
            LoaderState state = new LoaderState();
            state.setWorker(worker);
            state.setAdListener(worker.getAdListener());
            state.setContext(activity);
            state.setPositionId("pos");
            new ActivityAdShower(state).show(activity, 0);
        }
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new int[]{1, 1}, failures);
    }

    /** A CSJ loader asked to show before its ad has loaded tells its plain listener that the show failed. */
    @Test
    public void aLoaderShownBeforeItsAdLoadedTellsAPlainListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdType(12);
        item.setAdId("code-1");
        item.setThirdEcpm(12.0);
        int[] failures = {0};
        AdLoader loader = new CSJAdLoaderGenerator().createLoader(RuntimeEnvironment.getApplication(), new CSJSource(), item,
                counting(failures, 0), new AdWorkerParams(), "pos");
        loader.show(activity);
        assertEquals(1, failures[0]);
    }

    private static IAdListener counting(int[] failures, int i) {
        return new IAdListener() {
            public void onAdLoaded() { }
            public void onAdFailed(String msg) { }
            public void onAdShowed() { }
            public void onAdShowFailed() { failures[i]++; }
            public void onAdClicked() { }
            public void onAdClosed() { }
            public void onRewardFinish() { }
            public void onStimulateSuccess() { }
            public void onSkippedVideo() { }
            public void onVideoFinish() { }
        };
    }
}
