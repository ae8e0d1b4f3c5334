/*
 * Reads device and environment facts: identifiers, install time, last known location, screen size,
 * CPU count, user agents, network state and several system setting switches. Most methods return
 * an empty string, 0, null or false instead of throwing when a service, permission or value is
 * missing. initUserAgent fills the user agents into static fields, and the HTTP agent is also read
 * lazily on demand.
 */
package com.xm.ark.base.utils.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息
 */
public class Machine {

    /**
     * Set by initUserAgent; stays null until then, or when WebSettings throws.
     */
    private static String sUserAgentWeb;
    private static String sUserAgentHttp;

    public static String getAndroidId(Context context) {
        String id = getDeviceAndroidId(context);
        // A null id, for example from a null context, becomes an empty string.
        return id != null ? id : "";
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceAndroidId(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null manager or id becomes an empty string, and the catch below does the same for
            // any exception, such as a denied phone permission.
            String imei = tm != null ? tm.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static long getInstallTime(Context context) {
        try {
            // firstInstallTime is in milliseconds since the epoch; 0 means the package info was
            // not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 最近一次定位的经纬度，没有定位权限或没有定位时返回 null
     */
    @SuppressLint("MissingPermission")
    public static double[] getLocation(Context context) {
        // Only the coarse location permission is checked, and without it the method returns before
        // using LocationManager.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        // Enabled providers are tried in the order LocationManager lists them, and the first one
        // with a cached fix gives {latitude, longitude}. No new fix is requested.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null) {
                return new double[]{location.getLatitude(), location.getLongitude()};
            }
        }
        return null;
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Gives pixels from the current display metrics, such as "1080*2340", so the order follows
        // the current orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static void initUserAgent(Context context) {
        try {
            // Any exception leaves the web agent null, which getUserAgentWeb then reports as an
            // empty string.
            sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            sUserAgentWeb = null;
        }
        sUserAgentHttp = System.getProperty("http.agent");
    }

    public static String getUserAgentWeb() {
        return sUserAgentWeb != null ? sUserAgentWeb : "";
    }

    public static String getUserAgentHttp() {
        if (sUserAgentHttp == null) {
            // Read lazily so the HTTP agent is available even if initUserAgent was never called.
            sUserAgentHttp = System.getProperty("http.agent");
        }
        return sUserAgentHttp != null ? sUserAgentHttp : "";
    }

    public static boolean isNetworkOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static String buildNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        JSONObject state = new JSONObject();
        try {
            // Produces JSON such as {"connected":true,"type":"WIFI"}; with no active network,
            // connected is false and type is empty.
            state.put("connected", info != null && info.isConnected());
            state.put("type", info != null ? info.getTypeName() : "");
        } catch (JSONException ignored) {
        }
        return state.toString();
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        // A missing setting reads as 0, so it counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    /**
     * 华为分享（Huawei Share）开关
     */
    public static boolean isOpenHwShare(Context context) {
        // Only an exact value of 1 counts as on, and a missing setting reads as 0.
        return Settings.System.getInt(context.getContentResolver(), "instantshare_state", 0) == 1;
    }
}
