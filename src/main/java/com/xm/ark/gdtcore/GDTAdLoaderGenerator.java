/*
 * Maps an ad position's type number to a loader for this network, building each with the same six
 * arguments; the caller gets null for any other type.
 */
package com.xm.ark.gdtcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.GdtBannerLoader;
import unnamed.GdtInterstitialAdapter;
import unnamed.InterstitialRewardAdWorker;
import unnamed.NativeExpressAdWorker;
import unnamed.RewardVideoAdWorker;
import unnamed.SplashAdWorker;

/**
 * 广点通广告Loader：按广告类型创建加载器（类型编号同 AdSourceTypeRegistry 中广点通的一张表：
 * 2 开屏、3 信息流（模板）、6 激励视频、7 横幅、8 插屏、10 全屏插屏视频），其余类型为 null
 */
public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String pageFrom) {
        // A null item becomes -1, which falls to the default branch, so a missing config yields
        // null instead of an exception.
        int adType = item != null ? item.getAdType() : -1;
        // Types 6 and 10 are the ones GDTSource.isVideoAd reports as video.
        switch (adType) {
            case 2:
                return new SplashAdWorker(context, source, item, listener, params, pageFrom);
            case 3:
                return new NativeExpressAdWorker(context, source, item, listener, params, pageFrom);
            case 6:
                return new RewardVideoAdWorker(context, source, item, listener, params, pageFrom);
            case 7:
                return new GdtBannerLoader(context, source, item, listener, params, pageFrom);
            case 8:
                return new GdtInterstitialAdapter(context, source, item, listener, params, pageFrom);
            case 10:
                return new InterstitialRewardAdWorker(context, source, item, listener, params, pageFrom);
            default:
                // Callers must handle null; for example, type 1 or 4 gets no loader from this
                // network.
                return null;
        }
    }
}
