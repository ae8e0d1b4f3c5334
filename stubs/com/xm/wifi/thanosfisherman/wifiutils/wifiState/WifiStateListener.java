/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

/** Hears whether Wi-Fi could be switched on. */
public interface WifiStateListener {
    void isSuccess(boolean isSuccess);
}
