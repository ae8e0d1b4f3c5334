/*
 * Lombok's @Data supplies the accessors, equals, hashCode and toString; the hand-written
 * getAdSourceType takes the place of the generated one.
 */
package com.xm.ark.adcore.ad.data;

import com.xm.ark.adcore.global.AdSourceType;

import lombok.Data;

/**
 * 已加载广告的信息
 */
@Data
public class AdInfo {
    private Double ecpm;
    private AdSourceType adSourceType;
    private String appPackageName;
    private String sourceType;
    private int positionType;
    private String stgId;
    private String sessionId;
    private String placementId;

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }
}
