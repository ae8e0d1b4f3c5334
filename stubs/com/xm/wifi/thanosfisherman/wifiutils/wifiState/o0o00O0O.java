/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under obfuscated names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiState;

/** Called when Wi-Fi is on (o0o00O0O) or off (O00OO). */
public interface o0o00O0O {
    void o0o00O0O();

    void O00OO();
}
