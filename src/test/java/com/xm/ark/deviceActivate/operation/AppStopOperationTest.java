/*
 * Starts the app in an AppHost and opens AppStopOperationActivity on it. A back step must leave
 * that screen on top and not finishing. A tap on the exit button must then finish or destroy it.
 */
package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obraren.step_obraren.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class AppStopOperationTest {
    /**
     * AppHost logs into a buffer that nothing reads and writes its screens under target/screens.
     */
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));

    /** The "app stopped" screen as the activation's operation answer opens it: back keeps it, exit ends the app. */
    @Test
    public void theStoppedAppScreenCannotBeLeftButByExit() {
        host.launch();
        AppStopOperationActivity.start(host.app());
        host.settle();
        Activity page = host.top();
        assertTrue(page instanceof AppStopOperationActivity);
        // Back is swallowed: the same instance stays on top and is not finishing.
        host.step("back");
        assertSame(page, host.top());
        assertFalse(page.isFinishing());
        // step returns true here only if the tap reached the view named operation_exit_app.
        assertTrue(host.step("tap:operation_exit_app"));
        assertTrue(page.isFinishing() || page.isDestroyed());
    }
}
