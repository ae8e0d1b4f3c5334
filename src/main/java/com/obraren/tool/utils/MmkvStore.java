/*
 * Offers typed static put and get pairs over a single MMKV instance opened in multi-process mode,
 * so every process of the app reads and writes the same store. Getters without a default fall back
 * to 0, 0L, 0.0f, 0.0, false or an empty string.
 */
package com.obraren.tool.utils;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecoder;

public class MmkvStore {
    /**
     * Opened when the class is first used, so MMKV must already be initialised by then or this
     * initialiser fails.
     */
    private static MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean result = store.decodeBool(key, defaultValue);
        return result;
    }

    public static void putString(String key, String value) {
        store.encode(key, value);
    }

    public static String getStringValue(String key, String defaultValue) {
        String result = store.decodeString(key, defaultValue);
        return result;
    }

    public static void putFloat(String key, float value) {
        store.encode(key, value);
    }

    public static float getFloatValue(String key, float defaultValue) {
        float result = store.decodeFloat(key, defaultValue);
        return result;
    }

    public static void putLong(String key, long value) {
        store.encode(key, value);
    }

    public static long getLongValue(String key, long defaultValue) {
        long result = store.decodeLong(key, defaultValue);
        return result;
    }

    /**
     * The Integer is unboxed to int for encode, so a null value throws NullPointerException.
     */
    public static void putInt(String key, Integer value) {
        store.encode(key, value);
    }

    /**
     * Same as getInt with a default of 0, so a missing key and a stored 0 look alike.
     */
    public static int getIntValue(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        int result = store.decodeInt(key, defaultValue);
        return result;
    }



    public static void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }

    public static void putDouble(String key, double value) {
        store.encode(key, value);
    }

    public static double getDoubleValue(String key, double defaultValue) {
        double result = store.decodeDouble(key, defaultValue);
        return result;
    }

    public static String getString(String key) {
        return getStringValue(key, "");
    }

    public static long getLong(String key) {
        return getLongValue(key, 0L);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static float getFloat(String key) {
        return getFloatValue(key, 0.0f);
    }


    public static double getDouble(String key) {
        return getDoubleValue(key, 0.0);
    }

    public static void putParcelable(String key, Parcelable obj) {
        store.encode(key, obj);
    }

    /**
     * MMKV returns null here when the key is absent.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        T result = store.decodeParcelable(key, tClass);
        return result;
    }

}
