/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/** Reports the Wi-Fi state changes that it receives. */
public class WifiStateReceiver extends BroadcastReceiver {
    private final WifiStateCallback callback;

    public WifiStateReceiver(WifiStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        if (state == WifiManager.WIFI_STATE_ENABLED) {
            callback.onWifiEnabled();
        } else if (state == WifiManager.WIFI_STATE_DISABLED) {
            callback.onWifiDisabled();
        }
    }
}
