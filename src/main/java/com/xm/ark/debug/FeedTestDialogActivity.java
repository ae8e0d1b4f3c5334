/*
 * Test screen that loads one ad for the position id it is started with and renders it into a
 * container in its layout. When the load succeeds or fails, it shows the worker's log. start packs
 * the id into the intent, and onCreate reads it back with the same key. onCreate then builds an
 * AdWorker bound to the container and begins loading. The listener shows the ad, and onDestroy
 * releases the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class FeedTestDialogActivity extends AppCompatActivity {

    private TextView messageView;
    private AdWorker adWorker;

    public static void start(Context context, String adPosId) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        // The key comes from the same StringDecoder call used in onCreate; the two must stay
        // identical or onCreate reads null.
        intent.putExtra(StringDecoder.decode(""), adPosId);
        context.startActivity(intent);

        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        messageView = findViewById(R.id.debug_message);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);

        TextView textView = findViewById(R.id.test_ad_num);
        // An intent without this extra gives a null id, which goes to SceneAdRequest as is and
        // appears as "null" in the label.
        String adPosId = getIntent().getStringExtra(StringDecoder.decode(""));
        textView.setText(StringDecoder.decode("") + adPosId);

        FrameLayout bannerContainer = findViewById(R.id.fl_ad_container);
        AdWorkerParams params = new AdWorkerParams();
        // The container travels in AdWorkerParams so the loaded ad renders inside this screen's
        // layout.
        params.setBannerContainer(bannerContainer);
        adWorker = new AdWorker(this, new SceneAdRequest(adPosId), params, new RenderListener() {

            @Override
            public void onAdLoaded() {
                // The null check covers callbacks arriving after onDestroy has cleared the worker.
                if (null != adWorker) {
                    adWorker.showAdWithDefaults(FeedTestDialogActivity.this);
                    messageView.setText(adWorker.getLog());
                }
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                if (null != adWorker) {
                    messageView.setText(adWorker.getLog());
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();


                for (int i = 0; i < 10; i++) {

                }
            }
        });
        // Call order: trackMPrepare before loading starts, refreshAd to start it, then trackMGet
        // immediately after. The load result arrives later through the listener.
        adWorker.trackMPrepare();
        adWorker.refreshAd();
        adWorker.trackMGet();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 关闭按钮点击回调
     */
    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        finish();
        // The click is reported after finish, with the same view that was clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the worker on the UI thread. Nulling the field makes any late listener callback
        // skip its work.
        if (null != adWorker) {
            adWorker.finishOnUiThread();
            adWorker = null;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
