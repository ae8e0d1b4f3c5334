package com.toomee.mengplus.manager;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the TooMee (JuXiangWan) game-wall SDK (not served): init keeps the place, device and
 * token it is given; start opens no wall, as no wall server is here.
 */
public final class TooMeeManager {
    private static String placeId;
    private static String token;

    public static void init(Application application, String placeId, String androidId, String token,
                            String deviceInfo, Object extra) {
        TooMeeManager.placeId = placeId;
        TooMeeManager.token = token;
    }

    public static void start(Activity activity) {
        if (placeId == null || token == null) {
            throw new IllegalStateException("TooMeeManager.init first");
        }
    }
}
