/*
 * Links the app bars inside a CoordinatorLayout to a listener, turning each offset change into
 * expanded and collapsed flags.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetBinder {
    /**
     * Checks direct children only, so an AppBarLayout nested deeper gets no listener.
     */
    private static void attachOffsetListeners(ViewGroup group, AppBarStateListener listener) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout layout, int offset) {
                        // The first flag is true at offset 0, fully expanded. The second is true
                        // once the offset cancels the scroll range, e.g. range 200 and offset
                        // -200.
                        listener.onAppBarStateChanged(offset >= 0, layout.getTotalScrollRange() + offset <= 0);
                    }
                });
            }
        }
    }

    public static void bindAppBar(View view, RefreshKernel refreshKernel, AppBarStateListener listener) {
        // Any failure is swallowed, leaving the view unbound without notice.
        try {
            if (view instanceof CoordinatorLayout) {
                refreshKernel.getRefreshLayout().setEnableNestedScroll(false);
                attachOffsetListeners((ViewGroup) view, listener);
            }
        } catch (Throwable th) {
        }
    }
}
