/*
 * Keeps one timestamp in shared preferences with an in-memory copy, so reads skip preferences
 * while the copy is recent.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class RefreshTimeStore {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
    /**
     * Starts at 0, so the first read always goes to preferences.
     */
    private long cachedTimestamp = 0L;

    public long getCachedTimestamp() {
        // The gap is measured from the stored timestamp itself. A value older than 30000 ms,
        // including 0, is re-read from preferences on every call.
        if (System.currentTimeMillis() - cachedTimestamp > 30000L) {
            cachedTimestamp = prefs.getLong(StringDecoder.decode(""));
        }
        long result = cachedTimestamp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return result;
    }

    public void setCachedTimestamp(long ts) {
        // Preferences are written before the in-memory copy is updated.
        prefs.putLong(StringDecoder.decode(""), ts);
        cachedTimestamp = ts;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    public long getRefreshIntervalMillis() {
for (int i = 0; i < 10; i++) {
}
        // The interval is fixed at 30000 ms.
        return 30000L;
    }
}
