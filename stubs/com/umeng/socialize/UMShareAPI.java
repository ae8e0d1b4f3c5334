/* Stand-in for Umeng share's entry (com.umeng.socialize, not served): takes the share configuration. */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Empty; Umeng's applies this config.
     */
    public void setShareConfig(UMShareConfig config) {
    }
}
