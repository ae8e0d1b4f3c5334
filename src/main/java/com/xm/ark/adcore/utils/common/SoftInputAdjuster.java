/*
 * Resizes the activity's content view when the soft keyboard appears or disappears. The
 * constructor attaches a global layout listener to the first child of android.R.id.content. On
 * each layout pass, the window's visible height is compared with the last one seen. On a change,
 * the child's layout height becomes either the visible area or the full content height. detach
 * removes the listener.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

/**
 * 软键盘处理
 */
public class SoftInputAdjuster {

    private final FrameLayout contentLayout;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private View contentChild;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adjustContentHeight();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            };


    /**
     * The content view must already be set, because getChildAt(0) is used at once. The listener
     * stays active from here until detach.
     */
    public SoftInputAdjuster(Activity activity) {
        contentLayout = activity.findViewById(android.R.id.content);
        contentChild = contentLayout.getChildAt(0);
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    /**
     * The visible display frame shrinks when the keyboard covers part of the window, so this
     * height drops while the keyboard is shown.
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect);
        int back = rect.bottom - rect.top;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return back;
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        //可见高度变化时才调整布局
        if (visibleHeight != lastVisibleHeight) {
            // lastVisibleHeight starts at 0, so the first layout pass always adjusts. A gap larger
            // than a quarter of the content height counts as the keyboard being open. With content
            // 2000 and visible 1100, the gap of 900 exceeds 500, so the height becomes 1100 plus
            // the status bar height on API 19 and up. A gap of 300 keeps the full 2000.
            int contentHeight = contentLayout.getMeasuredHeight();
            int heightDiff = contentHeight - visibleHeight;
            if (heightDiff > (contentHeight / 4)) {
                if (Build.VERSION.SDK_INT >= 19) {
                    contentParams.height = contentHeight - heightDiff
                            + StatusBarUtil.getStatusBarHeight(contentLayout.getResources());
                } else {
                    contentParams.height = contentHeight - heightDiff;
                }
            } else {
                contentParams.height = contentHeight;
            }
            // requestLayout triggers another global layout pass. Recording visibleHeight right
            // after it stops a second adjustment for the same height.
            contentChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 移除布局监听
     */
    public void detach() {
        // Clearing layoutListener makes a second call do nothing.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
