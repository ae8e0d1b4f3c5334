/*
 * Builds an AdWorker whose banner container is this activity's root FrameLayout, then loads the
 * ad. The ad is shown once loaded. A load failure, a show failure or a close each call
 * LaunchAdFinishTask.INSTANCE.invoke(). The static handle and the access$4300 method work like
 * those in LaunchActivity: they close this screen and then call LaunchFinishTask.
 */
package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * The splash ad: loads and shows it over the launch screen, then hands on to the main screen
 * (LaunchAdFinishTask) when it closes or fails.
 */
public class LaunchAdActivity extends AppCompatActivity {
    private static LaunchAdActivity current;
    private AdWorker adWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view doubles as the ad container, so the ad fills the whole screen.
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        current = this;
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // The listener is given to the constructor before load() runs, so no load callback can be
        // missed.
        adWorker = new AdWorker(this, new SceneAdRequest(StringDecoder.decode("")), params, new IAdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown only after it has loaded; calling show before this point would
                // have nothing to display.
                adWorker.show(LaunchAdActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                // Three callbacks lead to this same exit. A show failure followed by a close could
                // therefore call invoke more than once.
                LaunchAdFinishTask.INSTANCE.invoke();
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdShowFailed() {
                LaunchAdFinishTask.INSTANCE.invoke();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                LaunchAdFinishTask.INSTANCE.invoke();
            }

            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoFinish() {
            }
        });
        // Loading starts at the end of onCreate, once the container and the listener are in place.
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // The AdWorker is released when the activity is destroyed, whether or not the ad has
            // finished.
            adWorker.destroy();
        }
        if (current == this) {
            current = null;
        }
    }

    /** Ends the splash ad: the launch screen goes on to the main screen (LaunchFinishTask). */
    static void access$4300() {
        // The isFinishing() check means only the first of several exit callbacks reaches finish()
        // and LaunchFinishTask. Later calls do nothing.
        if (current != null && !current.isFinishing()) {
            current.finish();
            LaunchFinishTask.INSTANCE.invoke();
        }
    }
}
