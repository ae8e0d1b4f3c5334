/*
 * Holds one ad network's server-issued credentials, with toString joining its four fields by
 * spaces.
 */
package com.xm.ark.adcore.ad.loader.config;

/**
 * 服务端下发的广告源id配置
 */
public class AdSourceIDConfig {
    public String appId;
    public String appKey;
    public String appSecret;
    public String platform;

    @Override
    public String toString() {
        return platform + " " + appId + " " + appKey + " " + appSecret;
    }
}
