/*
 * Gives the permission-guide screens their layouts, colors and finger drawable. Every getter
 * ignores its style or theme argument and returns fixed resources, so any id, valid or not, gets
 * the same result.
 */
package unnamed;

import android.graphics.Color;

import com.test.rommatch.R;

/**
 * 权限引导页按主题取布局、颜色和手指图。现只有默认一套主题。
 */
public final class ColorUtil {
    /**
     * The one accent color returned by every color getter and used for a checked switch.
     */
    private static final int ACCENT = 0xFF2F7CF6;
    private static final int SWITCH_OFF = 0xFFBDBDBD;

    private ColorUtil() {
    }

    public static int getLayoutRes(int style) {
        return R.layout.activity_permission_guide;
    }

    public static int getGuideLayout(int theme) {
        return R.layout.activity_permission_oppo_auto_start_guide;
    }

    public static int getLayout(int themeId) {
        return R.layout.fragment_permission_list;
    }

    public static int getAccentColor(int style) {
        return ACCENT;
    }

    public static int getHighlightColor(int theme) {
        return ACCENT;
    }

    public static int getSwitchColor(int style, boolean checked) {
        return checked ? ACCENT : SWITCH_OFF;
    }

    public static int getFingerDrawable(int theme) {
        return R.mipmap.ic_guide_finger;
    }

    public static int getColor(int themeId) {
        return ACCENT;
    }

    public static int toColorInt(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, e.g.
        // "blue2".
        return Color.parseColor(color);
    }
}
