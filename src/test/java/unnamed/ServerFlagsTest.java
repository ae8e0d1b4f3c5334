/*
 * Robolectric tests of three start-up requests of the main screen, each against a LocalServer with
 * a fixed JSON answer. ChannelSwitch.runChecks sets a shared status flag. fetchPopUpConfig writes
 * the pop-up config into the "main_cache" preferences. initFloatWindow fetches the float-window
 * group through the FloatWindowABManager singleton, which the test clears and later restores. Each
 * test waits for the asynchronous result before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABManager;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.xm.ark.base.net.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The server flags and the A/B pop-up config that the main screen's presenter asks for as it starts
 * (MainTabPresenter.start: fetchPopUpConfig, ChannelSwitch.runChecks, then initFloatWindow).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFlagsTest {

    @Test
    public void theStatusFlagIsWhatTheServerSays() throws Exception {
        try (LocalServer server = new LocalServer("{\"\":true,\"data\":true}")) {
            // The flag is static, so this check assumes no earlier run in the same process has set
            // it.
            assertFalse(ChannelSwitch.getCurrentState());
            ChannelSwitch.runChecks();
            // runChecks sends three requests in all. The wait ends only when all three have been
            // seen and the flag has turned true.
            LocalServer.await(() -> server.requests.size() == 3 && ChannelSwitch.getCurrentState());
            assertTrue(ChannelSwitch.getCurrentState());
            // head starts with the request line, so exactly one of the three requests uses POST.
            assertEquals(1, server.requests.stream().filter(r -> r.head.startsWith("POST")).count());
        }
    }

    @Test
    public void theMinePagePopUpConfigIsKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences cache = app.getSharedPreferences("main_cache", Context.MODE_PRIVATE);
        try (LocalServer server = new LocalServer("{\"\":true,\"data\":{\"popUps\":true,\"num\":3}}")) {
            // A null view is passed, so fetchPopUpConfig must not touch the view.
            new MainTabPresenter(app, null).fetchPopUpConfig();
            // The wait watches the count, because it is the value the test checks; the boolean is
            // checked once the server is closed.
            LocalServer.await(() -> cache.getInt("pop_ups_num", 0) == 3);
        }
        assertTrue(cache.getBoolean("pop_ups", false));
        assertEquals(3, cache.getInt("pop_ups_num", 0));
    }

    /** The day's float-window A/B config: fetched, then a group other than the default one hides the main screen's float window. */
    @Test
    public void theFloatWindowGroupIsFetchedAndApplied() throws Exception {
        List<Boolean> shown = new ArrayList<>();
        // The view records only float-window calls: true for showFloatWindow, and the given value
        // for setFloatWindowVisible.
        MainTabView view = new MainTabView() {
            @Override
            public void onTabsLoaded(List<MainTabBean> tabs, boolean hasCache) {
            }

            @Override
            public void showGuideReward() {
            }

            @Override
            public void showFloatWindow(int times) {
                shown.add(true);
            }

            @Override
            public void setFloatWindowVisible(boolean visible) {
                shown.add(visible);
            }
        };
        Field instance = FloatWindowABManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object earlier = instance.get(null);
        // Clearing the singleton makes initFloatWindow build a new manager and fetch again. The
        // finally block restores the old one even if the wait throws.
        instance.set(null, null); // a new start makes its own manager: leave the earlier one as it was afterwards
        try (LocalServer server = new LocalServer("{\"\":true,\"data\":{\"group\":\"B\",\"times\":2}}")) {
            new MainTabPresenter(RuntimeEnvironment.getApplication(), view).initFloatWindow();
            LocalServer.await(() -> !shown.isEmpty());
            // One fetch is expected for the one initFloatWindow call.
            assertEquals(1, server.requests.size());
        } finally {
            instance.set(null, earlier);
        }
        // Group "B" leads to exactly one call, setFloatWindowVisible(false). showFloatWindow is
        // never called.
        assertEquals(List.of(false), shown);
    }
}
