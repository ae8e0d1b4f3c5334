/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

/** The caller's connection callback: success or an error code. */
public interface ConnectionSuccessListener {
    void success();

    void failed(ConnectionErrorCode errorCode);
}
