/*
 * Shows a full-screen red-packet reward dialog whose close button appears only after a countdown,
 * and whose animation, when tapped, plays a rewarded ad before a reward is claimed. A one-second
 * Timer lowers countdownSeconds, and a server countdown setting can rebase it while it runs. Both
 * paths reveal the close button through showCloseBtn. After the ad reports its reward finished,
 * requestOpenReward asks WheelController for the reward. It then hides this dialog's content and
 * opens RedpacketResultDialog, and this dialog is dismissed when that one closes.
 */
package com.xm.ark.support.functions.wheel.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.reward_download.view.BaseDialog;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.wheel.controller.WheelController;
import com.xm.ark.support.functions.wheel.data.WheelGetRedPacketReward;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Description： 红包奖励弹框
 */
public class RedPacketDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Ad placement used by loadAd; the constructor sets a default and show() replaces it only when
     * given a non-null request.
     */
    private SceneAdRequest adRequest;

    public static final String DEFAULT_AD_ID = StringDecoder.decode("");

    private int rewardMoney;

    private View closeButton;

    /**
     * Seconds left before the close button shows: starts at 3, drops by one per timer tick and may
     * be rebased by the server setting.
     */
    private int countdownSeconds = 3;

    private Timer countdownTimer;

    /**
     * Keeps repeated taps from starting several ad loads; cleared when the ad fails or once it is
     * shown.
     */
    private boolean adLoading;

    public RedPacketDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, -1);
        // The back key cannot close this dialog, so the close button or the reward flow must
        // dismiss it.
        setCancelable(false);
        adRequest = new SceneAdRequest(StringDecoder.decode(""));
    }

    private void initCountdownTimeConfig(){
        WheelController.getIns(getContext()).requestCountdownTimeConfig(new ICommonRequestListener<JSONObject>(){
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // When the key is absent, the local 3-second countdown stays as it is.
                    if(data.has(StringDecoder.decode(""))) {
                        int timeSeconds =data.getInt(StringDecoder.decode(""));
                        // Subtracts the ticks already counted from the server value, e.g. server 5
                        // after one tick (countdownSeconds 2) gives 5 - (3 - 2) = 4.
                        countdownSeconds = timeSeconds - (3-countdownSeconds );
                        // A server value no larger than the elapsed ticks ends the countdown at
                        // once.
                        if(countdownSeconds <1){
                            countdownSeconds = 0;
                            showCloseBtn();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_wheel_redpacket_dialog_layout, null);
        setContentView(contentView);
        LottieAnimationView lottieAnimationView=findViewById(R.id.lottie_view);
        lottieAnimationView.setImageAssetsFolder(StringDecoder.decode(""));
        lottieAnimationView.setAnimation(StringDecoder.decode(""));
        lottieAnimationView.playAnimation();

        lottieAnimationView.setOnClickListener(this);

        TextView moneyTxt = findViewById(R.id.reward_money);
        // rewardMoney is set by show() before super.show(), so it is already filled in when
        // onCreate runs.
        moneyTxt.setText("" + rewardMoney);
        // If the font cannot be loaded, the default typeface is kept.
        try {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), StringDecoder.decode(""));
            moneyTxt.setTypeface(typeFace);
        } catch (Exception e) {
        }
        initSize();
        StatusBarUtil.translateDialog(getWindow());

        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);


        // First tick comes after one second, then every second; ticks run on the Timer's thread,
        // not the UI thread.
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    showCloseBtn();
                    countdownTimer.cancel();
                }
            }
        },1000,1000);

        // Requested after the timer starts, so the reply may arrive after some ticks have passed,
        // which is why onSuccess offsets by elapsed ticks.
        initCountdownTimeConfig();
    }

    private void showCloseBtn() {
        // Posted to the view because callers may run on the Timer thread or in a network callback,
        // and views must change on the UI thread.
        closeButton.post(() -> {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
            alphaAnimation.setDuration(300);
            closeButton.setAnimation(alphaAnimation);
            closeButton.setVisibility(View.VISIBLE);
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer exists only after onCreate, so dismissing earlier would find it null.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the animation only starts the ad; the reward is requested later, from
        // onRewardFinish.
        if (id == R.id.lottie_view) {
            //发放奖励
            if (!adLoading) {
                adLoading = true;
                loadAd();
            }

        } else if (id == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        AdWorker adWorker = new AdWorker(activity, adRequest);
        adWorker.setListener(new RenderListener() {
            @Override
            public void onAdFailed(String errorMsg) {
                adLoading = false;
                ToastUtils.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoaded() {
                // The ad may finish loading after the dialog is gone, and showing it then is
                // skipped.
                if (isDestroy()) {
                    //页面被销毁直接跳出
                    return;
                }
                adWorker.showAdWithDefaults(activity);
                adLoading = false;
            }


            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onRewardFinish() {
                // Claims the reward only after the ad reports a completed reward, not when it is
                // merely shown or closed.
                requestOpenReward();
            }

        });
        adWorker.load();
    }

    protected void requestOpenReward() {
        WheelController.getIns(getContext()).requestWheelRedPacketReward(new ICommonRequestListener<WheelGetRedPacketReward>() {
            @Override
            public void onSuccess(WheelGetRedPacketReward data) {
                // Hides this dialog's content but keeps it open; dismissing the result dialog then
                // dismisses this one too, so both close together.
                getContentView().setVisibility(View.GONE);
                RedpacketResultDialog resultDialog = new RedpacketResultDialog(activity);
                resultDialog.setOnDismissListener(dialog -> {
                    dismiss();
                });
                // The coin amount is passed as a decimal string, which RedpacketResultDialog
                // parses back to an int.
                resultDialog.show(data.getAwardCoin() + "");
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Stores the amount and optional ad request before super.show(), so onCreate finds them; a
     * null request keeps the current one.
     */
    public void show(int rewardMoney, SceneAdRequest adRequest) {
        this.rewardMoney = rewardMoney;
        if (adRequest != null) {
            this.adRequest = adRequest;
        }
        super.show();

    }
}
