/*
 * Singleton that posts a download guide event on the default EventBus. Any DownloadGuideEvent
 * subscriber receives it; if none is registered, nothing handles it.
 */
package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.DownloadGuideEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载引导：把引导事件交给正在展示的页面
 */
public class DownloadGuideManager {
    private static final DownloadGuideManager INSTANCE = new DownloadGuideManager();

    public static DownloadGuideManager getInstance() {
        return INSTANCE;
    }

    public void showGuide(DownloadGuideEvent event) {
        EventBus.getDefault().post(event);
    }
}
