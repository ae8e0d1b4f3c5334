/*
 * Mutable bean for one news item with a hot title and a hot image string; both stay null until
 * set.
 */
package com.xm.ark.content.base.info;

/**
 * 一条资讯
 */
public class InfoData {
    private String hotTitle;
    private String hotImage;

    public String getHotTitle() {
        return hotTitle;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }

    public String getHotImage() {
        return hotImage;
    }

    public void setHotImage(String hotImage) {
        this.hotImage = hotImage;
    }
}
