/*
 * Static date helpers built on SimpleDateFormat, using the device's default time zone and locale.
 * They format epoch values and the current time, count whole days between dates, and check by
 * string order whether today falls in a range.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.obraren.step_obraren.StringDecoder;

public class DateUtils2 {

  public static String formatTime(long time, String format) {
        long t = time;
        // Values with fewer than 13 digits are taken as seconds and scaled to milliseconds, so
        // 1700000000 becomes 1700000000000.
        boolean b = String.valueOf(time).length() < 13;
        if (b) {
            t *= 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String formattedDate = sdf.format(new Date(t));
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return formattedDate;
    }

    public static String getCurrentDateTime() {
        String formatted = formatTime(System.currentTimeMillis(), StringDecoder.decode(""));
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return formatted;
    }

    public static int daysBetween(Date date1, Date date2) {
        // The long difference is divided before the cast to int, and the division truncates toward
        // zero, so 36 hours gives 1 and a date2 earlier than date1 gives a negative count.
        int i = (int) ((date2.getTime() - date1.getTime()) / (1000 * 24 * 60 * 60));
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return i;
    }

    public static boolean isInTimeRange(String startDate, String endDate) {
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String currentDateStr = sdf.format(currentDate);
        // The comparison is on plain strings, so startDate and endDate must use the same pattern
        // as the decoded format, one that sorts chronologically; both ends count as inside the
        // range.
        boolean b = currentDateStr.compareTo(startDate) >= 0 && currentDateStr.compareTo(endDate) <= 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }
}
