/*
 * Launches the whole app through AppHost, routes to the pocket mine fragment and taps its entries.
 * Feedback, once storage is granted, goes through the support SDK's FunctionEntrance and throws
 * there. About opens the about page once the router's background work finishes.
 */
package com.xm.traffickuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.step_obraren.AppHost;
import com.quavafen.stepaward.module.main.AboutusActivity;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.traffickuwan.ui.TrafficMineHwFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PocketMineTest {

    /** The mine page shows the app's icon, asks for storage, then opens feedback through the support SDK,
     *  which stops at its hidden host (no scene-ad service is registered, see README). */
    @Test
    public void feedbackAsksForStorageThenStopsAtTheSupportSdkHost() {
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        // The route step must report success, and the fragment then sits in the top activity's
        // content container.
        assertTrue(host.step("route:/trafficPocket/TrafficMineHwFragment"));
        FragmentActivity top = (FragmentActivity) host.top();
        assertTrue(top.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TrafficMineHwFragment);
        // The 300 ms wait lets the app icon load into the avatar view before it is checked.
        assertTrue(host.step("wait:300"));
        assertNotNull(((ImageView) top.findViewById(R.id.avatarIv)).getDrawable());
        // Granting storage first lets the tap go on to the feedback launch instead of stopping at
        // a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            host.step("tap:ll_feedback");
            fail();
        } catch (NullPointerException e) {
            // The match accepts any frame, so only the entry method has to be on the stack.
            assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getClassName().equals(FunctionEntrance.class.getName())
                    && f.getMethodName().equals("launchUserFeedBackActivity")));
        }
    }

    /** "About" opens the about page with the app's version. */
    @Test
    public void aboutOpensTheAboutPage() {
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        host.step("route:/trafficPocket/TrafficMineHwFragment");
        host.step("tap:ll_about_us");
        // Polls up to 100 times with 50 ms waits, about five seconds, and stops as soon as the
        // about page is on top.
        for (int i = 0; i < 100 && !(host.top() instanceof AboutusActivity); i++) {
            host.step("wait:50"); // the router's interceptors run on its own thread first
        }
        assertTrue(host.top() instanceof AboutusActivity);
        // The version shown must equal the one AppUtils reads for this app.
        assertEquals(AppUtils.getAppVersionName(), ((TextView) host.top().findViewById(R.id.aboutus_version)).getText().toString());
    }
}
