package com.test.rommatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.step_obraren.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ExtraKeys;
import com.test.rommatch.util.PermissionChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Job 4: one-tap repair, PermissionListActivity with PermissionListFragment. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRepairTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the list as a host app would: the permissions under the page's own (hidden) extra key. */
    private ActivityController<PermissionListActivity> open(int... types) {
        ArrayList<AutoPermission> list = new ArrayList<>();
        for (int type : types) {
            list.add(PermissionChecker.createPermission(type));
        }
        Intent intent = new Intent(app, PermissionListActivity.class)
                .putParcelableArrayListExtra(StringDecoder.decode(""), list);
        return Robolectric.buildActivity(PermissionListActivity.class, intent).setup();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.permission_list_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static String status(RecyclerView rv, int position) {
        View item = rv.getLayoutManager().findViewByPosition(position);
        return ((TextView) item.findViewById(R.id.permission_status)).getText().toString();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void theAccessibilityServiceRepairsEachPermissionWithProgressAndTheResultIsReturned() {
        ShadowBuild.setBrand("Xiaomi");
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/.RepairService");
        ActivityController<PermissionListActivity> controller = open(1, 3);
        PermissionListActivity activity = controller.get();
        RecyclerView rv = list(activity);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.rommatch_permission_1),
                ((TextView) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.permission_name)).getText().toString());

        idle(2000);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.rommatch_repairing, 2, 2),
                ((TextView) activity.findViewById(R.id.process_text)).getText().toString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(ExtraKeys.RESULT_KEY, false));
        rv = list(activity);
        assertEquals(app.getString(R.string.rommatch_status_on), status(rv, 0));
        assertEquals(app.getString(R.string.rommatch_status_off), status(rv, 1));
    }

    /** With the overlay not yet on, the repair check is put off for 1.6 s without holding the page, then runs. */
    @Test
    public void repairWaitsForTheOverlayStateThenChecks() {
        ShadowBuild.setBrand("Xiaomi");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/.RepairService");
        PermissionListActivity activity = open(1, 3).get();
        TextView progress = activity.findViewById(R.id.process_text);
        String repaired = app.getString(R.string.rommatch_repairing, 2, 2);
        assertNotEquals(repaired, progress.getText().toString());
        assertFalse(activity.isFinishing());
        idle(3000);
        assertEquals(repaired, progress.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheServiceAHuaweiPhoneIsSentToTheGuidePage() {
        ShadowBuild.setBrand("HUAWEI");
        open(1);
        idle(300);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
    }

    @Test
    public void tappingAnItemOpensItsSettingsPageAndTheGrantIsSeenOnReturn() {
        ActivityController<PermissionListActivity> controller = open(1);
        PermissionListActivity activity = controller.get();
        RecyclerView rv = list(activity);
        rv.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(app.getString(R.string.rommatch_status_pending), status(list(activity), 0));

        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        idle(2500);
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(ExtraKeys.RESULT_KEY, false));
    }

    @Test
    public void turningThePhoneKeepsOneSetOfPages() {
        ActivityController<PermissionListActivity> controller = open(1, 3);
        controller.recreate();
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void repairTappedAgainWhilePermissionsAreOffDoesNotReportThemRepaired() {
        PermissionListActivity activity = open(1, 3).get();
        activity.findViewById(R.id.fragment_permission_list_repair).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingReturnsWhetherAllPermissionsAreOn() {
        PermissionListActivity activity = open(1, 3).get();
        activity.findViewById(R.id.close_iv).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra(ExtraKeys.RESULT_KEY, true));
    }
}
