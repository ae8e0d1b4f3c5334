/*
 * Stores launch timestamps through SharePrefenceUtils. recordFirstLaunch writes the current time
 * only while no positive value is stored, while recordLaunch overwrites its value on every call.
 */
package com.xm.ark.adcore.utils.launch;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 *  时间记录
 */
public class LaunchTimeRecorder {

    /**
     * 尚未记录时写入当前时间
     */
    public static void recordFirstLaunch(Context context) {
        SharePrefenceUtils prefence = new SharePrefenceUtils(context, StringDecoder.decode(""));
        // A stored value of zero or less counts as unset, so only the first call writes the time
        // and later calls leave it.
        if (prefence.getLong(StringDecoder.decode("")) <= 0L) {
            prefence.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * 写入当前时间
     */
    public static void recordLaunch(Context context) {
        SharePrefenceUtils prefence = new SharePrefenceUtils(context, StringDecoder.decode(""));
        // Overwritten on every call, so it holds the time of the latest call.
        prefence.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

}
