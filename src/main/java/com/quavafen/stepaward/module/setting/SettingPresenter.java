/*
 * Resets state for the settings screen: it clears user prefs and the cached device value, posts a
 * business event, and then notifies the listener unless destroyed.
 */
package com.quavafen.stepaward.module.setting;

import android.content.Context;

import com.quavafen.stepaward.business.event.BusinessEvent;
import com.obraren.tool.network.DeviceInfoBuilder;

import org.greenrobot.eventbus.EventBus;

import unnamed.MainTabContract;
import unnamed.UserPrefs;

public class SettingPresenter implements MainTabContract {

    private SettingFinishListener listener;

    /**
     * 是否已经销毁
     */
    private boolean isDestroyed;

    public SettingPresenter(Context context, SettingFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // After destroy, runAction skips the listener, which is also nulled here.
        isDestroyed = true;
        listener = null;
    }

    public void runAction() {
        UserPrefs.clearAll();
        DeviceInfoBuilder.setCachedValue("");

        // Posted after both clears, so the event only goes out once the reset has been done.
        EventBus.getDefault().post(new BusinessEvent(4));

        if (!isDestroyed) {
            listener.onFinish();
        }
    }
}
