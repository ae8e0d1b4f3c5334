/*
 * Full-screen activity that shows a reward coin count on a ticker, an optional countdown and a
 * single ad. Callers start it through open(), which packs the coin count, countdown length and ad
 * path into the intent. onCreate reads them back, starts the timer when the length is positive,
 * falls back to an empty path and then loads the ad. The ad callbacks collapse the ad area when
 * loading or showing fails or the ad is closed. onDestroy releases the ad worker and stops the
 * timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Decoded once at class load, as are the other constants below.
     */
    private static final String placeholderTag = StringDecoder.decode("");

    /**
     * Intent extra key for the coin count; open() writes it and onCreate reads it.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");

    public static final String USER_TIME = StringDecoder.decode("");

    /**
     * Ad scene id sent with every ad request this screen makes.
     */
    private static final String adSceneId = StringDecoder.decode("");

    private LinearLayout adLayout;

    private TickerView coinTickerView;

    private TextView tipText;

    /**
     * Ad path from the launching intent, or a new default one; used for the ad request and for the
     * more-button payload.
     */
    private SceneAdPath adPath;

    /**
     * Created lazily in loadAd and released in onDestroy.
     */
    private AdWorker adWorker;

    private CountDownTimer countDownTimer;
    private long countdownTime;
    /**
     * End instant on the elapsedRealtime clock, which keeps running during sleep and does not jump
     * when the wall clock changes.
     */
    private long countdownEndTime;


    /**
     * 开始倒计时
     */
    private void startCountdown(long time) {
        countdownEndTime = SystemClock.elapsedRealtime() + time;
        // Ticks every second and rewrites the tip text with the time left.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into parts; for 3,725,000 ms this gives 1 hour, 62 %
                // 60 = 2 minutes and 3725 % 60 = 5 seconds.
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                tipText.setText(String.format(Locale.CHINA, StringDecoder.decode(""), hours,
                        minutes, seconds));
            }

            @Override
            public void onFinish() {
            }

        };
        countDownTimer.start();

    }

    /**
     * 设置广告控件的可见性，传入 0 时隐藏，否则显示
     *
     * @param visible
     */
    private void setAdVisible(final int visible) {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so ad callbacks can
        // call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // View.VISIBLE is 0, so every caller here, which passes View.VISIBLE, collapses
                // the ad area with GONE.
                adLayout.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 初始化广告
     */
    private void loadAd() {
        // The null check keeps repeat calls from creating and refreshing a second worker.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner renders into this container, not into adLayout, which only has its
            // visibility toggled.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adParam = new SceneAdRequest(adSceneId, adPath);
            adWorker = new AdWorker(this, adParam, adWorkerParams, new RenderListener() {
                @Override
                public void onStimulateSuccess() {
                    //激励成功回调
                }

                @Override
                public void onAdFailed(String message) {
                    //加载广告异常
                    StringDecoder.decode("");
                    String msg = StringDecoder.decode("") + message;
                    setAdVisible(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    //展示关闭
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdVisible(View.VISIBLE);

                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdClicked() {
                    //点击广告回调
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowed() {
                    //展示成功
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowFailed() {
                    //展示失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdVisible(View.VISIBLE);

                }

                @Override
                public void onAdLoaded() {
                    // Shows the loaded ad right away, with this activity as host.
                    if (adWorker != null) {
                        adWorker.showAdWithDefaults((JddFirstDialog.this));
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }


                }
            });
            // 调用广告加载方法

            adWorker.refreshAd();
        }
    }

    /**
     * The count is stored as an int and the countdown as a long, matching the getIntExtra and
     * getLongExtra reads in onCreate. A zero or negative countdown shows no timer.
     */
    public static void open(Context context, int rewardVolume, long countdownTime, SceneAdPath path) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, rewardVolume);
        intent.putExtra(USER_TIME, countdownTime);
        intent.putExtra(StringDecoder.decode(""), path);
        // NEW_TASK lets a non-activity context, such as an application context, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Builds a nested JSON payload whose inner object carries the path's entrance and
            // source, then hands it to AdCoreFacade.launchUrl; a JSONException only prints its
            // stack trace.
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), this.adPath.getActivityEntrance());
                jsonObject.put(StringDecoder.decode(""), this.adPath.getActivitySource());
                object.put(StringDecoder.decode(""), jsonObject);

                AdCoreFacade.launchUrl(this, object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Runs after both branches, so every click is reported to the tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        coinTickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipText = findViewById(R.id.sceneadsdk_show_tip);
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        coinTickerView.setTypeface(typeface);
        // Applies the reward unit to the label beside the coin count.
        RewardUnitHelper.applyRewardUnit(findViewById(R.id.general_winning_unit1));
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            int coinCount = intent.getIntExtra(USER_GET_COIN, 0);
            coinTickerView.setText(String.valueOf(coinCount));
            countdownTime = intent.getLongExtra(USER_TIME, 0);
            // Zero, the default when the extra is missing, leaves the tip text as laid out.
            if (countdownTime > 0) {
                startCountdown(countdownTime);
            }
            Parcelable adPath1 = intent.getParcelableExtra(StringDecoder.decode(""));
            if (adPath1 != null) {
                adPath = (SceneAdPath) adPath1;
            } else {
                adPath = new SceneAdPath();
            }
        } else {
            finish();
        }
        //load ad
        loadAd();

    }

    /**
     * Cancelling the timer stops onTick from writing to tipText after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.finishOnUiThread();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
