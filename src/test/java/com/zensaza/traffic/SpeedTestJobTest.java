package com.zensaza.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.step_obraren.AppHost;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;

import com.zensaza.traffic.util.speed.SpeedTester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import speedserver.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {

    /** Starts the app, then opens the speed-test page by its route, as the start command does. */
    static Activity showSpeedTestPage() {
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        assertTrue(host.step("route:/traffic/TestFlowSpeedFragment"));
        return host.top();
    }

    @Test
    public void theSpeedTestPageMeasuresThenStopsAtTheHiddenVerdict() throws Exception {
        SpeedTestServer.start();
        Activity page = showSpeedTestPage();
        page.findViewById(R.id.start_test_button).performClick();
        TextView bandwidth = page.findViewById(R.id.bandwidth_text);
        RuntimeException stop = null;
        for (int i = 0; i < 1500 && stop == null; i++) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                stop = e;
            }
        }
        assertTrue(Double.parseDouble(bandwidth.getText().toString()) > 0);
        assertFalse(((TextView) page.findViewById(R.id.download_speed_text)).getText().toString().isEmpty());
        assertTrue(stop instanceof NullPointerException);
        assertEquals("is5gNetwork", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void theSpeedTestPageOpensNearbySpeedsAndTheCoverageMap() {
        Activity page = showSpeedTestPage();
        page.findViewById(R.id.nearby_speed_button).performClick();
        assertEquals(NearbySpeedActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.coverage_map_button).performClick();
        assertEquals(CoverageMapActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The dial's endless animation starts with its layout and stops when the dial leaves the screen. */
    @Test
    public void theDialsAnimationStopsWhenItLeavesTheScreen() {
        Activity page = showSpeedTestPage();
        View dial = page.findViewById(R.id.speed_dashboard);
        dial.layout(0, 0, dial.getWidth(), dial.getHeight());
        ValueAnimator animator = ReflectionHelpers.getField(dial, "progressAnimator");
        assertTrue(animator.isRunning());
        ((ViewGroup) dial.getParent()).removeView(dial);
        assertFalse(animator.isRunning());
    }

    @Test
    public void measuresDownloadAndUploadAgainstTheLocalServer() throws Exception {
        SpeedTestServer.start();
        List<long[]> samples = new ArrayList<>();
        long[] done = new long[2];
        String[] bitrate = new String[1];
        new SpeedTester.Builder()
                .setOnResultListener(b -> bitrate[0] = b)
                .setSpeedListener(new SpeedTester.SpeedListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(long rx, long tx) {
                        samples.add(new long[]{rx, tx});
                    }

                    @Override
                    public void onComplete(long rx, long tx) {
                        done[0] = rx;
                        done[1] = tx;
                    }
                })
                .setSampleInterval(100).setTestDuration(1000).build().start();
        for (int i = 0; i < 100 && bitrate[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(bitrate[0]);
        assertTrue(samples.size() >= 5);
        assertTrue(done[0] > 0 && done[1] > 0);
        assertEquals(done[0] * 8.0 / 1024 / 128, Double.parseDouble(bitrate[0]), 1e-6);
    }
}
