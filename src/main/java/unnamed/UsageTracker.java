/*
 * Each call increments the stored launch count (a missing count reads as 0) and overwrites the
 * last-launch time with the current time.
 */
package unnamed;

import android.app.Activity;

import com.obraren.tool.utils.MmkvStore;

/** Counts the app's launches and keeps the time of the last one. */
public class UsageTracker {
    private static final String KEY_COUNT = "usage_launch_count";
    private static final String KEY_LAST = "usage_last_launch";

    public static void trackUsage(Activity activity) {
        MmkvStore.putInt(KEY_COUNT, MmkvStore.getInt(KEY_COUNT, 0) + 1);
        MmkvStore.putLong(KEY_LAST, System.currentTimeMillis());
    }
}
