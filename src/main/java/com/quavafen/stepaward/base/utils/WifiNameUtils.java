/*
 * Returns the name of the current Wi-Fi network, choosing the platform API by SDK level, and falls
 * back to a decoded default when the name cannot be read or anything throws.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class WifiNameUtils {

  public static String getWifiSsid(Context context) {
    String defaultSsid;
    defaultSsid = StringDecoder.decode("");
    try {
        String result;
        // Only level 27 passes these tests and reads the name from the active network's extra
        // info; every other level uses WifiManager below.
        if (Build.VERSION.SDK_INT > 26) {
            if (Build.VERSION.SDK_INT < 28) {
                if (Build.VERSION.SDK_INT == 27) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // A null active network throws here and ends in the catch, returning the
                    // default; a disconnected network or missing extra info also returns the
                    // default.
                    if (networkInfo.isConnected() && networkInfo.getExtraInfo() != null) {
                        result = networkInfo.getExtraInfo().replace(StringDecoder.decode(""), "");
                        return result;
                    }
                }
                return defaultSsid;
            }
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Below API 19 the raw SSID is returned, and from 19 on a decoded substring is first
        // removed from it.
        if (Build.VERSION.SDK_INT < 19) {
            result = wifiInfo.getSSID();
            return result;
        } else {
            result = wifiInfo.getSSID().replace(StringDecoder.decode(""), "");
        }
        return result;
    }
    catch (Exception e) {
        e.printStackTrace();
        return defaultSsid;
    }
  }
}
