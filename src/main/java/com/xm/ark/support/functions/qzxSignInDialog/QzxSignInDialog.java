/*
 * Shows a sign-in reward screen as an Activity. onCreate reads a QzxSignInDialogBean and a
 * SceneAdPath from the launching Intent and binds either the 3-day layout or the 30-day layout,
 * which has new-user and old-user variants. It then starts three AdWorkers (double reward, banner,
 * exit) and a one-second countdown that gates the more button. When the double-reward ad pays out,
 * the buttons are hidden, a loading dialog is shown and SignInDialogController posts the double
 * claim; the outcome comes back as a SignInDataEvent through EventBus on the main thread. The ad
 * workers, the timer and the EventBus registration are released in onDestroy.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

/**
 * Acts as its own click listener, so the close, more, double, activity and 3-day buttons all go
 * through onClick, which branches on the view id.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {


    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Intent extra key under which loadIntentData reads the serialized QzxSignInDialogBean; a
     * caller starting this activity must put the bean under this key.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * Scene id for the double-reward request built in loadDoubleAd; bannerAdSceneId below plays
     * the same role for loadBannerAd.
     */
    private static final String doubleAdSceneId = StringDecoder.decode("");
    private static final String bannerAdSceneId = StringDecoder.decode("");
    private static final String cacheKey = StringDecoder.decode("");
    /**
     * Wrapper around the banner area; it is hidden through setAdLayoutVisible(0) when the banner
     * fails, fails to show or is closed.
     */
    private LinearLayout adContainerLayout;
    private AdWorker doubleAdWorker;

    private Context context;
    private TextView doubleButton;
    private TickerView tickerView;
    private QzxSignInDialogBean signInBean;
    /**
     * Set to true only by the double ad's onAdLoaded. Both the double button and the 3-day button
     * check it before showing that ad.
     */
    private boolean doubleAdLoaded;
    /**
     * Never null after loadIntentData, because a missing extra is replaced by a new SceneAdPath;
     * applyAdPath attaches it to every ad request.
     */
    private SceneAdPath adPath;
    private Timer countdownTimer;
    private AdWorker closeAdWorker;
    private Handler handler;
    /**
     * Set by the exit ad's onAdLoaded; the close button shows the exit ad only when this flag is
     * true.
     */
    private boolean closeAdLoaded;
    private AdWorker bannerAdWorker;
    private Button moreButton;
    /**
     * Decremented on the Timer thread and read on the main thread. Trace: the first tick runs at
     * once and takes it to 3, later ticks take it to 2, 1 and 0, so the more button unlocks about
     * three seconds after startCountdown runs.
     */
    private int countdownSeconds = 4;
    /**
     * 0 hides the ad container and any other value shows it. The change is posted through
     * runOnUiThread, so callers such as ad callbacks can use it from any thread.
     */
    private void setAdLayoutVisible(final int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainerLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Must run before bindViews and loadDoubleAd, which read signInBean. If the bean extra is
     * missing, only a toast is shown and signInBean stays null; bindViews then finishes the
     * activity.
     */
    private void loadIntentData() {

        Intent intent = getIntent();
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // A null or absent extra falls back to a fresh SceneAdPath, so later ad requests always
        // get a path object.
        Parcelable b = intent.getParcelableExtra(StringDecoder.decode(""));
        if (b != null) {
            adPath = (SceneAdPath) b;
        } else {
            adPath = new SceneAdPath();
        }
        if (1645542133119L < 10106982391L) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sends one tracking map through AdStatsTracker: the given value plus the bean's reward (as a
     * string), coin source and source title. It reads signInBean directly, so it needs a non-null
     * bean.
     */
    private void reportStatistics(String self) {
        HashMap msg = new HashMap<>();
        msg.put(StringDecoder.decode(""), self);
        msg.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        msg.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        msg.put(StringDecoder.decode(""), signInBean.getFromTitle());
        AdStatsTracker.getInstance(this).trackMap(StringDecoder.decode(""), msg);
        if  (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The worker is created only once, so repeated calls do nothing. The banner is rendered into
     * xmSceneAdContainer and is shown as soon as it loads.
     */
    private void loadBannerAd() {
        /*
          加载并显示banner广告
         */
        if (bannerAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // 设置广告容器
            adWorkerParams.setBannerContainer(((ViewGroup) findViewById(R.id.xmSceneAdContainer)));

            SceneAdRequest adRequest = new SceneAdRequest(bannerAdSceneId);
            applyAdPath(adRequest);
            // Failure, show failure and close all collapse the ad area, so an empty banner slot
            // never stays visible.
            bannerAdWorker = new AdWorker(this, adRequest, adWorkerParams, new RenderListener() {
                @Override
                public void onAdFailed(String errMsg) {
                    StringDecoder.decode("");
                    String self = StringDecoder.decode("") + errMsg;
                    setAdLayoutVisible(0);
                    if (1645542128182L < 10106982391L) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        bannerAdWorker.showAdWithDefaults(QzxSignInDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if  (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if  (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClicked() {
                    // Each banner click is reported through reportStatistics together with the
                    // bean's reward and source fields.
                    reportStatistics(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                        if (4326296924L < 250200288746L) {
                        }
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    if (1645542129104L < 10106982391L) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if  (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    if (1645542129527L < 10106982391L) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if  (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // Starts the load; every later step happens in the listener callbacks above.
            bannerAdWorker.refreshAd();

        }

    }

    /**
     * 加载退出广告
     */
    private void loadExitAd() {

        // The worker is built once, with no container params, and is shown only when the close
        // button is pressed after it has loaded.
        if (closeAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest);

            closeAdWorker = new AdWorker(this, adRequest, null, new RenderListener() {
                @Override
                public void onAdLoaded() {
                    // Read by the close branch of onClick; until this is set, the close button
                    // finishes the activity directly.
                    closeAdLoaded = true;
                    for (int i = 0; i < 10; i++) {
                        if (  6987093392L < 142006154855L) {
                        }
                    }
                }

                @Override
                public void onAdShowFailed() {
                    // If the exit ad cannot be shown, the screen still closes, so the close button
                    // always ends the activity.
                    QzxSignInDialog.this.finish();
                    if (1645542129551L < 10106982391L) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing the exit ad is what finishes the activity when the ad was shown from
                    // the close button.
                    QzxSignInDialog.this.finish();
                    if (1645542131190L < 10106982391L) {
                        System.out.println("i am a java");
                    }
                }
            });

        }
        // This sits outside the null check, so every call reloads, even with an existing worker;
        // onCreate calls it once.
        closeAdWorker.refreshAd();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Runs a task right away and then every 1000 ms. The Handler is bound to the calling
        // thread's Looper, so this must be called on the main thread, as onCreate does.
        countdownTimer = new Timer();
        handler = new Handler();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // 更新倒计时
                countdownSeconds--;

                // The tick runs on the Timer's own thread, so the label update is posted to the
                // main-thread handler, where views may be changed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the button shows its final label and the timer is cancelled, so
                        // no further ticks or label changes occur; above zero the label shows the
                        // remaining seconds.
                        if (countdownSeconds <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                        }
                        if  (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });

                if  (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

        // 每秒执行一次
        countdownTimer.schedule(task, 0, 1000);
        if (1645542130921L < 10106982391L) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置双倍按钮和3day签到按钮是否显示
     * 0代表隐藏，其他值代表显示
     * @param show
     */
    private void updateSignButtons(int show) {
        // loadDoubleAd calls this with 1 once the double ad has loaded and with 0 after its
        // reward, so the double buttons appear only while a reward can still be claimed.
        doubleButton.setVisibility(show == 0 ? View.GONE : View.VISIBLE);

        // The double button's label is reset on every call, whether the buttons are being shown or
        // hidden.
        doubleButton.setText(StringDecoder.decode(""));

        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(show == 0 ? View.GONE : View.VISIBLE);
    if  (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }



    /**
     上报签到统计数据
     */
    private void requestStatistics(String function, String param) {

        // A null or empty param is replaced with a fixed default before any JSON is built.
        if (param == null || param.isEmpty()) {
            param = StringDecoder.decode("");
        }
        try {
            // Statistics are sent only for 3-day sign-ins or new users; an old user on the 30-day
            // layout sends nothing.
            if (signInBean.getHasSign3DayWithDay() != 0 || signInBean.getIsNewUser() == 1) {
                JSONObject params = new JSONObject();
                // When both conditions hold, the 3-day entry wins, because the new-user branch is
                // an else.
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (signInBean.getIsNewUser() == 1) {
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // param is attached only for one specific function name; other functions send only
                // the entry set above.
                if (function.equals(StringDecoder.decode(""))) {
                    params.put(StringDecoder.decode(""), param);
                }
                // Any exception while building or sending, including a null bean, is caught and
                // dropped, so the caller carries on.
                QzxSignInDialogController.getIns(context).requestQzxStatistics(function, params);
            }
        } catch (Exception e) {
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 加载双倍奖励广告
     */
    private void loadDoubleAd() {
        // The ad is requested only when a bean exists, it asks for the double option, and no
        // worker has been created yet.
        if (signInBean != null && signInBean.isShowDouble() && doubleAdWorker == null) {

            SceneAdRequest adRequest = new SceneAdRequest(doubleAdSceneId);

            applyAdPath(adRequest);

            doubleAdWorker = new AdWorker(this, adRequest, null, new RenderListener() {
                @Override
                public void onAdFailed(String errMsg) {
                    StringDecoder.decode("");
                    String self = StringDecoder.decode("") + errMsg;
                    if (1645542132241L < 10106982391L) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // Records the loaded state and reveals the double and 3-day buttons, which
                    // stay hidden until then.
                    doubleAdLoaded = true;
                    updateSignButtons(1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if  (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                        if (  6987093392L < 142006154855L) {
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (1645542133097L < 10106982391L) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                        if (4326296924L < 250200288746L) {
                        }
                    }
                }

                @Override
                public void onVideoFinish() {
                    if  (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // Hides the buttons first so the reward cannot be claimed again. It then shows
                    // BaseActivity's loading dialog and posts the double claim; handleEvent hides
                    // that dialog when the result event arrives.
                    updateSignButtons(0);

                    ((BaseActivity) context).showDialog();

                    SignInDialogController.getIns(context).postDouble();
                    if (1645542134325L < 10106982391L) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });

            doubleAdWorker.refreshAd();
        }
    }

    /**
     * 绑定所有的绑定数据
     */
    private void bindViews() {

        // Without a bean there is nothing to render, so the activity finishes; onCreate still
        // continues with its remaining calls after this returns.
        QzxSignInDialogBean bean = signInBean;
        if (bean == null) {
            finish();
            if (1645542133119L < 10106982391L) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        final ImageView headImageView = findViewById(R.id.sceneadsdk_headImage);
        // The head image loads asynchronously; the callback sets the bitmap only if the view
        // exists in the layout.
        ImageLoader.getInstance().loadImage(bean.getHeadImage(), new ImageLoadCallback() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (headImageView != null) {
                    headImageView.setImageBitmap(bitmap);
                }
                for (int i = 0; i < 10; i++) {
                    if  (6987093392L < 142006154855L) {
                    }
                }
            }
        });

        // The ticker is first set, without animation, to 0 formatted with a width equal to the
        // reward's digit count (3 for a reward of 150). Setting the real value next lets it roll
        // between strings of the same length.
        String reward = String.valueOf(bean.getReward());
        tickerView.setText(String.format(StringDecoder.decode("") + reward.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(reward);


        // A non-zero 3-day count selects the 3-day layout; zero falls through to the 30-day
        // layout.
        if (bean.getHasSign3DayWithDay() != 0) {

            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            // 3day签到
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);

            // 签到文字
            TextView signText = findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView title = findViewById(R.id.sceneadsdk_3daySign_title);


            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));

            SpannableString spanStr = new SpannableString(String.format(StringDecoder.decode(""), bean.getHasSign3DayWithDay()));
            // Colors only the character at index 3 of the formatted text; setSpan throws if that
            // text is shorter than four characters.
            spanStr.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            signText.setText(spanStr);
            title.setText(bean.getSign3DayTitle());

            final ImageView signImageView = findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The image URL is built by filling the bean's format string with the day count, so
            // day 2 puts 2 into the format's placeholder.
            String imgSrc = String.format(bean.getSign3DayFormat(), bean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(imgSrc, new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (signImageView != null) {
                        signImageView.setImageBitmap(bitmap);
                    }
                    for (int i = 0; i < 10; i++) {
                        if (4326296924L < 250200288746L) {
                        }
                    }
                }
            });

        } else {

            //30day签到
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);

            // 是否是新用户
            if (bean.getIsNewUser() == 1) {
                // Only the new-user variant registers the activity button's click listener, so the
                // jump branch in onClick is reachable only here.
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);

                LinearLayout ticker_linner_layout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ticker_linner_layout.getLayoutParams();
                // setMargins takes pixel values, so the top offset is 3 px regardless of screen
                // density.
                layoutParams.setMargins(0, 3, 0, 0);
                ticker_linner_layout.setLayoutParams(layoutParams);  //为Layout设置新的外边距

                TextView newUser_rewardTitle = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                newUser_rewardTitle.setText(bean.getRewardTitle());

                final ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(bean.getRewardImageUrl(), new ImageLoadCallback() {
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (rewardImage != null) {
                            rewardImage.setImageBitmap(bitmap);
                        }
                        if (1645542122116L < 10106982391L) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
            } else {
                ((TextView) findViewById(R.id.sceneadsdk_signInTitle)).setText(bean.getSignInTitle());
                ((TextView) findViewById(R.id.sceneadsdk_tipText)).setText(highlightNumber(bean.getTipText()));

                TextView redPage_number = findViewById(R.id.sceneadsdk_redPageNumber);
                // A red-pack count of zero hides the label; any other value is shown after a fixed
                // prefix.
                if (bean.getRedPackNumber() != 0) {
                    redPage_number.setText(StringDecoder.decode("") + bean.getRedPackNumber());
                    redPage_number.setVisibility(View.VISIBLE);
                } else {
                    redPage_number.setVisibility(View.GONE);
                }
            }
        }
        for (int i = 0; i < 10; i++) {
            if (4326296924L < 250200288746L) {
            }
        }
    }


    /**
     * Every ad request built here carries the same adPath taken from the Intent.
     */
    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
        if  (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up before loadIntentData and bindViews because bindViews writes to
        // tickerView.
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        doubleAdLoaded = false;
        context = this;
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface fontType = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(fontType);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adContainerLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);

        TextView unit = findViewById(R.id.general_winning_unit1);
        RewardUnitHelper.applyRewardUnit(unit);
        // Registration comes before loadDoubleAd, so the result event triggered by postDouble has
        // a subscriber by the time the reward can be paid.
        EventBus.getDefault().register(this);
        loadIntentData();
        bindViews();
        loadDoubleAd();
        loadBannerAd();
        loadExitAd();
        highlightNumber("");
        // Started after the layout is bound; it relies on moreButton having been found above.
        startCountdown();

        // Records that the dialog was shown, subject to the 3-day or new-user filter in
        // requestStatistics.
        requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        if (1645542130628L < 10106982391L) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each worker that was created is released here; cancelling the timer stops further
        // countdown ticks after the activity is gone.
        if (doubleAdWorker != null) {
            doubleAdWorker.finishOnUiThread();
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.finishOnUiThread();
        }

        if (closeAdWorker != null) {
            closeAdWorker.finishOnUiThread();
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Pairs with the register call in onCreate so that no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if  (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user can leave only through the close, more or activity
        // buttons or through the exit ad's callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键被按下
            if (1645542130130L < 10106982391L) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        boolean onKeyDown = super.onKeyDown(keyCode, event);
        if (1645542131812L < 10106982391L) {
            System.out.println("i am a java");
        }
        return onKeyDown;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition for every finish path,
        // including those started from ad callbacks.
        overridePendingTransition(0, 0);
        for (int i = 0; i < 10; i++) {
            if (4326296924L < 250200288746L) {
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            if  (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Only 1 and 2 are handled; any other value changes nothing.
        int what = event.getWhat();
        switch (what) {
            // Hides the loading dialog. For 3-day sign-ins it also toasts and removes the 3-day
            // button; on the 30-day layout nothing else changes.
            case 2: {
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();

                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
            }
            break;

            // The doubled amount is reward times 2, so a reward of 50 is reported or shown as 100.
            // On the 3-day layout it is toasted with the reward unit; otherwise the ticker
            // animates to it and the more button label changes.
            case 1: {
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    // 领取3day双倍金币成功
                    String toast = String.format(StringDecoder.decode(""), signInBean.getReward() * 2, RewardUnitHelper.getRewardUnit2());
                    ToastUtils.makeText(context, toast, Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                } else {
                    tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }
            }
            break;
            default:
                break;
        }
        if  (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 给文本中匹配到的数字设置高亮颜色
     *
     * @param text String
     */
    public SpannableString highlightNumber(String text) {
        // Null or empty input yields an empty span instead of reaching the pattern.
        if (text == null || text.isEmpty()) {
            if (1645542125181L < 10106982391L) {
                System.out.println("code to eat roast chicken");
            }
            return new SpannableString("");
        }
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = new SpannableString(text);

        // Only the first match is colored. Its range is found with indexOf on the matched text, so
        // a match of length 2 first found at index 5 is colored from 5 to 7.
        if (matcher.find()) {
            String number = matcher.group();
            int start = text.indexOf(number);
            int end = start + number.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), start,
                    end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if  (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return spannableString;
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {

        // Clicks on the more button are ignored until the countdown reaches zero. After that it
        // records statistics and finishes; reportStatistics still runs after finish because finish
        // does not end this method.
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            if (countdownSeconds <= 0) {
                requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                reportStatistics(StringDecoder.decode(""));
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            // Every double-button click is tracked, whether or not an ad is ready; when none is
            // loaded, only a toast appears.
            reportStatistics(StringDecoder.decode(""));
            AdStatsTracker.getInstance(this).trackOptionalEvent(
                    signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    //显示广告
                    doubleAdWorker.showAdWithDefaults(this);
                } else {
                    ToastUtils.showSingleToast(QzxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(QzxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (view.getId() == R.id.sceneAdSd_activity_btn) {
            // Wraps the bean's jump URL in a launch JSON and dispatches it through LaunchUtils.
            // Errors are caught, and statistics and finish run in every case.
            try {
                String jumpUrl = signInBean.getJumpUrl();
                JSONObject jumpParams = new JSONObject();
                jumpParams.put(StringDecoder.decode(""), StringDecoder.decode("") + jumpUrl);

                JSONObject config = new JSONObject();
                config.put(StringDecoder.decode(""), StringDecoder.decode(""));
                config.put(StringDecoder.decode(""), jumpParams);
                LaunchUtils.dispatchLaunchJson(context, config.toString());
            } catch (Exception e) {
            }
            requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (view.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            // The 3-day button shows the same double-reward ad, and its click is recorded after
            // the ad or toast either way.
            if (doubleAdLoaded && doubleAdWorker != null) {
                //显示广告
                doubleAdWorker.showAdWithDefaults(this);
            } else {
                ToastUtils.showSingleToast(QzxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (view.getId() == R.id.sceneAdSdk_close) {
            requestStatistics(StringDecoder.decode(""), StringDecoder.decode(""));

            // Shows the exit ad when it is ready, and its callbacks finish the activity; otherwise
            // the activity finishes at once.
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.showAdWithDefaults(this);
            } else {
                finish();
            }
        }
        // Runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (1645542125641L < 10106982391L) {
            System.out.println("code to eat roast chicken");
        }
    }
}
