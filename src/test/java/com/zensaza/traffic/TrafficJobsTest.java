package com.zensaza.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.step_obraren.AppHost;
import com.orhanobut.hawk.Hawk;
import com.zensaza.traffic.activity.ApplicationControlActivity;
import com.zensaza.traffic.activity.ApplicationPackageListActivity;
import com.zensaza.traffic.activity.CourseSettingActivity;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;
import com.zensaza.traffic.bean.TestSpeedBean;
import com.zensaza.traffic.fragment.TrafficKingControlFrg;
import com.zensaza.traffic.fragment.TrafficMineFragment;
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager;
import com.zensaza.traffic.weight.TrafficPermisDialog;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrafficJobsTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final AppHost host = new AppHost(new PrintStream(printed), new File("target/screens"));

    private void run(String... steps) {
        for (String step : steps) {
            assertTrue(step, host.step(step));
        }
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = host.top().findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void installApp(String name, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.name = name;
        info.applicationInfo.nonLocalizedLabel = name;
        info.applicationInfo.uid = uid;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void planSettingsRefuseAWarningAboveThePlan() {
        host.launch();
        run("intent:" + CourseSettingActivity.class.getName(),
                "tap:max_speed_item", "type:et_traffic_num=10", "tap:tv_confirm");
        assertEquals("10", text(R.id.max_speed_text));
        run("tap:min_speed_item", "type:et_traffic_num=20", "tap:tv_confirm");
        assertEquals("", text(R.id.min_speed_text));
        run("type:et_traffic_num=5", "tap:tv_confirm");
        assertEquals("5", text(R.id.min_speed_text));
        run("tap:day_item", "tap:15");
        assertEquals("15", text(R.id.day_text));
        Activity settings = host.top();
        run("tap:save_button");
        assertTrue(settings.isFinishing());
        assertEquals(11, shadowOf(settings).getResultCode());
    }

    @Test
    public void pickAnAppAndSetItsLimitThenListAndDeleteIt() throws Exception {
        installApp("Browser", 10123);
        host.launch();
        run("intent:" + ApplicationPackageListActivity.class.getName());
        Activity picker = host.top();
        for (int i = 0; i < 500 && row(0) == null; i++) {
            Thread.sleep(20);
            host.settle();
        }
        int browser = 0;
        while (!"Browser".equals(((TextView) row(browser).itemView.findViewById(R.id.tv_traffic_app_name)).getText().toString())) {
            browser++;
        }
        row(browser).itemView.performClick();
        host.settle();
        run("type:et_traffic_num=2", "tap:tv_confirm");
        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        List<ApplicationPackAgeBean> stored = Hawk.get("");
        assertEquals(1, stored.size());
        assertEquals(2f, stored.get(0).getTraffic(), 0f);

        run("intent:" + ApplicationControlActivity.class.getName());
        assertEquals("Browser", ((TextView) row(0).itemView.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("100", ((TextView) row(0).itemView.findViewById(R.id.tv_surplus_traffic)).getText().toString());
        run("tap:edit_button");
        View check = row(0).itemView.findViewById(R.id.iv_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        Activity limits = host.top();
        run("tap:edit_button");
        assertTrue(limits.isFinishing());
        assertEquals(0, ((List<?>) Hawk.get("")).size());
    }

    @Test
    public void theDataUsagePageStopsAtTheHiddenUsageAccessLookup() {
        host.launch();
        try {
            run("route:/traffic/TrafficKingControlFrg");
            fail();
        } catch (NullPointerException e) {
            assertEquals("updateUsageAccessState", e.getStackTrace()[0].getMethodName());
        }
        Fragment page = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof TrafficKingControlFrg);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.bar_chart).getVisibility());
    }

    @Test
    public void theDebugHostShowsTheDataUsagePage() {
        host.launch();
        try {
            run("intent:" + TestActivity.class.getName());
            fail();
        } catch (NullPointerException e) {
            assertEquals("updateUsageAccessState", e.getStackTrace()[0].getMethodName());
        }
        FragmentManager pages = ((FragmentActivity) host.top()).getSupportFragmentManager();
        assertTrue(pages.findFragmentById(R.id.test_content) instanceof TrafficKingControlFrg);
    }

    @Test
    public void theMinePageStopsAtTheHiddenStoragePermission() {
        host.launch();
        run("route:/traffic/TrafficMineFragment");
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TrafficMineFragment);
        try {
            run("tap:feedback_view");
            fail();
        } catch (IllegalArgumentException e) {
            boolean feedback = false;
            for (StackTraceElement f : e.getStackTrace()) {
                feedback |= f.getClassName().equals(TrafficMineFragment.class.getName()) && f.getMethodName().equals("openFeedback");
            }
            assertTrue(feedback);
        }
    }

    @Test
    public void theCoverageMapSwitchesOperatorPagesAndShowsLoading() {
        host.launch();
        run("intent:" + CoverageMapActivity.class.getName());
        FragmentManager pages = ((FragmentActivity) host.top()).getSupportFragmentManager();
        assertEquals(1, pages.getFragments().size());
        Fragment first = pages.getFragments().get(0);
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.netLoadingView).getVisibility());
        run("tap:Operator 2");
        assertEquals(2, pages.getFragments().size());
        assertTrue(first.isHidden());
        run("tap:Operator 1");
        assertFalse(first.isHidden());
        // turning the phone makes the page anew with one set of operator pages
        FragmentActivity turned = Robolectric.buildActivity(CoverageMapActivity.class).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void nearbySpeedsStopAtTheHiddenNetworkTypeCheck() {
        host.launch();
        try {
            run("intent:" + NearbySpeedActivity.class.getName());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(TestSpeedBean.class.getName(), e.getStackTrace()[0].getClassName());
        }
    }

    @Test
    public void theUsageAccessDialogShowsTheAppStateAndCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity page = controller.get();
        TrafficPermisDialog dialog = new TrafficPermisDialog(page);
        dialog.show(page.getSupportFragmentManager(), " ");
        shadowOf(Looper.getMainLooper()).idle();
        ImageView picture = dialog.getDialog().findViewById(R.id.iv_bg_img);
        assertEquals(2131558495, R.mipmap.icon_traffic_permis_app_bg);
        assertEquals(R.mipmap.icon_traffic_permis_app_bg, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // turning the phone makes the dialog anew
        dialog = (TrafficPermisDialog) controller.recreate().get().getSupportFragmentManager().findFragmentByTag(" ");
        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void dismissingTheFloatWindowTellsThePage() {
        boolean[] told = {false};
        FloatWindowManager.INSTANCE.setDismissListener(() -> told[0] = true);
        FloatWindowManager.INSTANCE.dismiss();
        assertTrue(told[0]);
    }
}
