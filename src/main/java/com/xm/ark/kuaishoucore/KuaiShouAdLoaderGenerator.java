/*
 * Maps an ad position's type number to a loader for this network. The numbering differs from
 * GDTAdLoaderGenerator, so the same number can mean another format here, and unknown types give
 * null.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.DrawAdWorker;
import unnamed.InterstitialAdAdapter;
import unnamed.KsFeedAdWorker;
import unnamed.KsFullScreenAd;
import unnamed.KsSplashAd;

/**
 * 快手广告Loader：按广告类型创建加载器（类型编号同 AdSourceTypeRegistry 中快手的一张表：
 * 1 信息流、2 插屏、3 Draw 视频流、4 开屏、6 全屏视频），其余类型为 null
 */
public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String pageFrom) {
        // A null item becomes -1 and so returns null, like any unlisted type such as 5.
        int adType = item != null ? item.getAdType() : -1;
        switch (adType) {
            case 1:
                return new KsFeedAdWorker(context, source, item, listener, params, pageFrom);
            case 2:
                return new InterstitialAdAdapter(context, source, item, listener, params, pageFrom);
            case 3:
                // Types 3 and 6 here are the ones KuaiShouSource.isVideoAd treats as video.
                return new DrawAdWorker(context, source, item, listener, params, pageFrom);
            case 4:
                return new KsSplashAd(context, source, item, listener, params, pageFrom);
            case 6:
                return new KsFullScreenAd(context, source, item, listener, params, pageFrom);
            default:
                return null;
        }
    }
}
