/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

/** The connector's own callback: connected, or failed with an error code. */
public interface WifiConnectionCallback {
    void successfulConnect();

    void errorConnect(ConnectionErrorCode errorCode);
}
