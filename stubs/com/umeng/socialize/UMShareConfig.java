/* Stand-in for Umeng share's configuration (com.umeng.socialize, not served). */
package com.umeng.socialize;

public class UMShareConfig {

    /**
     * Ignores need, which Umeng keeps.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
