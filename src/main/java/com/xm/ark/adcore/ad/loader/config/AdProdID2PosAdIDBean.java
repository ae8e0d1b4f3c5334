/*
 * Plain holder pairing a product ad id with an ad position id.
 */
package com.xm.ark.adcore.ad.loader.config;

/**
 * 产品广告id与广告位id的对应
 */
public class AdProdID2PosAdIDBean {
    public String adProductId;
    public String adPosId;
}
