/*
 * Displays a native ad's first image URL in a supplied ImageView through ImageLoader with default
 * options, without resizing or retry. A null ImageView or a null or empty URL list does nothing.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 仅可以处理图片
 */
public class ImageViewBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public ImageViewBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (null == imageView){
            return;
        }
        // ad is dereferenced without a check, so callers must pass a non-null ad.
        List<String> imageUrlList = ad.getImageUrlList();
        if (null == imageUrlList || imageUrlList.isEmpty())
            return;
        ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView, ImageOptionUtils.getDefaultOption());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
