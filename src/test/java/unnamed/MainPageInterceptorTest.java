/*
 * A Robolectric test that navigates one page path through ARouter twice, once built from the path
 * string and once from a Uri. It records whether each navigation arrived or was interrupted.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.ark.base.net.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MainPageInterceptor runs for every page route. A route by path passes on to its page. A route by link
 * counts as a home launch (its marker is hidden, so every link has it): the interceptor then asks
 * IntentLauncher for the top activity, which looks the activity service up by a hidden name, and the
 * navigation is interrupted there.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageInterceptorTest {

    private static boolean[] navigate(Postcard postcard) throws InterruptedException {
        // Only one flag is expected to be set per navigation; the caller indexes the one it
        // expects.
        boolean[] ended = new boolean[2]; // arrived, interrupted
        postcard.navigation(RuntimeEnvironment.getApplication(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ended[0] = true;
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                ended[1] = true;
            }
        });
        // The callbacks can come from another thread, so the test waits until either flag is set
        // instead of checking right after navigation() returns.
        LocalServer.await(() -> ended[0] || ended[1]);
        return ended;
    }

    @Test
    public void aPathPassesALinkStopsAtTheTopActivityLookup() throws Exception {
        // Built from the path string, the route passes the interceptor and reaches onArrival.
        assertTrue(navigate(ARouter.getInstance().build("/main/AboutusPage"))[0]);
        // The same path parsed as a Uri counts as a link, and the navigation is expected to end in
        // onInterrupt.
        assertTrue(navigate(ARouter.getInstance().build(Uri.parse("/main/AboutusPage")))[1]);
    }
}
