/*
 * A lazily created process-wide singleton that holds whether the sign tab is visible.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/**
 * 签到提醒：福利 tab 可见时不再提醒签到
 */
public class SignTimerController {
    private static volatile SignTimerController instance;
    private boolean signTabVisible;

    private SignTimerController() {
    }

    /**
     * The context argument is not used. The volatile field plus the second null check inside the
     * lock ensure that racing first calls build only one instance.
     */
    public static SignTimerController getInstance(Context context) {
        if (instance == null) {
            synchronized (SignTimerController.class) {
                if (instance == null) {
                    instance = new SignTimerController();
                }
            }
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        signTabVisible = visible;
    }
}
