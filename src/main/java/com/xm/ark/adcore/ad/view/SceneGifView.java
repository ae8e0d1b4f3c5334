/*
 * ImageView that loads a network image, gif included, through Glide bound to its context.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 显示网络图片（含 gif）的视图
 */
public class SceneGifView extends ImageView {

    public SceneGifView(Context context) {
        super(context);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
