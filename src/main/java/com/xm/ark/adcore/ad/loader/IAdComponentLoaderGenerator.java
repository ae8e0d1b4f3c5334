/*
 * Factory that an ad source component implements. From the context, source, position config item,
 * callback, worker params and source id, it builds the AdLoader for that source.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告源组件创建加载器的入口
 */
public interface IAdComponentLoaderGenerator {
    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener callback, AdWorkerParams workerParams, String adSourceId);
}
