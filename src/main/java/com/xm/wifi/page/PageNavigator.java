/*
 * Contract for checking whether a path can open in the shell activity, opening it, and a
 * JSON-described launch that reports success as a boolean.
 */
package com.xm.wifi.page;

public interface PageNavigator {
    boolean checkLaunchARouterShellActivity(String path);

    void launchARouterShellActivity(String path);

    boolean doLaunch(String json);
}
