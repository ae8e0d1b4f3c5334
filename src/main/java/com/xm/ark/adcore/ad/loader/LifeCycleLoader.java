/*
 * This base class ties an ad loader to an Activity's lifecycle. preDoShow binds one lazily created
 * observer to the activity through LifecycleBinder. Each lifecycle event then runs through a
 * private handler into an overridable no-op hook, so subclasses override only the events they care
 * about. The binding is released by removeObserver, either just before rebinding or when
 * postDoShow has started watching a container that later loses its child.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.xm.ark.adcore.ad.controller.ViewRemoveWatcher;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

/**
 * 与生命周期有关的广告加载器
 */
public abstract class LifeCycleLoader {
    /**
     * This tag is used for instances that are not AdLoaders; AdLoader subclasses supply their own
     * AD_LOG_TAG instead.
     */
    private String tag = StringDecoder.decrypt("");

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onDestroy() {
    }

    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    /**
     * The observer is created once in getLifecycleObserver and then reused, so bind and unbind
     * always receive the same instance.
     */
    protected LifecycleObserver lifecycleObserver;
    /**
     * This is null until reInitObservable first binds to a live activity, and removeObserver skips
     * unbinding while it is null.
     */
    protected LifecycleBinder.LifecycleBinding observable;

    private void handlerOnCreate() {
        tag();
        String message = this + StringDecoder.decrypt("");
        onCreate();
    }

    private void handlerOnDestroy() {
        tag();
        String message = this + StringDecoder.decrypt("");
        onDestroy();
    }

    private void handlerOnPause() {
        tag();
        String message = this + StringDecoder.decrypt("");
        onPause();
    }

    private void handlerOnResume() {
        tag();
        String message = this + StringDecoder.decrypt("");
        onResume();
    }

    private void handlerOnStart() {
        tag();
        String message = this + StringDecoder.decrypt("");
        onStart();
    }

    private void handlerOnStop() {
        tag();
        String message = this + StringDecoder.decrypt("");
        onStop();
    }

    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    protected void postDoShow(ViewGroup adContainer, int advertisingFlagPosition, AdSourceType... hasAdvertisingFlagAdTypeArray) {
        checkAndRemoveInSpecialType(adContainer, advertisingFlagPosition, hasAdvertisingFlagAdTypeArray);
    }

    /**
     * Removal watching starts only if some listed type's getType() equals advertisingFlagPosition
     * and the container is non-null. For example, if position 3 matches a type whose getType() is
     * 3, removing the container's child later calls removeObserver. An empty array never matches.
     * A null array throws when its length is read.
     */
    protected void checkAndRemoveInSpecialType(ViewGroup adContainer, int advertisingFlagPosition, AdSourceType[] hasAdvertisingFlagAdTypeArray) {

        //当前adType是否符合
        boolean isRemoveByAdTypeLimit = false;
        for (int i = 0; i < hasAdvertisingFlagAdTypeArray.length; i++) {
            if (hasAdvertisingFlagAdTypeArray[i].getType() == advertisingFlagPosition) {
                isRemoveByAdTypeLimit = true;
                break;
            }
        }
        if (isRemoveByAdTypeLimit
                && adContainer != null) {
            ViewRemoveWatcher.watchChildRemoval(adContainer, null, this::removeObserver);
        }
    }


    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    /**
     * Any previous binding is dropped first, so a loader keeps at most one active binding. A null
     * or destroyed activity leaves the loader unbound.
     */
    protected void reInitObservable(Activity activity) {
        removeObserver();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        observable = LifecycleBinder.bind(activity, getLifecycleObserver());
    }

    protected void removeObserver() {
        if (observable != null) {
            StringDecoder.decrypt("");
            observable.unbind(getLifecycleObserver());
        }
    }

    /**
     * The observer is built lazily as an anonymous AutoUnregisterLifeObserver. Each of its
     * callbacks calls the matching private handler, which in turn calls the subclass hook.
     */
    protected LifecycleObserver getLifecycleObserver() {
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {

                @Override
                public void onCreate() {
                    handlerOnCreate();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onDestroy() {
                    handlerOnDestroy();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
        }
        return lifecycleObserver;
    }
}
