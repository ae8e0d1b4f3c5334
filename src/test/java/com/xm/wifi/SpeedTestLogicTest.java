package com.xm.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import speedserver.SpeedTestServer;
import unnamed.BitRateFormatter;
import unnamed.ByteSizeFormatter;
import unnamed.SpeedTest;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestLogicTest {

    private final List<long[]> samples = new ArrayList<>();
    private final List<long[]> results = new ArrayList<>();
    private final String[] bitrate = {"unset"};

    private SpeedTest run(int count) throws InterruptedException {
        SpeedTest test = new SpeedTest.Builder()
                .setResultListener(b -> bitrate[0] = b)
                .setListener(new SpeedTest.SpeedListener() {
                    @Override
                    public void onResult(long download, long upload) {
                        results.add(new long[]{download, upload});
                    }

                    @Override
                    public void onSample(long download, long upload) {
                        samples.add(new long[]{download, upload});
                    }

                    @Override
                    public void onStart() {
                    }
                })
                .setSampleCount(count).setIntervalMs(150).build();
        test.start();
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return test;
    }

    @Test
    public void downloadsAndUploadsAgainstTheLocalServer() throws Exception {
        SpeedTestServer.start();
        run(4);
        assertEquals(4, samples.size());
        long[] result = results.get(0);
        assertTrue(result[0] > 0 && result[1] > 0);
        assertEquals(result[0] * 8.0 / 1024 / 128, Double.parseDouble(bitrate[0]), 1e-6);
    }

    @Test
    public void ratesStayRightPastNineGigabytesInOneInterval() throws Exception {
        Method rates = SpeedTest.class.getDeclaredMethod("rates", long.class, long.class, long.class);
        rates.setAccessible(true);
        long[] rate = (long[]) rates.invoke(null, 12_000_000_000L, 30_000_000L, 2_000_000_000L);
        assertEquals(6_000_000_000L, rate[0]);
        assertEquals(15_000_000L, rate[1]);
    }

    /** The pages' formatters: the larger unit is 1024 of the smaller, which ends at 1024. */
    @Test
    public void formattedAmountsGoUpOneUnitAtATime() {
        assertEquals("1000", ByteSizeFormatter.formatBytes(16384L * 1000)[0]);
        assertEquals("2", ByteSizeFormatter.formatBytes(16384L * 2048)[0]);
        assertEquals("1000", BitRateFormatter.formatBytes(16384L * 1000)[0]);
        assertEquals("2", BitRateFormatter.formatBytes(16384L * 2048)[0]);
    }

    @Test
    public void reportsNoDataWithoutAServer() throws Exception {
        System.clearProperty(SpeedTest.SERVER_SETTING);
        run(2);
        assertEquals(-1, samples.get(0)[0]);
        assertEquals(-1, results.get(0)[1]);
        assertNull(bitrate[0]);
    }
}
