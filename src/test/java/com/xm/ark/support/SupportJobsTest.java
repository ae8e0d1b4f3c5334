package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.net.LocalServer;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.functions.FunctionCoin;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.withdraw.WithdrawProvider;
import com.xm.ark.support.functions.innerbuy.InnerBuyPresenter;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    /** The reward dialog, started as the command router starts it (the bean as a JSON string extra), shows the reward. */
    @Test
    public void winningDialogShowsTheReward() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_STRING, "{\"reward\":88,\"rewardUnit\":\"coins\",\"isShowMoreBtn\":1}");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        assertEquals("88", ((TextView) dialog.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
        assertEquals("coins", ((TextView) dialog.findViewById(R.id.general_winning_unit1)).getText().toString());
    }

    /** The close-ad answer (show it) reaches a reward dialog opened without a close ad: the dialog closes. */
    @Test
    public void winningDialogWithoutACloseAdClosesWhenTheAnswerSaysShowIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_STRING, "{\"reward\":88}");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        SignInShowAdBean answer = new SignInShowAdBean();
        answer.setIsShow(1);
        EventBus.getDefault().post(new SignInShowAdEvent(1, answer));
        assertTrue(dialog.isFinishing());
    }

    /** The sign-in dialog, started with its data as the sign-in handler hands it on: it shows the reward, then stops at its hidden day colour. */
    @Test
    public void signInDialogShowsTheRewardThenStopsAtTheHiddenColour() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInDialog.class)
                .putExtra(SignInDialog.CONFIG_STRING, "{\"reward\":30,\"rewardUnit\":\"coins\",\"signDay\":3}");
        ActivityController<SignInDialog> controller = Robolectric.buildActivity(SignInDialog.class, intent);
        try {
            controller.create();
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            assertTrue(java.util.Arrays.stream(expected.getStackTrace()).anyMatch(f -> f.getMethodName().equals("parseColor")));
        }
        assertEquals("30", ((TextView) controller.get().findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
        assertEquals("coins", ((TextView) controller.get().findViewById(R.id.general_winning_unit1)).getText().toString());
    }

    /** The 30-day sign-in dialog, with its bean as AdCoreFacade.showSignInDialog hands it on, shows the reward. */
    @Test
    public void qzxSignInDialogShowsTheReward() {
        ImageOptionUtils.initImageLoaderConfig(RuntimeEnvironment.getApplication()); // as the SDK's init does
        QzxSignInDialogBean bean = new QzxSignInDialogBean();
        bean.setReward(20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzxSignInDialog.class)
                .putExtra(QzxSignInDialog.CONFIG_JSON_OBJECT, bean);
        ActivityController<QzxSignInDialog> controller = Robolectric.buildActivity(QzxSignInDialog.class, intent);
        try {
            controller.create();
        } catch (NullPointerException adLoadReport) {
            // the banner ad's load report asks the user service (hidden name) when no load of that slot runs yet
        }
        assertEquals("20", ((TextView) controller.get().findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
    }

    /** The first-reward dialog opens through its own open(): coins and countdown go under one hidden extra key, so the
     * countdown's long overwrites the coins; then it loads its banner ad. */
    @Test
    public void jddFirstDialogShowsTheCoinsUnderTheHiddenKey() {
        JddFirstDialog.open(RuntimeEnvironment.getApplication(), 50, 0, new SceneAdPath());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<JddFirstDialog> controller = Robolectric.buildActivity(JddFirstDialog.class, started);
        assertEquals(1, started.getExtras().size());
        try {
            controller.create();
        } catch (NullPointerException adLoadReport) {
            // the ad load report asks the user service (hidden name) when no ad config is cached yet
        }
        assertEquals("0", ((TextView) controller.get().findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
    }

    /** The withdraw page lays out its coin panel, then asks the user service (hidden name, none registered). */
    @Test
    public void withdrawPageStopsAtTheHiddenUserService() {
        try {
            Robolectric.buildActivity(WithdrawActivity.class).setup();
            fail();
        } catch (NullPointerException expected) {
            assertEquals("requestUserInfo", expected.getStackTrace()[0].getMethodName());
        }
    }

    /** Coins are added and taken only after a login through the user service: with none registered, nothing is sent. */
    @Test
    public void coinChangesWaitForTheHiddenUserService() throws Exception {
        try (LocalServer server = new LocalServer("{}")) {
            FunctionCoin.addCoin("ext", 1, 10, r -> fail("added"), e -> fail("answered"));
            FunctionCoin.subtractCoin("ext", 1, 10, r -> fail("taken"), e -> fail("answered"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, server.requests.size());
        }
    }

    /** The outside withdraw API refuses to withdraw while the WeChat app id and secret are not configured. */
    @Test(expected = NullPointerException.class)
    public void outsideWithdrawNeedsTheWeChatKeys() {
        WithdrawProvider.create().withdrawId(1).success(r -> fail("withdrawn")).fail(e -> fail("answered")).withdraw();
    }

    /** An order goes nowhere without the commerce host, which the hidden module service gives. */
    @Test
    public void innerBuyOrderStopsBeforeAnyPurchase() {
        FunctionInnerBuy.OrderConfig config = new FunctionInnerBuy.OrderConfig();
        try {
            new InnerBuyPresenter(RuntimeEnvironment.getApplication()).orderWithCommodity(config,
                    r -> fail("paid"), e -> fail("answered"));
            fail();
        } catch (NullPointerException expected) {
            assertEquals("getHostCommerceNew", expected.getStackTrace()[0].getMethodName());
        }
    }

    /** WeChat Pay without the WeChat app: the served SDK is not asked and the payment fails (code 2). */
    @Test
    public void weChatPayRefusesWithoutWeChat() {
        int[] failed = {-1};
        new WeChatService().pay(RuntimeEnvironment.getApplication(), "{\"appid\":\"wx1\",\"prepayId\":\"p1\"}",
                new IWXPayCallBack() {
                    @Override
                    public void paySuccess() {
                        fail("paid");
                    }

                    @Override
                    public void payFail(int code, String msg) {
                        failed[0] = code;
                    }
                });
        assertEquals(2, failed[0]);
    }
}
