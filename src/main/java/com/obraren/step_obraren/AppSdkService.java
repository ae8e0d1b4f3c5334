/*
 * Builds the ad SDK's SceneAdParams from app resources and package info. The debug flag comes from
 * NetworkChecker, which MainApplication enables when a channel prefix is set. A channel stored
 * through setChannel before getAdParams is applied to the built params; otherwise no channel is
 * set. initPush does nothing.
 */
package com.obraren.step_obraren;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.elravo.tool.launch.LaunchServiceBase;
import com.obraren.tool.utils.NetworkChecker;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * The app's ad-SDK service for SdkBootstrap: the SDK's parameters for this app; the rest is
 * LaunchServiceBase's.
 */
public class AppSdkService extends LaunchServiceBase {
    /**
     * This field is null until setChannel is called. It is read only while params are built, so a
     * later setChannel does not change params already returned.
     */
    private String channel;

    @Override
    public SceneAdParams getAdParams(Application application) {
        SceneAdParams params = SceneAdParams.builder()
                .setIsDebug(NetworkChecker.isEnabled())
                .setAppName(application.getString(R.string.app_name))
                .setAppPackageName(application.getPackageName())
                .setAppVersion(AppUtils.getAppVersionName())
                .setAppVersionCode(AppUtils.getAppVersionCode())
                .setMainActivityClass(MainActivity.class)
                .build();
        if (channel != null) {
            params.setChannel(channel);
        }
        return params;
    }

    @Override
    public void initPush(Application application) {
    }

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
    }
}
