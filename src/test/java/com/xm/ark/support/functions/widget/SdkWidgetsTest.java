package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obraren.step_obraren.AppHost;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.xm.ark.statistics.AdStatsTracker;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.setting.SettingActivity;
import com.zensaza.toolwidgets.WidgetsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

/** The home screen adds the SDK's widgets from their manifest entries, as AppHost's widget step does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.HomeScreen.class)
public class SdkWidgetsTest {
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));

    /** Adds the widget: its first-widget step reports to the statistics, which ask the module service (hidden name, none
     * registered) and stop; then the update that the system sends to it on its own draws it. */
    private View add(Class<?> provider) {
        Application app = host.app();
        try {
            host.step("widget:" + provider.getName());
            fail("the statistics' module service is hidden");
        } catch (NullPointerException stop) {
            assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f ->
                    f.getClassName().equals(AdStatsTracker.class.getName()) && f.getMethodName().equals("dispatchEvent")));
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int[] ids = manager.getAppWidgetIds(new ComponentName(app, provider));
        shadowOf(manager).getAppWidgetProviderFor(ids[0]).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        return shadowOf(manager).getViewFor(ids[0]);
    }

    /** The guide to add the widget, as WidgetApi shows it, is shown again when the phone turns. */
    @Test
    public void guideDialogOutlivesATurnOfThePhone() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        WidgetGuideDialog.show(controller.get().getSupportFragmentManager(), null, null);
        ShadowLooper.idleMainLooper();
        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());
    }

    /** The one-cell widget opens the app, or the screen the host chose with setEmptyWidgetClickTarget. */
    @Test
    public void emptyWidgetOpensTheAppOrTheChosenScreen() {
        Application app = host.app();
        View widget = add(EmptyWidget.class);
        widget.findViewById(R.id.root).performClick();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        WidgetApi.setEmptyWidgetClickTarget(app, SettingActivity.class);
        widget.findViewById(R.id.root).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the host's view generator the wide widget draws the generator's view, and redraws it when the host's data changes. */
    @Test
    public void wideWidgetDrawsAndRedrawsTheHostView() {
        WidgetApi.setWidgetViewGenerator(DemoWidgetViewController.getGenerator(host.app()));
        View widget = add(NewAppWidget.class);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.tv_air).getVisibility());

        DemoWidgetViewController.getWidgetUpdater(host.app())
                .updateWidget(new DemoWidgetViewController.Builder().temp1("26").air("good").build());
        ShadowLooper.idleMainLooper();
        widget = shadowOf(AppWidgetManager.getInstance(host.app())).getViewFor(
                AppWidgetManager.getInstance(host.app()).getAppWidgetIds(new ComponentName(host.app(), NewAppWidget.class))[0]);
        assertEquals("26", ((TextView) widget.findViewById(R.id.tv_temp_1)).getText().toString());
        assertEquals("good", ((TextView) widget.findViewById(R.id.tv_air)).getText().toString());
    }
}
