/*
 * Starts MainActivity through AppHost's intent step after the launch screen, with no server
 * answering the tab request. With tabs saved in MainCacheDataModel's cache, the tab bar is built
 * from them and taps switch the pager. With no cache, the retry view is shown.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.obraren.step_obraren.AppHost;
import com.obraren.step_obraren.R;
import com.xm.ark.base.net.LocalServer;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.sign.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static AppHost startMain() throws Exception {
        // A server is opened and closed at once, so nothing answers when the main screen asks for
        // its tabs.
        new LocalServer("{}").close();
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        host.step("intent:" + MainActivity.class.getName());
        return host;
    }

    /** The tab request fails (no server), so the tabs come from the cache, sorted by index; tapping a tab switches the page. */
    @Test
    public void cachedTabsAreShownAndSwitched() throws Exception {
        // The cached tabs are listed out of order: indexes 2, 1, 0 sort to Home, FuLi, Mine, which
        // is why tapping Mine below selects pager item 2.
        new MainCacheDataModel(RuntimeEnvironment.getApplication()).saveTabCache(
                "[{\"id\":8,\"type\":1,\"index\":2,\"title\":\"Mine\"},{\"id\":0,\"type\":1,\"index\":1,\"title\":\"FuLi\"},"
                        + "{\"id\":5,\"type\":1,\"index\":0,\"title\":\"Home\"}]");
        AppHost host = startMain();
        MainActivity main = (MainActivity) host.top();
        ViewGroup tabBar = main.findViewById(R.id.main_tab_bar);
        // The tab bar fills only after the failed request, so the count is checked once it reaches
        // three.
        LocalServer.await(() -> tabBar.getChildCount() == 3);
        assertEquals(3, tabBar.getChildCount());
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        host.step("tap:Mine");
        assertEquals(2, pager.getCurrentItem());
        host.step("tap:FuLi");
        host.step("tap:fuli_sign");
        assertTrue(host.top() instanceof SignActivity);
    }

    @Test
    public void noTabsOffersRetry() throws Exception {
        AppHost host = startMain();
        View retry = host.top().findViewById(R.id.main_retry);
        // The retry view appears only after the request has failed, so the test waits for it
        // before asserting.
        LocalServer.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
    }
}
