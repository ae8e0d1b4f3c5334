/*
 * Adds an observer to an Activity's Lifecycle and returns a LifecycleBinding that holds that
 * Lifecycle, so the same observer can be removed later. Callers must handle a null result.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把观察者挂到页面的生命周期上
 */
public class LifecycleBinder {

    /**
     * 页面不是 LifecycleOwner 时不挂
     */
    public static LifecycleBinding bind(Activity activity, LifecycleObserver observer) {
        if (!(activity instanceof LifecycleOwner)) {
            return null;
        }
        Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        lifecycle.addObserver(observer);
        // The binding keeps only the Lifecycle, so unbind must be given the same observer again.
        return new LifecycleBinding(lifecycle);
    }

    /**
     * 一次挂接，可解除
     */
    public static class LifecycleBinding {
        private final Lifecycle lifecycle;

        LifecycleBinding(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public void unbind(LifecycleObserver observer) {
            lifecycle.removeObserver(observer);
        }
    }
}
