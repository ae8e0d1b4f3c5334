/*
 * Static int and long wrappers over MmkvStore, so callers never touch the store directly. Unlike
 * getInt, getLong takes no default and leaves the missing-key value to MmkvStore.
 */
package com.quavafen.stepaward.business.utils;

import com.obraren.tool.utils.MmkvStore;

/**
 * 计数与时间的键值存储（MMKV）
 */
public class PrefsUtils {
    public static int getInt(String key, int def) { return MmkvStore.getInt(key, def); }
    public static void putInt(String key, int value) { MmkvStore.putInt(key, value); }
    public static long getLong(String key) { return MmkvStore.getLong(key); }
    public static void putLong(String key, long value) { MmkvStore.putLong(key, value); }
}
