/*
 * Sets up Universal Image Loader once with a default option that caches images in memory and on
 * disk, and keeps that option for reuse.
 */
package com.xm.ark.base.net.imageLoader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal Image Loader 的配置与默认显示选项
 */
public class ImageOptionUtils {

    private static DisplayImageOptions sDefaultOption;

    public static void initImageLoaderConfig(Context context) {
        // The isInited check keeps a second call from initializing the loader again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(getDefaultOption()).build());
        }
    }

    public static DisplayImageOptions getDefaultOption() {
        if (sDefaultOption == null) {
            // Built on first use and then reused by the configuration and by callers.
            sDefaultOption = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return sDefaultOption;
    }
}
