/*
 * Builds the dialog but doesn't show it, so the caller shows and dismisses it. Its only content is
 * a ProgressBar in its default indeterminate style.
 */
package com.xm.ark.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class DialogUtils {

    /** 不可取消的加载中对话框 */
    public static AlertDialog createProcessDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .create();
    }
}
