/*
 * Formats millisecond timestamps as date strings, reusing one SimpleDateFormat per pattern per
 * thread. formatDate picks a pattern, asks the synchronized getDateFormat for the calling thread's
 * formatter, and returns an empty string whenever no formatter exists or formatting fails.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日期格式化工具类
 */
public class DateFormatUtils {
    public static final String OTHER_PATTERN = StringDecoder.decode("");
    /**
     * 默认格式
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode("");
    /**
     * 日期格式化缓存
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * 获取线程安全的日期格式化对象
     *
     * @param pattern 日期格式
     * @param locale  本地化
     * @return SimpleDateFormat 线程安全的日期格式化对象
     */
    private static synchronized SimpleDateFormat getDateFormat(String pattern, Locale locale) {
        // Entries are keyed by pattern alone, so the locale captured when an entry is first built
        // applies to every thread that later uses it.
        ThreadLocal<SimpleDateFormat> dateCache = formatCache.get(pattern);
        if (null == dateCache) {
            // Each thread gets its own instance on its first get(); a pattern SimpleDateFormat
            // rejects yields null instead of an exception.
            dateCache = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat format = null;
                    try {
                        // 如果传入的本地化为空，则使用系统默认的本地化
                        if (null == locale) {
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            format = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    return format;
                }
            };
            // This get() builds the current thread's formatter. A null result keeps a bad pattern
            // out of the cache, so every later call retries it.
            if (dateCache.get() != null) {
                formatCache.put(pattern, dateCache);
            }
        }
        // Returns the value already initialized above for this thread, or builds a fresh one when
        // a cached entry is first used on another thread.
        return dateCache.get();
    }

    /**
     * 格式化日期
     *
     * @param date    日期
     * @param pattern 格式
     * @return 格式化后的日期
     */
    public static String formatDate(long date, String pattern) {
        // Both null and "" fall back to the default pattern.
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat format = getDateFormat(pattern, Locale.getDefault());
        if (format == null) {
            return "";
        }
        String dateStr = "";
        try {
            // DateFormat accepts a Number and treats it as epoch milliseconds; an unformattable
            // value leaves the result empty.
            dateStr = format.format(date);
        } catch (IllegalArgumentException e) {
        }
        return dateStr;
    }
}
