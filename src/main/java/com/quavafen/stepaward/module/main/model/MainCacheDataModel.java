/*
 * Stores the last tab list as a string and the pop-up settings in a private preferences file named
 * main_cache, each write applied in the background.
 */
package com.quavafen.stepaward.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首页缓存：上次的 tab 列表与我的界面弹窗配置
 */
public class MainCacheDataModel {
    private static final String KEY_TABS = "main_tabs";
    private static final String KEY_POP_UPS = "pop_ups";
    private static final String KEY_POP_UPS_NUM = "pop_ups_num";
    private final SharedPreferences prefs;

    public MainCacheDataModel(Context context) {
        prefs = context.getSharedPreferences("main_cache", Context.MODE_PRIVATE);
    }

    public String getTabCache() {
        // This returns null when no list has been cached yet, so callers must treat null as a cold
        // start.
        return prefs.getString(KEY_TABS, null);
    }

    public void saveTabCache(String tabs) {
        // apply() writes in the background, so the write can still be in flight when this returns.
        prefs.edit().putString(KEY_TABS, tabs).apply();
    }

    public void savePopUpsInfo(boolean popUps, int num) {
        // Both values are written in one edit, so they are stored together.
        prefs.edit().putBoolean(KEY_POP_UPS, popUps).putInt(KEY_POP_UPS_NUM, num).apply();
    }
}
