/*
 * A process-wide singleton holding the set of download URLs recorded so far.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 记下网页发起下载的地址，安装回执据此认领
 */
public class DownloadTaskManager {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    /**
     * A copy-on-write set, so concurrent adds need no locking and a repeated URL is stored once.
     */
    private final Set<String> trackedUrls = new CopyOnWriteArraySet<>();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public void trackDownload(String url) {
        trackedUrls.add(url);
    }
}
