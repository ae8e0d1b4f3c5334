/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();
    private static String appId;

    /**
     * Only keeps the id here; GDT starts its SDK with it.
     */
    public static void init(Context context, String id) {
        appId = id;
    }

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    /** The buyer id for a server-side bid: this stand-in's is the app id it was started with. */
    public String getBuyerId(Map<String, Object> extra) {
        return appId;
    }
}
