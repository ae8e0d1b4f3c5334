/*
 * An eagerly created process-wide singleton. It returns blankj Utils.getApp both as the
 * Application and as the Context, reports ads disabled while AdSwitch is off, and always reports
 * the permission dialog as enabled. isAdDisabled stays true until AdSwitch.setEnabled(true) runs.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.base.utils.ext.AdSwitch;

/**
 * 全局应用信息：Application、广告与权限弹窗开关
 */
public class CommonApp {
    private static final CommonApp instance = new CommonApp();

    public static CommonApp getInstance() {
        return instance;
    }

    public Application getApplication() {
        return Utils.getApp();
    }

    public Context getContext() {
        return Utils.getApp();
    }

    public boolean isAdDisabled() {
        return !AdSwitch.isEnabled();
    }

    public boolean isPermissionDialogEnabled() {
        return true;
    }
}
