/*
 * Starts two support-SDK screens. The new-user sign-in dialog activity is built from a JSON config
 * string, and its creation is expected to throw in parseColor after the reward views are filled.
 * The video-ad transition controller's dialog is driven by advancing the main looper's clock.
 */
package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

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
            // create() must throw, and fail() guards against it completing; the
            // StringIndexOutOfBoundsException is matched by any frame named parseColor, wherever
            // it sits in the stack.
            controller.create();
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            assertTrue(Arrays.stream(expected.getStackTrace()).anyMatch(f -> f.getMethodName().equals("parseColor")));
        }
        // controller.get() still returns the half-created activity, so the reward text set before
        // the throw can be read: 66 and coins, from the JSON.
        assertEquals("66", ((TextView) controller.get().findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
        assertEquals("coins", ((TextView) controller.get().findViewById(R.id.general_winning_unit1)).getText().toString());
    }

    /** The video-ad transition over a screen, for a bean with no ad: its dialog shows the coins, a second call within
     * 2 seconds is ignored, and after 2 seconds the dialog goes and the caller is told. */
    @Test
    public void videoAdTransitionShowsItsDialogThenLetsGo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAdTransitionBean bean = new VideoAdTransitionBean();
        bean.setCoin(30);
        // The counter is a one-element array so the lambdas can change it.
        int[] dismissed = {0};
        VideoAdTransitionController.getIns().showTransitionIfNeed(activity, bean, () -> dismissed[0]++);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("30", ((TextView) dialog.findViewById(R.id.watch_ad_coin)).getText().toString());
        // The second call inside the two-second window leaves the latest dialog unchanged, so no
        // new dialog was built.
        VideoAdTransitionController.getIns().showTransitionIfNeed(activity, bean, () -> dismissed[0]++);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        // Advancing the main looper by two seconds runs the delayed dismissal.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        // The count is 1, not 2: only the first call's callback ran.
        assertEquals(1, dismissed[0]);
    }
}
