/*
 * An AdLoader of source type ERROR that never loads or shows an ad. loadAfterInit records a
 * load-failure stat built from adType, sourceType and adPlatform, then calls loadNext so the next
 * loader in the chain takes over. doShow does nothing. A null source is replaced by EmptyAdSource,
 * so getSource never returns null.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.EmptyAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

/**
 * 错误类型的占位加载器：加载时直接记录加载失败并转到下一个加载器，展示时不做任何操作
 */
public class AdLoaderWrapper extends AdLoader {


    /*广告数据源*/
    protected AdSource source;
    protected String adPlatform;
    protected String sourceType;

    /**
     * firstConfig must not be null because adPlatform is read from it at once.
     */
    protected AdLoaderWrapper(Context context, @Nullable AdSource source, @NonNull PositionConfigBean.PositionConfigItem firstConfig,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, source, firstConfig, adListener, adWorkerParams, adUnitId);
        // sourceType comes from the source passed in, before any replacement, so a null source
        // leaves sourceType empty rather than taking EmptyAdSource's type.
        this.sourceType = source != null ? source.getSourceType() : "";
        this.adPlatform = firstConfig.getAdPlatform();
        this.source = source == null ? new EmptyAdSource() : source;
    }


    @Override
    public void loadAfterInit() {
        String loadLog = StringDecoder.decode("") + adType;
        loadFailStat(StringDecoder.decode("") + adType + StringDecoder.decode("") + sourceType
                + StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
        // loadNext comes after the stat, so the failure is recorded before control moves to the
        // next loader.
        loadNext();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.ERROR;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public AdSource getSource() {
        // Never null, since the constructor puts an EmptyAdSource in place of a null source.
        AdSource source = this.source;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return source;
    }

}
