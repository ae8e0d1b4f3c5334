/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under obfuscated names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

/** The caller's connection callback: success or an error code. */
public interface o0O000O0 {
    void success();

    void o0o00O0O(ConnectionErrorCode errorCode);
}
