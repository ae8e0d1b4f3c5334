/*
 * Base for one row of a debug page: subclasses supply the title, the display value and the click
 * behaviour, while an update listener that defaults to a no-op can be swapped in.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 调试页中的一项：标题、当前值、点击时的操作
 */
public abstract class DebugModelItem {
    private UpdateListener updateListener = () -> { };

    public interface UpdateListener {
        void update();
    }

    public abstract String getTitle();

    public abstract String getValue();

    /** 点击；值变了就调用 refresh */
    public abstract void onClick(Context context, Runnable refresh);

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
