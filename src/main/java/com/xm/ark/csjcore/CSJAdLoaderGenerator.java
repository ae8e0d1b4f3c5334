/*
 * Picks an ad loader for one ad source and position. When the source's type name matches one fixed
 * type (ignoring case), it passes all arguments unchanged to CSJAdLoaderFactory.create and returns
 * whatever that gives back, which may be null. Any other source gets null. A null adSource or
 * positionConfigItem does not throw: the code falls back to an empty type name and an ad type of
 * -1.
 */
package com.xm.ark.csjcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.CSJAdLoaderFactory;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {
    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener callback,
            AdWorkerParams workerParams,
            String adSourceId) {

        // A null adSource becomes an empty name, so the equalsIgnoreCase call below needs no
        // separate null check.
        String sourceName = adSource != null ? adSource.getSourceType() : "";
        // -1 marks a missing position config and only goes into the strings built below.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        String msg = StringDecoder.decode("") + adSourceId + StringDecoder.decode("");

        String key = StringDecoder.decode("") + sourceName + StringDecoder.decode("") + adType;
        if (sourceName.equalsIgnoreCase(StringDecoder.decode(""))) {

            AdLoader loader = CSJAdLoaderFactory.create(context, adSource, positionConfigItem, callback, workerParams, adSourceId);
            if (loader != null) {
                String msgCreated = StringDecoder.decode("") + loader.getClass().getSimpleName();
            } else {
                String msgNoNeedCreated = StringDecoder.decode("") + adType + StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // The factory result is returned as is, including null, so callers must handle a
            // matching source that produced no loader.
            return loader;
        }
        String msgNoNeedCreated = StringDecoder.decode("") + sourceName + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // A source type that doesn't match returns null rather than throwing.
        return null;
    }
}
