/*
 * Holds an image string and a jump protocol string; HdAdData reads the image through it and passes
 * the protocol to LaunchUtils on click.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

/**
 * 互动广告接口返回的数据：图片和点击后的跳转协议
 */
public class HdAdBean {
    private String image;
    private String jumpProtocol;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
