/*
 * Stand-in for Umeng share (com.umeng.socialize, share-core: not served): keeps the WeChat app id,
 * secret and FileProvider authority that the app configures for sharing.
 */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;
    private static String wxFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
