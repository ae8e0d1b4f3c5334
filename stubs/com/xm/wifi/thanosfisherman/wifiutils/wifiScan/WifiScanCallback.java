/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

/** Called when scan results are there, with whether they are new. */
public interface WifiScanCallback {
    void onScanResultsReady(boolean isSuccess);
}
