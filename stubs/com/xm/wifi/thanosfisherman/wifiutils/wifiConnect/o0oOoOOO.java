/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under obfuscated names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

/** The connector's own callback: connected (O00OO) or failed. */
public interface o0oOoOOO {
    void O00OO();

    void o0o00O0O(ConnectionErrorCode errorCode);
}
