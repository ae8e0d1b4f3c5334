/*
 * Passes a launch string to a shared WebLaunchHandler and returns whether that handler accepted
 * it.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ChainedLaunchHandler;

class HandleDoLaunch {

    /**
     * One handler instance serves all calls for the life of the process.
     */
    private static ChainedLaunchHandler sLaunchHandle = new com.obraren.tool.web.WebLaunchHandler();

    public static boolean launch(Context context, String launchString) {
        boolean b = sLaunchHandle.doLaunch(context, launchString);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }
}
