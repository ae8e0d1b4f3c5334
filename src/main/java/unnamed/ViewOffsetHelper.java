/*
 * Returns 0 when activity is null, otherwise the static cachedOffset, initially -1.
 */
package unnamed;

import android.app.Activity;

public class ViewOffsetHelper {
    private static int cachedOffset = -1;

    // 无 Activity 时返回 0,否则返回缓存值
    public static int getOffset(Activity activity) {
        if (activity == null) {
            return 0;
        }
        return cachedOffset;
    }
}
