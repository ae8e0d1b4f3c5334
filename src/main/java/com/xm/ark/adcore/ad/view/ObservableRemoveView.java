/*
 * Invisible view whose listener fires when it is detached from the window.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * 不可见的占位 View，从父布局移除时回调
 */
public class ObservableRemoveView extends View {
    private OnRemoveListener removeListener;

    public interface OnRemoveListener {
        void onRemoved();
    }

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach happens both on removal from an attached parent and when the whole window goes
        // away; nothing happens if no listener is set.
        if (removeListener != null) {
            removeListener.onRemoved();
        }
    }
}
