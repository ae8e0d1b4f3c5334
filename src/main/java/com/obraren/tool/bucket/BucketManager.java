/*
 * Reads the bucket through BucketHelper on every call, so a value stored later is seen at once.
 * isBlocked is true only for the exact string "blocked", and TextUtils.equals makes a null bucket
 * simply not blocked. getHost returns ChannelSource's channel prefix as it is.
 */
package com.obraren.tool.bucket;

import android.text.TextUtils;

import unnamed.ChannelSource;

/**
 * 分桶与统计服务地址：桶取自 BucketHelper，服务地址取自服务器设置（ChannelSource）
 */
public class BucketManager {
    private static final String BLOCKED_BUCKET = "blocked";
    private static final BucketManager instance = new BucketManager();

    public static BucketManager getInstance() {
        return instance;
    }

    public String getBucket() {
        return BucketHelper.getInstance().getBucketValue();
    }

    public boolean isBlocked() {
        return TextUtils.equals(BLOCKED_BUCKET, getBucket());
    }

    public String getHost() {
        return ChannelSource.getChannelPrefix();
    }
}
