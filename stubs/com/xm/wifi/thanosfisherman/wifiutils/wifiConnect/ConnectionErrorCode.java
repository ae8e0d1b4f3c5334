/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

public enum ConnectionErrorCode {
    COULD_NOT_ENABLE_WIFI, COULD_NOT_SCAN, DID_NOT_FIND_NETWORK_BY_SCANNING, COULD_NOT_CONNECT,
    AUTHENTICATION_ERROR_OCCURRED, TIMEOUT_OCCURRED
}
