package com.xm.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.step_obraren.AppHost;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.page.CommonPageService;
import com.xm.wifi.speedtest.SpeedTestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import speedserver.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class WifiPagesTest {
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));

    /** Starts the app, then opens a route in the shell page as the web bridge's page service does. */
    private Activity openInShell(String route) {
        host.launch();
        new CommonPageService().launchARouterShellActivity(route);
        host.settle();
        return host.top();
    }

    private static Fragment shown(Activity shell) {
        return ((FragmentActivity) shell).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void theShellPageShowsTheRoutedSpeedPageWhichMeasuresAgainstTheLocalServer() throws Exception {
        SpeedTestServer.start();
        Activity shell = openInShell("/wifi/SpeedTestFragment");
        assertTrue(shell instanceof ARouterShellActivity);
        assertTrue(shown(shell) instanceof SpeedTestFragment);
        TextView download = shell.findViewById(R.id.tv_download_total);
        for (int i = 0; i < 400 && download.getText().length() == 0; i++) {
            Thread.sleep(25);
            host.settle();
        }
        assertFalse(download.getText().toString().isEmpty());
        assertTrue(host.step("tap:iv_title_back"));
        assertTrue(shell.isFinishing() || shell.isDestroyed());
    }

    @Test
    public void turningThePhoneKeepsOneRoutedPage() throws Exception {
        SpeedTestServer.start();
        Activity shell = openInShell("/wifi/SpeedTestFragment");
        ActivityController<ARouterShellActivity> controller = Robolectric.buildActivity(ARouterShellActivity.class, shell.getIntent()).setup();
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theSafetyCheckListsItsItemsThenStopsAtTheHiddenAdPosition() {
        RuntimeException stop = null;
        try {
            openInShell("/wifi/SafetyDetectFragment");
        } catch (RuntimeException e) {
            stop = e;
        }
        assertNotNull(stop);
        Throwable cause = stop;
        while (cause.getCause() != null && !(cause instanceof NullPointerException)) cause = cause.getCause();
        assertTrue(cause instanceof NullPointerException);
        assertEquals("loadAds", cause.getStackTrace()[0].getMethodName());
        RecyclerView list = host.top().findViewById(R.id.rv_detect_list);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
