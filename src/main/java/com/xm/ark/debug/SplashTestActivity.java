/*
 * Test screen that loads and shows one ad for a given ad position number. start puts the number
 * into the launching intent. onCreate reads it back, displays it, and builds an AdWorker that
 * renders into the screen's frame container, then calls refreshAd. The RenderListener shows the ad
 * once it loads, copies the worker's log into a text view on load or failure, and finishes the
 * screen when the ad is closed. onDestroy releases the worker and clears the field.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class SplashTestActivity extends AppCompatActivity {


    /**
     * No new-task flag is added, so the context is expected to be an Activity. The ad number is
     * passed through unchanged and may be null.
     */
    public static void start(Context context, String adNum) {
        Intent starter = new Intent(context, SplashTestActivity.class);
        // This extra key must match the one read in onCreate.
        starter.putExtra(StringDecoder.decode(""), adNum);
        context.startActivity(starter);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Set in onCreate and cleared in onDestroy. The listener callbacks check it for null, so a
     * callback arriving after destroy does nothing with the released worker.
     */
    private AdWorker adWorker;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);
        messageView = findViewById(R.id.debug_message);
        TextView textView = findViewById(R.id.test_ad_num);
        String adNum = getIntent().getStringExtra(StringDecoder.decode(""));
        // A missing extra gives a null adNum, which appears as the text "null" after the decoded
        // prefix.
        textView.setText(StringDecoder.decode("") + adNum);
        FrameLayout adContainer = findViewById(R.id.fl_ad_container);

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(adContainer);
        SceneAdRequest request = new SceneAdRequest(adNum);
        // The listener reads the adWorker field rather than a local variable, so it always sees
        // the worker currently held by the activity.
        adWorker = new AdWorker(this, request, adWorkerParams, new RenderListener() {
            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    // Shows the loaded ad in this activity, then copies the worker's log into the
                    // message view for inspection.
                    adWorker.showAdWithDefaults(SplashTestActivity.this);
                    messageView.setText(adWorker.getLog());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                if (adWorker != null) {
                    messageView.setText(adWorker.getLog());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the test screen.
                SplashTestActivity.this.finish();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // Starts loading. Results arrive only through the listener above.
        adWorker.refreshAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // The worker is finished first and then the reference is dropped, so later callbacks
            // see null and skip their work.
            adWorker.finishOnUiThread();
            adWorker = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }
}
