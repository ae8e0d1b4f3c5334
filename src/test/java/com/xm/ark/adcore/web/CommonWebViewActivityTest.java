/*
 * Opens the /wifi/CommonWebViewActivity route on a launched app host and expects a
 * StringIndexOutOfBoundsException. It then reads the stack trace to prove that
 * ClientCommonWebActivity.onCreate ran and that CommonWebViewActivity.applyStatusBarStyle was
 * reached, showing how far the screen's setup got before it stopped.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.AppHost;
import com.xm.wifi.web.component.ClientCommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));

    /**
     * True when any frame names exactly cls's full class name and the given method; overloads and
     * line positions are not told apart.
     */
    private static boolean ran(Throwable t, Class<?> cls, String method) {
        return Arrays.stream(t.getStackTrace())
                .anyMatch(e -> e.getClassName().equals(cls.getName()) && e.getMethodName().equals(method));
    }

    /**
     * The Wi-Fi tools' route opens the ark H5 screen, which lays out its page and action bar. Its extras (url,
     * title, colours) are read under hidden keys, and the status bar's default colour is hidden too: the screen
     * stops there, parsing an empty colour.
     */
    @Test
    public void theRouteOpensTheH5ScreenUpToItsHiddenDefaultStatusBarColour() throws Exception {
        host.launch();
        try {
            host.route(ARouter.getInstance().build("/wifi/CommonWebViewActivity"));
            // Reached only when routing throws nothing; any other exception type escapes the catch
            // and fails the test as well.
            fail("the screen's default colour is hidden");
        } catch (StringIndexOutOfBoundsException stop) {
            assertTrue(ran(stop, ClientCommonWebActivity.class, "onCreate"));
            assertTrue(ran(stop, CommonWebViewActivity.class, "applyStatusBarStyle"));
        }
    }
}
