/*
 * Drives the statistics tracker singleton against a local server and checks where its two entry
 * points stop. Cache flushes are repeated until the background thread's failure surfaces, then one
 * event is dispatched. No request ever reaches the server.
 */
package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.xm.ark.base.net.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The statistics cache as AdCoreFacade's init flushes it and as the SDK's events reach it. */
@RunWith(RobolectricTestRunner.class)
public class StatCacheFlushTest {

    /**
     * The flush runs on the cache's own thread, whose first step (it dies there) opens the per-process Room database
     * named after the module service's context; an event first asks that service whether the Android id
     * may be used. ModuleService finds no service under its hidden names (README, hidden strings).
     */
    @Test
    public void flushAndEventsStopAtTheHiddenModuleService() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AdStatsTracker tracker = AdStatsTracker.getInstance(RuntimeEnvironment.getApplication());
            IllegalStateException died = assertThrows(IllegalStateException.class, () -> {
                // Up to 500 flushes 10 ms apart, about five seconds in all, give the cache thread
                // time to die; assertThrows passes on the first flush that throws
                // IllegalStateException.
                for (int i = 0; i < 500; i++) {
                    tracker.flushNetCache();
                    Thread.sleep(10);
                }
            });
            assertTrue(died.getCause() instanceof NullPointerException);
            // The cause's top stack frame places the null dereference in the database holder, not
            // in the flush loop.
            assertEquals("com.xm.ark.statistics.cache.repository.StatDatabaseHolder",
                    died.getCause().getStackTrace()[0].getClassName());
            NullPointerException stop = assertThrows(NullPointerException.class,
                    () -> tracker.dispatchEvent("app_start", new JSONObject()));
            assertEquals(AdStatsTracker.class.getName(), stop.getStackTrace()[0].getClassName());
            // Neither path got far enough to upload, so the server recorded nothing.
            assertTrue(server.requests.isEmpty());
        }
    }
}
