package com.xm.traffickuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xm.traffickuwan.ui.TrafficPermisHwDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PocketPermissionDialogTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private View show(TrafficPermisHwDialog dialog, boolean floatWindow) {
        dialog.show(activity.getSupportFragmentManager(), "traffic_permis_hw_dialog");
        dialog.setFloatWindowMode(floatWindow);
        ShadowLooper.idleMainLooper();
        return dialog.requireView();
    }

    private int shownImage(View root) {
        return Shadows.shadowOf(((ImageView) root.findViewById(R.id.iv_bg_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void usageVariantOpensUsageAccessSettingsAndCloses() {
        PocketTestHost.usageAccess(activity, AppOpsManager.MODE_DEFAULT);
        TrafficPermisHwDialog dialog = new TrafficPermisHwDialog(activity);
        View root = show(dialog, false);
        assertEquals("开启应用使用权限", ((TextView) root.findViewById(R.id.tv_bottom_text)).getText().toString());
        assertEquals(R.mipmap.icon_traffic_permis_app_bg, shownImage(root));

        root.findViewById(R.id.tv_to_open).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started.getAction());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void floatWindowVariantOnlyCloses() {
        PocketTestHost.usageAccess(activity, AppOpsManager.MODE_DEFAULT);
        TrafficPermisHwDialog dialog = new TrafficPermisHwDialog(activity);
        View root = show(dialog, true);
        assertEquals("开启应用悬浮窗权限", ((TextView) root.findViewById(R.id.tv_bottom_text)).getText().toString());
        assertEquals(R.mipmap.icon_traffic_permiss_del_bg, shownImage(root));

        root.findViewById(R.id.tv_to_open).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void turningThePhoneKeepsTheDialog() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new TrafficPermisHwDialog(controller.get()).show(controller.get().getSupportFragmentManager(), "traffic_permis_hw_dialog");
        ShadowLooper.idleMainLooper();
        Fragment remade = controller.recreate().get().getSupportFragmentManager().findFragmentByTag("traffic_permis_hw_dialog");
        ((TrafficPermisHwDialog) remade).requireView().findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(remade.isAdded());
    }

    @Test
    public void grantedUsageAccessOpensNoSettings() {
        PocketTestHost.usageAccess(activity, AppOpsManager.MODE_ALLOWED);
        TrafficPermisHwDialog dialog = new TrafficPermisHwDialog(activity);
        show(dialog, false).findViewById(R.id.tv_to_open).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
