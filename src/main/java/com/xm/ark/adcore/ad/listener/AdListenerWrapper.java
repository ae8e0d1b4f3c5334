/*
 * Fans every ad callback out to a primary target first, then to a list of extra listeners in list
 * order, all through the private each helper. A null target or a null list is skipped. Calls
 * declared only on IAdListener2 reach listeners of that type. For plain IAdListener instances,
 * onAdShowFailed(ErrorInfo) falls back to the no-argument form, while onAdExtraReward is not
 * delivered.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 把广告回调转给调用方的回调和另外登记的回调
 */
public class AdListenerWrapper implements IAdListener2 {
    /**
     * Replaced by setTarget. each reads the field at dispatch time, so a change takes effect from
     * the next callback.
     */
    private IAdListener target;
    /**
     * The caller's list is stored as given, so listeners added to it later also receive callbacks.
     */
    private final List<IAdListener> listeners;

    public AdListenerWrapper(IAdListener target, List<IAdListener> listeners) {
        this.target = target;
        this.listeners = listeners;
    }

    public void setTarget(IAdListener target) {
        this.target = target;
    }

    private interface Call {
        void on(IAdListener listener);
    }

    /**
     * No exception is caught, so a listener that throws stops the listeners after it from being
     * called for that event.
     */
    private void each(Call call) {
        if (target != null) {
            call.on(target);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                call.on(listener);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        each(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdShowed() {
        each(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Plain IAdListener instances still learn of the failure through the no-argument overload;
        // only the ErrorInfo is lost.
        each(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClicked() {
        each(IAdListener::onAdClicked);
    }

    @Override
    public void onAdClosed() {
        each(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        each(IAdListener::onRewardFinish);
    }

    @Override
    public void onStimulateSuccess() {
        each(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onSkippedVideo() {
        each(IAdListener::onSkippedVideo);
    }

    @Override
    public void onVideoFinish() {
        each(IAdListener::onVideoFinish);
    }

    @Override
    public void onAdExtraReward(EmptyBean emptyBean) {
        // IAdListener has no counterpart to this call, so plain listeners never see extra rewards.
        each(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(emptyBean);
            }
        });
    }
}
