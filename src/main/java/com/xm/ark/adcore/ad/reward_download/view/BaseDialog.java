/*
 * Dialog base class built from a style and a layout id. A layout id of -1 skips inflation in
 * onCreate so subclasses set their own content. Every setContentView call is recorded for
 * getContentView.
 */
package com.xm.ark.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 对话框基类：给出样式和布局（-1 时由子类自行设置内容），记下所在的 Activity
 */
public class BaseDialog extends Dialog {
    protected Activity activity;
    private final int layoutId;
    private View contentView;

    public BaseDialog(Context context, int style, int layoutId) {
        super(context, style);
        // The context must be an Activity or this cast throws; the activity is kept for isDestroy.
        this.activity = (Activity) context;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId != -1) {
            setContentView(LayoutInflater.from(getContext()).inflate(layoutId, null));
        }
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * True when there is no activity or it is finishing or destroyed, which is the state in which
     * the dialog's window can no longer be used.
     */
    public boolean isDestroy() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
