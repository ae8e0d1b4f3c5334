/*
 * A Robolectric test of FontScaleManager's clamp. The manager's captured scales are reset through
 * reflection before and after the test. The system font scale is then raised before the app
 * starts, and a Wi-Fi page is opened through the ARouter shell so the resulting configuration can
 * be read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obraren.step_obraren.AppHost;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.page.CommonPageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speedserver.SpeedTestServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;

/** The Wi-Fi pages clamp the system's font scale (FontScaleManager, through BaseActivity.getResources). */
@RunWith(RobolectricTestRunner.class)
public class FontScaleClampTest {

    /** The manager keeps the first font scale it sees: let this test's be the first, and leave none behind. */
    @Before
    @After
    public void forgetTheCapturedScale() throws ReflectiveOperationException {
        // Both fields are private, so they are reached by reflection and set to -1 on the same
        // singleton that getInstance hands to the pages.
        for (String name : new String[]{"originalFontScale", "targetFontScale"}) {
            Field f = FontScaleManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setFloat(FontScaleManager.getInstance(), -1f);
        }
    }

    @Test
    public void aLargeSystemFontIsClampedOnTheWifiPages() throws Exception {
        SpeedTestServer.start();
        // The scale has to be set before launch, because the manager keeps the first scale it
        // sees.
        RuntimeEnvironment.setFontScale(1.2f);
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        new CommonPageService().launchARouterShellActivity("/wifi/SpeedTestFragment");
        // Settling runs the posted navigation so that the shell activity is on top.
        host.settle();
        Activity shell = host.top();
        assertEquals(ARouterShellActivity.class, shell.getClass());
        // A system scale of 1.2 is expected to come out as 1.15 on the shell's resources, within
        // 0.001.
        assertEquals(1.15f, shell.getResources().getConfiguration().fontScale, 0.001f);
    }
}
