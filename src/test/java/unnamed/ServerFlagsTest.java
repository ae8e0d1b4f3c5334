package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.base.net.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The server flags and the A/B pop-up config that the main screen's presenter asks for as it starts
 * (MainTabPresenter.start: fetchPopUpConfig, then ChannelSwitch.runChecks).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFlagsTest {

    @Test
    public void theStatusFlagIsWhatTheServerSays() throws Exception {
        try (LocalServer server = new LocalServer("{\"\":true,\"data\":true}")) {
            assertFalse(ChannelSwitch.getCurrentState());
            ChannelSwitch.runChecks();
            LocalServer.await(() -> server.requests.size() == 3 && ChannelSwitch.getCurrentState());
            assertTrue(ChannelSwitch.getCurrentState());
            assertEquals(1, server.requests.stream().filter(r -> r.head.startsWith("POST")).count());
        }
    }

    @Test
    public void theMinePagePopUpConfigIsKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences cache = app.getSharedPreferences("main_cache", Context.MODE_PRIVATE);
        try (LocalServer server = new LocalServer("{\"\":true,\"data\":{\"popUps\":true,\"num\":3}}")) {
            new MainTabPresenter(app, null).fetchPopUpConfig();
            LocalServer.await(() -> cache.getInt("pop_ups_num", 0) == 3);
        }
        assertTrue(cache.getBoolean("pop_ups", false));
        assertEquals(3, cache.getInt("pop_ups_num", 0));
    }
}
