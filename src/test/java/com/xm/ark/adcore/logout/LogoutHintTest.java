/*
 * Opens the cancellation hint screen through LogoutHintActivity.start on a launched app host and
 * checks its two outcomes. With nothing saved, the logged-out view shows, the logging-out view
 * does not, and its exit button closes the screen. After OperationManager has recorded a
 * cancellation, starting the screen throws a ClassCastException instead.
 */
package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obraren.step_obraren.AppHost;
import com.xm.ark.R;
import com.xm.ark.deviceActivate.operation.OperationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class LogoutHintTest {
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));

    /** Starts the app, then the cancellation screen as the device-activation operation starts it. */
    private Activity openLogoutHint() {
        host.launch();
        LogoutHintActivity.start(host.app());
        // settle runs the pending activity start, so top returns the new screen and not the launch
        // screen.
        host.settle();
        return host.top();
    }

    @Test
    public void theLoggedOutStateExitsTheApp() {
        Activity page = openLogoutHint();
        assertTrue(page instanceof LogoutHintActivity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_logouted).getVisibility());
        assertTrue(page.findViewById(R.id.view_logouting).getVisibility() != View.VISIBLE);
        assertTrue(host.step("tap:btn_logouted_exit"));
        // Either flag passes, since settling after the tap may already have destroyed the
        // activity.
        assertTrue(page.isFinishing() || page.isDestroyed());
    }

    @Test
    public void aSavedCancellationStopsAtTheHiddenKeysOfItsState() {
        host.launch();
        // Called before start, so the screen opens with a saved cancellation (both flags true,
        // current time).
        OperationManager.getInstance().updateCancelState(true, true, System.currentTimeMillis());
        // Stays null if start and settle finish normally, and that then fails the instanceof check
        // below.
        RuntimeException stop = null;
        try {
            LogoutHintActivity.start(host.app());
            host.settle();
        } catch (RuntimeException e) {
            stop = e;
        }
        assertTrue(stop instanceof ClassCastException);
    }
}
