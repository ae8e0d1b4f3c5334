/*
 * Stand-in for Umeng share (com.umeng.socialize, share-core: not served): takes the WeChat app id,
 * secret and FileProvider authority that the app configures for sharing.
 */
package com.umeng.socialize;

public class PlatformConfig {

    /**
     * Empty; Umeng's stores these keys.
     */
    public static void setWeixin(String id, String secret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
