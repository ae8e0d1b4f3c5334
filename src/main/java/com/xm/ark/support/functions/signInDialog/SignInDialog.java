/*
 * Runs a sign-in reward dialog as an activity. It reads the sign-in details from the launching
 * intent, then draws either a three-count layout or a seven-day progress layout, and starts
 * loading four ad workers. onCreate binds the views and registers this activity on the EventBus
 * before it parses the intent, binds the data and starts each ad load, so later ad callbacks and
 * EventBus events find a ready screen. After that, ad callbacks and events drive the UI: doubling
 * the reward, showing the close ad and adding coin awards. signCount, taken from the bean, picks
 * the three-count mode when it is 1 to 3, and several methods return early in that mode.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

/**
 * 签到弹框
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {


    private static final String unusedKeyConstant = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Keys for intent extras. parseIntentData reads CONFIG_STRING first and falls back to
     * CONFIG_JSON_OBJECT only when the string extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * 双倍广告位
     */
    private static final String doubleAdSlot = StringDecoder.decode("");
    /**
     * 横幅广告位
     */
    private static final String bannerAdSlot = StringDecoder.decode("");
    /**
     * 关闭广告位
     */
    private static final String closeAdSlot = StringDecoder.decode("");
    /**
     * 视频广告位
     */
    private static final String flowAdSlot = StringDecoder.decode("");

    /**
     * 签到点位
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    /**
     * Views for the first two numbered steps of the three-count layout. The third step is the
     * separate image iv_sign_3day_point3, styled on its own in showThreeDaySignIn.
     */
    private int[] threeCountPointIds = {R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};

    /**
     * 签到信息(明细)
     */
    private SignInDialogBean signInData;

    /**
     * 中奖动画
     */
    private View winningAnimView;
    /**
     * 双倍奖励广告
     */
    private AdWorker doubleAdWorker;

    /**
     * Ad shown when the user closes the dialog and the controller's reply allows it. Its
     * onAdClosed callback is what finishes the activity in that path.
     */
    private AdWorker closeAdWorker;
    /**
     * banner广告
     */
    private AdWorker bannerAdWorker;

    /**
     * Rewarded video used in the three-count layout. Finishing its reward requests the three-times
     * award, whose result comes back as a SignInJddDataEvent.
     */
    private AdWorker videoAdWorker;


    /**
     * Created by startCountdown and run once per second. It is cancelled when the count reaches
     * zero or in onDestroy, whichever comes first.
     */
    private Timer countdownTimer;

    /**
     * Seconds left before the more button closes the dialog. Only startCountdown (seven-day
     * layout) sets it to 4. In three-count mode it stays 0, so the close branch in onClick runs at
     * once.
     */
    private int countdownSeconds = 0;

    /**
     * Created in startCountdown on the thread that calls it (the UI thread, from onCreate), so
     * posting to it moves timer ticks back to that thread.
     */
    private Handler handler;
    private LinearLayout adLayout;
    private Button moreButton;
    private ImageView headImage;

    private TextView doubleButton;
    private TextView videoAdButton;

    private TickerView tickerView;

    private RelativeLayout dialogContent;
    /**
     * Set only by the matching onAdLoaded callbacks. onClick and showCloseAdEvent check these
     * flags so an ad is never shown before it has loaded.
     */
    private boolean doubleAdLoaded;
    private boolean videoAdLoaded;
    private boolean closeAdLoaded;

    /**
     * Attached to every ad request by buildAdRequest. It must be set before any init*Ad call,
     * which is why onCreate runs parseIntentData first.
     */
    private SceneAdPath adPath;

    /**
     * Parsed from the bean's three-count field. It stays 0 if parsing fails, which selects the
     * seven-day layout.
     */
    private int signCount = 0;

    /**
     * Set to this in onCreate. Callbacks cast it to BaseActivity to show and hide the loading
     * dialog.
     */
    private Context context;


    /**
     * Reports an action to the launcher, but only in three-count mode; with signCount 0 or 4 it
     * returns without reporting. The count and both type strings go into one JSON object, which is
     * wrapped in a format string and dispatched.
     */
    private void reportSignStatus(String type, String type1) {
        if (signCount <= 0 || signCount > 3) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), signCount);
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), type1);
            // A JSONException from any put skips the dispatch entirely, so nothing partial is
            // sent.
            LaunchUtils.dispatchLaunchJson(this, String.format(StringDecoder.decode(""), jsonObject.toString()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * True only for signCount 1, 2 or 3. For example, 0 (parse failure) or 7 gives false and the
     * seven-day path.
     */
    private boolean isInThreeDaySignPeriod() {
        boolean inPeriod = signCount > 0 && signCount <= 3;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return inPeriod;
    }

    /**
     * Creates the double-reward ad at most once, and only outside three-count mode when the bean
     * allows doubling. When the ad loads, the double button is revealed. When the reward finishes,
     * the button is hidden again, a loading dialog is shown and the controller posts the doubling
     * request; handleEvent later hides that dialog.
     */
    private void initDoubleAdWorker() {

        if (isInThreeDaySignPeriod()) {
            return;
        }

        // bindRewardData only calls finish when the bean is null, and onCreate keeps running
        // afterwards, so this null check guards that path.
        if (doubleAdWorker == null && signInData != null && signInData.showDouble()) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdSlot), null, new RenderListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    updateDoubleButton(1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

            });
            doubleAdWorker.refreshAd();
        }
    }

    /**
     * Despite its name, it toggles adLayout: 0 hides it and any other value shows it. The change
     * goes through runOnUiThread so ad callbacks can call it from any thread.
     */
    private void setCountdownVisibility(int isReady) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(isReady == 0 ? View.GONE : View.VISIBLE);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 解析意图的数据
     */
    private void parseIntentData() {
        // Priority is the JSON string extra, then the serializable bean. When neither is present,
        // a toast appears and signInData stays null, which bindRewardData turns into finish.
        Intent intent = getIntent();
        String configString = intent.getStringExtra(CONFIG_STRING);
        if (configString != null) {
            signInData = JSON.parseObject(configString, SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInData = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // With no parcelable extra, a default SceneAdPath is used, so buildAdRequest never sets a
        // null path.
        Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        if (parcelable != null) {
            adPath = (SceneAdPath) parcelable;
        } else {
            adPath = new SceneAdPath();
        }

        // Any failure is swallowed: a null bean, a null field or non-numeric text all leave
        // signCount at 0.
        try {
            signCount = Integer.valueOf(signInData.getSign3WithCount());
        } catch (Exception e) {
        }
    }

    /**
     * Creates the close ad once and preloads it. closeAdLoaded must be true before onClick asks
     * the controller whether to show it.
     */
    private void initCloseAd() {
        if (closeAdWorker != null) {
            return;
        }
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdSlot), null,
                new RenderListener() {
                    @Override
                    public void onAdLoaded() {
                        closeAdLoaded = true;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onAdClosed() {
                        // The close ad's dismissal ends the dialog, so finish is not called in the
                        // path that shows it.
                        finish();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                });
        closeAdWorker.refreshAd();
    }

    /**
     * Builds a request for the given slot and attaches the shared adPath, which makes each ad
     * report the same entry path.
     */
    private SceneAdRequest buildAdRequest(String adSlot) {
        SceneAdRequest adRequest = new SceneAdRequest(adSlot);
        adRequest.setAdPath(adPath);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adRequest;
    }

    /**
     * Does nothing in three-count mode, where the double button is not used. Otherwise 0 hides the
     * button and any other value shows it, and the label is set each time.
     */
    private void updateDoubleButton(int showFlag) {

        if (isInThreeDaySignPeriod()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return;
        }

        // Called with 1 from the double ad's onAdLoaded and with 0 from its onRewardFinish, so the
        // button is visible only between those two callbacks.
        doubleButton.setVisibility(showFlag == 0 ? View.GONE : View.VISIBLE);

        doubleButton.setText(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Loads the banner once into xmSceneAdContainer. When it loads, the banner is shown and the
     * background animation starts. Closing, load failure or show failure all hide adLayout. A
     * click is reported as a reward stat.
     */
    private void initBannerAd() {
        if (bannerAdWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        // The container has to come from the already-inflated layout, so this must run after
        // setContentView.
        params.setBannerContainer((ViewGroup) (findViewById(R.id.xmSceneAdContainer)));
        bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdSlot), params, new RenderListener() {

            @Override
            public void onAdClicked() {
                reportRewardStat(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                setCountdownVisibility(0);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + s;
                setCountdownVisibility(0);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onAdLoaded() {
                // The field is assigned only after the constructor returns and is cleared in
                // onDestroy, so the callback checks it before use.
                if (bannerAdWorker != null) {
                    bannerAdWorker.showAdWithDefaults(SignInDialog.this);
                    openFlowAdAnimation();
                    StringDecoder.decode("");
                    StringDecoder.decode("");


                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                setCountdownVisibility(0);
                for (int i = 0; i < 10; i++) {
                }

            }

        });
        bannerAdWorker.refreshAd();
    }

    /**
     * Fills the reward number and unit, then picks the layout by signCount, starts the winning
     * animation and tracks the window name. If the bean is missing, it finishes and skips all of
     * that.
     */
    private void bindRewardData() {

        if (signInData == null) {
            finish();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        String rewardNumber = String.valueOf(signInData.getReward());
        // The pattern is built around the digit count of the reward (3 for a reward of 250) and
        // formatted with 0. This gives a starting value, passed with false, before the next line
        // moves the ticker to the real number.
        tickerView.setText(String.format(StringDecoder.decode("") + rewardNumber.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(rewardNumber);

        TextView textView = (TextView) findViewById(R.id.general_winning_unit1);
        // The bean's unit wins. RewardUnitHelper fills the view only when the bean has none.
        if (signInData.getRewardUnit() != null) {
            textView.setText(signInData.getRewardUnit());
        } else {
            RewardUnitHelper.applyRewardUnit(textView);
        }


        // Same 1 to 3 range as isInThreeDaySignPeriod. Any other count, including 0 from a failed
        // parse, shows the seven-day layout.
        if (signCount > 0 && signCount <= 3) {
            showThreeDaySignIn();
        } else {
            showSevenDaySignIn();
        }

        startWinningAnimation();
        //窗口名称
        if (!TextUtils.isEmpty(signInData.getWindowName())) {
            AdStatsTracker.getInstance(getApplicationContext())
                    .trackSingleParam(signInData.getWindowName());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Builds the seven-day layout. It sets the header by the double flag, builds the colored
     * progress text, lights points 1 to 6 up to signDay, sets the day-7 reward image and starts
     * the close countdown.
     */
    private void showSevenDaySignIn() {
        //展示七天签到
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
        if (signInData.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }
        TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
        SpannableString spanSignInTxt;
        //如果是第七天
        if (signInData.getSignDay() == 7) {
            // The span offsets on this and the following lines are fixed character positions
            // inside the formatted text. If that text changes, the offsets must change with it, or
            // the wrong characters get colored.
            ForegroundColorSpan foreColor3 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            spanSignInTxt = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""), 7));
            spanSignInTxt.setSpan(foreColor3, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            signInTxt.setText(spanSignInTxt);

        } else {
            ForegroundColorSpan foreColor3 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan foreColor4 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));

            // The rmb part is a fixed text when getRmb is null, and otherwise the amount wrapped
            // in fixed text. The extra span below is added only in the non-null case.
            String rmb = signInData.getRmb() == null ? StringDecoder.decode("") : StringDecoder.decode("") + signInData.getRmb() + StringDecoder.decode("");
            spanSignInTxt = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""), signInData.getSignDay(), 7, rmb));
            spanSignInTxt.setSpan(foreColor3, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanSignInTxt.setSpan(foreColor4, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInData.getRmb() != null) {
                ForegroundColorSpan foreColor5 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // The span starts at character 11 and covers the amount's own length. For an
                // amount "5", it covers characters 11 to 12.
                spanSignInTxt.setSpan(foreColor5, 11, 11 + signInData.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(spanSignInTxt);
        }
        // Index i matches day i because slot 0 of signPointIds is a placeholder. Day 7 is an image
        // and is handled after the loop. For signDay 3, points 1 to 3 are lit and 4 to 6 are not.
        for (int i = 1; i <= 6; i++) {
            TextView pointTxt = findViewById(signPointIds[i]);
            pointTxt.setText(String.valueOf(i));
            if (signInData.getSignDay() >= i) {
                pointTxt.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                pointTxt.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                pointTxt.setTextColor(Color.parseColor(StringDecoder.decode("")));
                pointTxt.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }
        }
        // With a red-pack URL, the loaded bitmap is set as the image once loading completes.
        // Without one, a fixed gift drawable is used: the opened version on day 7, the closed one
        // otherwise.
        final ImageView signPoint7 = findViewById(R.id.sign_point7);
        if (signInData.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInData.getRedPackUrl(), new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (signPoint7 != null) {
                        signPoint7.setImageBitmap(loadedImage);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                }
            });
        } else {
            if (signInData.getSignDay() == 7) {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }

        }
        // Only this layout starts the countdown, which is why countdownSeconds stays 0 in
        // three-count mode.
        startCountdown();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Slides the view from one parent height above to one parent height below over 1.2 seconds.
     */
    private void startWinningAnimation() {
        TranslateAnimation animTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        // setFillAfter keeps the view at the end position instead of snapping back when the
        // animation ends.
        animTranslate.setDuration(1200);
        animTranslate.setFillAfter(true);
        winningAnimView.startAnimation(animTranslate);
    }

    /**
     * Counts down from 4 with no initial delay, ticking once per second. The first tick runs at
     * once and shows 3, later ticks show 2 and 1, and the count reaches 0 after about 3 seconds.
     * At 0, the timer is cancelled and the button shows its final label.
     */
    private void startCountdown() {
        countdownSeconds = 4;
        countdownTimer = new Timer();
        handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds -= 1;
                // The decrement runs on the timer thread. The text update is posted to the handler
                // because views may only be touched on the UI thread.
                handler.post(() -> updateCountdownText());
                for (int i = 0; i < 10; i++) {
                }

            }

            private void updateCountdownText() {
                // Checking with <= 0 rather than == 0 makes sure the timer is cancelled even if a
                // tick is handled late.
                if (countdownSeconds <= 0) {
                    moreButton.setText(StringDecoder.decode(""));
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                } else {
                    SignInDialog.this.moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        };
        countdownTimer.schedule(timerTask, 0, 1000);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Sends one tracking event. It holds the click source plus the reward, coin source and title
     * from the bean, so it must only run after signInData is set.
     */
    private void reportRewardStat(String clickSource) {
        HashMap resultMap = new HashMap<>();
        resultMap.put(StringDecoder.decode(""), clickSource);
        resultMap.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        resultMap.put(StringDecoder.decode(""), signInData.getCoinFrom());
        resultMap.put(StringDecoder.decode(""), signInData.getFromTitle());
        AdStatsTracker.getInstance(this).trackMap(StringDecoder.decode(""), resultMap);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * 上报数据统计
     *
     * @param popAction 弹框行为
     */
    private void reportQzxStatistics(String popAction) {
        // The second param is added only for one specific action. Any exception, including a
        // JSONException or a failure in the controller call, is swallowed, so statistics never
        // interrupt the dialog.
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (popAction.equals(StringDecoder.decode(""))) {
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(popAction, params);
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Creates the rewarded video once and preloads it. When the reward finishes, the video button
     * is hidden on the UI thread and the three-times award is requested. The award result comes
     * back through showJddAward.
     */
    private void initVideoAd() {
        if (videoAdWorker != null) {
            return;
        }
        videoAdWorker = new AdWorker(this, buildAdRequest(flowAdSlot), null,
                new RenderListener() {
                    @Override
                    public void onAdLoaded() {
                        videoAdLoaded = true;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onRewardFinish() {
                        runOnUiThread(() -> hideAdView());
                        //请求奖励接口
                        SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    private void hideAdView() {
                        videoAdButton.setVisibility(View.GONE);

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                    }
                });
        videoAdWorker.refreshAd();
    }

    /**
     * Builds the three-count layout. It reports the show, reveals the container and the video
     * button, picks the header and text by whether the third count is reached, lights the numbered
     * steps and pulses the third-step image.
     */
    private void showThreeDaySignIn() {
        reportSignStatus(StringDecoder.decode(""), "");
        View threeCountSignInContainner = findViewById(R.id.sceneadsdk_signIn_3count);
        threeCountSignInContainner.setVisibility(View.VISIBLE);

        // The success header appears only at the final count (3); counts 1 and 2 get the plain
        // sign header.
        headImage.setImageResource(signCount == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success
                : R.mipmap.sceneadsdk_signin_title_sign);

        videoAdButton.setVisibility(View.VISIBLE);

        String rewardUnit;

        // The reward unit comes from the global scene params when they exist. Either an empty unit
        // or missing params fall back to a fixed text.
        if (AdCoreFacade.getSceneParams() != null) {
            rewardUnit = AdCoreFacade.getSceneParams().getRewardUnit();
        } else {
            rewardUnit = StringDecoder.decode("");
        }
        videoAdButton.setText(String.format(StringDecoder.decode(""),
                TextUtils.isEmpty(rewardUnit) ? StringDecoder.decode("") : rewardUnit));

        TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);

        // At count 3, the layout shows final-step text, relabels the more button and reveals the
        // close icon, which onClick handles like the close path. Below 3, the count is placed into
        // the text, which is drawn at 13sp.
        if (signCount == 3) {
            signInTxt.setText(Html.fromHtml(StringDecoder.decode("")));
            moreButton.setText(StringDecoder.decode(""));
            View closeIcon = findViewById(R.id.iv_dialog_close_btn);
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(this);
        } else {
            String signInTxtHtml = String.format(StringDecoder.decode(""),
                    signCount);
            signInTxt.setTextSize(13.F);
            signInTxt.setText(Html.fromHtml(signInTxtHtml));
        }
        //设置点位状态
        for (int i = 0; i < threeCountPointIds.length; i++) {
            // Step i+1 is lit when signCount is at least i+1. For example, signCount 2 lights both
            // steps and signCount 1 lights only the first.
            TextView pointTxt = findViewById(threeCountPointIds[i]);
            pointTxt.setText(String.valueOf(i + 1));
            try {
                if (signCount >= i + 1) {
                    pointTxt.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    pointTxt.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    pointTxt.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    pointTxt.setTextColor(Color.parseColor(StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shows the opened red-pack image at count 3, and the unopened award image otherwise.
        ImageView signPoint3 = findViewById(R.id.iv_sign_3day_point3);
        signPoint3.setBackgroundResource(
                signCount == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);
        // Scales from 0.9 to 1.2 around the view's center. A repeat count of -1 with REVERSE makes
        // it pulse back and forth every 300 ms for as long as the view lives.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        signPoint3.setAnimation(scaleAnimation);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit transition, so the dialog disappears with no animation.
        overridePendingTransition(0, 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Handles the controller's reply to the double-reward request, delivered on the main thread.
     * Case 1 hides the loading dialog and shows twice the reward, so 250 becomes 500. Case 2 only
     * hides the dialog. Any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        switch (event.getWhat()) {
            case 1:

                // In three-count mode no double ad is created, so any case 1 event is ignored
                // here.
                if (isInThreeDaySignPeriod()) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }

                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInData.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));

                break;
            case 2:
                ((BaseActivity) context).hideDialog();

                break;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Each branch compares the clicked id on its own, and a click tracker call runs for every
     * click at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        // At count 3, the more button dispatches a fixed launch action and closes. Otherwise it
        // acts only once the countdown has reached 0; earlier clicks are ignored.
        if (viewId == R.id.sceneAdSd_more_btn) {
            if (signCount == 3) {
                reportSignStatus(StringDecoder.decode(""), StringDecoder.decode(""));
                LaunchUtils.dispatchLaunchJson(this, StringDecoder.decode(""));
                finish();

            } else if (countdownSeconds <= 0) {
                // If the close ad is ready, the controller is asked whether to show it, and the
                // answer arrives in showCloseAdEvent. Otherwise the dialog closes at once.
                if (closeAdLoaded) {
                    SignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                // These reports run whichever close route was taken, even right after finish is
                // called.
                reportQzxStatistics(StringDecoder.decode(""));
                reportRewardStat(StringDecoder.decode(""));
                reportSignStatus(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        //点击双倍按钮
        if (viewId == R.id.sceneAdSd_double_btn) {
            reportRewardStat(StringDecoder.decode(""));
            AdStatsTracker.getInstance(this).trackOptionalEvent(signInData.getFromTitle(), StringDecoder.decode(""), "");

            // The ad plays only if it both loaded and still exists. Otherwise a "no ad" toast is
            // shown, and the click is still reported above.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.showAdWithDefaults(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        //点击了视频广告
        if (viewId == R.id.sceneAdSd_video_ad_btn) {
            reportRewardStat(StringDecoder.decode(""));
            AdStatsTracker.getInstance(this).trackOptionalEvent(signInData.getFromTitle(), StringDecoder.decode(""), "");
            // Same guard as the double button, but the three-count report after it runs whether or
            // not the video plays.
            if (videoAdLoaded && videoAdWorker != null) {
                videoAdWorker.showAdWithDefaults(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }
            reportSignStatus(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // The close icon, shown only at count 3, follows the same close-ad-or-finish rule as the
        // more button.
        if (viewId == R.id.iv_dialog_close_btn) {
            if (closeAdLoaded) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportSignStatus(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * The order of steps matters. Views are bound before bindRewardData uses them. The EventBus is
     * registered before any request can post a reply. parseIntentData runs before the ad inits,
     * which read adPath, signCount and signInData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        int i = 0;
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        dialogContent = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);
        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        videoAdButton = (TextView) findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);
        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        // Unregistered in onDestroy. Registering twice or leaving it registered would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);

        parseIntentData();

        bindRewardData();
        initDoubleAdWorker();
        initBannerAd();
        initCloseAd();

        initVideoAd();

        reportQzxStatistics(StringDecoder.decode(""));
        for (; i < 10; i++) {
        }

    }

    /**
     * Releases the double, banner and video workers, stops the countdown and unregisters from the
     * EventBus. The fields are nulled so any late callback finds nothing to use.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.finishOnUiThread();
            doubleAdWorker = null;
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.finishOnUiThread();
            bannerAdWorker = null;
        }
        if (videoAdWorker != null) {
            videoAdWorker.finishOnUiThread();
            videoAdWorker = null;
        }
        // Stops any further ticks from posting text updates after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        EventBus.getDefault().unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * The back key is consumed, so the dialog can only be left through its buttons or the close
     * ad.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return true;
        }
        boolean onKeyDown = super.onKeyDown(keyCode, event);
        for (int i = 0; i < 10; i++) {
        }
        return onKeyDown;
    }


    /**
     * Called from the banner's onAdLoaded. It reveals the background behind the ad and plays its
     * animation.
     */
    public void openFlowAdAnimation() {
        int i = 0;
        View adBackgroundImge = findViewById(R.id.sceneAdSd_ad_bg);
        adBackgroundImge.setVisibility(View.VISIBLE);
        adBackgroundImge.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
        for (; i < 10; i++) {
        }

    }

    /**
     * Handles the controller's answer on whether to show the close ad. Only what == 1 is acted on;
     * other values do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {

        if (event == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        if (event.getWhat() == 1) {
            // The ad is shown only when the server allows it and the ad has loaded. In every other
            // case the dialog finishes at once.
            if (event.getData().getIsShow() == 1 && closeAdLoaded) {
                if (closeAdWorker != null) {
                    closeAdWorker.showAdWithDefaults(this);
                    // The dialog content is hidden but keeps its space, so only the ad is visible.
                    // finish then comes from the close ad's onAdClosed.
                    dialogContent.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }

            } else {
                finish();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Handles the three-times award result from the video ad. Case 2 applies the coins and case 3
     * shows a fixed toast; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {

        if (event == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        switch (event.getWhat()) {
            case 2:
                SignInJddAwardBean signInJddAwardBean = event.getData();
                if (signInJddAwardBean == null) {
                    ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    return;
                }

                int coinNum = signInJddAwardBean.getCoinCount();
                // At the final count, the coins are only announced in a toast. Before it, the
                // ticker shows reward plus coins, so 250 plus 50 shows 300.
                if (signCount == 3) {
                    ToastUtils.showSingleToast(SignInDialog.this, String.format(StringDecoder.decode(""), coinNum));
                } else {
                    tickerView.setText(String.valueOf(signInData.getReward() + coinNum));
                }
                break;
            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

}
