/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import java.util.List;

/** Receives the scan results and the configured networks. */
public interface ScanResultsListener {
    void onScanResults(List<ScanResult> scanResults, List<WifiConfiguration> configuredNetworks);
}
