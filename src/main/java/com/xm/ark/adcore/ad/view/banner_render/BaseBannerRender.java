package com.xm.ark.adcore.ad.view.banner_render;

/**
 * 横幅渲染器<br/>
 *     设置宽和宽高比等
 */
public abstract class BaseBannerRender implements AdRenderer {
    /**
     * 默认比例为16:9
     */
    public static final float DEFAULT_RATIO = 16f / 9;

    /**
     * ad view width and height ratio
     * width: height=ratio:1
     */
    float ratio;

    /**
     * 设置 宽：高=ratio
     *
     * @param ratio
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }


}
