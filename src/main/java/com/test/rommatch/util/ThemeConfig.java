/*
 * A process-wide singleton for the guide pages. It holds fixed theme values, the application
 * Context used across this package, two static flags that decide whether a page should finish, and
 * at most one live RepairDialog. createRepairDialog replaces any previous dialog and clears the
 * closed flag.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.view.RepairDialog;

import java.util.ArrayList;

import com.xm.ark.base.utils.device.AppUtils;

/**
 * 权限引导页的主题与本轮修复的状态。主题取默认一套（0），引导类型为空时用模拟设置列表的引导。
 */
public class ThemeConfig {
    private static final ThemeConfig INSTANCE = new ThemeConfig();
    private static boolean closed;
    private static boolean finishFlag;
    private RepairDialog repairDialog;

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        // Returns the application instance from Utils rather than any activity.
        return Utils.getApp();
    }

    public int getStyle() {
        return 0;
    }

    public int getTheme() {
        return 0;
    }

    public int getThemeId() {
        return 0;
    }

    public String getThemeColor() {
        return "#2F7CF6";
    }

    public String getGuideType() {
        return "";
    }

    public static String getDisplayName() {
        Context context = INSTANCE.getContext();
        return AppUtils.getAppName(context, context.getPackageName());
    }

    public static void setClosed(boolean isClosed) {
        closed = isClosed;
    }

    public static void setFinishFlag(boolean flag) {
        finishFlag = flag;
    }

    public boolean shouldFinish() {
        // True only when the finish flag is set and the closed flag is not; setFinishFlag(true)
        // followed by setClosed(true) gives false.
        return finishFlag && !closed;
    }

    public RepairDialog createRepairDialog(Activity activity, ArrayList<AutoPermission> permissions) {
        // Dismisses the old dialog first so that two progress dialogs never exist at once.
        release();
        closed = false;
        repairDialog = new RepairDialog(activity, permissions);
        return repairDialog;
    }

    public void release() {
        if (repairDialog != null) {
            repairDialog.dismiss();
            repairDialog = null;
        }
    }
}
