/*
 * As an Error rather than an Exception, it passes through catch (Exception) blocks.
 */
package com.xm.ark.debug.check;

/**
 * 广告源 SDK 版本过低（调试包中抛出，让接入方立即发现）
 */
public class VersionAccessError extends Error {

    public VersionAccessError(String message) {
        super(message);
    }
}
