/*
 * Shows toasts so that each new one replaces the previous one instead of queuing behind it.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast：同一时间只显示一个
 */
public class ToastUtils {

    private static Toast sToast;

    public static Toast makeText(Context context, String text, int duration) {
        // Using the application context keeps the toast from holding a reference to an Activity.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showSingleToast(Context context, String text) {
        if (context == null) {
            return;
        }
        if (sToast != null) {
            // Cancelling the stored toast first means rapid calls show only the latest text.
            sToast.cancel();
        }
        sToast = makeText(context, text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
