package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.support.functions.wheel.dialog.RedPacketDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Support3JobsTest {

    /** The new-user 7-day sign-in dialog, with its data as showZjtxNewUserDialog hands it on (a JSON string): it shows
     * the reward, then stops at its hidden day colour. */
    @Test
    public void zjtxSignInDialogShowsTheRewardThenStopsAtTheHiddenColour() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjtxSignInDialog.class)
                .putExtra(ZjtxSignInDialog.CONFIG_STRING, "{\"reward\":66,\"rewardUnit\":\"coins\",\"signDay\":2}");
        ActivityController<ZjtxSignInDialog> controller = Robolectric.buildActivity(ZjtxSignInDialog.class, intent);
        try {
            controller.create();
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            assertTrue(Arrays.stream(expected.getStackTrace()).anyMatch(f -> f.getMethodName().equals("parseColor")));
        }
        assertEquals("66", ((TextView) controller.get().findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
        assertEquals("coins", ((TextView) controller.get().findViewById(R.id.general_winning_unit1)).getText().toString());
    }

    /** The wheel's red packet, shown over a screen with the wheel's reward: it shows the money, then stops asking the
     * server for its close countdown at the host getter (the hidden module service). */
    @Test
    public void redPacketShowsTheMoneyThenStopsAtTheHiddenHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedPacketDialog dialog = new RedPacketDialog(activity);
        try {
            dialog.show(120, null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("getBaseHost", expected.getStackTrace()[0].getMethodName());
        }
        assertEquals("120", ((TextView) dialog.findViewById(R.id.reward_money)).getText().toString());
    }
}
