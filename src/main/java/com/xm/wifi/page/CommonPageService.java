/*
 * Implements PageNavigator by opening registered routes in ARouterShellActivity. Route checks
 * defer to FragmentRouter.isRegisteredRoute. Launching starts the shell from the current top
 * activity and passes the path as an intent extra. doLaunch always returns false, and the launch
 * methods outside the interface have empty bodies.
 */
package com.xm.wifi.page;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.activity.FragmentRouter;
import com.obraren.step_obraren.StringDecoder;

@Keep
public class CommonPageService implements PageNavigator {
    public void launchMeditationActivity() {

    }

    public void launchMeditationActivity(String tag) {

    }

    public void launchPreventRubNetActivity() {

    }

    public void launchMemoryCleanActivity() {

    }

    public void launchDisconnectRemindActivity() {

    }

    public void launchDirectLinkActivity() {

    }

    @Override
    public boolean checkLaunchARouterShellActivity(String path) {
        return FragmentRouter.isRegisteredRoute(path);
    }

    @Override
    public void launchARouterShellActivity(String path) {
        Context context = ActivityUtils.getTopActivity();
        // With no activity in the foreground, nothing is started and the caller is not told. An
        // Activity context is used so the shell can be started without a new-task flag.
        if (context != null) {
            Intent intent = new Intent(context, ARouterShellActivity.class);
            intent.putExtra(StringDecoder.decode(""), path);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean doLaunch(String json) {
        return false;
    }

    public void launchAboutUsActivity() {

    }

    public void launchAppInfoActivity() {

    }

    public void launchSettingActivity() {

    }
}
