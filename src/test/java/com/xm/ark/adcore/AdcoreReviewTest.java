package com.xm.ark.adcore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.xm.ark.adcore.ad.loader.ActivityAdShower;
import com.xm.ark.adcore.ad.loader.LoaderState;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.wifi.web.adView.PreLoadAdWorker2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdLoaderRegistry4;

@RunWith(RobolectricTestRunner.class)
public class AdcoreReviewTest {
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /**
     * A shower group with no loaded ad tells the worker's listener that the show failed once: the Wi-Fi
     * page's preload worker hands both show-failed callbacks on to a plain listener, so a group that
     * called both would report one failure twice.
     */
    @Test
    public void showWithNoAdReportsTheFailureOnce() {
        AdLoaderRegistry4.getInstance(); // as the other ad tests (README)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] failures = {0};
        PreLoadAdWorker2 worker = new PreLoadAdWorker2(activity, new SceneAdRequest("pos"), null, new IAdListener() {
            public void onAdLoaded() { }
            public void onAdFailed(String msg) { }
            public void onAdShowed() { }
            public void onAdShowFailed() { failures[0]++; }
            public void onAdClicked() { }
            public void onAdClosed() { }
            public void onRewardFinish() { }
            public void onStimulateSuccess() { }
            public void onSkippedVideo() { }
            public void onVideoFinish() { }
        });
        LoaderState state = new LoaderState();
        state.setWorker(worker);
        state.setAdListener(worker.getAdListener());
        state.setContext(activity);
        state.setPositionId("pos");
        new ActivityAdShower(state).show(activity, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, failures[0]);
    }
}
