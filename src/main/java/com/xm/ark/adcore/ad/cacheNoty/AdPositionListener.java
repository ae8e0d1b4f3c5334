package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

public interface AdPositionListener {
    /**
     * 广告位ecpm调价回调
     * @param positionType 广告位类型
     * @param ecpm 价格
     */
    void onPositionEcpmChanged(@AdPositionType int positionType, double ecpm);
}
