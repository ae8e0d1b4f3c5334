/*
 * Formats time spans as display text. distanceTime turns the age of a millisecond timestamp into
 * text by range: under a minute, whole minutes, whole hours, or a date for a day or more.
 * getRemainTimeText splits a remaining duration into hours, minutes and seconds and pads each one
 * through addZeroSymbol before formatting.
 */
package com.xm.ark.support.functions.utils;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * All three constants are in milliseconds: 60000, 3600000 and 86400000.
     */
    public static final long ONE_MIN = 60 * 1000L;
    public static final long ONE_HOUR = 60 * ONE_MIN;
    public static final long ONE_DAY = 24 * ONE_HOUR;

    public static String distanceTime(long releaseTime) {
        long curTime = System.currentTimeMillis();
        // A releaseTime in the future gives a negative distance, which falls into the first
        // branch.
        long distanceTime = curTime - releaseTime;

        if (distanceTime < ONE_MIN) {
            String rv = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
            }
            return rv;
        }

        if (distanceTime < ONE_HOUR) {
            // Integer division truncates, so 150000 ms gives 2 minutes.
            int minutes = (int) (distanceTime / 1000 / 60);
            String rv =  String.format(StringDecoder.decode(""), minutes);
            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
            }
            return rv;

        }

        if (distanceTime < ONE_DAY) {
            int mHours = (int) (distanceTime / 1000 / 60 / 60);
            String rv = String.format(StringDecoder.decode(""), mHours);
            for (int i = 0; i < 10; i++) {
            }
            return rv;
        }

        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe,
        // across threads. It uses the default locale, while getRemainTimeText fixes Locale.CHINA.
        String rv = new SimpleDateFormat(StringDecoder.decode("")).format(releaseTime);
        for (int i = 0; i < 10; i++) {
        }
        return rv;
    }

    /**
     * 获取格式化的剩余时间
     *
     * @param remainTime unit:毫秒
     */
    public static String getRemainTimeText(long remainTime) {
        // Zero and negative remaining times both return the same fixed text.
        if (remainTime <= 0) {
            String rs = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return rs;
        }

        // Hours are not capped at 24: 90061000 ms gives 25 hours, 1 minute and 1 second.
        int hours = (int) (remainTime / ONE_HOUR);
        int minutes = (int) (remainTime % ONE_HOUR / ONE_MIN);
        int second = (int) (remainTime % ONE_MIN / 1000);

        String rs = String.format(Locale.CHINA, StringDecoder.decode(""),
                TimeUtils.addZeroSymbol(hours),
                TimeUtils.addZeroSymbol(minutes),
                TimeUtils.addZeroSymbol(second));
        if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
        }
        return rs;
    }


    /**
     * Numbers of 10 and above are returned unpadded through Integer.toString; smaller ones,
     * negatives included, go through the format string.
     */
    public static String addZeroSymbol(int number) {
        String rs;
        if (number < 10) {
            rs = String.format(StringDecoder.decode(""), number);
        } else {
            rs = Integer.toString(number);
        }
        if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
        }
        return rs;
    }

}
