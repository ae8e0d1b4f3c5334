/*
 * Builds the main screen from a cached tab list that includes an id the app has no page for, with
 * the server opened and closed so the tab request fails. Only two tabs remain, Mine first. Tapping
 * FuLi moves the pager to page 1 and sets TabStateHolder.fuliTabVisible.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obraren.step_obraren.AppHost;
import com.obraren.step_obraren.R;
import com.quavafen.stepaward.business.utils.TabStateHolder;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.xm.ark.base.net.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MainTabPagesTest {

    /** A cached tab that gives no page (an id the app does not know) leaves no tab: the others keep their titles and pages. */
    @Test
    public void tabWithoutPageIsLeftOut() throws Exception {
        // Indexes 0, 1, 2 order the tabs New, Mine, FuLi; with New left out, Mine becomes child 0
        // and FuLi page 1, so later positions close up with no gap.
        new MainCacheDataModel(RuntimeEnvironment.getApplication()).saveTabCache(
                "[{\"id\":999,\"type\":1,\"index\":0,\"title\":\"New\"},{\"id\":8,\"type\":1,\"index\":1,\"title\":\"Mine\"},"
                        + "{\"id\":0,\"type\":1,\"index\":2,\"title\":\"FuLi\"}]");
        new LocalServer("{}").close();
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        host.step("intent:" + MainActivity.class.getName());
        MainActivity main = (MainActivity) host.top();
        ViewGroup tabBar = main.findViewById(R.id.main_tab_bar);
        // Waiting for any child rather than for two lets the assertion below check the count
        // itself.
        LocalServer.await(() -> tabBar.getChildCount() > 0);
        assertEquals(2, tabBar.getChildCount());
        assertEquals("Mine", ((TextView) tabBar.getChildAt(0)).getText().toString());
        host.step("tap:FuLi");
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        assertTrue(TabStateHolder.fuliTabVisible);
    }
}
