/*
 * Plain ImageView subclass that adds nothing and has only the XML-inflation constructor.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 广告图片视图
 */
public class AdaptationImageView extends ImageView {

    public AdaptationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
