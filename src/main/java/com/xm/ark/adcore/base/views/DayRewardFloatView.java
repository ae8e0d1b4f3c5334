/*
 * Text view that shows itself only when it has reward data: setData with null hides it as GONE,
 * and any bean makes it visible. The auto flag is only stored.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 网页上的今日奖励浮标
 */
public class DayRewardFloatView extends AppCompatTextView {
    private boolean auto;

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        setVisibility(bean != null ? VISIBLE : GONE);
    }
}
