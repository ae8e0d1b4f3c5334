/*
 * Opens the settings screen through AppHost and directly through Robolectric. It checks that the
 * notification switch's state outlives the activity, and that a SettingBean extra hides only the
 * panels it turns off.
 */
package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obraren.step_obraren.AppHost;
import com.xm.ark.support.functions.setting.SettingActivity;
import com.xm.ark.support.functions.setting.SettingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class SettingAndWelfareTest {
    /**
     * The host writes its output to an in-memory stream that is never read, and is given
     * target/screens as its screen directory.
     */
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));

    /**
     * Returns the resource id the switch's drawable was inflated from, so the on and off mipmaps
     * can be told apart without comparing bitmaps.
     */
    private static int switchImage(Activity settings) {
        ImageView view = settings.findViewById(R.id.setting_open_notification);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The settings screen, opened by the host, turns the push switch on, and it stays on when the screen opens again. */
    @Test
    public void pushSwitchIsKeptAcrossOpenings() {
        host.launch();
        host.step("intent:" + SettingActivity.class.getName());
        assertEquals(R.mipmap.scenesdk_setting_switch_off, switchImage(host.top()));
        host.step("tap:setting_open_notification");
        assertEquals(R.mipmap.scenesdk_setting_switch_on, switchImage(host.top()));

        // A fresh activity built outside the host still shows the switch on, so the state is
        // stored beyond the first activity instance.
        Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.mipmap.scenesdk_setting_switch_on, switchImage(again));
    }

    /** The panels that the caller's SettingBean turns off are gone. */
    @Test
    public void settingBeanHidesItsPanels() {
        SettingBean bean = new SettingBean();
        bean.setShowFeedback(false);
        bean.setShowLogoutAccount(false);
        Intent intent = new Intent().putExtra(SettingActivity.SETTING_CONFIG, bean);
        Activity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.feedback_panel).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_logout_account).getVisibility());
        // The privacy panel is not touched by the two setters used, so its staying visible shows
        // the bean hides only what it turns off.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.privacy_panel).getVisibility());
    }
}
