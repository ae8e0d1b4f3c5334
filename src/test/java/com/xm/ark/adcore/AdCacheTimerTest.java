/*
 * Runs a PeriodicCountdownTimer built with 1000 and 100 on Robolectric's main looper and counts
 * the onRemainingTicks calls while it runs, while it is paused and after it resumes. The counts
 * show one call per 1000 ms of running time.
 */
package com.xm.ark.adcore;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.xm.ark.adcore.ad.cacheNoty.PeriodicCountdownTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTimerTest {

    /** The cache monitor's timer runs cycle after cycle, and stops while paused. */
    @Test
    public void periodicTimerRepeatsUntilPaused() {
        // Records each remaining value, though only the number of calls is asserted.
        List<Integer> cycles = new ArrayList<>();
        PeriodicCountdownTimer timer = new PeriodicCountdownTimer(1000, 100) {
            @Override
            public void onTick(long elapsed) {
            }

            @Override
            protected void onRemainingTicks(int remaining) {
                cycles.add(remaining);
            }
        };
        timer.resume();
        // 3050 ms covers three 1000 ms cycles with a 50 ms margin, which gives 3 calls.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3050));
        assertEquals(3, cycles.size());
        timer.pause();
        // Three more seconds while paused add nothing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(3, cycles.size());
        timer.resume();
        // One second after resume adds exactly one call, so resuming does not fire at once but
        // waits a full cycle.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(4, cycles.size());
    }
}
