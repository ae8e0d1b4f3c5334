package com.zensaza.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zensaza.traffic.util.speed.SpeedTester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import speedserver.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {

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
