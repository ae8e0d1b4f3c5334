/*
 * Shows a sign-in reward screen: it reads the sign-in data from the launching intent, fills in the
 * reward counter, the seven-day progress row and the gift image, and then starts loading three
 * ads. One ad is a rewarded ad that doubles the reward, one is a banner shown as soon as it loads,
 * and one is a close ad held until the user leaves. A four-step timer locks the "more" button
 * until it runs out, and the back key is swallowed, so leaving goes through that button. Replies
 * from the sign-in controller arrive as EventBus events on the main thread: one refreshes the
 * doubled reward, the other decides whether to show the close ad or simply finish. onCreate must
 * run its steps in order, because the bean and ad path read from the intent feed the binding and
 * every ad request.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

/**
 * Holds the views, the three ad workers and the flags for one sign-in screen; it registers itself
 * with EventBus in onCreate, unregisters in onDestroy, and listens for clicks on both buttons.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {
    private static final String defaultKey = StringDecoder.decode("");
    /**
     * CONFIG_STRING and CONFIG_JSON_OBJECT below are the intent extra keys that readIntentExtras
     * checks, in that order.
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * These three ad position ids are each passed to buildAdRequest by the matching load method.
     */
    private static final String doubleAdId = StringDecoder.decode("");
    private static final String bannerAdId = StringDecoder.decode("");
    private static final String closeAdId = StringDecoder.decode("");

    private RelativeLayout contentLayout;
    private TickerView tickerView;
    private ImageView headImage;
    private TextView doubleButton;
    private Button moreButton;
    private LinearLayout adLayout;
    private AdWorker doubleAdWorker;
    /**
     * Set only by the double ad's onAdLoaded; onClick refuses to show the rewarded ad until it is
     * true.
     */
    private boolean doubleAdReady;
    private ZjtxSignInDialogBean signInBean;
    private AdWorker bannerAdWorker;
    private SceneAdPath adPath;
    private Context context;
    /**
     * Index 0 is a placeholder so that day i maps to signPointIds[i]; slots 1 to 6 are number text
     * views, and slot 7 is looked up separately as the gift ImageView.
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3,
            R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
    private AdWorker closeAdWorker;
    /**
     * Set when the close ad finishes loading; onClick uses it to choose between asking the
     * controller about the close ad and finishing at once.
     */
    private boolean closeAdLoaded;
    /**
     * The timer fires first with no delay, so the button shows 3, 2, 1 at roughly one-second steps
     * and reaches 0 after about three seconds.
     */
    private int countdown = 4;
    private Timer timer;
    /**
     * Created on the main thread in onCreate, so the runnables it posts from the timer thread
     * update the button on the UI thread.
     */
    private Handler handler;
    private View animView;

    /**
     * Zero hides the double button and any other value shows it; it is called with 1 when the
     * rewarded ad loads and with 0 once its reward is granted.
     */
    private void updateDoubleButton(int isFinishAd) {
        doubleButton.setVisibility(isFinishAd == 0 ? TextView.GONE : TextView.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
        if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
    }

    /**
     * A JSON string extra takes precedence over a Serializable one; if neither is present a toast
     * is shown and signInBean stays null, which makes bindSignInData finish the screen.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // 从String中反序列化
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
            // 通过 Bundle 获取Object（实现Serializable接口的类）
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // 获取广告路径
        Parcelable adPathParcel = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathParcel != null) {
            // The cast assumes the extra really is a SceneAdPath; any other Parcelable type would
            // throw here.
            adPath = (SceneAdPath) adPathParcel;
        } else {
            adPath = new SceneAdPath();
        }
        if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
    }

    /**
     * Sends one statistics status with a small JSON payload, adding a second key only for one
     * specific status; any exception from building the JSON or from the controller is swallowed,
     * so statistics never interrupt the screen.
     */
    private void reportQzxStatistics(String status) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (status.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(status, jsonObject);
        } catch (Exception exception) {
        }
        if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
    }

    /**
     * Moves the image from one parent height above its spot to one parent height below over 1200
     * ms with no horizontal shift; fillAfter leaves it at the end position, so the sweep plays
     * once.
     */
    private void playAnimImage() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f);
        animation.setDuration(1200);
        animation.setFillAfter(true);
        animView.startAnimation(animation);
    }

    /**
     * Loads the close ad without a container or params; it is shown only later, when
     * showCloseAdEvent receives a positive answer from the controller.
     */
    private void loadCloseAd() {
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdId), null, new RenderListener() {

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
        System.out.println("i am a java");
    };
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Finishing here ends the screen once the close ad is dismissed, because the
                // dialog content was hidden when the ad was shown.
                finish();
                if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + s;
                if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // If the close ad cannot be shown, the screen closes anyway, so the user is not
                // left looking at the hidden content.
                finish();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    };
            }

            @Override
            public void onAdLoaded() {
                // A failed load leaves this false, so the more button then finishes directly
                // instead of asking the controller.
                closeAdLoaded = true;
                if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
            }

            @Override
            public void onStimulateSuccess() {
                if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoFinish() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    };
            }
        });
        // Loading starts at creation time so the ad has the countdown period to become ready
        // before the user can close.
        closeAdWorker.refreshAd();

    }

    private void startCountdown() {
        timer = new Timer();
        handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; only the view update is handed to the
                // main thread.
                countdown -= 1;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            moreButton.setText((StringDecoder.decode("")));
                            // 取消定时器定时任务
                            timer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                        if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
                    }
                });
                for (int i = 0; i < 10; i++) {
                }
            }
        };
        // No initial delay and a one-second period, which is what makes the first tick drop 4 to 3
        // immediately.
        timer.schedule(timerTask, 0, 1 * 1000);
        if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };

    }

    /**
     * Fills every view from signInBean and then starts the sweep animation and the window
     * tracking; it must run after readIntentExtras.
     */
    private void bindSignInData() {
        // With no bean there is nothing to show, so the screen closes and the rest of the binding
        // is skipped.
        if (signInBean == null) {
            finish();
            if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
            return;
        }

        String reward = String.valueOf(signInBean.getReward());
        // The format is built around the reward's digit count, e.g. 3 for a reward of 150; 0 is
        // formatted with it and set without animation first, then the real reward is set, so the
        // ticker starts from a text of matching width.
        String format = StringDecoder.decode("") + String.valueOf(reward.length()) + StringDecoder.decode("");
        tickerView.setText(String.format(format, 0), false);
        tickerView.setText(reward);
        TextView tvRewardUnit = findViewById(R.id.general_winning_unit1);
        // A unit from the bean wins; otherwise RewardUnitHelper puts its own unit text into the
        // view.
        if (signInBean.getRewardUnit() != null) {
            tvRewardUnit.setText(signInBean.getRewardUnit());
        } else {
            RewardUnitHelper.applyRewardUnit(tvRewardUnit);
        }
        // The header image depends on showDouble, the same flag that decides whether loadDoubleAd
        // loads anything.
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }
        // Before day 7 a colored sentence is built; on day 7 that sentence and the ticker row are
        // hidden and the two day-7 texts are shown instead.
        if (signInBean.getSignDay() != 7) {
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            ForegroundColorSpan fronSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // A null rmb is replaced with a fixed text only for formatting; the rmb color span
            // below is added only when the bean has its own rmb.
            String rmb = signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb();
            String subTxt = String.format(StringDecoder.decode(""), signInBean.getSignDay(), 7, rmb);
            SpannableString spannableString = new SpannableString(subTxt);

            // The fixed offsets 2-3, 8-9 and 10 rely on the formatted sentence placing the day,
            // the 7 and the rmb at those positions; a shorter sentence would make setSpan throw.
            spannableString.setSpan(fronSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(scoreSpan, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                ForegroundColorSpan rmbSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // The span covers exactly the rmb text, e.g. an rmb of "1.5" covers characters 10
                // to 13.
                spannableString.setSpan(rmbSpan, 10, 10 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(spannableString);
        } else {
            ((TextView) findViewById(R.id.sceneadsdk_signInTxt)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.sceneadsdk_signIn7Txt)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.sceneadsdk_signIn7subTxt)).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }
        // Numbers the first six dots and lights each one up to the sign-in day, e.g. day 3 lights
        // dots 1 to 3 and leaves 4 to 6 dim.
        for (int i = 1; i <= 6; i++) {
            TextView pointTv = findViewById(signPointIds[i]);
            pointTv.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                pointTv.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                pointTv.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                pointTv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                pointTv.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }
        // The seventh slot is an ImageView that shows the gift instead of a number.
        ImageView giftImage = findViewById(R.id.sign_point7);
        // A remote red-pack image is loaded asynchronously and set as the bitmap; without a URL a
        // local gift is set as the background, opened on day 7 and closed otherwise.
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String redBag, View startAdView, Bitmap bitmap) {
                    if (giftImage != null) {
                        giftImage.setImageBitmap(bitmap);
                    }
                    ;
                    if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };
                }
            });
        } else {
            if (signInBean.getSignDay() == 7) {
                giftImage.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                giftImage.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }

        playAnimImage();

        // The window name is tracked only when it is not empty.
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            AdStatsTracker.getInstance(getApplicationContext()).trackSingleParam(signInBean.getWindowName());
        }
        if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
    }

    /**
     * Creates the banner worker once, renders it into the xmSceneAdContainer view, and shows it as
     * soon as it loads; if the banner closes, fails to load or fails to show, the whole ad row is
     * hidden.
     */
    private void loadBannerAd() {
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdId), params, new RenderListener() {

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    String failMessage = StringDecoder.decode("") + s;
                    setAdLayoutVisible(0);
                    if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };
                }

                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        // The banner is shown immediately on load, and the background animation is
                        // started alongside it.
                        bannerAdWorker.showAdWithDefaults(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    };
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
                }

                @Override
                public void onStimulateSuccess() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    };
                }

                @Override
                public void onAdClicked() {
                    // Banner clicks go through trackEvent, which reads reward fields from
                    // signInBean.
                    trackEvent(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    };
                }

                @Override
                public void onVideoFinish() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    };
                }
            });
            bannerAdWorker.refreshAd();

        }
    }

    /**
     * Does nothing without a bean or when the bean does not offer doubling; otherwise it loads the
     * rewarded ad once and reveals the double button when the ad is ready.
     */
    private void loadDoubleAd() {
        if (signInBean == null || !(signInBean.showDouble())) {
            return;
        }
        if (doubleAdWorker == null) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdId), null, new RenderListener() {

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    };
                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    String failMessage = StringDecoder.decode("") + s;
                    if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
                }

                @Override
                public void onAdLoaded() {
                    // Marks the ad as ready so that the next press on the double button shows it
                    // instead of the no-ad toast.
                    doubleAdReady = true;
                    updateDoubleButton(1);

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // After the reward is earned, the button is hidden so it cannot be used twice;
                    // a progress dialog stays up until handleEvent receives the controller's
                    // result.
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    ZjtxSignInDialogController.getIns(context).postDouble();
                    if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
                }

                @Override
                public void onVideoFinish() {
                    if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
                }
            });
            doubleAdWorker.refreshAd();

        }
    }

    /**
     * Zero hides the ad row and any other value shows it; the change is posted with runOnUiThread
     * so it runs on the main thread whichever thread calls it.
     */
    private void setAdLayoutVisible(int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? LinearLayout.GONE : LinearLayout.VISIBLE);
                if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };
            }
        });
        if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
    }

    /**
     * Records one analytics event holding the given action plus the reward, coin source and source
     * title from signInBean, so it needs a non-null bean.
     */
    private void trackEvent(String event) {
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), event);
        map.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        map.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        map.put(StringDecoder.decode(""), signInBean.getFromTitle());
        AdStatsTracker.getInstance(this).trackMap(StringDecoder.decode(""), map);
        if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };
    }

    /**
     * Every ad request carries the adPath read in readIntentExtras, so any load must come after
     * that call.
     */
    private SceneAdRequest buildAdRequest(String adId) {
        SceneAdRequest adRequest = new SceneAdRequest(adId);
        adRequest.setAdPath(adPath);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    };
        return adRequest;
    }

    @Override
    public void finish() {
        super.finish();
        // A zero transition removes the closing animation for every path that ends the screen,
        // including those in the ad listeners and event handlers.
        overridePendingTransition(0, 0);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    };
    }

    /**
     * Receives the result of the double request posted in onRewardFinish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
            return;
        }

        // A value of 1 means doubling succeeded and 2 means it did not; both hide the progress
        // dialog, and any other value changes nothing.
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                // Only the displayed number is doubled, e.g. a reward of 150 now reads 300; the
                // bean's own reward stays unchanged.
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    };

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The more button does nothing until the countdown has reached 0.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                // With a loaded close ad, the controller is asked whether to show it and answers
                // through showCloseAdEvent; otherwise the screen closes at once.
                if (closeAdLoaded) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                reportQzxStatistics(StringDecoder.decode(""));
                trackEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackEvent(StringDecoder.decode(""));
            AdStatsTracker.getInstance(this)
                    .trackOptionalEvent(signInBean.getFromTitle(), StringDecoder
                            .decode(""), "");
            // The rewarded ad can be shown only after it has loaded; a press before then shows a
            // no-ad toast instead.
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.showAdWithDefaults(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Passes every click, on either button, to the Sensors auto-tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Finds the views and registers for events first, then reads the intent, binds data,
        // starts the three ad loads and the timer, and reports the opening status.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        // Both readiness flags start false, so neither ad can be used until its listener reports a
        // load.
        doubleAdReady = false;
        closeAdLoaded = false;
        // Kept so that listener callbacks and event handlers can reach this activity as a
        // BaseActivity for its progress dialog.
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker digits use a typeface loaded from the app's assets.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(mTypeface);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        // Registering before any request is made means controller replies cannot arrive before
        // this activity is subscribed.
        EventBus.getDefault().register(this);

        readIntentExtras();
        // Binding may call finish when there is no bean; the later steps still run, and
        // loadDoubleAd checks for a null bean itself.
        bindSignInData();
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        startCountdown();
        reportQzxStatistics(StringDecoder.decode(""));

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Releases the double and banner workers, cancels the timer so no more ticks are posted after
     * destruction, and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.finishOnUiThread();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.finishOnUiThread();
        }
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and never reach the superclass, so the screen can only be left
        // through the more button or the ad and event paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
            return true;
        }
        // Every other key is handled normally.
        boolean result = super.onKeyDown(keyCode, event);
        if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
        return result;
    }

    /**
     * Reveals the ad background view and plays its animation; it is called when the banner has
     * loaded and been shown.
     */
    public void openFlowAdAnimation() {
        View ad_bg = findViewById(R.id.sceneAdSd_ad_bg);
        ad_bg.setVisibility(View.VISIBLE);
        ad_bg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
        if(67108864 >System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    };
    }

    /**
     * Receives the controller's reply to hasShowCloseAd and either shows the close ad or ends the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            if (Math.floorDiv(12, 10)<0) {
                System.out.println("no, I am going to eat launch");
            };
            return;
        }
        switch (event.getWhat()) {

            case 1:
                // The close ad is shown only when the reply's isShow is 1 and the worker exists;
                // the content is made invisible rather than gone, so the layout keeps its space.
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.showAdWithDefaults(this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;

            // A value of 2 closes the screen without showing the close ad.
            case 2:
                finish();
                break;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    };
    }

}
