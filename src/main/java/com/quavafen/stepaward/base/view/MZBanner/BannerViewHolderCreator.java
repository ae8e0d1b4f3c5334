/*
 * Factory whose createViewHolder supplies a BannerViewHolder of type VH.
 */
package com.quavafen.stepaward.base.view.MZBanner;

/**
 * holder creator
 */
public interface BannerViewHolderCreator<VH extends BannerViewHolder> {

    VH createViewHolder();

}
