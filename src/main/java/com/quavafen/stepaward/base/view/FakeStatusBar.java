/*
 * A blank view that stretches to full width and to the status bar height reported by
 * StatusBarCompat, reserving that space in a layout. All constructors chain into the
 * three-argument one, which posts the resize rather than running it during construction.
 */
package com.quavafen.stepaward.base.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obraren.tool.utils.StatusBarCompat;

/**
 * @Description: 填充statusBar高度状态条
 **/
public class FakeStatusBar extends View {
    public FakeStatusBar(Context context) {
        this(context, null);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        post(this::applyStatusBarHeight);
    }

    /**
     * Runs from the posted message because a view gets its layout params only once added to a
     * parent; during construction getLayoutParams would return null. Any width or height given in
     * layout XML is overwritten here.
     */
    private void applyStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = StatusBarCompat.getStatusBarHeight(getContext().getResources());
        setLayoutParams(layoutParams);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
