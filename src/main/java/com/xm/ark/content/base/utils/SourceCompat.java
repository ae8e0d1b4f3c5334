/*
 * Wraps an ad source key in a new ContentSourceInspector on every call.
 */
package com.xm.ark.content.base.utils;

/**
 * 内容模块依赖的广告源：给出该广告源的检查器
 */
public final class SourceCompat {

    public static ContentSourceInspector targetPlatform(String sourceKey) {
        return new ContentSourceInspector(sourceKey);
    }
}
