/*
 * Drives the app through an AppHost harness under Robolectric: it launches the app, opens the
 * award dialog activity by intent, taps its collect button and checks that the dialog no longer
 * sits on top.
 */
package com.quavafen.stepaward.module.redpacket_rain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.step_obraren.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.PrintStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShowAwardDialogTest {

    @Test
    public void collectingTheAwardClosesTheDialog() {
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        // Steps are strings of the form kind:argument. The intent step takes the fully qualified
        // class name from getName, so renaming the activity needs no change here.
        host.step("intent:" + ShowAwardDialogActivity.class.getName());
        assertTrue(host.top() instanceof ShowAwardDialogActivity);
        host.step("tap:award_collect");
        assertFalse(host.top() instanceof ShowAwardDialogActivity);
    }
}
