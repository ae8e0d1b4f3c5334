/*
 * Makes TextView text look thicker by drawing its glyphs both filled and stroked. A negative width
 * is clamped to 0, and the default width is 2.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewStroke {
    public static void applyDefaultStroke(TextView textView) {
        applyStroke(textView, 2);
    }

    public static void applyStroke(TextView textView, int strokeWidth) {
        if (strokeWidth < 0) strokeWidth = 0;
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
    }
}
