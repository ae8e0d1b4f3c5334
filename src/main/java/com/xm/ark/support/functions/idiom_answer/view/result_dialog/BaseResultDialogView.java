/*
 * Base for the answer result dialog views. The constructor inflates the subclass's layout with no
 * parent, keeps it as the root, and then calls initView, so subclasses bind their child views
 * during construction. getContainer returns that root, cast to whatever ViewGroup type the caller
 * asks for.
 */
package com.xm.ark.support.functions.idiom_answer.view.result_dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.xm.ark.adcore.core.AdWorker;

public abstract class BaseResultDialogView implements IResultDialogView {

    private Context hostContext;

    private final View rootView;

    BaseResultDialogView(Context context) {
        this.hostContext = context;
        rootView = LayoutInflater.from(hostContext).inflate(getLayRes(), null, false);
        initView();
    }

    @LayoutRes
    protected abstract int getLayRes();

    protected < T extends View > T findViewById(int id) {
        if (rootView == null) {
            return null;
        }

        return rootView.findViewById(id);
    }

    @Override
    public < T extends ViewGroup > T getContainer() {
        return (T) rootView;
    }

    // 抽象方法，方便子类实现
    protected abstract void initView();

    protected Context getContext() {
        return hostContext;
    }

    @Override
    public void handleBottomAdShow(final AdWorker worker) {
        if (worker != null && getBottomAdContainer() != null) {
            getBottomAdContainer().removeAllViews();
            // The context passed to the constructor must be an Activity, or this cast throws
            // ClassCastException. The container is cleared first so that ad views from an earlier
            // show do not stay.
            worker.show((Activity) hostContext);

        }
    }
}
