/*
 * A public-field holder for the ad positions to preload, each named by two identifiers, plus a
 * queue size.
 */
package com.xm.ark.adcore.ad.data;

import java.util.List;

/**
 * 预加载的广告位列表
 */
public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /**
     * 要预加载的广告位
     */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
