/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import android.net.ConnectivityManager;

/** Holds the network request of the last connect (Android 10 and later); disconnect() releases it. */
public class DisconnectCallbackHolder {
    private static final DisconnectCallbackHolder INSTANCE = new DisconnectCallbackHolder();
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public static DisconnectCallbackHolder getInstance() {
        return INSTANCE;
    }

    public void hold(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        disconnect();
        this.connectivityManager = connectivityManager;
        this.networkCallback = networkCallback;
    }

    public void disconnect() {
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
