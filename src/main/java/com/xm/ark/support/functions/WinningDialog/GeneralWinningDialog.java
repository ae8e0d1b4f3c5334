/*
 * Shows a reward dialog as an activity. It reads a GeneralWinningDialogBean from the launching
 * Intent and binds it to the reward ticker, unit labels, tips, close controls, title image and
 * more button, then starts up to three ad workers: a rewarded double ad, a banner flow ad and a
 * close ad shown on exit. When the double ad's reward finishes, a loading dialog is shown and a
 * double request runs by one of three paths; its result comes back through an IDoubleListener or
 * the EventBus handlers, which hide the dialog and update the ticker. The bean, the ad workers and
 * the loaded flags live in fields set by ad callbacks and read by the click and event handlers.
 * EventBus registration in onCreate is paired with unregistration in onDestroy, which also stops
 * the countdown timer and the pending more-button task.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoadCallback;

/**
 * Serves as the click listener for the close image, the double button and the more button; onClick
 * tells them apart by view id.
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    /**
     * 封装参数的key
     */
    public static final String CONFIG = StringDecoder.decode("");
    /**
     * 配置信息 传参 （String类型）
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * 配置信息 传参 （GeneralWinningDialogBean对象类型）
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * Intent extra key for the JSON text of the bean; readIntentExtras checks it before
     * CONFIG_JSON_OBJECT, so when both extras are present the JSON string wins.
     */
    public static final int DOUBLE_CODE = 10004;
    private static final String placeholderText = StringDecoder.decode("");
    /**
     * loadTitleImage compares the title URL with this value; on a match it shows the title view
     * with its layout image and loads nothing.
     */
    private static final String placeholderImageUrl = StringDecoder.decode("");
    private CommonRewardGiftView rewardGiftView;
    private RelativeLayout contentLayout;
    private ImageView closeImage;
    private TextView countDownCloseText;
    /**
     * Seconds left before the close icon appears in countdown mode. It starts at 3, is decremented
     * on the Timer thread and read on the main thread through handler.
     */
    private int countDown = 3;
    /**
     * Created in onCreate and used only by setupCountDown; it is cancelled when the countdown
     * reaches zero and again in onDestroy.
     */
    private Timer countDownTimer;
    /**
     * Created on the activity's thread during construction, so runnables posted from the Timer
     * task run where views may be touched.
     */
    private Handler handler = new Handler();
    private ImageView newUserImage;
    private TickerView tickerView;
    private TextView rewardTipText;
    private TextView tipsText;
    private TextView doubleBtnText;
    private TextView doubleNumAnimText;
    /**
     * Rewarded ad behind the double button; created once by initDoubleAd when the bean asks for
     * the double button.
     */
    private AdWorker doubleAdWorker;
    /**
     * Ad shown when the user leaves the dialog; its onAdClosed finishes the activity.
     */
    private AdWorker closeAdWorker;
    /**
     * Banner ad placed into the ad container when the bean's isShowAd is 1.
     */
    private AdWorker flowAdWorker;
    /**
     * Created each time the double ad is shown, and shown when the double ad closes.
     */
    private AdWorker afterDoubleAdWorker;
    private GeneralWinningDialogBean dialogBean;
    private LinearLayout adLinearLayout;
    private Context context;
    /**
     * Set by the double ad's onAdLoaded; the double button shows the ad only after this becomes
     * true.
     */
    private boolean isDoubleAdLoaded;
    /**
     * Set by the close ad's onAdLoaded; the close button and more-button branches show the close
     * ad only when it is true and otherwise just finish.
     */
    private boolean isCloseAdLoaded;
    /**
     * Computed by calculateOpenSimulateClick when the close ad loads; more-button jump type 3
     * needs it to play the gift animation.
     */
    private boolean isSimulateClickOpen;//是否开启模拟点击功能
    private View animImage;
    /**
     * Attached to every SceneAdRequest by applyAdPath, so it must be set by readIntentExtras
     * before any ad worker is built.
     */
    private SceneAdPath adPath;
    private Button moreButton;
    /**
     * Used by onRewardFinish only when the bean carries no request-double JSON string; it is
     * cleared in onDestroy.
     */
    private IGeneralDialogDoubleRequest doubleRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);
        // Reset on each creation so that no ad counts as loaded until its own callback reports it.
        isDoubleAdLoaded = false;
        isCloseAdLoaded = false;
        // Kept so the EventBus handlers can cast it to BaseActivity and call hideDialog.
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker digits use this typeface loaded from the app's assets.
        Typeface mTypeface =
                Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(mTypeface);
        countDownCloseText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeImage = findViewById(R.id.sceneAdSdk_close);
        closeImage.setOnClickListener(this);
        countDownTimer = new Timer();
        newUserImage = findViewById(R.id.sceneAdSdk_newUser);
        doubleBtnText = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtnText.setOnClickListener(this);
        doubleNumAnimText = findViewById(R.id.sceneAdSd_num_anim);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLinearLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);
        // Registration comes before the early finish below, so the unregister in onDestroy always
        // has a matching registration.
        EventBus.getDefault().register(this);
        // Sets dialogBean and adPath; every later step depends on both.
        readIntentExtras(); // 读取传入的参数
        // Without a bean there is nothing to show, so the activity closes before any view binding
        // or ad loading.
        if (dialogBean == null) {
            finish();
            return;
        }
        // With no unit in the bean, both unit labels get the default from RewardUnitHelper;
        // otherwise only the first label gets the bean's unit text.
        if (dialogBean.getRewardUnit() == null) {
            RewardUnitHelper.applyRewardUnit((TextView) findViewById(R.id.general_winning_unit1));
            RewardUnitHelper.applyRewardUnit((TextView) findViewById(R.id.general_winning_unit2));
        } else {
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        }
        // Tips are shown only when non-empty, and are rendered as HTML.
        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }
        // Views are bound first, then the double, flow and close ads are started in that order;
        // each init method checks its own bean flags.
        bindDialogBean();
        initDoubleAd();
        initFlowAd();
        initCloseAd();
        // A positive delay hides the more button and schedules showMoreBtnTask to show it again
        // later; zero or less leaves the visibility set by updateMoreButton.
        long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (0 < delayDisplayMoreBtnTime) {
            ViewUtils.hide(moreButton);
            ThreadUtils.runInUIThreadDelayed(showMoreBtnTask, delayDisplayMoreBtnTime);
        }
        // Read after the ads are started, but used only once the double ad's reward finishes.
        doubleRequest = DoubleRequestSaver.peek();
    }

    /**
     * 界面参数绑定
     */
    private void bindDialogBean() {
        // Works on a local copy of the field, with its own null guard, so it can be called by
        // itself.
        GeneralWinningDialogBean dialogBean = this.dialogBean;
        if (dialogBean == null) {
            finish();
            return;
        }
        setupCountDown(dialogBean.getCloseType());
        setNewUserTag(dialogBean.getNewUser());
        setShowTip(dialogBean.getShowTip());
        hideHeadImage(dialogBean.getHasHideHeadImage());
        loadTitleImage(dialogBean.getHasShowTitleImage());
        updateMoreButton(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());
        // With no third-party "before" text, the numeric reward is shown; otherwise that text is
        // shown as given.
        String beforeTpStr = dialogBean.getThirdPartyDoubleBefore();
        if (beforeTpStr == null || dialogBean.getThirdPartyDoubleBefore() == null) {
            String rewardStr = String.valueOf(dialogBean.getReward());
            // The ticker is first set without animation to 0 formatted by a pattern built around
            // the target's length, then set to the target so it animates from that start. For
            // example, a reward of 150 gives length 3 for the pattern.
            tickerView.setText(String.format(StringDecoder.decode("") + rewardStr.length()
                    + StringDecoder.decode(""), 0), false);
            tickerView.setText(rewardStr);
        } else {
            tickerView.setText(String.format(StringDecoder.decode("") + beforeTpStr.length()
                    + StringDecoder.decode(""), 0), false);
            tickerView.setText(dialogBean.getThirdPartyDoubleBefore());

        }

        // A non-empty reward tip swaps unit label 1 for unit label 2 and shows the tip text.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(dialogBean.getRewardTip());
        }
        // Ad area visibility: 0 hides it, any other value shows it.
        updateAdLayoutVisibility(dialogBean.getIsShowAd());
        // A reward of -1 hides the whole ticker row.
        updateTickerVisibility(dialogBean.getReward());

        playAnimImage();
        // The window name is sent as a single statistics parameter only when present.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            AdStatsTracker.getInstance(getApplicationContext()).trackSingleParam(dialogBean.getWindowName());
        }
    }

    /**
     * 更新更多按钮
     *
     * @param isShowMoreBtn 根据是否显示更多按钮 0 不显示  1 显示
     * @param moreBtnText   更多按钮的文本
     */
    private void updateMoreButton(int isShowMoreBtn, String moreBtnText) {
        // Only the value 1 shows the button; a null or empty label is replaced by the default
        // text.
        if (isShowMoreBtn == 1) {
            if (moreBtnText == null || moreBtnText.isEmpty()) {
                moreBtnText = StringDecoder.decode("");
            }
            moreButton.setText(moreBtnText);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * 解析程序传入的参数
     */
    private void readIntentExtras() {
        // The JSON string extra is parsed with fastjson first, the Serializable extra second; with
        // neither, a toast is shown and dialogBean stays null, so onCreate finishes.
        try {
            Intent mIntent = getIntent();
            String configStr = mIntent.getStringExtra(CONFIG_STRING);
            if (mIntent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(configStr, GeneralWinningDialogBean.class);
            } else if (mIntent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) mIntent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(GeneralWinningDialog.this, StringDecoder.decode(""),
                        Toast.LENGTH_LONG).show();
            }
            // A SceneAdPath passed as a Parcelable extra is used as is; without one, an empty
            // SceneAdPath is created so applyAdPath always has a path to attach.
            Parcelable parcelable = mIntent.getParcelableExtra(StringDecoder.decode(""));
            if (null != parcelable) {
                adPath = (SceneAdPath) parcelable;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 执行动画
     */
    private void playAnimImage() {
        if (this.animImage != null) {
            // No horizontal movement; vertically the view moves from one parent height above its
            // place to one parent height below it.
            Animation animationSet = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1);
            // Runs for 1200 ms, and fill-after keeps the view at its end position afterwards.
            animationSet.setDuration(1200);
            animationSet.setFillAfter(true);
            animImage.startAnimation(animationSet);
        }
    }

    /**
     * 隐藏顶部图片
     *
     * @param hasHideHeadImage 是否显示顶部图片  0 显示  1 隐藏
     */
    private void hideHeadImage(int hasHideHeadImage) {
        // Only 1 hides the head image; any other value leaves the header as laid out.
        if (hasHideHeadImage == 1) {
            findViewById(R.id.bg_view).setVisibility(View.GONE); // 背景图隐藏了 实际高度还在 需要动态的去调节
            // The cast assumes bg_view is an AdaptationImageView whose layout params are
            // MarginLayoutParams; zeroing its margins removes the space the hidden view would
            // still take.
            ImageView adIv = (AdaptationImageView) findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) adIv.getLayoutParams();
            mp.setMargins(0, 0, 0, 0);
            adIv.setLayoutParams(mp);
            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
            LinearLayout topSpaceLayout = findViewById(R.id.sceneadsdk_top_space);
            // The top spacer's margins are zeroed too, so the content moves up into the freed
            // area.
            ViewGroup.MarginLayoutParams mp2 = (ViewGroup.MarginLayoutParams) topSpaceLayout.getLayoutParams();
            mp2.setMargins(0, 0, 0, 0);
            topSpaceLayout.setLayoutParams(mp2);
        }
    }

    private void showCloseAd() {
        // Does nothing when no close ad worker was created, that is, when the bean has no close
        // position.
        if (closeAdWorker != null) {
            closeAdWorker.showAdWithDefaults(GeneralWinningDialog.this);
        }
    }

    /**
     * 根据关闭类型进行设置
     *
     * @param closeType 0 右上角关闭  1 倒计时关闭
     */
    private void setupCountDown(int closeType) {
        // -1 hides both close controls; because the next check is a separate if, -1 matches
        // neither branch below and both stay hidden.
        if (closeType == -1) {
            countDownCloseText.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        }
        // 0 shows the close icon at once; 1 starts the countdown; any other value keeps the
        // layout's visibility.
        if (closeType == 0) {
            countDownCloseText.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
        } else if (closeType == 1) {
            countDownCloseText.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
            // Shows the starting count of 3 before the first tick.
            countDownCloseText.setText(String.format(StringDecoder.decode(""), countDown));
            // Runs on the Timer's background thread, so it only decrements and then posts the view
            // update to the main thread through handler.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    countDown--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: the text shows 3, then 2 after one second, 1 after two
                            // seconds, and after three seconds the text is hidden, the icon
                            // appears and the timer stops.
                            if (countDown <= 0) {
                                countDownCloseText.setVisibility(View.GONE);
                                closeImage.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            } else {
                                countDownCloseText.setText(
                                        String.format(StringDecoder.decode(""), countDown));
                            }
                        }
                    });
                }
            };
            // First tick after 1000 ms, then every 1000 ms until cancelled.
            countDownTimer.schedule(task, 1000, 1000);
        }
    }

    /**
     * 是否显示广告Layout
     *
     * @param state 广告状态 0 隐藏  1 显示
     */
    private void updateAdLayoutVisibility(final int state) {
        // Wrapped in runOnUiThread because ad callbacks call it; on the main thread the runnable
        // runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 hides the ad area; any other state shows it.
                adLinearLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 统计
     *
     * @param eventType 事件类型
     */
    private void trackEvent(String eventType) {
        // Builds four parameters (event type, reward, coin source and title) and sends them as one
        // map event; dialogBean must be non-null.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put(StringDecoder.decode(""), eventType);
        mParams.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        mParams.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        mParams.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        AdStatsTracker.getInstance(GeneralWinningDialog.this).trackMap(
                StringDecoder.decode(""), mParams);
    }

    /**
     * 初始化关闭广告
     */
    private void initCloseAd() {
        // Only built when the bean names a close ad position.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest adModuleInfoParam =
                    new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adModuleInfoParam);
            closeAdWorker = new AdWorker(this, adModuleInfoParam, null, new RenderListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    // Closing this ad ends the dialog; this finishes the close-button, more-button
                    // and event paths that show the ad and hide the content.
                    finish();
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringDecoder.decode("");
                }

                @Override
                public void onAdLoaded() {
                    isCloseAdLoaded = true;
                    // Worked out only after the ad is loaded, because the simulated-click flow
                    // needs a ready close ad; this may also relabel the more button.
                    isSimulateClickOpen = calculateOpenSimulateClick();
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            // Starts loading only; the ad is shown later by onClick, showCloseAdEvent or the gift
            // animation.
            closeAdWorker.refreshAd();
        }
    }

    /**
     * 加载标题图片
     *
     * @param titleUrl 标题URL
     */
    private void loadTitleImage(String titleUrl) {
        final ImageView titleImage = findViewById(R.id.sceneadsdk_title_image);
        // Null hides the title; the placeholder URL shows the layout's default image; any other
        // URL is loaded with ImageLoader.
        if (titleUrl == null) { // 隐藏标题
            titleImage.setVisibility(View.GONE);
        } else if (titleUrl.equals(placeholderImageUrl)) { // 是占位符需要显示默认图片
            titleImage.setVisibility(View.VISIBLE);
        } else {
            titleImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance()
                    .loadImage(titleUrl, new ImageLoadCallback() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view,
                                        Bitmap loadedImage) {
                                    // The bitmap is applied in the load-complete callback; no
                                    // other callback is overridden, so a failed load leaves the
                                    // view as it was.
                                    if (titleImage != null) {
                                        titleImage.setImageBitmap(loadedImage);
                                    }
                                }
                            }
                    );
        }
    }

    /**
     * 设置广告位广告路径
     *
     * @param request
     */
    private void applyAdPath(SceneAdRequest request) {
        // Every ad request built here gets the same adPath taken from the Intent.
        request.setAdPath(adPath);
    }

    /**
     * 是否设置提示文案
     *
     * @param showTip
     */
    private void setShowTip(String showTip) {
        TextView showTipText = findViewById(R.id.sceneadsdk_show_tip);
        // The tip row is shown only for non-empty text.
        if (showTip == null || showTip.isEmpty()) {
            showTipText.setVisibility(View.GONE);
        } else {
            showTipText.setText(showTip);
            showTipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示tickerLayout
     *
     * @param reward
     */
    private void updateTickerVisibility(int reward) {
        // -1 hides the reward row; any other value shows it.
        if (reward == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }

    private void showMoreButton() {
        ViewUtils.show(moreButton);
    }

    /**
     * 播放礼物动画，结束后展示关闭广告
     */
    private void showGiftAnimation() {
        // The gift view is created once, added full-screen to the window's decor view, and reused
        // on later calls.
        if (rewardGiftView == null) {
            rewardGiftView = new CommonRewardGiftView(this);
            ((ViewGroup) getWindow().getDecorView()).addView(rewardGiftView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The close ad is shown only after the gift animation calls back.
        rewardGiftView.openGiftAnimation(() -> showCloseAd());
    }

    /**
     * 显示是否为新用户
     *
     * @param newUser 0 隐藏  1 显示
     */
    private void setNewUserTag(int newUser) {
        // 0 hides the new-user tag and 1 shows it; other values leave it unchanged.
        if (newUser == 0) {
            newUserImage.setVisibility(View.GONE);

        } else if (newUser == 1) {
            newUserImage.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserImage.setVisibility(View.VISIBLE);
            // For the special code, an HTML link text is also shown under the tag.
            if (RewardUnitHelper.isSpecialCode()) {
                TextView privateText = findViewById(R.id.user_private);
                privateText.setVisibility(View.VISIBLE);
                privateText.setText(Html.fromHtml(StringDecoder.decode("")));
                privateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On click, a launch string is built from a prefix plus the product id,
                        // put into a URL template in place of a marker token, and passed to
                        // LaunchUtils.
                        String launchStr = StringDecoder.decode(
                                "") + AdCoreFacade.getProductId();

                        String launchUrl = StringDecoder.decode("").replace(StringDecoder.decode("")
                                ,
                                launchStr);
                        LaunchUtils.dispatchLaunchJson(getApplicationContext(), launchUrl);
                    }
                });
            }
        }
    }

    private void initAfterDoubleAd() {
        // Only when the bean names an after-double position; each call replaces
        // afterDoubleAdWorker with a new worker and starts loading it.
        if (dialogBean != null && !TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())) {
            SceneAdRequest adModuleInfoParam =
                    new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
            applyAdPath(adModuleInfoParam);
            afterDoubleAdWorker = new AdWorker(this, adModuleInfoParam);
            afterDoubleAdWorker.refreshAd();
        }
    }

    /**
     * 加载翻倍广告
     */
    private void initDoubleAd() {
        if (dialogBean == null || dialogBean == null) {
            return;
        }
        // Built at most once, and only when the bean's isShowDoubleBtn is 1.
        if (dialogBean.getIsShowDoubleBtn() != 1 ||
                doubleAdWorker != null) {
            return;
        }
        SceneAdRequest adModuleInfoParam =
                new SceneAdRequest(dialogBean.getPosition());
        applyAdPath(adModuleInfoParam);
        doubleAdWorker = new AdWorker(this, adModuleInfoParam, null, new RenderListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                // When the double ad closes, the follow-up ad is shown if one was created when the
                // double ad appeared.
                if (afterDoubleAdWorker != null) {
                    afterDoubleAdWorker.showAdWithDefaults(GeneralWinningDialog.this);
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                StringDecoder.decode("");
            }

            @Override
            public void onAdLoaded() {
                // Marks the ad as ready and reveals the double button using the bean's flag, which
                // is 1 to get here.
                if (dialogBean != null) {
                    isDoubleAdLoaded = true;
                    showDoubleTag(dialogBean.getIsShowDoubleBtn());
                    StringDecoder.decode("");
                }

            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                // The follow-up ad starts loading while the double ad is on screen, so it has time
                // to be ready by the time the double ad closes.
                initAfterDoubleAd();
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");

            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onRewardFinish() {
                StringDecoder.decode("");
                // Hides the double button and its tag so the reward cannot be doubled twice, then
                // shows the loading dialog.
                showDoubleTag(0);
                showDialog();
                // Request path: a request-double JSON string goes to the third-party double call;
                // else a saved doubleRequest is used; else the wheel coin double request is sent
                // with the bean's coin detail id, business type and detail type.
                if (dialogBean.getRequestDoubleJsonString() != null) {
                    WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                } else if (doubleRequest != null) {
                    requestDoubleReward();
                } else {
                    WinningDialogController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(), dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                }
            }
        });
        doubleAdWorker.refreshAd();
    }

    /**
     * Both outcomes hide the loading dialog; on failure the ticker keeps the amount it showed
     * before doubling.
     */
    private void requestDoubleReward() {
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onFail(String msg) {
                hideDialog();
            }

            @Override
            public void onSuccess(int rewardValue) {
                // Stops if the activity was destroyed while the request ran, so no views are
                // touched after teardown.
                if (isDestory()) {
                    return;
                }
                hideDialog();
                if (tickerView != null) tickerView.setText(String.valueOf(rewardValue));
            }
        });
    }

    /**
     * 奖励双倍图标执行的动画
     *
     * @param state 1 显示双倍图标 0 隐藏双倍图标
     */
    private void showDoubleTag(int state) {
        // 0 hides the button and the animated multiple, and any other value shows them; the texts
        // are set and the animation starts even when hiding.
        doubleBtnText.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        doubleBtnText.setText(StringDecoder.decode(""));
        doubleNumAnimText.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        // The bean's multiple is put into the tag text through a format pattern.
        doubleNumAnimText.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));
        Animation mIntent;
        mIntent = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        doubleNumAnimText.startAnimation(mIntent);
    }

    /**
     * 加载流量广告
     */
    private void initFlowAd() {
        // Built at most once, and only when isShowAd is exactly 1; updateAdLayoutVisibility treats
        // any non-zero value as shown.
        if (dialogBean == null || dialogBean.getIsShowAd() != 1 ||
                flowAdWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        // The banner is rendered inside the container view given through AdWorkerParams.
        params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
        SceneAdRequest adModuleInfoParam =
                new SceneAdRequest(dialogBean.getFlowPosition());
        applyAdPath(adModuleInfoParam);
        flowAdWorker = new AdWorker(this, adModuleInfoParam, params, new RenderListener() {
            @Override
            public void onAdClicked() {
                // Clicks on the flow ad are sent to statistics through trackEvent.
                trackEvent(StringDecoder.decode(""));
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                // Closed, failed and show-failed callbacks all collapse the ad area, so no empty
                // box is left.
                updateAdLayoutVisibility(0);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                StringDecoder.decode("");
                updateAdLayoutVisibility(0);
            }

            @Override
            public void onAdLoaded() {
                if (flowAdWorker != null) {
                    // The flow ad is shown as soon as it loads, with its background animation.
                    flowAdWorker.showAdWithDefaults(GeneralWinningDialog.this);
                    openFlowAdAnimation();
                    StringDecoder.decode("");
                }

            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                updateAdLayoutVisibility(0);
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onStimulateSuccess() {

            }
        });
        flowAdWorker.refreshAd();
    }

    /**
     * 计算是否开启模拟点击
     */
    public boolean calculateOpenSimulateClick() {
        // Only for more-button jump type 3 with a simulate-click config. For example, current
        // count 7 and threshold 3 give 4; an interval of 2 passes (4 % 2 == 0), an interval of 3
        // does not, and a count of 3 gives 0, which fails.
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            int subtract = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();//每间隔几次
            // An interval of 0 means every count past the threshold qualifies, and that check
            // comes first so the modulo never divides by zero.
            if (subtract > 0 && (everyNumTimes == 0 || subtract % everyNumTimes == 0)) {
                moreButton.setText(StringDecoder.decode(""));
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation for every way the dialog closes.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            return;
        }
        // Code 12 means the wheel double result arrived; 11 only hides the loading dialog; other
        // codes are ignored.
        int what = event.getWhat();
        switch (what) {
            case 12:
                ((BaseActivity) context).hideDialog();
                // A third-party "after" text is shown as given; otherwise the reward is multiplied
                // by the multiple, e.g. reward 100 with multiple "2" shows 200. A non-numeric
                // multiple makes parseInt throw.
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int wheelMult = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * wheelMult));
                }

                break;
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            // With a loaded close ad, the ad is shown and the content hidden but kept in the
            // layout; onAdClosed then finishes. Otherwise the dialog finishes at once.
            if (dialogBean.getCloseDialogPosition() != null && isCloseAdLoaded) {
                closeAdWorker.showAdWithDefaults(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            // The launch dispatch and tracking run on every close click, whichever branch was
            // taken.
            LaunchUtils.dispatchLaunchJson(this, StringDecoder.decode(
                    ""));
            trackEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {//更多按钮状态
            if (dialogBean.getMoreBtnJumpType() == -1) {//关闭
                final String btnText = dialogBean.getMoreBtnText();
                AdStatsTracker.getInstance(GeneralWinningDialog.this).trackOptionalEvent(
                        dialogBean.getFromTitle(), StringDecoder.decode("") + btnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {//先关闭广告页,再关闭奖励页
                // Unlike the close icon, this branch leaves the content visible and may show the
                // bean's toast tip.
                if (dialogBean.getCloseDialogPosition() != null && isCloseAdLoaded && closeAdWorker != null) {
                    closeAdWorker.showAdWithDefaults(this);
                    String text = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(text)) {
                        ToastUtils.showSingleToast(GeneralWinningDialog.this, text);
                    }
                } else {
                    finish();
                }
                trackEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                final String btnText = dialogBean.getMoreBtnText();
                // Runs a WeChat task through WechatTaskController, records the click, then closes
                // the dialog.
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));
                trackEvent(StringDecoder.decode(""));
                AdStatsTracker.getInstance(GeneralWinningDialog.this).trackOptionalEvent(dialogBean.getFromTitle(),
                        StringDecoder.decode("") + btnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {//关闭当前页面
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {//开启模拟点击功能
                // The gift animation needs both the simulate-click decision and a loaded close ad;
                // otherwise the dialog just closes.
                if (isSimulateClickOpen && isCloseAdLoaded && closeAdWorker != null) {
                    showGiftAnimation();
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                // Jump type 4 records the click, dispatches a launch, then finishes; jump types
                // not handled here make the click do nothing.
                final String btnText = dialogBean.getMoreBtnText();
                AdStatsTracker.getInstance(GeneralWinningDialog.this).trackOptionalEvent(
                        dialogBean.getFromTitle(), StringDecoder.decode("") + btnText, "");
                LaunchUtils.dispatchLaunchJson(this, StringDecoder.decode(
                        "") );
                finish();
            }


        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackEvent(StringDecoder.decode(""));
            AdStatsTracker.getInstance(GeneralWinningDialog.this).trackOptionalEvent(dialogBean.getFromTitle(),
                    StringDecoder.decode(""), "");
            // The double ad is shown only after it reports loaded; in every other case a no-ad
            // toast is shown.
            if (isDoubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.showAdWithDefaults(this);
                } else {
                    ToastUtils.showSingleToast(GeneralWinningDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(GeneralWinningDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an event message through AdCoreFacade as the dialog is destroyed.
        AdCoreFacade.postEventMessage(StringDecoder.decode(""), StringDecoder.decode(""));
        // Stops the countdown so its task cannot post updates to a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.finishOnUiThread();
        }
        if (flowAdWorker != null) {
            flowAdWorker.finishOnUiThread();
        }
        doubleRequest = null;
        // Removes a show-more task still waiting for its delay.
        ThreadUtils.removeFromUiThread(showMoreBtnTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so the dialog can only be left through its own controls or
            // the ad and event flows; other keys get the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开沉浸式广告动画
     */
    public void openFlowAdAnimation() {
        // Shows the ad background and starts its animation when the flow ad appears.
        View bgImageView = findViewById(R.id.sceneAdSd_ad_bg);
        bgImageView.setVisibility(View.VISIBLE);
        Animation mIntent = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        bgImageView.startAnimation(mIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) return;
        // Code 1 shows the close ad if the event's data asks for it and a close worker exists, and
        // finishes otherwise; code 2 finishes; other codes are ignored. getData() is read without
        // a null check.
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1 && closeAdWorker != null) {
                    closeAdWorker.showAdWithDefaults(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event == null) return;
        // Code 1 matches handleEvent's code 12: it hides the loading dialog and shows the after
        // text or reward times multiple; code 2 closes the dialog.
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int wheelMult = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * wheelMult));
                }

                break;
            case 2:
                finish();
                break;
        }
    }

    /**
     * Field initializers run before onCreate, so this single instance is both the one scheduled
     * and the one removed in onDestroy.
     */
    private Runnable showMoreBtnTask = this::showMoreButton;


}
