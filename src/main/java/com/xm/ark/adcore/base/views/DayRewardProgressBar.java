/*
 * Horizontal progress bar fed by updateProgress. The maximum is clamped at zero, so a total of -5
 * becomes 0, and ProgressBar keeps the progress within that maximum.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 今日奖励进度条：今日已得 / 今日总奖励
 */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void updateProgress(int total, int today) {
        setMax(Math.max(total, 0));
        setProgress(today);
    }
}
