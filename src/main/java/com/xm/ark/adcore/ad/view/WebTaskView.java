/*
 * Horizontal progress bar that counts task time up to 30 seconds. Callers add elapsed
 * milliseconds, page changes reset the count, and release stops further additions.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 网页任务计时条：停留、滑动、点击都会累加时间，换页重新计时
 */
public class WebTaskView extends ProgressBar {
    private static final int TASK_MILLIS = 30 * 1000;
    private boolean released;

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(TASK_MILLIS);
    }

    public void addProgressTime(long millis) {
        if (!released) {
            // Capped at the maximum: 29000 plus 2000 gives 30000.
            setProgress((int) Math.min(TASK_MILLIS, getProgress() + millis));
        }
    }

    public void onPageChanged() {
        // Still resets after release, although nothing can be added afterwards.
        setProgress(0);
    }

    public void release() {
        released = true;
    }
}
