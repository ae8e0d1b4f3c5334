package com.obraren.tool.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.xm.wifi.permission.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    /** A permission the phone already granted comes back granted to the caller's callback. */
    @Test
    public void aGrantedPermissionReachesTheCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<String> granted = new ArrayList<>();
        boolean[] all = new boolean[1];
        PermissionGuideActivity.requestPermission(activity, "tips", (allGranted, grantedList, deniedList) -> {
            all[0] = allGranted;
            granted.addAll(grantedList);
        }, Manifest.permission.READ_PHONE_STATE);
        ShadowLooper.idleMainLooper();
        assertTrue(all[0]);
        assertEquals(Manifest.permission.READ_PHONE_STATE, granted.get(0));
    }

    /** The Wi-Fi pages' request leaves its callback optional: a granted permission asks nothing more. */
    @Test
    public void aGrantedPermissionNeedsNoCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new PermissionRequest().setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).request(activity);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
