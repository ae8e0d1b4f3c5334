/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/** Reports that scan results are available. */
public class WifiScanReceiver extends BroadcastReceiver {
    private final WifiScanCallback callback;

    public WifiScanReceiver(WifiScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onScanResultsReady(intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
    }
}
