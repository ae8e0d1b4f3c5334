/*
 * Maps each config platform constant to the platform name string held by ContentPlatform.
 */
package com.xm.ark.content.base.model;

/**
 * 内容配置的平台，取 ContentPlatform 的平台名
 */
public enum ContentConfigPlatform {
    BAIDU(ContentPlatform.BAIDU);

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
