/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    /**
     * The size is ignored here; GDT lays the ad out at it.
     */
    public ADSize(int width, int height) {
    }
}
