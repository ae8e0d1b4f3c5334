package com.zensaza.toolwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.obraren.step_obraren.AppHost;
import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.AdPipelineTest;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.LocalServer;
import com.zensaza.toolwidgets.manager.NewsCache;
import com.zensaza.toolwidgets.widgets.NewsStepWidget;
import com.zensaza.toolwidgets.widgets.ScannerRedPacketWidget;
import com.zensaza.toolwidgets.widgets.ScannerWidget;
import com.zensaza.toolwidgets.widgets.TrafficDetailWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The home screen adds each widget from its manifest entry and provider xml, as AppHost's widget step does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.HomeScreen.class)
public class WidgetsTest {

    /** The home screen's part that Robolectric lacks: an update by provider goes to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final AppHost host = new AppHost(System.out, new File("target/screens"));

    private View shown(Class<?> provider) {
        AppWidgetManager manager = AppWidgetManager.getInstance(host.app());
        int[] ids = manager.getAppWidgetIds(new ComponentName(host.app(), provider));
        return Shadows.shadowOf(manager).getViewFor(ids[ids.length - 1]);
    }

    private String account() {
        return ((TextView) shown(ScannerRedPacketWidget.class).findViewById(R.id.widget_tv_account)).getText().toString();
    }

    /** Added, the red-packet widget shows the server's cash balance; the refresh broadcast fetches it again. */
    @Test
    public void redPacketWidgetShowsTheCashAndRefreshes() throws Exception {
        try (LocalServer server = new LocalServer("{\"\":true,\"data\":{\"userCash\":123400}}")) {
            host.step("widget:" + ScannerRedPacketWidget.class.getName());
            LocalServer.await(() -> account().startsWith("12.34"));
            assertEquals("12.34", account());
            assertEquals(View.VISIBLE, shown(ScannerRedPacketWidget.class).findViewById(R.id.widget_ll_red_packet).getVisibility());

            server.answerBody = "{\"\":true,\"data\":{\"userCash\":56750}}";
            host.app().sendBroadcast(new Intent(host.app(), ScannerRedPacketWidget.class).setAction(ScannerRedPacketWidget.ACTION_REFRESH));
            LocalServer.await(() -> account().equals("5.68"));
            assertEquals("5.68", account());
        }
    }

    /** A refused balance call still draws the widget, with the placeholder amount. */
    @Test
    public void refusedCashCallShowsThePlaceholder() throws Exception {
        try (LocalServer server = new LocalServer()) {
            host.step("widget:" + ScannerRedPacketWidget.class.getName());
            LocalServer.await(() -> !server.requests.isEmpty() && !account().isEmpty());
            assertEquals(StringDecoder.decode("HQ=="), account());
        }
    }

    /** The scanner widget is drawn; its tap has no target, as the shortcut intent's activity name is hidden. */
    @Test
    public void scannerWidgetIsDrawn() {
        host.step("widget:" + ScannerWidget.class.getName());
        View root = shown(ScannerWidget.class).findViewById(R.id.root);
        assertEquals(View.VISIBLE, root.getVisibility());
        root.performClick();
        assertNull(Shadows.shadowOf(host.app()).getNextStartedActivity());
    }

    private String news() {
        return ((TextView) shown(NewsStepWidget.class).findViewById(R.id.widget_tv_news)).getText().toString();
    }

    /** The news widget shows nothing before a fetch, then the next cached title at each update the news manager sends. */
    @Test
    public void newsWidgetStepsThroughTheCachedNews() {
        host.step("widget:" + NewsStepWidget.class.getName());
        assertEquals("", news());
        NewsCache.saveNewsList("[{\"hotTitle\":\"Rain tomorrow\"},{\"hotTitle\":\"Road works\"}]");
        Intent update = new Intent(host.app(), NewsStepWidget.class).setAction(StringDecoder.decode(""));
        host.app().sendBroadcast(update);
        host.settle();
        assertEquals("Rain tomorrow", news());
        host.app().sendBroadcast(update);
        host.settle();
        assertEquals("Road works", news());
    }

    /**
     * Added on a home screen, even one that does not pin widgets, the news widget starts the news manager's timers: with the
     * app in the foreground, the poll's update shows the next cached title. The fetch on the same tick goes
     * to the content SDK's default API, which answers nothing (README).
     */
    @Test
    public void addedNewsWidgetStartsTheTimers() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            host.launch();
            Shadows.shadowOf(AppWidgetManager.getInstance(host.app())).setRequestPinAppWidgetSupported(false);
            NewsCache.saveNewsList("[{\"hotTitle\":\"Rain tomorrow\"},{\"hotTitle\":\"Road works\"}]");
            host.step("widget:" + NewsStepWidget.class.getName());
            String added = news();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            host.settle();
            assertNotEquals(added, news());
        } finally {
            RxJavaPlugins.reset();
            NewsCache.saveNewsList("[]");
        }
    }

    /**
     * The data-usage widget is drawn with its red-packet area; a tap sends its click broadcast back to
     * the widget, which takes the main screen's class from the ad SDK's parameters: none names it
     * yet (the start's AppSdkService is not in the build), so the tap stops there (README). Once the
     * parameters name one, the tap opens it as a new task, and an update shows its amounts.
     */
    @Test
    public void trafficWidgetTapReachesTheWidget() throws ReflectiveOperationException {
        host.step("widget:" + TrafficDetailWidget.class.getName());
        View root = shown(TrafficDetailWidget.class);
        assertEquals(View.VISIBLE, root.findViewById(R.id.widget_ll_red_packet).getVisibility());
        root.findViewById(R.id.rl_root).performClick();
        try {
            host.settle();
            fail("the click broadcast did not reach the widget");
        } catch (NullPointerException noMainScreenClass) {
            assertNull(Shadows.shadowOf(host.app()).getNextStartedActivity());
        }
        Object[] saved = AdPipelineTest.savedSdk();
        try {
            try {
                AdCoreFacade.initSdkLite(host.app(), SceneAdParams.builder().setMainActivityClass(Activity.class).build());
            } catch (LinkageError | IllegalStateException startStops) {
                // the lite start's own stop, after it keeps the parameters
            }
            root.findViewById(R.id.rl_root).performClick();
            try {
                host.settle();
            } catch (NullPointerException updateUnderTheSameHiddenAction) {
                // the widget's update action has the click's (hidden) name, and its extras are not there
            }
            assertEquals(Activity.class.getName(), Shadows.shadowOf(host.app()).getNextStartedActivity().getComponent().getClassName());

            // an update with its amounts (used and remaining are read under one hidden extra name) shows them
            host.app().sendBroadcast(new Intent(StringDecoder.decode("")).setClass(host.app(), TrafficDetailWidget.class)
                    .putExtra(StringDecoder.decode(""), "1.2 GB"));
            host.settle();
            View updated = shown(TrafficDetailWidget.class);
            assertEquals("1.2 GB", ((TextView) updated.findViewById(R.id.widget_tv_used)).getText().toString());
            assertEquals("1.2 GB", ((TextView) updated.findViewById(R.id.widget_tv_residue)).getText().toString());
        } finally {
            AdPipelineTest.restoreSdk(saved);
        }
    }
}
