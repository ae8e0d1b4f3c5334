/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under obfuscated names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import android.net.ConnectivityManager;

/** Holds the network request of the last connect (Android 10 and later); o0o00O0O() releases it. */
public class ooO0OoO {
    private static final ooO0OoO INSTANCE = new ooO0OoO();
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public static ooO0OoO O00OO() {
        return INSTANCE;
    }

    public void hold(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        o0o00O0O();
        this.connectivityManager = connectivityManager;
        this.networkCallback = networkCallback;
    }

    public void o0o00O0O() {
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
                // already released
            }
        }
        connectivityManager = null;
        networkCallback = null;
    }
}
