/*
 * Opens the top-push page through NotifyTopPushLauncher. It checks that the listener ran, that the
 * page is on top, and that a tap on the page's root leaves no activity on top.
 */
package com.quavafen.stepaward.module.notify;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obraren.step_obraren.AppHost;
import com.obraren.step_obraren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NotifyTopPushTest {

    /**
     * The launcher opens the top-push page and runs its listener; turning the push off then stops at
     * ModuleProvider.getServiceH(), whose route is hidden. A tap closes the page.
     */
    @Test
    public void launchOpensTheTopPushPage() {
        AppHost host = new AppHost(System.out, new File("target/screens"));
        boolean[] ran = {false};
        try {
            NotifyTopPushLauncher.INSTANCE.launch(true, "reward", () -> {
                ran[0] = true;
                return kotlin.Unit.INSTANCE;
            });
            // Reached only if launch returns normally; the test expects launch to throw
            // NullPointerException instead.
            fail("the hidden service route gave a service");
        } catch (NullPointerException hiddenServiceRoute) {
            // the stop named in the README
        }
        // The flag is checked after the throw, so the listener must run before launch fails.
        assertTrue(ran[0]);
        host.settle();
        assertTrue(host.top() instanceof NotifyTopPushActivity);
        host.report("top push");
        host.top().findViewById(R.id.notify_top_push_root).performClick();
        host.settle();
        // host.launch() is never called here, so once the page closes no activity is left on top.
        assertTrue(host.top() == null);
    }
}
