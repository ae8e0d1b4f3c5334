/*
 * Builds an ad loader only for the one ad source type it recognizes. For any other source type it
 * returns null. Creation itself is delegated to BaiduAdLoaderFactory, which receives every
 * argument unchanged.
 */
package com.xm.ark.baiducore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.BaiduAdLoaderFactory;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String LOG_TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context,
                                 AdSource source,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener iAdListener,
                                 AdWorkerParams adWorkerParams,
                                 String pageFrom) {

        // A null source becomes the empty string, so the type comparison below cannot throw and
        // simply fails. A null config item gives an ad type of -1.
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String logText = StringDecoder.decode("") + pageFrom + StringDecoder.decode("");
        logText = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType;

        // only the matching source type gets a loader here
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            String strText = StringDecoder.decode("") + sourceType + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return null;
        }

        // This may still be null, for example when the factory has no loader for the ad type.
        // Callers must handle a null return from both paths.
        AdLoader componentLoader = BaiduAdLoaderFactory.create(context, source, positionConfigItem, iAdListener, adWorkerParams, pageFrom);
        if (componentLoader != null) {
            String strText = StringDecoder.decode("") + componentLoader.getClass().getSimpleName();
        } else {
            String strText = StringDecoder.decode("") + adType + StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return componentLoader;
    }
}
