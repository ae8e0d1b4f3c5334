package com.quavafen.stepaward.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class CommonWebBackButtonTest {

    /** The web screen shows its back button only when the opener asks for it (isShowBack): BMI does, the others don't. */
    @Test
    public void theWebScreenShowsBackOnlyWhenAsked() {
        AppHost app = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        app.launch();
        app.step("route:/trafficPocket/TrafficFunctionHwFragment");
        assertEquals(View.GONE, openTool(app, "小决定").getVisibility());
        app.step("back");
        assertEquals(View.VISIBLE, openTool(app, "BMI计算器").getVisibility());
    }

    private static View openTool(AppHost app, String name) {
        app.step("tap:" + name);
        for (int i = 0; i < 100 && !(app.top() instanceof CommonWebActivity); i++) {
            app.step("wait:50"); // the router's interceptors run on its own thread first
        }
        assertTrue(app.top() instanceof CommonWebActivity);
        return app.top().findViewById(cn.obraren.company.base.R.id.iv_back);
    }
}
