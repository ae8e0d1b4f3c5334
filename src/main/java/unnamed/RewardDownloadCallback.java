package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.RewardItem;

import java.util.List;

/**
 * Description: 应用下载广告数据回调
 */

public interface RewardDownloadCallback {

    /**
     * 下载广告数据加载成功回调
     *
     * @param list 下载广告apps
     */
    void onDataLoaded(List<RewardItem> list);

}
