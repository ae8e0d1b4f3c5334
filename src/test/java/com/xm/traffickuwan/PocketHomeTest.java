/*
 * Fills PocketTestHost's traffic statistics with byte counts for days of the current week and sets
 * the usage-access app-op mode. It then shows the pocket home fragment by route. The tests check
 * the weekly bar chart, the switch labels and the permission dialog those switches open.
 */
package com.xm.traffickuwan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.net.NetworkTemplate;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.xm.traffickuwan.ui.PocketHwHomeFrg;
import com.xm.traffickuwan.ui.TrafficPermisHwDialog;
import com.zensaza.traffic.WeekTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PocketHomeTest {

    /**
     * Each test gets its own resumed FragmentActivity to host the fragment and its dialog.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeRouteChartsTheWeekAndOpensTheUsageDialog() {
        PocketTestHost stats = PocketTestHost.install();
        // Timestamps for this week's seven days, from today's date in yyyy-MM-dd; index 0 is the
        // week's first day, which the chart labels 周一.
        List<Long> days = WeekTimeUtils.getWeekDayTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "yyyy-MM-dd");
        // Mobile usage on day 0 is 1024*1024 + 512*1024 = 1,572,864 bytes. The chart shows it as
        // 1.5 in the first stack slot: the two counts summed and divided by 1,048,576.
        stats.put(NetworkTemplate.MATCH_MOBILE, days.get(0), days.get(1), 1024 * 1024, 512 * 1024);
        // Wi-Fi on day 6 is 300 + 212 = 512 bytes, shown as 512/1048576 in the second slot.
        stats.put(NetworkTemplate.MATCH_WIFI, days.get(6), days.get(6) + 86400000L, 300, 212);
        // MODE_DEFAULT leaves usage access ungranted, so the control reads 开启 and its button opens
        // the permission dialog.
        PocketTestHost.usageAccess(host, AppOpsManager.MODE_DEFAULT);

        Fragment home = PocketTestHost.show(host, "/trafficPocket/TrafficKingControlHwFrg");
        assertTrue(home instanceof PocketHwHomeFrg);
        View root = home.requireView();
        BarChart chart = root.findViewById(R.id.chart_traffic_usage);
        List<BarEntry> bars = ((BarDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        assertEquals(7, bars.size());
        // Each bar stacks mobile, then Wi-Fi; a day with no Wi-Fi entry has 0 in that slot.
        assertArrayEquals(new float[]{1.5f, 0f}, bars.get(0).getYVals(), 0f);
        assertArrayEquals(new float[]{0f, 512f / (1024 * 1024)}, bars.get(6).getYVals(), 0f);
        assertEquals("周一", chart.getXAxis().getValueFormatter().formatAxisValue(bars.get(0).getX(), chart.getXAxis()));
        assertEquals("开启", text(root, R.id.tv_traffic_control));

        root.findViewById(R.id.tv_traffic_control_btn).performClick();
        ShadowLooper.idleMainLooper();
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag("traffic_permis_hw_dialog");
        assertTrue(dialog instanceof TrafficPermisHwDialog);
        assertEquals("开启应用使用权限", text(dialog.requireView(), R.id.tv_bottom_text));
        // The dialog is closed through its own close icon before the next click.
        dialog.requireView().findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();

        root.findViewById(R.id.tv_open_flow_window).performClick();
        ShadowLooper.idleMainLooper();
        // The flow-window entry brings back the very same dialog instance under the same tag.
        assertSame(dialog, host.getSupportFragmentManager().findFragmentByTag("traffic_permis_hw_dialog"));
    }

    @Test
    public void grantedUsageAccessTurnsBothSwitchesOn() {
        PocketTestHost.install();
        // With access granted, both entries already read as on and cannot be clicked, so neither
        // can open the dialog.
        PocketTestHost.usageAccess(host, AppOpsManager.MODE_ALLOWED);
        View root = PocketTestHost.show(host, "/trafficPocket/TrafficKingControlHwFrg").requireView();
        assertEquals("已开启", text(root, R.id.tv_traffic_control));
        assertEquals("已开启", text(root, R.id.tv_open_flow_window));
        assertFalse(root.findViewById(R.id.tv_traffic_control_btn).isEnabled());
        assertFalse(root.findViewById(R.id.tv_open_flow_window).isEnabled());
    }
}
