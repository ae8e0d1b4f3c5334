/*
 * Extends AdWorker so that every listener goes through AdListenerProxy, which forwards each ad
 * event to the caller's listener when one is set. load and show route to refreshAd and
 * showAdWithDefaults. Both check CommonApp's ad switch first: while ads are disabled, they report
 * a failure through the proxy instead of calling the base class. setShowParams only stores a title
 * and a message.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

/**
 * The preloading ad worker that the pages and the JS bridge use: loads now, shows later.
 */
public class PreLoadAdWorker extends AdWorker {
    /**
     * The latest wrapper made by setListener; the disabled-ads paths report their failures through
     * it.
     */
    protected PreLoadAdWorker.AdListenerProxy listenerProxy;
    /**
     * Message carried by the failures that are reported while ads are disabled.
     */
    protected static final String defaultMessage = StringDecoder.decode("");
    private String showTitle;
    private String showMessage;

    /**
     * The listener goes to the base constructor and then through setListener again, which wraps it
     * so that the proxy sees every event.
     */
    public PreLoadAdWorker(Activity activity, SceneAdRequest sceneAdRequest, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, sceneAdRequest, adWorkerParams, adListener);
        this.setListener(adListener);
    }

    public void load() {
        refreshAd();
    }

    public void show(Activity activity) {
        showAdWithDefaults(activity);
    }

    public void setShowParams(String title, String message) {
        showTitle = title;
        showMessage = message;
    }

    /**
     * Each call builds a new proxy around the given listener and keeps it in listenerProxy, so a
     * later call replaces the earlier wrapper.
     */
    @Override
    public void setListener(IAdListener listener) {
        super.setListener(listenerProxy = new PreLoadAdWorker.AdListenerProxy(listener, this));
    }

    @Override
    public void showAdWithDefaults(Activity activity) {
        // With ads disabled nothing is shown: the proxy gets onAdShowFailed with an ErrorInfo.
        // Without a proxy the call does nothing at all.
        if (CommonApp.getInstance().isAdDisabled()) {
            if(listenerProxy!=null){
                ErrorInfo e = new ErrorInfo(4,defaultMessage);
                listenerProxy.onAdShowFailed(e);
            }
        } else {
            super.showAdWithDefaults(activity);
        }
    }

    public void refreshAd() {
        // With ads disabled no load is made and the proxy reports onAdFailed; otherwise the base
        // loadAd runs.
        if (CommonApp.getInstance().isAdDisabled()) {
            if(listenerProxy!=null){
                listenerProxy.onAdFailed(defaultMessage);
            }
        } else {
            super.loadAd();
        }
    }

    /**
     * Forwards every event to the wrapped listener and drops the event when that listener is null.
     */
    public static class AdListenerProxy implements IAdListener2 {
        private final IAdListener listener;
        private final AdWorker worker;

        public AdListenerProxy(IAdListener listener, AdWorker worker) {
            this.listener = listener;
            this.worker = worker;
        }

        @Override
        public void onAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded();
            }
            verifyWorkerOnLoaded();
        }

        @Override
        public void onAdFailed(String errMsg) {
            if (listener != null) {
                listener.onAdFailed(errMsg);
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
            verifyWorkerOnClick();
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
            verifyWorkerOnShow();
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
            verifyWorkerOnRewarded();
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        private void verifyWorkerOnLoaded() {
            if (worker == null) {
                // nothing is done for a missing worker
            }
        }

        private void verifyWorkerOnShow() {
            if (worker == null) {
                // nothing is done for a missing worker
            }

        }

        private void verifyWorkerOnClick() {
            if (worker == null) {
                // nothing is done for a missing worker
            }

        }

        private void verifyWorkerOnRewarded() {
            if (worker == null) {
                // nothing is done for a missing worker
            }

        }


        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (listener != null) {
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdShowFailed(errorInfo);
                } else {
                    listener.onAdShowFailed();
                }
            }
        }

        @Override
        public void onAdExtraReward(EmptyBean bean) {

        }
    }
}
