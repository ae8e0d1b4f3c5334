/*
 * Inflates a layout chosen by the subclass into a detached root view and gives subclasses typed
 * lookup of its children. Subclasses then fill those views from a bean in bindData and send clicks
 * to the shared listener.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class BaseRewardContainer {
    private final View rootView;
    RewardDialogListener listener;

    public BaseRewardContainer(Context context, ViewGroup container, RewardDialogListener listener) {
        this.listener = listener;
        // getLayoutId is called here, before subclass fields are assigned, so overrides must not
        // read instance state. Passing false leaves attaching the view to the caller.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
    }

    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }

    @LayoutRes
    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean bean);

    /**
     * Returns null when the id is absent, and the cast to T is unchecked, so a wrong type fails
     * only where the result is used.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        if(rootView == null) {
            return null;
        }
        return rootView.findViewById(viewId);
    }
}
