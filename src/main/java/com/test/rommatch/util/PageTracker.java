/*
 * Sends permission page views, clicks, shown states and repair results to Sensors Analytics as
 * string properties. It also remembers the page from the latest page view for PermissionChecker to
 * read.
 */
package com.test.rommatch.util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限页的页面与修复结果统计（神策），并记下当前页。
 */
public final class PageTracker {
    /**
     * Empty until the first track call; only track changes it.
     */
    private static String currentPage = "";

    private PageTracker() {
    }

    static String getCurrentPage() {
        return currentPage;
    }

    public static void track(String page, String from) {
        currentPage = page;
        send("permission_page_view", new String[]{"page", page, "from", from});
    }

    public static void trackResult(int type, boolean success) {
        send("permission_repair_result", new String[]{"type", String.valueOf(type), "success", String.valueOf(success)});
    }

    public static void trackPageStatus(String page, boolean shown) {
        send("permission_page_status", new String[]{"page", page, "shown", String.valueOf(shown)});
    }

    public static void trackEvent(String page, String action, String extra) {
        send("permission_page_click", new String[]{"page", page, "action", action, "extra", extra});
    }

    private static void send(String event, String[] pairs) {
        try {
            JSONObject props = new JSONObject();
            // Pairs alternate key then value, so the array length must be even. A null value
            // leaves that key out, because JSONObject.put with null removes the mapping.
            for (int i = 0; i < pairs.length; i += 2) {
                props.put(pairs[i], pairs[i + 1]);
            }
            SensorsDataAPI.sharedInstance().track(event, props);
        } catch (JSONException ignored) {
        }
    }
}
