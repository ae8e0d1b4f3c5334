/*
 * Keeps one shared offset between the server and device clocks and applies it to the current time;
 * it also compares two instants by calendar day.
 */
package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * 以服务器时间校准的当前时间
 */
public class TimeCompat {

    private static long sOffset;

    public static void updateCurrentTime(long serverTime) {
        if (serverTime > 0) {
            // For example, a server time of 10,000 while the device reads 9,400 gives an offset of
            // 600, so a later device reading of 9,500 reports 10,100. A non-positive server time
            // keeps the previous offset.
            sOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        // Calendar.getInstance uses the default time zone, so whether two instants share a day
        // depends on that zone.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
