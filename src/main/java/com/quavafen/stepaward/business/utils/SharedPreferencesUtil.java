/*
 * Wraps one named SharedPreferences file together with a single Editor made when the wrapper is
 * built. Each put goes into that Editor and is written only when commit() runs.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写：put 后 commit 写入
 */
public class SharedPreferencesUtil {
    private final SharedPreferences prefs;
    /**
     * The Editor is shared by every put on this instance. Until commit() runs, getInt and
     * getString still return the old stored values.
     */
    private final SharedPreferences.Editor editor;

    private SharedPreferencesUtil(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    /**
     * Each call builds a new wrapper with its own Editor. Puts made through one instance are
     * therefore never committed by calling commit() on another.
     */
    public static SharedPreferencesUtil getInstance(Context context, String name, int mode) {
        return new SharedPreferencesUtil(context.getSharedPreferences(name, mode));
    }

    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public void putInt(String key, int value) { editor.putInt(key, value); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    public void putString(String key, String value) { editor.putString(key, value); }
    public void commit() { editor.commit(); }
}
