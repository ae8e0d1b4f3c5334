/*
 * Runs device activation in order: core init, listener registration, consent event, main-looper
 * idle, then login. Results are collected from the type-1 device listener, and a LocalServer
 * records any HTTP request. Consent alone gives no result. Login throws in NetSeverUtils, so no
 * request reaches the server and the listener stays silent.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.adcore.AdPipelineTest;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Device activation as the start asks for it (LaunchFlow), against a local app server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivationTest {

    /** Later tests' stores find the application through AdCoreFacade and utilcode: leave both as they were. */
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /**
     * The request waits for the privacy consent (authorization event 3) and the login; then the
     * activation report asks the module service for the host: ModuleService finds no service under its
     * hidden names, so nothing reaches the server (README, hidden strings).
     */
    @Test
    public void activationWaitsForConsentAndLoginThenStopsAtTheHiddenModuleService() throws Exception {
        // try-with-resources closes the server even when an assertion fails. Its requests list is
        // what the last checks read.
        try (LocalServer server = new LocalServer()) {
            List<DeviceActivateBean> results = new CopyOnWriteArrayList<>();
            AdCoreFacade.initSdkCore(RuntimeEnvironment.getApplication(), false);
            // CopyOnWriteArrayList accepts adds from any thread the listener is called on.
            AdCoreFacade.registerDeviceListener(1, results::add);
            DeviceActivateManager.getInstance().dispatchAuthorizationEvent(3);
            // Idling runs whatever consent posted to the main thread, so the following empty check
            // covers queued work too.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(results.isEmpty());
            // The login result carries the flow on to the activation report. The top stack frame
            // has to be NetSeverUtils, so a throw anywhere else fails the test.
            NullPointerException stop = assertThrows(NullPointerException.class,
                    () -> DeviceActivateManager.getInstance().onLoginResult(true));
            assertEquals("com.xm.ark.base.net.NetSeverUtils", stop.getStackTrace()[0].getClassName());
            // Both lists being empty shows the report stopped before any network call and before
            // any listener callback.
            assertTrue(server.requests.isEmpty());
            assertTrue(results.isEmpty());
        }
    }
}
