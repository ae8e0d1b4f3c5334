/*
 * Title-bar icon button: a plain ImageView subclass with only the XML-inflation constructor.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 标题栏上的图标按钮
 */
public class IconImageView extends ImageView {

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
