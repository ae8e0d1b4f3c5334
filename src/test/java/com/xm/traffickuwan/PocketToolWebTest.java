/*
 * Drives the whole app through AppHost steps to check that pocket pages open the common web
 * screen. Each test launches the app, routes to a page, and taps a view by its text or id.
 * webScreenAfter then polls until the top activity is CommonWebActivity, and the test reads the
 * url extra and the back button's visibility.
 */
package com.xm.traffickuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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

    /**
     * A tool's row opens its page in the web screen, through the router, with the page's URL; the screen
     * shows its back button only when the opener asks for it (isShowBack): BMI does, the others don't.
     */
    @Test
    public void aToolOpensItsPageInTheWebScreen() {
        AppHost app = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        app.launch();
        app.step("route:/trafficPocket/TrafficFunctionHwFragment");
        assertEquals(View.GONE, backButton(webScreenAfter(app, "tap:小决定")).getVisibility());
        // Returns from the first web screen to the tools list so the next tap can find the BMI
        // row.
        app.step("back");
        Activity bmi = webScreenAfter(app, "tap:BMI计算器");
        assertTrue(bmi.getIntent().getStringExtra("url").contains("tool_frontend_service"));
        assertEquals(View.VISIBLE, backButton(bmi).getVisibility());
    }

    /** The home page's banner opens its page in the web screen. */
    @Test
    public void theHomeBannerOpensItsPageInTheWebScreen() {
        AppHost app = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        app.launch();
        app.step("route:/trafficPocket/TrafficKingControlHwFrg");
        Activity page = webScreenAfter(app, "tap:iv_focus");
        assertTrue(page.getIntent().getStringExtra("url").contains("tool_frontend_service/index"));
    }

    private static Activity webScreenAfter(AppHost app, String tap) {
        app.step(tap);
        // Allows up to 100 waits of 50 ms, about five seconds, before the assertion below fails.
        for (int i = 0; i < 100 && !(app.top() instanceof CommonWebActivity); i++) {
            app.step("wait:50"); // the router's interceptors run on its own thread first
        }
        assertTrue(app.top() instanceof CommonWebActivity);
        return app.top();
    }

    private static View backButton(Activity page) {
        // Looked up with the base module's R class, where iv_back is declared.
        return page.findViewById(cn.obraren.company.base.R.id.iv_back);
    }
}
