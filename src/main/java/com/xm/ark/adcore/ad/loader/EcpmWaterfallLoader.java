/*
 * Filters the ad loader picked by the bidding group against an eCPM floor before loading and
 * delivering it. The constructor builds sceneAdId from a mode-dependent prefix and suffix plus
 * sequence, position id and worker. In the global-floor mode, loadAd does nothing, so loading
 * happens only in onLoaderSelected after the chosen loader's eCPM passes the AdLoaderPool floor.
 * In position-floor mode, the same check runs against the position floor. isReady and shouldSkip
 * always return false.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * 按 ecpm 底价筛选广告加载器的加载策略
 */
public class EcpmWaterfallLoader extends BiddingStratifyGroup {

    /**
     * The else-if chain takes the first mode AdLoaderPool reports, so primary mode wins over the
     * floor modes. Only position-floor mode replaces the prefix as well as the suffix. With no
     * mode active, the suffix is empty.
     */
    public EcpmWaterfallLoader(LoaderState loaderState) {
        super(loaderState);
        String loadingInterceptor = StringDecoder.decode("");
        String modeSuffix;
        if (AdLoaderPool.isPrimaryMode()) {
            modeSuffix = StringDecoder.decode("");
        } else if (AdLoaderPool.isEcpmFloorMode()) {
            modeSuffix = StringDecoder.decode("");
        } else if (AdLoaderPool.isSecondaryMode()) {
            modeSuffix = StringDecoder.decode("");
        } else if (AdLoaderPool.isPositionFloorMode()) {
            modeSuffix = StringDecoder.decode("");
            loadingInterceptor = StringDecoder.decode("");
        } else {
            modeSuffix = "";
        }
        sceneAdId = loadingInterceptor
                + StringDecoder.decode("")
                + sequence + StringDecoder.decode("")
                + loaderState.getPositionId()
                + StringDecoder.decode("")
                + worker + StringDecoder.decode("")
                + modeSuffix + StringDecoder.decode("");
    }

    @Override
    protected void loadAd(AdLoader loader) {
        // In this mode, nothing is loaded here; onLoaderSelected calls super.loadAd itself, and
        // only after the floor check passes.
        if (AdLoaderPool.isEcpmFloorMode()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        super.loadAd(loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isReady() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    protected void onLoaderSelected(AdLoader selectedLoader, AdLoader abandonedLoader) {
        if (selectedLoader != null) {
            double ecpm = selectedLoader.getEcpm();
            // With no global floor set, the floor stays 0, so in floor mode a loader with eCPM 0
            // (or below) is still rejected.
            double loadPercent = 0;
            if (AdLoaderPool.getEcpmFloor() != null) {
                loadPercent = AdLoaderPool.getEcpmFloor();
            }
            if (AdLoaderPool.isEcpmFloorMode()) {
                String ecpmInfo = sceneAdId + StringDecoder.decode("") + ecpm;
                String floorInfo = sceneAdId + StringDecoder.decode("") + loadPercent;

                // Equal counts as failing. With ecpm 5.0 and floor 5.0, the loader is finished and
                // not loaded, and the method returns before delivery.
                if (ecpm <= loadPercent) {
                    String info = sceneAdId
                            + StringDecoder.decode("");
                    finishLoader(selectedLoader);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                String info = sceneAdId + StringDecoder.decode("");
                super.loadAd(selectedLoader);
            }

            if (AdLoaderPool.isPositionFloorMode()) {
                Double operatorThreshold = AdLoaderPool.getPositionEcpmFloor();

                // A missing position floor lets every loader pass. The test is strict, so ecpm 4.0
                // against floor 4.0 passes, while 3.0 against 4.0 is finished and dropped.
                if (operatorThreshold != null && ecpm < operatorThreshold) {
                    String info = sceneAdId + StringDecoder.decode("") + selectedLoader.positionId
                            + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + operatorThreshold
                            + StringDecoder.decode("");
                    finishLoader(selectedLoader);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                String info = sceneAdId + StringDecoder.decode("");
                super.loadAd(selectedLoader);
            }
            // Reached when the active floor check passed or no floor mode is active; in the latter
            // case, super.loadAd was never called here. The loader is then finished, delivered
            // under targetTypeName and passed to noLoaderAvailable, in that order.
            finishLoader(selectedLoader);
            deliverLoader(targetTypeName, selectedLoader);
            noLoaderAvailable(selectedLoader);
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected boolean shouldSkip(AdLoader currentLoader) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // No loader is ever skipped by this strategy.
        return false;
    }

    @Override
    public void onActivityChanged(Activity activity, int event) {
        int k = 12;
        if (Math.floorDiv(k, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
