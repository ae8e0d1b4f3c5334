/*
 * Converts dp to pixels using the system display density, so no Context is needed.
 */
package com.test.rommatch.util;

import android.content.res.Resources;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(int dp) {
        // Rounds by adding 0.5 before truncation: 10 dp at density 2.75 gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dp(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
