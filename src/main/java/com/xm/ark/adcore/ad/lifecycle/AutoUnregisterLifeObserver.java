/*
 * Turns androidx lifecycle events into one abstract method per event, so a subclass handles page
 * lifecycle without writing its own switch. The observer removes itself from the owner's lifecycle
 * on ON_DESTROY, so it never stays registered past the page it was added to.
 */
package com.xm.ark.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 页面生命周期回调；页面销毁后自动解除观察
 */
public abstract class AutoUnregisterLifeObserver implements LifecycleEventObserver {
    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                // Removal happens after onDestroy, so the subclass's cleanup runs first. Without
                // it, the observer would remain in the lifecycle's observer list after the page is
                // gone.
                source.getLifecycle().removeObserver(this);
                break;
            default:
                break;
        }
    }
}
