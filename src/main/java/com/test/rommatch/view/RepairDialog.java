/*
 * Wraps the repair SDK's callbacks for one list of permissions. show hands the list and a listener
 * to AccessibilityHelper, and that listener drives a non-cancelable progress dialog on the
 * constructor's activity while forwarding every event to the given AutoPermissionMonitor. When the
 * SDK reports all finished, the dialog closes and the monitor's success count goes to
 * OnRepairFinished.
 */
package com.test.rommatch.view;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.imusic.ringshow.accessibilitysuper.ui.repair.PermissionActionListener;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.fragment.AutoPermissionMonitor;

import java.util.ArrayList;

import unnamed.PermissionInfo;

/**
 * 一键修复的进度框：修复 SDK 开始处理第一项时弹出，显示已处理数，全部处理完关闭并回报修好的个数。
 */
public class RepairDialog {
    public interface OnRepairFinished {
        void onFinished(int repairedCount);
    }

    private final Activity activity;
    private final ArrayList<AutoPermission> permissions;
    private AlertDialog dialog;
    /**
     * Counts the results since the dialog was last created; the total shown is permissions.size().
     */
    private int done;

    public RepairDialog(Activity activity, ArrayList<AutoPermission> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void show(Activity host, AutoPermissionMonitor monitor, OnRepairFinished onFinished) {
        AccessibilityHelper.getInstance().watch(host, permissions, new PermissionActionListener() {
            @Override
            public void onPermissionResult(PermissionInfo info, boolean success, int errorCode) {
                done++;
                update();
                monitor.onPermissionResult(info, success, errorCode);
            }

            @Override
            public void onPermissionPending(PermissionInfo info) {
                // With no dialog open, this is the first pending item of a round, so the count
                // restarts at zero before the dialog is built.
                if (dialog == null) {
                    done = 0;
                }
                update();
                monitor.onPermissionPending(info);
            }

            @Override
            public void onAllFinished(boolean success) {
                dismiss();
                // Runs before the monitor's own onAllFinished, and the count covers every success
                // since the monitor was last reset.
                onFinished.onFinished(monitor.getRepairedCount());
                monitor.onAllFinished(success);
            }

            @Override
            public void onError(int errorCode) {
                monitor.onError(errorCode);
            }

            @Override
            public void onProgress(int progress) {
                monitor.onProgress(progress);
            }
        });
    }

    private void update() {
        // Skips building or updating the dialog while the activity is finishing; done still
        // advances.
        if (activity.isFinishing()) {
            return;
        }
        String text = activity.getString(R.string.rommatch_repairing, done, permissions.size());
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).setTitle(R.string.rommatch_repair_title)
                    .setMessage(text).setCancelable(false).show();
        } else {
            dialog.setMessage(text);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so the next pending event starts a fresh dialog and
        // count.
        dialog = null;
    }
}
