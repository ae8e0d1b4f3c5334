/*
 * Reads a string from the application's manifest meta-data, by default under the key "channel".
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道读取：取应用清单 meta-data 中打包时写入的渠道
 */
public class ChannelLibrary {
    private static final String CHANNEL_KEY = "channel";

    public static String getChannel(Context context) {
        return readChannel(context, CHANNEL_KEY);
    }

    public static String readChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when there is no meta-data, when the key is absent, or when the value
            // is not a string, because Bundle.getString does not convert other types.
            return info.metaData != null ? info.metaData.getString(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
