/*
 * Starts the local speed test server and runs the app through AppHost. It then plays the steps
 * named in the steps system property, reporting the screen after the start and after every step.
 * Blank entries are skipped, and a step the host does not know is printed and passed over.
 */
package com.obraren.step_obraren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import speedserver.SpeedTestServer;

/**
 * The README's start command: runs the app as a user runs it, then the steps given in
 * -Dsteps="step;step;..." (tap:, type:, back, wait:, route:, widget:, intent:). Not part of the
 * test suite: surefire runs it only when named with -Dtest=StartCommand.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartCommand {

    @Test
    public void start() throws IOException {
        SpeedTestServer.start(); // the speed tests measure against it, as against the maker's server on a phone
        AppHost host = new AppHost(System.out, new File("target/screens"));
        host.launch();
        host.report("start");
        String steps = System.getProperty("steps", "");
        // split keeps empty entries between separators, e.g. "tap:a;;back" gives "tap:a", "",
        // "back", and the empty one is skipped below; an unset property gives one empty entry and
        // no steps.
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            try {
                // step returns false for a step it does not know; no continue follows, so that
                // step is still reported with the screen unchanged.
                if (!host.step(step.trim())) {
                    System.out.println("unknown step: " + step);
                }
            } catch (RuntimeException stopped) {
                // as on a phone, the app's process ends here: show what was on screen and why
                stopped.printStackTrace(System.out);
                host.report(step.trim() + " | the app stopped");
                // Returning here drops every later step, so a run ends at the first step that
                // throws.
                return;
            }
            host.report(step.trim());
        }
    }
}
