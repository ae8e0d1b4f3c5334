/*
 * Keeps a persisted counter of session starts that may grow only during the first 24 hours after a
 * stored first-shown time. markDailyShown writes that time once, isWithinDayWindow compares the
 * clock against it, and recordSessionStart increments the counter and reports the new value
 * through AdCoreFacade.reportError with code 13. All state is static, so it is shared
 * process-wide, and the in-memory flags outlive any single caller.
 */
package unnamed;

import com.quavafen.stepaward.business.utils.DebugLogger;
import com.quavafen.stepaward.business.utils.PrefsUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

public class PageCounter {
    static final String prefKey = StringDecoder.decode("");
    private static final String defaultSuffix = StringDecoder.decode("");
    private static final String counterKey = StringDecoder.decode("");
    private static final String lastShownKey = StringDecoder.decode("");

    private static int pendingCount = 0;
    /**
     * In-memory copy of the persisted count, loaded lazily by incrementCounter.
     */
    private static int sessionCount = 0;
    /**
     * Latches false once the day window has passed and is never reset to true in this process.
     */
    private static boolean enabled = true;

    public static void refreshDailyMark() {
        markDailyShown();
    }

    public static void markDailyShown() {
        // An existing non-zero timestamp is kept, so repeated calls never move the window forward.
        if (PrefsUtils.getLong(lastShownKey) != 0) {
            return;
        }
        PrefsUtils.putLong(lastShownKey, System.currentTimeMillis());
    }

    // True until a day has passed since the first mark; once false it stays false
    private static boolean isWithinDayWindow() {
        if (!enabled) {
            return false;
        }
        long last = PrefsUtils.getLong(lastShownKey);
        // With no mark yet stored, every call counts as inside the window.
        if (last == 0) {
            enabled = true;
            return true;
        }
        // Example: with a mark at time t, a call at t + 86,399,999 ms returns true; at t +
        // 86,400,000 ms it returns false, and every later call returns false.
        enabled = System.currentTimeMillis() - last < 86400_000L;
        return enabled;
    }

    private static void incrementCounter() {
        if (sessionCount == 0) {
            // Reloads from storage only while the in-memory count is 0, so within a session the
            // stored value is read at most until the first increment.
            sessionCount = PrefsUtils.getInt(counterKey, 0);
        }
        PrefsUtils.putInt(counterKey, ++sessionCount);
        DebugLogger.d(prefKey,
                StringDecoder.decode("") + sessionCount);
    }

    public static void recordSessionStart() {
        if (!isWithinDayWindow()) {
            DebugLogger.d(prefKey, StringDecoder.decode(""));
            return;
        }
        incrementCounter();
        // The reported value is the count after this increment.
        AdCoreFacade.reportError(13, String.valueOf(sessionCount));
        DebugLogger.d(prefKey,
                StringDecoder.decode("") + sessionCount);
    }
}
