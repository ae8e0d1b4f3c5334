/*
 * Placeholder source used when there is no ad source, built with a fixed type string.
 */
package com.xm.ark.adcore.ad.source;

/**
 * 没有广告源时使用的空广告源
 */
public class EmptyAdSource extends PlaceholderAdSource {
    public EmptyAdSource() {
        super("");
    }
}
