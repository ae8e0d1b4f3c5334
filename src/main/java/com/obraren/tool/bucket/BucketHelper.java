/*
 * A singleton that reads the device's bucket from MMKV under the key "bucket", falling back to the
 * given default when nothing is stored. It never writes the value.
 */
package com.obraren.tool.bucket;

import com.obraren.tool.utils.MmkvStore;

/**
 * A/B 分桶：本机所在的桶，保存在 MMKV 中
 */
public class BucketHelper {
    private static final String BUCKET_KEY = "bucket";
    private static final BucketHelper instance = new BucketHelper();

    public static BucketHelper getInstance() {
        return instance;
    }

    /**
     * The static key lets other code store the bucket under the same MMKV name.
     */
    public static String getBucketKey() {
        return BUCKET_KEY;
    }

    public String getBucketValue() {
        return MmkvStore.getStringValue(BUCKET_KEY, "");
    }
}
