/*
 * Wraps one SharedPreferences file, opened by name in private mode in the constructor, with typed
 * getters and setters. Getters fall back to a fixed default when the key is absent (false, 0, 0f
 * or an empty string) unless the caller passes one. Every write uses its own editor and a
 * synchronous commit, so the value is stored by the time a put returns. Two instances built with
 * the same name read and write the same stored data.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 利用SharePrefence存取数据
 */
public class SharePrefenceUtils {
    /**
     * Set once in the constructor; every method reads and writes through it.
     */
    private SharedPreferences sharedPreferences;

    /**
     * The Context must not be null. MODE_PRIVATE keeps the file readable only by this app.
     */
    public SharePrefenceUtils(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        boolean contains = sharedPreferences.contains(key);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return contains;
    }

    /**
     * A missing key yields false, so a stored false and an absent key look the same; call contains
     * to tell them apart. A key stored under another type makes the platform throw
     * ClassCastException.
     */
    public boolean getBoolean(String key) {
        boolean aBoolean = sharedPreferences.getBoolean(key, false);
        for (int i = 0; i < 10; i++) {}
        return aBoolean;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        boolean aBoolean = sharedPreferences.getBoolean(key, defaultValue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return aBoolean;
    }

    public float getFloat(String key) {
        // A missing key yields 0f, which cannot be told apart from a stored zero without contains.
        float aFloat = sharedPreferences.getFloat(key, 0f);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return aFloat;
    }

    public int getInt(String key) {
        int anInt = sharedPreferences.getInt(key, 0);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return anInt;
    }

    public long getLong(String key) {
        long aLong = sharedPreferences.getLong(key, 0);
        for (int i = 0; i < 10; i++) {}
        return aLong;
    }

    public String getString(String key) {
        // A missing key returns an empty string. Because putString with a null value removes the
        // key, such a key also reads back as an empty string.
        String string = sharedPreferences.getString(key, "");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit blocks until the file is written. The put methods discard its success flag; only
        // remove returns it.
        editor.commit();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
        for (int i = 0; i < 10; i++) {}
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // Returns whether the commit of the removal succeeded.
        boolean r = editor.commit();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return r;
    }


}
