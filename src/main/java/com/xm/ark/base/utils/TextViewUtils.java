/*
 * Gives a TextView a medium-weight look by stroking its glyphs with a thin line.
 */
package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

    /** 中等粗细：细描边 */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        // FILL_AND_STROKE widens each glyph by the 0.8-pixel stroke, and invalidate redraws the
        // view with the changed paint.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0.8f);
        textView.invalidate();
    }
}
