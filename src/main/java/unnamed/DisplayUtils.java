/*
 * Stateless static helpers for screen size, dp-to-pixel conversion and detaching a view from its
 * parent.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class DisplayUtils {


    public static int getScreenHeight(Context context) {
        //获取屏幕高度
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        //获取屏幕宽度
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 将dp转换成px
     *
     * @param dpValue dp
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Does nothing for a null view or a non-ViewGroup parent, including a detached view whose
     * parent is null.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

}
