package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/** Reads a size such as "8dp", "12px" or "4" (dp) as pixels; empty or unreadable is 0. */
public class SizeParser {

    public static float parseSize(String size) {
        if (size == null || size.trim().isEmpty()) {
            return 0f;
        }
        String text = size.trim().toLowerCase();
        try {
            if (text.endsWith("px")) {
                return Float.parseFloat(text.substring(0, text.length() - 2));
            }
            float dp = Float.parseFloat(text.endsWith("dp") ? text.substring(0, text.length() - 2) : text);
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
