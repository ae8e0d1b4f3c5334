/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

/** Called when Wi-Fi is on or off. */
public interface WifiStateCallback {
    void onWifiEnabled();

    void onWifiDisabled();
}
