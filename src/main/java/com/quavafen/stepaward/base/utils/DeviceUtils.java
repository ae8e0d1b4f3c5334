/*
 * Static helpers that read device state. getNetworkType and isNetworkConnected query the active
 * network from ConnectivityManager. getRomType sorts the system build into a type number by which
 * system properties are present. getNavigationBarHeight reads a system dimension through
 * reflection and keeps it in cachedNavBarHeight, and fitViewToNavigationBar uses it to size a
 * view. Every service name, class name and property key passed to the platform comes from
 * StringDecoder.decode, and most methods catch their failures and return a fallback.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceUtils {

    /**
     * Maps the active network to a decoded label. Wi-Fi gets one label. Mobile gets one of three
     * by subtype group: GPRS/EDGE/CDMA/1xRTT/iDEN, the UMTS/EVDO/HSPA family, or any other subtype
     * through default. Every other network type gets a fifth label. Any exception, for example
     * from a null context, is caught and the empty string is returned.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network means there is nothing to classify, so the empty initial value is
            // returned instead of a label.
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode("");
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = StringDecoder.decode("");
                        break;
                    // Any subtype not listed in the two groups above lands here, including values
                    // added in later API levels.
                    default:
                        netType = StringDecoder.decode("");
                        break;
                }
            } else {
                // Network types other than Wi-Fi and mobile, such as Ethernet, all share this one
                // label.
                netType = StringDecoder.decode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * Returns true only when a context is given, the lookup yields a ConnectivityManager, and an
     * active network reports connected; if any of these steps is missing, false is returned.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        try {
            if (context != null) {
                // The lookup goes through the application context rather than the context that was
                // passed in.
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null) {
                        isConnected = ni.isConnected();
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return isConnected;
    }

    /**
     * Property keys and a value token that getRomType checks, both in its live system-property
     * branch and in its properties-file branch.
     */
    private static final String miuiPropKey = StringDecoder.decode("");
    private static final String miuiVersionKey = StringDecoder.decode("");
    private static final String miuiNameKey = StringDecoder.decode("");
    private static final String romPropKey = StringDecoder.decode("");
    private static final String romValueToken = StringDecoder.decode("");
    private static final String emuiPropKey = StringDecoder.decode("");
    private static final String colorOsPropKey = StringDecoder.decode("");
    private static final String funTouchPropKey = StringDecoder.decode("");
    private static final String flymePropKey = StringDecoder.decode("");
    private static final String smartisanPropKey = StringDecoder.decode("");
    private static final String otherRomPropKey = StringDecoder.decode("");
    private static final String unusedPropKey = StringDecoder.decode("");

    private static String cachedValue = "";

    /**
     * The value -1 means no height has been read yet. If the reflective lookup fails, the field
     * stays -1, callers receive -1, and the next call tries again.
     */
    private static int cachedNavBarHeight = -1;


    /**
     * 通过反射读取系统 dimen 资源的像素高度，结果会被缓存。
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        if (cachedNavBarHeight != -1) {
            return cachedNavBarHeight;
        } else {
            // Loads a class by name, makes an instance, reads a public field and parses its value
            // as an int resource id, then asks Resources for that dimension in pixels.
            try {
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedNavBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return cachedNavBarHeight;
    }


    /**
     * 根据系统属性获取手机 ROM 类型
     *
     * @return 2、3、5 分别对应匹配到的属性组，未匹配或读取失败时返回 1
     */
    public static int getRomType() {

        int sdkVersions = Build.VERSION.SDK_INT;
        int ROM_PROP_TYPE = 5;
        int ROM_UNKNOWN_TYPE = 1;
        int ROM_MIUI_TYPE = 2;
        int ROM_FLYME_TYPE = 3;
        // Above API 25 the properties are read live through getSystemProperty; older versions
        // parse a properties file under the system root instead. The order of checks differs
        // between the branches. On a device that sets both a miui key and flymePropKey, this
        // branch returns 3, while the file branch returns 2.
        if (sdkVersions > Build.VERSION_CODES.N_MR1) {
            if (!TextUtils.isEmpty(getSystemProperty(flymePropKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(smartisanPropKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(otherRomPropKey, ""))) {
                return ROM_FLYME_TYPE;
            }

            if (!TextUtils.isEmpty(getSystemProperty(miuiPropKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(miuiVersionKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(miuiNameKey, ""))) {
                return ROM_MIUI_TYPE;
            }
            // romPropKey counts only when its value contains romValueToken, while each of the
            // other keys counts as soon as it is non-empty.
            if ((!TextUtils.isEmpty(getSystemProperty(romPropKey, ""))
                    && getSystemProperty(romPropKey, "").contains(romValueToken))
                    || !TextUtils.isEmpty(getSystemProperty(emuiPropKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(colorOsPropKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(funTouchPropKey, ""))) {
                return ROM_PROP_TYPE;
            }
            return ROM_UNKNOWN_TYPE;
        } else {
            // Both variables are declared outside the try so that the finally block can close the
            // stream and clear the properties after any return or exception inside the try.
            FileInputStream fileInputStream = null;
            Properties properties = null;
            try {
                File file = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
                fileInputStream = new FileInputStream(file);
                properties = new Properties();
                properties.load(fileInputStream);
                // In the file, a key counts as present whenever it appears, even with an empty
                // value, whereas the live branch needs a non-empty value.
                if (properties.getProperty(miuiPropKey) != null
                        || properties.getProperty(miuiVersionKey) != null
                        || properties.getProperty(miuiNameKey) != null) {
                    return ROM_MIUI_TYPE;
                }
                if ((properties.getProperty(romPropKey) != null
                        && properties.getProperty(romPropKey).contains(romValueToken))
                        || properties.getProperty(emuiPropKey) != null
                        || properties.getProperty(colorOsPropKey) != null
                        || properties.getProperty(funTouchPropKey) != null) {
                    return ROM_PROP_TYPE;
                }
                if (properties.getProperty(flymePropKey) != null
                        || properties.getProperty(smartisanPropKey) != null) {
                    return ROM_FLYME_TYPE;
                }
                // otherRomPropKey maps to the same type as the flymePropKey and smartisanPropKey
                // group.
                if (properties.getProperty(otherRomPropKey) != null) {
                    return ROM_FLYME_TYPE;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (properties != null) {
                        properties.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when the file branch matches no key or fails while reading.
        return ROM_UNKNOWN_TYPE;
    }


    /**
     * 获取系统属性
     *
     * @param key
     * @param defaultValue
     * @return
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // Looks up a class and a two-String method on it by reflection and calls it with the
            // key and the default; the Class object is passed as the receiver, which a static
            // invoke ignores.
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Method get = c.getMethod(StringDecoder.decode(""), String.class, String.class);
            // A ClassCastException from the cast is caught like any other failure and leaves the
            // default value.
            value = (String) get.invoke(c, key, defaultValue);
        } catch (Exception e) {
            // 反射失败时返回默认值
        }
        return value;
    }

    /**
     * 将 view 的高度设置为 getNavigationBarHeight 获取到的高度。
     *
     * @param context
     * @param view
     */
    public static void fitViewToNavigationBar(Context context, View view) {

        int SDK_INT = Build.VERSION.SDK_INT;
        // Below API 19 the view is left untouched.
        if (SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4 及以上才处理
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int navBarHeight = getNavigationBarHeight(context);
            // A view without layout params is not changed, so this has to run after the view has
            // been given its params.
            if (lp != null) {
                lp.height = navBarHeight;
                // setLayoutParams is called even though lp was changed in place, so that the view
                // requests a new layout with the new height.
                view.setLayoutParams(lp);
            }
        }
    }

}
