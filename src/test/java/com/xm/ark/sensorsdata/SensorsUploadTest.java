/*
 * Registers an ActivityLifecycleTracker on the application and starts an activity while a
 * LocalServer records requests. Setup has to throw a ClassCastException whose stack passes through
 * BooleanSettings, and the server must receive nothing.
 */
package com.xm.ark.sensorsdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.xm.ark.base.net.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inner tracking as AdCoreFacade registers it: the app-start event of a new session. */
@RunWith(RobolectricTestRunner.class)
public class SensorsUploadTest {

    /**
     * A started activity after the session timeout records the first-launch date, then reads the first-run
     * flag before sending the app-start event: both stores keep their value under one hidden key (an empty
     * name), so the flag reads the date and the event is not sent (README, hidden strings).
     */
    @Test
    public void appStartEventStopsAtTheHiddenStoreKeys() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh tracker, registered only for this test's activity start.
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        try (LocalServer server = new LocalServer()) {
            // Unregistering in finally keeps activities built by later tests from reaching this
            // tracker.
            app.registerActivityLifecycleCallbacks(tracker);
            // The exception comes out of the tracker's lifecycle callback during setup, so the
            // activity build itself is what throws.
            ClassCastException stop = assertThrows(ClassCastException.class,
                    () -> Robolectric.buildActivity(Activity.class).setup());
            // Any frame in BooleanSettings counts, not just the top one; the flag read is what
            // failed.
            assertTrue(java.util.Arrays.stream(stop.getStackTrace()).anyMatch(e -> e.getClassName().equals("unnamed.BooleanSettings")));
            // No request reached the server, so the app-start event was not sent.
            assertTrue(server.requests.isEmpty());
        } finally {
            app.unregisterActivityLifecycleCallbacks(tracker);
        }
    }
}
