/*
 * Gathers device and environment details for the app: time zone, WebView user agent, model, brand,
 * OS version, a ROM type code, a secure setting, a reflected pixel dimension, the IMEI and a
 * language-country string. Three lookups cache their results in static fields (userAgent, imei,
 * dimensionPixelSize), with no synchronization, so later calls skip the lookup. getRomType shares
 * the romPropKey constants with getSystemProperty, reading properties by reflection on API 26 and
 * up and from a properties file under the system root below that. Class names, keys and formats
 * come from StringDecoder.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceUtils {
    /**
     * Cached user agent; it stays null until a call on the main thread succeeds.
     */
    private static String userAgent;

    /**
     * A property from a group marks a ROM type: keys A to C give 2, D to G give 5, H to J give 3,
     * K to M give 6. For key D the value must also contain romPropValueD.
     */
    private static final String romPropKeyA = StringDecoder.decode("");
    private static final String romPropKeyB = StringDecoder.decode("");
    private static final String romPropKeyC = StringDecoder.decode("");
    private static final String romPropKeyD = StringDecoder.decode("");
    private static final String romPropValueD = StringDecoder.decode("");
    private static final String romPropKeyE = StringDecoder.decode("");
    private static final String romPropKeyF = StringDecoder.decode("");
    private static final String romPropKeyG = StringDecoder.decode("");
    private static final String romPropKeyH = StringDecoder.decode("");
    private static final String romPropKeyI = StringDecoder.decode("");
    private static final String romPropKeyJ = StringDecoder.decode("");
    private static final String romPropKeyK = StringDecoder.decode("");
    private static final String romPropKeyL = StringDecoder.decode("");
    private static final String romPropKeyM = StringDecoder.decode("");

    /**
     * An empty value means the IMEI has not been read yet. A null from TelephonyManager also
     * counts as unread, so the read is repeated.
     */
    private static String imei = "";
    /**
     * -1 means not yet resolved. A failed lookup leaves -1, so every later call tries again.
     */
    private static int dimensionPixelSize = -1;

    /**
     * 获取当前时区
     */
    public static String getTimeZoneName() {
        // Passing false gives the standard-time name even during daylight saving. This is a short
        // display name, not the ID that getTimeZoneId returns.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取UA
     */
    public static String getUserAgent(Context context) {
        // WebView may only be built on the main thread. Calls from other threads return the cached
        // value, which may be null. A failure leaves the cache empty, so the next main-thread call
        // retries.
        if (TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgent;
    }

    /**
     * 获取手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机系统版本号
     *
     * @return 手机系统版本号
     */
    public static String getOsVersion() {
        // When SystemPropertyReader.checkFlag() is true, its extractName() replaces
        // Build.VERSION.RELEASE.
        if (SystemPropertyReader.checkFlag()) {
            return SystemPropertyReader.extractName();
        } else {
            return Build.VERSION.RELEASE;
        }
    }

    /**
     * 获取ROM类型
     *
     * @return ROM类型编号
     */
    public static int getRomType() {
        // The two branches test the groups in different orders. A device matching both H–J and A–C
        // gets 3 here but 2 on the file path below.
        if (Build.VERSION.SDK_INT > 25) {
            if (!TextUtils.isEmpty(getSystemProperty(romPropKeyH, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropKeyI, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropKeyJ, ""))) {
                return 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(romPropKeyA, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropKeyB, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropKeyC, ""))) {
                return 2;
            } else if ((!TextUtils.isEmpty(getSystemProperty(romPropKeyD, "")) && getSystemProperty(romPropKeyD, "").contains(romPropValueD)) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropKeyE, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropKeyF, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropKeyG, ""))) {
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(romPropKeyK, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropKeyL, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(romPropKeyM, ""))) {
                return 6;
            } else {
                return 1;
            }
        } else {
            FileInputStream fis = null;
            Properties p = null;
            try {
                // The file name, relative to Environment.getRootDirectory(), comes from
                // StringDecoder.
                fis = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
                p = new Properties();
                p.load(fis);
                if (p.getProperty(romPropKeyA) != null ||
                        p.getProperty(romPropKeyB) != null ||
                        p.getProperty(romPropKeyC) != null) {
                    return 2;
                } else if ((p.getProperty(romPropKeyD) != null && p.getProperty(romPropKeyD).contains(romPropValueD)) ||
                        p.getProperty(romPropKeyE) != null ||
                        p.getProperty(romPropKeyF) != null ||
                        p.getProperty(romPropKeyG) != null) {
                    return 5;
                } else if (p.getProperty(romPropKeyH) != null ||
                        p.getProperty(romPropKeyI) != null ||
                        p.getProperty(romPropKeyJ) != null) {
                    return 3;
                } else if (p.getProperty(romPropKeyK) != null ||
                        p.getProperty(romPropKeyL) != null ||
                        p.getProperty(romPropKeyM) != null) {
                    return 6;
                } else {
                    return 1;
                }
            } catch (Exception e) {
                // A missing or unreadable file falls through to the final return 1 once finally
                // has closed the stream.
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    // Clearing drops the loaded entries before the local goes out of scope.
                    if (p != null) {
                        p.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return 1;
        }
    }

    /**
     * 获取当前时区ID
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 读取Settings.Secure中的设置值
     */
    public static String getSecureSetting(Context context) {
        // A null context gives null instead of throwing.
        return context != null
                ? Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("")) : null;
    }

    /**
     * 返回品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 通过反射取得资源ID并读取对应的像素尺寸，结果会被缓存
     * @param context 应用上下文
     * @return 像素尺寸，失败时为-1
     */
    public static int getDimensionPixelSizeByReflection(Context context) {
        if (dimensionPixelSize != -1) {
            return dimensionPixelSize;
        }
        try {
            // A class named by a decoded string is made through its no-arg constructor. The named
            // field's value is turned into text and parsed as a resource ID, so a value of
            // 17104896 becomes that int.
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            int x = Integer.parseInt(c.getField(StringDecoder.decode("")).get(obj).toString());
            dimensionPixelSize = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimensionPixelSize;
    }

    /**
     * 获取系统属性
     * @param key 属性名
     * @param defaultValue 默认值
     * @return 属性值，反射失败时返回默认值
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            // The method is invoked with the Class object as receiver, which Java ignores for a
            // static method. Any reflection failure returns defaultValue. getRomType passes "", so
            // a failure looks like an absent property.
            Class clazz = Class.forName(StringDecoder.decode(""));
            return (String) clazz.getMethod(StringDecoder.decode(""), String.class, String.class)
                    .invoke(clazz, key, defaultValue);
        } catch (Exception exception) {
            return defaultValue;
        }
    }

    /**
     * 获取imei，请注意需要注意Android Q的权限问题
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        // From API 29 the result is "" at once, with no permission check and nothing cached.
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }

        // Without the permission the result is "" and the cache stays empty, so later calls check
        // again.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // getImei exists from API 26; older devices use getDeviceId.
            if (Build.VERSION.SDK_INT >= 26) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
            return imei;
        }

        return "";
    }

    public static String getLocaleCountry(Context app) {
        Locale locale = Locale.getDefault();
        String loc = null;
        try {
            // Any Throwable here is swallowed so the locale fallback below still runs.
            TelephonyManager tm = (TelephonyManager) app.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                loc = tm.getSimCountryIso();
                if (loc != null && !loc.equals("")) {
                    // The format receives the lowercased locale language and the lowercased SIM
                    // country, for example "en" and "us".
                    loc = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), loc.toLowerCase());
                }
            }
        } catch (Throwable ignore) {
        }
        if (loc == null || loc.equals("")) {
            // When there is no usable SIM country, the default locale's country is used instead.
            // It may be "" if the locale has no country.
            loc = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (loc == null) loc = StringDecoder.decode("");
        return loc;
    }
}
