// Stand-in for the accessibility auto-permission SDK (com.imusic.ringshow.accessibilitysuper, not served).
// The SDK's accessibility service walks the ROM's settings pages and switches the permissions on; no such
// service or settings pages exist on this host, so startCheck() goes through the watched permissions one
// by one, reads each one's state (PermissionFixer) and reports it to the listener as the service would.
// Called members only.
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixer;
import com.imusic.ringshow.accessibilitysuper.ui.repair.PermissionActionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PermissionInfo;

public class AccessibilityHelper {
    private static final AccessibilityHelper INSTANCE = new AccessibilityHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> statuses = new HashMap<>();
    private List<? extends PermissionInfo> watched = new ArrayList<>();
    private WeakReference<?> owner;
    private Context context;
    private PermissionActionListener listener;

    public static AccessibilityHelper getInstance() {
        return INSTANCE;
    }

    public void register(WeakReference<?> owner) {
        this.owner = owner;
    }

    public void unregister() {
        owner = null;
    }

    /** The permissions that the next check repairs, and who hears of it. */
    public void watch(Context context, List<? extends PermissionInfo> permissions, PermissionActionListener listener) {
        this.context = context.getApplicationContext();
        watched = permissions;
        this.listener = listener;
    }

    public void updateStatus(int type, int status) {
        statuses.put(type, status);
    }

    public int getStatus(int type) {
        Integer status = statuses.get(type);
        return status == null ? 0 : status;
    }

    public boolean isPending() {
        return statuses.containsValue(2);
    }

    public void startCheck() {
        handler.removeCallbacksAndMessages(null);
        if (listener == null || watched.isEmpty()) {
            return;
        }
        final PermissionActionListener target = listener;
        final List<PermissionInfo> queue = new ArrayList<>(watched);
        final boolean[] allOn = {true};
        for (int i = 0; i <= queue.size(); i++) {
            final int index = i;
            handler.postDelayed(() -> {
                if (index == queue.size()) {
                    target.onAllFinished(allOn[0]);
                    return;
                }
                PermissionInfo info = queue.get(index);
                target.onPermissionPending(info);
                boolean on = PermissionFixer.getPermissionStatus(context, info.getType(), 1) == 3;
                allOn[0] &= on;
                target.onPermissionResult(info, on, on ? 0 : -1);
                target.onProgress((index + 1) * 100 / queue.size());
            }, 500L * (i + 1));
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        stop();
        statuses.clear();
    }

    public void release() {
        stop();
        watched = new ArrayList<>();
        listener = null;
        owner = null;
    }
}
