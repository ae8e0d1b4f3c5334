package com.xm.ark.adcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.xm.ark.adcore.ad.controller.GlobalConfigNetController;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.web.appOffer.permission.PermissionRequestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdcoreAuditTest {
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /**
     * The SDK's config preload asks for the global config (which the cached-ad monitor's switch and the
     * ad types' settings are read from once saved), then stops at its host getter: the module service
     * has a hidden name (README).
     */
    @Test
    public void configPreloadAsksForTheGlobalConfigThenStopsAtTheHiddenModuleService() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            AdCoreFacade.initSdk(app, SceneAdParams.builder().setIsDebug(true).setAppPackageName(app.getPackageName()).build());
        } catch (ClassCastException | IllegalStateException stop) {
            // the start's stop (AdPipelineTest); the application is kept
        }
        try {
            AdConfig.getInstance().preload();
            fail("the config host needs the module service");
        } catch (NullPointerException expected) {
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("NetSeverUtils"));
            assertTrue(Arrays.stream(expected.getStackTrace())
                    .anyMatch(e -> e.getClassName().equals(GlobalConfigNetController.class.getName())));
        }
    }

    /**
     * The app-offer download's permission step: the transparent screen is registered, asks for the
     * missing permission and hands the grant back to the caller, then closes.
     */
    @Test
    public void permissionScreenAsksForTheMissingPermissionAndReportsTheGrant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] camera = {Manifest.permission.CAMERA};
        List<Boolean> results = new ArrayList<>();
        PermissionRequestActivity.launch(app, camera, (granted, neverAskAgain) -> results.add(granted));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityInfo info = app.getPackageManager().getActivityInfo(started.getComponent(), 0);
        assertEquals(android.R.style.Theme_Translucent_NoTitleBar, info.getThemeResource());

        PermissionRequestActivity page = Robolectric.buildActivity(PermissionRequestActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(camera, asked.requestedPermissions);
        page.onRequestPermissionsResult(asked.requestCode, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(true), results);
        assertTrue(page.isFinishing());
    }
}
