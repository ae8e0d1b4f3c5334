/*
 * Runs the sign-in page against a canned server reply. A click on the sign button shows the sign
 * count taken from the reply's data, and once the reward step fails, the retry view becomes
 * visible.
 */
package com.quavafen.stepaward.module.sign;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.obraren.step_obraren.R;
import com.xm.ark.base.net.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class SignTest {

    /** Signing shows the day count from the server; the reward request's base URL is hidden, so it fails and offers a retry.
     */
    @Test
    public void signShowsTheCountThenOffersRetryWhenTheRewardFails() throws Exception {
        // The try-with-resources closes the LocalServer after the assertions, so later tests never
        // see this reply. The signCount of 3 in the body is the number asserted below.
        try (LocalServer ignored = new LocalServer("{\"\":true,\"data\":{\"coinState\":1,\"signCount\":3,\"signCountToday\":1}}")) {
            SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
            // Runs the main-thread work posted during setup, so the page has settled before the
            // click.
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.sign_button).performClick();
            TextView count = activity.findViewById(R.id.sign_count);
            View retry = activity.findViewById(R.id.sign_retry);
            // The failure arrives asynchronously, so the test waits for the retry view to become
            // visible before asserting anything.
            LocalServer.await(() -> retry.getVisibility() == View.VISIBLE);
            // The expected text is formatted from the same string resource with 3, which matches
            // signCount in the canned reply.
            assertEquals(activity.getString(R.string.business_sign_count, 3), count.getText().toString());
            assertEquals(View.VISIBLE, retry.getVisibility());
        }
    }
}
