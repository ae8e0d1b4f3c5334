package com.xm.traffickuwan;

import static org.junit.Assert.assertTrue;

import com.obraren.step_obraren.AppHost;
import com.quavafen.stepaward.base.activity.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class PocketToolWebTest {

    /** A tool's row opens its page in the web screen, through the router, with the page's URL. */
    @Test
    public void aToolOpensItsPageInTheWebScreen() {
        AppHost app = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        app.launch();
        app.step("route:/trafficPocket/TrafficFunctionHwFragment");
        app.step("tap:BMI计算器");
        for (int i = 0; i < 100 && !(app.top() instanceof CommonWebActivity); i++) {
            app.step("wait:50"); // the router's interceptors run on its own thread first
        }
        assertTrue(app.top() instanceof CommonWebActivity);
        assertTrue(app.top().getIntent().getStringExtra("url").contains("tool_frontend_service"));
    }

    /** The home page's banner opens its page in the web screen. */
    @Test
    public void theHomeBannerOpensItsPageInTheWebScreen() {
        AppHost app = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        app.launch();
        app.step("route:/trafficPocket/TrafficKingControlHwFrg");
        app.step("tap:iv_focus");
        for (int i = 0; i < 100 && !(app.top() instanceof CommonWebActivity); i++) {
            app.step("wait:50"); // the router's interceptors run on its own thread first
        }
        assertTrue(app.top() instanceof CommonWebActivity);
        assertTrue(app.top().getIntent().getStringExtra("url").contains("tool_frontend_service/index"));
    }
}
