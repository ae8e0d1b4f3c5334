package com.xm.wifi.safedetect;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.wifi.web.adView.PreLoadAdWorker;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.viewmodel.AbstractViewModel;

import unnamed.AnalyticsUtils;
import unnamed.PreLoadAdManager;
import unnamed.PreLoadParams;

/**
 * Owns the list items, the result flag and three ad workers for the scan screen. loadAds creates
 * and loads all three at once, and they are then shown in turn. showPreloadedAd shows the first
 * one, and its close or failure shows the result ad through onResultAdDone. The result ad's close
 * or show failure posts true to resultState and shows the banner. Each show call targets whichever
 * activity is on top at that moment.
 */
public class SafeDetectViewModel extends AbstractViewModel {

    private final DetectItemProvider itemProvider = new DetectItemProvider();
    /**
     * Only ever posted with true; the fragment observes it to reveal the finished layout.
     */
    private final LiveDecoration<Boolean> resultState = new LiveDecoration<>();
    /**
     * Set only by loadAds, so showPreloadedAd does nothing until loadAds has run.
     */
    private PreLoadAdWorker preloadAdWorker;
    private PreLoadAdWorker resultAdWorker;
    private PreLoadAdWorker bannerAdWorker;

    /**
     * Both callbacks do the same thing, so the finished layout and the banner appear whether the
     * result ad is closed or fails to show.
     */
    private void loadResultAd() {
        PreLoadParams preLoadParams = new PreLoadParams.Builder()
                .setPosition(StringDecoder.decode(""))
                .setListener(new RenderListener() {
                    @Override
                    public void onAdClosed() {
                        resultState.postValue(true);
                        if (bannerAdWorker != null) {
                            bannerAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        resultState.postValue(true);
                        if (bannerAdWorker != null) {
                            bannerAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }
                })
                .build();
        resultAdWorker = PreLoadAdManager.getInstance().preLoadAd(ActivityUtils.getTopActivity(), preLoadParams);
        resultAdWorker.load();
    }

    /**
     * Sets the page key and logs an event before showing the result ad; if loadResultAd has not
     * run yet, only the tracking happens.
     */
    private void onResultAdDone() {
        ARouterShellActivity.pageKey = StringDecoder.decode("");
        AnalyticsUtils.trackSingle(StringDecoder.decode(""));

        if (resultAdWorker != null) {
            resultAdWorker.show(ActivityUtils.getTopActivity());
        }
    }

    /**
     * The render factory ignores its style, context and native-ad arguments and always builds a
     * SignalResultAdRender bound to the given container and the current top activity.
     */
    private void loadBannerAd(ViewGroup container) {

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);
        adWorkerParams.setCusStyleRenderFactory((style, context, adContainer, nativeAd) ->
                new SignalResultAdRender(ActivityUtils.getTopActivity(), container));

        PreLoadParams preLoadParams = new PreLoadParams.Builder()
                .setPosition(StringDecoder.decode(""))
                .setAdWorkerParams(adWorkerParams)
                .build();
        bannerAdWorker = PreLoadAdManager.getInstance().preLoadAd(ActivityUtils.getTopActivity(), preLoadParams);
        bannerAdWorker.load();
    }

    public DetectItemProvider getItemProvider() {
        return itemProvider;
    }

    public LiveDecoration<Boolean> getResultState() {
        return resultState;
    }

    public void showPreloadedAd() {
        if (preloadAdWorker != null) {
            preloadAdWorker.show(ActivityUtils.getTopActivity());
        }
    }

    /**
     * Creates and loads the preload worker, then the result and banner workers, all right away;
     * the given view group becomes the banner's container.
     */
    public void loadAds(ViewGroup viewGroup) {
        PreLoadParams preLoadParams = new PreLoadParams.Builder()
                .setPosition(StringDecoder.decode(""))
                .setListener(new RenderListener() {
                    // The closed, load-failed and show-failed callbacks all lead to
                    // onResultAdDone, so the chain goes on even when this first ad never shows.
                    @Override
                    public void onAdClosed() {
                        onResultAdDone();
                    }

                    @Override
                    public void onAdFailed(String s) {
                        onResultAdDone();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        onResultAdDone();
                    }
                })
                .build();
        preloadAdWorker = PreLoadAdManager.getInstance().preLoadAd(ActivityUtils.getTopActivity(), preLoadParams);
        preloadAdWorker.load();

        loadResultAd();
        loadBannerAd(viewGroup);
    }
}
