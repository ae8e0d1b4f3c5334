/*
 * Keeps a day-of-year stamp in MMKV storage so callers can tell whether today has already been
 * marked.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvStore;

import java.util.Calendar;

public class DayStamp {

    private static final String dayKey = StringDecoder.decode("");
    private static boolean enabled;
    private static String cachedValue;
    private static boolean rewarded;

    public static boolean isNewDay() {
        // Field 6 is Calendar.DAY_OF_YEAR. The default 0 matches no real day, so this is true
        // until markToday runs.
        return MmkvStore.getInt(dayKey, 0) != Calendar.getInstance().get(6);
    }

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static boolean isRewarded() {
        return rewarded;
    }

    public static void markToday() {
        MmkvStore.putInt(dayKey, Calendar.getInstance().get(6));
    }

    public static String getCachedValue() {
        return cachedValue;
    }

}
