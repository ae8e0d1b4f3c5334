package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度广告Loader工厂：按广告类型创建加载器（类型编号同 AdSourceTypeRegistry 中百度的一张表：
 * 1 激励视频、2 全屏视频、3-5 信息流、7 开屏），其余类型为 null
 */
public class BaiduAdLoaderFactory {

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                                  IAdListener listener, AdWorkerParams workerParams, String pageFrom) {
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        switch (adType) {
            case 1:
                return new BaiduRewardAdWorker(context, adSource, positionItem, listener, workerParams, pageFrom);
            case 2:
                return new FullScreenVideoAdWorker(context, adSource, positionItem, listener, workerParams, pageFrom);
            case 3:
                return new BaiduFeedAdLoader2(context, adSource, positionItem, listener, workerParams, pageFrom);
            case 4:
                return new BaiduFeedAdWorker3(context, adSource, positionItem, listener, workerParams, pageFrom);
            case 5:
                return new BaiduExpressFeedAd(context, adSource, positionItem, listener, workerParams, pageFrom);
            case 7:
                return new BaiduSplashAdWorker(context, adSource, positionItem, listener, workerParams, pageFrom);
            default:
                return null;
        }
    }
}
