/*
 * Stores and reads a few small pieces of widget state in shared preferences through a single
 * SharePrefenceUtils instance: boolean flags, and the day of the year on which something was last
 * saved. The first call to getInstance creates the instance with the preferences store, and every
 * later call reuses it. The save methods write the current day of year as an int. isSavedToday and
 * hasSavedToday compare that stored int with today's day of year. The boolean setters and getters
 * write or read flags, and each key is produced by StringDecoder.decode.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

class WidgetSpUtil {
    /**
     * Lazily created singleton; it is set on the first getInstance call and never cleared.
     */
    private static WidgetSpUtil instance;
    private SharePrefenceUtils spUtil;
    private WidgetSpUtil(Context context) {
        spUtil = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    /**
     * Only the context passed on the first call is used to build the preferences store; contexts
     * passed on later calls are ignored.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }

        long a = 67108864L;
        if (a > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }
    /**
     * Returns false when the key has never been written, as isFlagEnabled and isFlagOn also do.
     */
    boolean isFlagSet() {
        boolean defaultValue = false;
        boolean saveTodayDate = spUtil.getBoolean(StringDecoder.decode(""), defaultValue);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return saveTodayDate;
    }
    /**
     * 存储今天的时间
     */
    void saveTodayDate() {
        // DAY_OF_YEAR runs from 1 to 366, so February 3 gives 34, and 34 is what gets stored.
        int d = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        spUtil.putInt(StringDecoder.decode(""), d);
        int a = 10;
        for (int i = 0 ; i < a; i += 1) {
        }
    }
    /**
     * Writes the caller's value as it is, true or false.
     */
    void setFlag(boolean rn) {
        spUtil.putBoolean(StringDecoder.decode(""), rn);
        long a = 67108864L;
        if (a > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * Always writes false, whatever was stored before.
     */
    void disableFlag() {
        spUtil.putBoolean(StringDecoder.decode(""), false);
        long a = 67108864L;
        if (a > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    boolean isFlagEnabled() {
        boolean defaultValue = false;
        boolean saveTodayDate = spUtil.getBoolean(StringDecoder.decode(""), defaultValue);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return saveTodayDate;
    }

    /**
     * 今天是否已存过
     */
    boolean isSavedToday() {
        // True only when the stored int equals today's day of year; for example, a stored 34
        // checked on February 3 returns true.
        int d = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean todaySaved = spUtil.getInt(StringDecoder.decode("")) == d;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return todaySaved;
    }
    boolean hasSavedToday() {
        int d = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean todaySaved = spUtil.getInt(StringDecoder.decode("")) == d;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return todaySaved;
    }
    /**
     * Unlike the other boolean getters, a key that is missing reads as true here.
     */
    boolean isEnabledByDefault() {
        boolean defaultValue = true;
        boolean saveTodayDate = spUtil.getBoolean(StringDecoder.decode(""), defaultValue);
        int a = 10;
        for (int i = 0 ; i < a; i += 1) {
        }
        return saveTodayDate;
    }

    /**
     * Stores the day of year the same way saveTodayDate does.
     */
    void recordDay() {
        int d = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        spUtil.putInt(StringDecoder.decode(""), d);
        long a = 67108864L;
        if (a > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Writes the caller's value as it is.
     */
    void setEnabled(boolean rn) {
        spUtil.putBoolean(StringDecoder.decode(""), rn);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always writes true.
     */
    void markFlagTrue() {
        spUtil.putBoolean(StringDecoder.decode(""), true);
        int a = 10;
        for (int i = 0 ; i < a; i += 1) {
        }
    }
    boolean isFlagOn() {
        boolean defaultValue = false;
        boolean saveTodayDate = spUtil.getBoolean(StringDecoder.decode(""), defaultValue);
        long a = 67108864L;
        if (a > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return saveTodayDate;
    }
    /**
     * Always writes true.
     */
    void enableFlag() {
        spUtil.putBoolean(StringDecoder.decode(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
