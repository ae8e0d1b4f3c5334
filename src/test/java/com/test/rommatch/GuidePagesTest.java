/*
 * Exercises the permission guide pages and the guide toast by setting the device brand, calling
 * each page's static launcher and then building the activity from the intent the application
 * recorded. createUntilStop joins the two halves: it takes the next started intent, checks its
 * target and flags, and runs onCreate expecting a given exception, so the assertions read whatever
 * views were set up before that throw. The shadow application's started-activity queue is shared
 * across a test, so each launch is read back exactly once.
 */
package com.test.rommatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.InflateException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.step_obraren.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionHwGuideActivity;
import com.test.rommatch.activity.PermissionOppoAutoStartGuideActivity;
import com.test.rommatch.activity.PermissionVivoGuideActivity;
import com.test.rommatch.util.PermissionChecker;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.view.ClickView;
import com.test.rommatch.view.GuideToastView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import com.xm.ark.base.utils.device.AppUtils;

/**
 * Jobs 1, 2, 3 and 5: the guide pages and the guide toast. Their colours and tips are hidden strings,
 * so each page goes as far as the code takes it: the tests check what is shown up to that stop.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {
    private Application app;
    /**
     * The app label that the pages and the toast are expected to show.
     */
    private String appName;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Read through AppUtils rather than written out, so the assertions follow whatever label
        // the manifest gives.
        appName = AppUtils.getAppName(app, app.getPackageName());
    }

    /** Creates the page from the intent that the app started; returns it after onCreate threw. */
    private <T extends Activity> T createUntilStop(Class<T> page, Class<? extends Throwable> stop) {
        // getNextStartedActivity removes the intent from the queue. If no activity was started,
        // started is null and the next line fails with NullPointerException.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        // The launchers are given the application context, which needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity. The bitwise test ignores any other flags.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<T> controller = Robolectric.buildActivity(page, started);
        // assertThrows fails the test if onCreate returns normally or throws a different type.
        // After the throw, the controller still holds the partly built activity, which is what
        // gets returned.
        assertThrows(stop, controller::create);
        return controller.get();
    }

    @Test
    public void launchGuideFindsEveryAuthTypesTipHiddenAndOpensNothing() {
        // Five brands times six type values gives thirty launches, and none of them may start an
        // activity.
        for (String brand : new String[]{"OPPO", "HUAWEI", "vivo", "Xiaomi", "google"}) {
            ShadowBuild.setBrand(brand);
            for (int type : new int[]{1, 2, 3, 31, 32, 100}) {
                PermissionGuideActivity.launchGuide(type, app);
                // The brand and the type go into the message, so a failure names the pair.
                assertNull(brand + " " + type, shadowOf(app).getNextStartedActivity());
            }
        }
    }

    @Test
    public void guideWithTipShowsTheMockSettingsRowUpToItsHiddenSwitchColours() {
        PermissionGuideActivity.openGuideWithTip(app, "tip");
        PermissionGuideActivity page = createUntilStop(PermissionGuideActivity.class, StringIndexOutOfBoundsException.class);
        // The extra key comes from StringDecoder, so the test and the page agree on it without it
        // being written here.
        assertEquals("tip", page.getIntent().getStringExtra(StringDecoder.decode("")));
        assertEquals(appName, ((TextView) page.findViewById(R.id.app_name_tv)).getText().toString());
        // Only non-null is checked; the actual icon drawable is never compared.
        assertTrue(((ImageView) page.findViewById(R.id.app_icon_iv)).getDrawable() != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.switch_btn).getVisibility());
    }

    @Test
    public void oppoAutoStartGuideStopsAtItsHiddenTip() {
        PermissionOppoAutoStartGuideActivity.launch(app);
        PermissionOppoAutoStartGuideActivity page = createUntilStop(PermissionOppoAutoStartGuideActivity.class,
                IndexOutOfBoundsException.class);
        // Both extra switch rows must exist after the partial create; their state is not checked.
        assertTrue(page.findViewById(R.id.switch_btn_2) != null && page.findViewById(R.id.switch_btn_3) != null);
    }

    @Test
    public void vivoGuideCarriesTheAuthTypeAndStopsAtTheHiddenColourOfItsClickView() {
        PermissionVivoGuideActivity.launch(32, app);
        createUntilStop(PermissionVivoGuideActivity.class, InflateException.class);
        // Constructing ClickView on its own throws StringIndexOutOfBoundsException, which ties the
        // InflateException above to that view's constructor.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new ClickView(app));
    }

    @Test
    public void guideToastShowsItsNormalAndVivoVariantsAndTheHuaweiOneStopsAtItsHiddenTip() {
        // Built directly from the application, with no activity. The setters chain, each returning
        // the view.
        GuideToastView toast = new GuideToastView(app);
        // Any drawable would do; the check below expects this same instance back from the logo
        // view.
        ColorDrawable logo = new ColorDrawable(0xFF2F7CF6);
        toast.setLogo(logo).setContent("悬浮窗").setVivoMode(false);
        assertEquals(View.VISIBLE, toast.findViewById(R.id.normalLayout).getVisibility());
        assertEquals(View.GONE, toast.findViewById(R.id.vivoLayout).getVisibility());
        assertEquals("悬浮窗", ((TextView) toast.findViewById(R.id.content)).getText().toString());
        assertEquals(logo, ((ImageView) toast.findViewById(R.id.logo)).getDrawable());

        // Switching the same instance to vivo mode swaps which layout is visible, and the content
        // text reappears as the permission name.
        toast.setVivoMode(true);
        assertEquals(View.GONE, toast.findViewById(R.id.normalLayout).getVisibility());
        assertEquals(View.VISIBLE, toast.findViewById(R.id.vivoLayout).getVisibility());
        assertEquals(appName, ((TextView) toast.findViewById(R.id.appName)).getText().toString());
        assertEquals("悬浮窗", ((TextView) toast.findViewById(R.id.permissionName)).getText().toString());

        PermissionHwGuideActivity.launch(app);
        PermissionHwGuideActivity page = createUntilStop(PermissionHwGuideActivity.class, IndexOutOfBoundsException.class);
        // The Huawei page shows hwLayout and hides vivoLayout.
        assertEquals(View.VISIBLE, page.findViewById(R.id.hwLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.vivoLayout).getVisibility());
    }

    @Test
    public void theRomDecidesWhichGuideAndWhetherRepairRuns() {
        // ShadowBuild.setBrand changes Build.BRAND until it is set again, so each block's checks
        // see only its own brand.
        ShadowBuild.setBrand("vivo");
        assertTrue(PermissionChecker.shouldUseVivoGuide(32));
        // On vivo, type 32 chooses the vivo guide and type 2 does not, so the choice depends on
        // the type as well as the brand.
        assertFalse(PermissionChecker.shouldUseVivoGuide(2));
        assertTrue(RomChecker.shouldFixTask());
        ShadowBuild.setBrand("OPPO");
        assertFalse(PermissionChecker.shouldUseVivoGuide(32));
        assertTrue(RomChecker.isOppo() && !RomChecker.isUnsupported());
        ShadowBuild.setBrand("google");
        // google counts as unsupported and also fails isSupportedModel, whereas OPPO is not
        // unsupported.
        assertTrue(RomChecker.isUnsupported());
        assertFalse(RomChecker.isSupportedModel());
    }
}
