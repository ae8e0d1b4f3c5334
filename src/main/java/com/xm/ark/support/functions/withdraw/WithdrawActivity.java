/*
 * Withdrawal dialog screen. On create it builds the views, registers on EventBus and asks the user
 * service for fresh user info while a loading dialog is shown. The reply comes back as a UserEvent
 * on the main thread and fills in the coin total, today's reward and the withdrawable balance. The
 * withdraw button needs both a user identity and at least 10000 coins. Otherwise it shows a toast
 * or starts a login, and after the login the next onResume retries the withdrawal. A WithdrawEvent
 * reporting success refreshes the remaining coins and the withdrawable amount.
 */
package com.xm.ark.support.functions.withdraw;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现弹窗
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private static final String configKey = StringDecoder.decode("");

    /**
     * Latest coin balance, taken from either event handler; it decides whether a withdrawal is
     * allowed (10000 or more).
     */
    private int coinCount;
    private View withdrawButton;
    private TextView totalCoinText;
    private TextView todayRewardText;
    private TextView canWithdrawText;

    /**
     * Starts true and is set by tryWithdraw to whether the user has an identity; a false value
     * lets onResume retry after login.
     */
    private boolean canWithdraw = true;

    /**
     * Keeps the first onResume after onCreate from retrying a withdrawal.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_withdraw);
        // Views are built before registering and requesting, so event handlers find the text views
        // ready.
        initView();

        // Registering before the request means the UserEvent posted in reply can reach this
        // subscriber.
        EventBus.getDefault().register(this);
        requestUserInfo();

        long a = 67108864L;
        if (a > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void initView() {
        TextView myCoinTitle = (TextView) findViewById(R.id.withdraw_dialog_my_coin_title);
        // Applies the current reward unit to the "my coin" title.
        RewardUnitHelper.applyRewardUnit(myCoinTitle);

        findViewById(R.id.sceneadsdk_withdraw_dialog_close_btn).setOnClickListener(this);
        withdrawButton = findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        withdrawButton.setOnClickListener(this);

        // The same asset font is used for both the coin total and the withdrawable text.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), StringDecoder.decode(""));
        totalCoinText = (TextView) findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        totalCoinText.setTypeface(font);
        todayRewardText = (TextView) findViewById(R.id.sceneadsdk_withdraw_today_reward_tv);
        // Placeholder values shown until the user info arrives: a reward of 0 and an initial
        // withdrawable text.
        updateTodayReward(0);

        canWithdrawText = (TextView) findViewById(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv);
        canWithdrawText.setTypeface(font);
        updateCanWithdraw(StringDecoder.decode(""));
    }

    private void requestUserInfo() {
        // The dialog is hidden when handleEvent(UserEvent) receives code 2 or 3.
        showDialog();
        IUserService service = ModuleService.getService(IUserService.class);
        // No callback is passed; the result arrives only through the UserEvent subscriber.
        service.getUserInfoFromNet(null);
        long a = 67108864L;
        if (a > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.sceneadsdk_withdraw_dialog_close_btn) {
            finish();
        } else if (id == R.id.sceneadasdk_withdraw_dialog_withdraw_btn) {
            tryWithdraw();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Checks the identity first, then the coin threshold: with an identity, 9999 coins shows a
     * toast and 10000 sends the request; without an identity it asks for login.
     */
    private void tryWithdraw() {
        canWithdraw = AdCoreFacade.hasUserIdentify();
        if (canWithdraw) {
            if (coinCount >= 10000) {
                requestWithdraw();
            } else {
                // The format gets the reward unit name and the threshold 10000.
                ToastUtils.makeText(this, String.format(StringDecoder.decode(""), RewardUnitHelper.getRewardUnit2(), 10000), Toast.LENGTH_SHORT).show();
            }
        } else {
            // When the user comes back from login, onResume sees an identity and canWithdraw still
            // false, and calls this method again.
            AdCoreFacade.requestLogin();
        }
        int a = 10;
        for (int i = 0 ; i < a; i += 1) {
        }
    }

    private void requestWithdraw() {
        showDialog();
        // The loading dialog is hidden by handleEvent(WithdrawEvent) on code 2 or 3.
        WithdrawController.getIns(this).withdraw();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The button background is chosen from the field this.coinCount, not from the parameter, so
     * callers assign the field before calling; both event handlers do so.
     */
    private void updateCoinCount(int coinCount) {
        if (totalCoinText != null) {
            totalCoinText.setText(String.valueOf(coinCount));
        }
        if (withdrawButton != null) {
            if (this.coinCount >= 10000) {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg);
            } else {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_withdraw_dialog_disable);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void updateTodayReward(int todayReward) {
        if (todayRewardText != null) {
            // The resource text gets the reward unit swapped in, then today's reward formatted
            // into it.
            String text = RewardUnitHelper.replaceRewardUnit(getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_total_reward_text));
            todayRewardText.setText(String.format(text, todayReward));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void updateCanWithdraw(String canWithdraw) {
        if (canWithdrawText != null) {
            String text = getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text);
            text = String.format(text, canWithdraw);
            SpannableString ss = new SpannableString(text);
            // Enlarges only the first character (span 0 to 1) to 24 dp; the true flag makes the
            // size density-independent.
            AbsoluteSizeSpan displaySpan = new AbsoluteSizeSpan(24, true);
            ss.setSpan(displaySpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            canWithdrawText.setText(ss);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭动画
        overridePendingTransition(0, 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent withdrawEvent) {
        if (withdrawEvent == null || isDestory()) {
            long a = 67108864L;
            if (a > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        switch (withdrawEvent.getWhat()) {
            case 2: {
                hideDialog();
                UserInfoBean infoBean = (UserInfoBean) withdrawEvent.getData();
                if (infoBean != null) {
                    CoinBean coinBean = infoBean.getUserCoin();
                    if (coinBean != null) {
                        coinCount = coinBean.getCoin();
                        updateCoinCount(coinCount);
                        updateTodayReward(coinBean.getTodayCoin());
                    }
                    updateCanWithdraw(String.valueOf(infoBean.getBalance()));
                }
            }
            break;
            case 3: {
                hideDialog();
            }
            break;
        }
        long a = 67108864L;
        if (a > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, which comes right after onCreate. Later resumes retry only when
        // the last attempt failed for lack of identity and the user now has one.
        if (firstResume) {
            // first do nothing
        } else if (AdCoreFacade.hasUserIdentify() && !canWithdraw) {
            tryWithdraw();
        }
        // Cleared after every resume, so only the very first one is skipped.
        firstResume = false;
        int a = 10;
        for (int i = 0 ; i < a; i += 1) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent withdrawEvent) {
        if (withdrawEvent == null || isDestory()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        WithdrawBean withdrawBean = (WithdrawBean) withdrawEvent.getData();
        switch (withdrawEvent.getWhat()) {
            case 2: {
                hideDialog();
                if (withdrawBean != null) {
                    coinCount = withdrawBean.getRemainderCoin();
                    updateCoinCount(coinCount);
                    updateCanWithdraw(String.valueOf(withdrawBean.getExtractableMoney()));
                }
            }
            break;
            case 3:
                hideDialog();
                break;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
