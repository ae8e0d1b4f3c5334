/*
 * Sits between the repair SDK and the list page: it counts successful results, then forwards every
 * callback to the listener set last. The count is kept even when no listener is set, and
 * RepairDialog reads it when a round ends.
 */
package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.repair.PermissionActionListener;

import unnamed.PermissionInfo;

/**
 * 一轮自动修复的结果：数修好的个数，并转给列表页的监听。
 */
public class AutoPermissionMonitor implements PermissionActionListener {
    private PermissionActionListener listener;
    private int repairedCount;

    public void setListener(PermissionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Call before each round; otherwise successes from earlier rounds are added to the new count.
     */
    public void reset() {
        repairedCount = 0;
    }

    public int getRepairedCount() {
        return repairedCount;
    }

    @Override
    public void onPermissionResult(PermissionInfo permissionInfo, boolean success, int errorCode) {
        // Only a success raises the count; failures are still forwarded with their error code.
        if (success) {
            repairedCount++;
        }
        if (listener != null) {
            listener.onPermissionResult(permissionInfo, success, errorCode);
        }
    }

    @Override
    public void onPermissionPending(PermissionInfo permissionInfo) {
        if (listener != null) {
            listener.onPermissionPending(permissionInfo);
        }
    }

    @Override
    public void onAllFinished(boolean success) {
        if (listener != null) {
            listener.onAllFinished(success);
        }
    }

    @Override
    public void onError(int errorCode) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}
