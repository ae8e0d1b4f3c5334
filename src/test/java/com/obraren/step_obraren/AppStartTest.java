package com.obraren.step_obraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.lauch.LaunchAdActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.base.net.LocalServer;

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

    /** The splash ad, as LaunchFlow.loadAd opens it over the launch screen, ends and hands on to the main screen. */
    @Test
    public void splashAdHandsOnToTheMainScreen() throws Exception {
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        host.step("intent:" + LaunchAdActivity.class.getName());
        LocalServer.await(() -> host.top() instanceof MainActivity);
        assertTrue(host.top() instanceof MainActivity);
    }
}
