package com.xm.ark.adcore.web.appOffer.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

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

        // an interrupted request (no results at all) is reported as refused
        PermissionRequestActivity.launch(app, camera, (granted, neverAskAgain) -> results.add(granted));
        PermissionRequestActivity again = Robolectric.buildActivity(PermissionRequestActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        again.onRequestPermissionsResult(shadowOf(again).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals(List.of(true, false), results);
    }
}
