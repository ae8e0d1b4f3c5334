/*
 * Frame around an ad source's video view. getMediaViewLayout returns the first child, or the frame
 * itself when it is empty, for size lookups.
 */
package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包着广告源视频视图的容器；取尺寸时用里面的视频视图
 */
public class MediaViewLayout extends FrameLayout {
    public MediaViewLayout(Context context) {
        super(context);
    }

    public View getMediaViewLayout() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
