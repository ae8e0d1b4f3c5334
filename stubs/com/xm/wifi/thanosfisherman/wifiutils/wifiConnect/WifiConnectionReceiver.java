/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import unnamed.WifiNetworkUtils;

/** Watches the connection to the chosen network: connected, or refused for its password. */
public class WifiConnectionReceiver extends BroadcastReceiver {
    private final WifiConnectionCallback callback;
    private final WifiManager wifiManager;
    private ScanResult target;

    public WifiConnectionReceiver(WifiConnectionCallback callback, WifiManager wifiManager) {
        this.callback = callback;
        this.wifiManager = wifiManager;
    }

    public WifiConnectionReceiver connectWith(ScanResult target, String password, ConnectivityManager connectivityManager) {
        this.target = target;
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (target != null && WifiNetworkUtils.isConnectedTo(wifiManager, target)) {
            callback.successfulConnect();
        } else if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
            callback.errorConnect(ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED);
        }
    }
}
