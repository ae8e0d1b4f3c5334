/*
 * Records guide and repair events to Sensors Analytics, each with a duration in milliseconds since
 * the last reset, or since the class loaded if there was no reset. Guide events raise
 * PermissionStore's guide count and the repair events raise its repair count before sending;
 * trackResume only reports the stored guide count.
 */
package com.test.rommatch.util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导与修复的统计：每次引导页关闭记一次引导，修复没成功记一次修复，并上报神策事件（带本轮修复开始后的时长）。
 */
public final class GuideTracker {
    private static long sessionStart = System.currentTimeMillis();

    private GuideTracker() {
    }

    /**
     * Call when a repair round starts so that later events measure their duration from it.
     */
    public static void reset() {
        sessionStart = System.currentTimeMillis();
    }

    public static void trackGuideClosed(boolean tipShown) {
        PermissionStore.addCount();
        send("permission_guide_closed", "tip_shown", tipShown);
    }

    public static void trackGuideTip(CharSequence tip) {
        PermissionStore.addCount();
        // A null tip is sent as the text "null" through String.valueOf.
        send("permission_guide_closed", "tip", String.valueOf(tip));
    }

    public static void trackFinish(CharSequence tip) {
        PermissionStore.addCount();
        send("permission_auto_start_guide_closed", "tip", String.valueOf(tip));
    }

    public static void track(CharSequence permissionName, boolean closed) {
        PermissionStore.addCount();
        send("permission_vivo_guide_closed", "permission", String.valueOf(permissionName));
    }

    public static void trackResume() {
        send("permission_page_resume", "count", PermissionStore.getCount());
    }

    public static void trackRepairFailed(String reason) {
        PermissionStore.addRepairCount();
        send("permission_repair_failed", "reason", reason);
    }

    public static void trackRepairIncomplete(String reason) {
        PermissionStore.addRepairCount();
        send("permission_repair_incomplete", "reason", reason);
    }

    private static void send(String event, String key, Object value) {
        // A JSONException drops the event, but the counter raised by the caller stays incremented.
        try {
            JSONObject props = new JSONObject().put(key, value)
                    .put("duration", System.currentTimeMillis() - sessionStart);
            SensorsDataAPI.sharedInstance().track(event, props);
        } catch (JSONException ignored) {
        }
    }
}
