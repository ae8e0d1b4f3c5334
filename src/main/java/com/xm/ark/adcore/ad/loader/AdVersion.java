/*
 * Enumerates the ad source SDKs. No constant overrides the three methods, so they behave the same
 * for every constant, and getTargetCode always returns 0.
 */
package com.xm.ark.adcore.ad.loader;

import com.obraren.step_obraren.StringDecoder;

/**
 * 各广告源SDK要求的版本；BuildConfig 类名与版本名是隐藏字符串
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, AdTalk, BAIDU, HongYi, OneWay, Plb, Sigmob, TongWan, Tuia, TuiaFox, Vloveplay,
    WangMai, YiXuan, MUSTANG, CSJMediation, TopOn, Bingomobi, Inmobi, MobTech, Qiooh, OPPO, VIVO;

    public String getBuildConfigName() {
        return StringDecoder.decode("");
    }

    public int getTargetCode() {
        return 0;
    }

    public String getTargetName() {
        return StringDecoder.decode("");
    }
}
