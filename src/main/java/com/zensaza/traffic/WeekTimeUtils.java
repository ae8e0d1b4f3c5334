/*
 * Turns a date string into the epoch-millisecond starts of the seven days of its week, Monday
 * first. It parses the string with a pattern the caller supplies, then steps back to that week's
 * Monday using Calendar.
 */
package com.zensaza.traffic;

import com.blankj.utilcode.util.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 时间处理工具类
 */
public class WeekTimeUtils {

    public final static String FIRST_TEXT = StringDecoder.decode("");
    public final static String SECOND_TEXT = StringDecoder.decode("");
    public final static String THIRD_TEXT = StringDecoder.decode("");
    public final static String FOURTH_TEXT = StringDecoder.decode("");
    public final static String FIFTH_TEXT = StringDecoder.decode("");
    public final static String SIXTH_TEXT = StringDecoder.decode("");

    /**
     * The week argument is the date text and time is its SimpleDateFormat pattern. On a
     * ParseException the trace is printed and the epoch (0) is used as the date.
     */
    public static List<Long> getWeekDayTimes(String week, String time) {
        List<Long> weekDayTimes = new ArrayList<>();
        long weekdayForTime = 0;
        try {
            weekdayForTime = new SimpleDateFormat(time).parse(week).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(weekdayForTime);
        // Calendar numbers Sunday as 1 through Saturday as 7, so for a Wednesday (4) the step
        // below subtracts (4 + 5) % 7 = 2 days.
        int weekINDAY = calendar.get(Calendar.DAY_OF_WEEK);
        LogUtils.e(StringDecoder.decode(""), "" + weekINDAY);
        // back to the week's Monday (a Sunday is the week's last day), then seven consecutive days
        long startTime = weekdayForTime - ((weekINDAY + 5) % 7) * 24 * 60 * 60 * 1000L;
        for (int i = 0; i < 7; i++) {
            // Each entry keeps the parsed date's time of day, moved by whole 24-hour steps.
            long val = startTime + i * 24 * 60 * 60 * 1000;
            weekDayTimes.add(val);
        }
        return weekDayTimes;
    }
}
