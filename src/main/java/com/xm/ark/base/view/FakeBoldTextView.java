/*
 * A TextView whose paint uses fake bold, set once in the constructor.
 */
package com.xm.ark.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 用描边模拟粗体的文字（中文字体无粗体字重时）
 */
public class FakeBoldTextView extends TextView {

    /**
     * Only the attribute-set constructor exists, so instances come from layout inflation or from a
     * caller that passes attrs.
     */
    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }
}
