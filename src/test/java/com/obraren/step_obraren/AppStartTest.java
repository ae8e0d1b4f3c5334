/*
 * Drives the app through AppHost under Robolectric, from its application object to its first
 * screens. The first test checks the application class and that the launch screen shows the app
 * name. It also checks that the host's report writes the top activity's class name to the stream
 * the host was built with. The second test starts from that launch screen and runs the launch
 * finish task. It then expects the main screen on top and the launch screen finishing.
 */
package com.obraren.step_obraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.lauch.LaunchFinishTask;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsTheApplicationThenShowsTheLauncher() {
        // This host prints to System.out and is only used to check the application object; the
        // report check below needs a second host writing into a buffer it can read.
        assertTrue(new AppHost(System.out, new File("target/screens")).app() instanceof MainApplication);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        AppHost host = new AppHost(new PrintStream(printed), new File("target/screens"));
        Activity top = host.launch();
        assertTrue(top instanceof LaunchActivity);
        TextView name = top.findViewById(R.id.launch_name);
        assertEquals(top.getString(R.string.app_name), name.getText().toString());
        host.report("launch");
        assertTrue(printed.toString().contains("top activity: " + LaunchActivity.class.getName()));
    }

    /**
     * The end of the launch, as the splash ad's LaunchAdFinishTask hands on to it: the launch screen
     * gives way to the main screen. (The splash ad itself stops at AdWorker.load: its statistics ask
     * ModuleService for the user service, which it finds under no hidden name; README.)
     */
    @Test
    public void launchFinishOpensTheMainScreen() throws Exception {
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        Activity launch = host.launch();
        LaunchFinishTask.INSTANCE.invoke();
        host.step("wait:0");
        assertTrue(host.top() instanceof MainActivity);
        // The launch activity returned by launch() is kept so its own finishing state can be
        // checked after the main screen has taken the top.
        assertTrue(launch.isFinishing());
    }
}
