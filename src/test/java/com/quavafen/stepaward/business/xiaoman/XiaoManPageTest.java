package com.quavafen.stepaward.business.xiaoman;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.step_obraren.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class XiaoManPageTest {

    /** The page opens over the launch screen and its back view leaves it. */
    @Test
    public void xiaomanPageOpensAndBackLeavesIt() {
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        host.step("intent:" + XiaoManActivity.class.getName());
        assertTrue(host.top() instanceof XiaoManActivity);
        host.step("tap:back_view");
        assertFalse(host.top() instanceof XiaoManActivity);
    }
}
