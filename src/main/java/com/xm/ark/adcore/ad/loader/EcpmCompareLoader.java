/*
 * An ad loader that decides whether to keep, drop or pass on a held loader by its eCPM. The
 * constructor builds a report key from a type, the ad position name, the request tag, the channel
 * and a source chosen by AdSwitches flags. compareEcpm reads the held loader's eCPM and checks it
 * against a switch threshold in debug mode and against a lower limit when comparison is enabled.
 * The base class is asked to load the next ad only from the passing branches. A held loader that
 * passes every active check is discarded, re-added to the loaders and reported finished.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.Strings;

public class EcpmCompareLoader extends BaseAdLoader {

    public EcpmCompareLoader(AdLoaderConfig config) {
        super(config);
        // type keeps this first value unless the eCPM-compare branch below replaces it.
        String type = Strings.decode("");
        String source;
        // The flags are tested in a fixed priority order and the first true one picks the source,
        // so a new user in debug mode gets the new-user source. With no flag set, the source is
        // empty.
        if (AdSwitches.isNewUser()) {
            source = Strings.decode("");
        } else if (AdSwitches.isDebugMode()) {
            source = Strings.decode("");
        } else if (AdSwitches.isTestMode()) {
            source = Strings.decode("");
        } else if (AdSwitches.isEcpmCompareEnabled()) {
            source = Strings.decode("");
            type = Strings.decode("");
        } else {
            source = "";
        }
        // reportKey is the prefix for the messages built in compareEcpm.
        reportKey = type + Strings.decode("") + adPositionName + Strings.decode("")
                + config.getRequestTag() + Strings.decode("") + channel + Strings.decode("") + source
                + Strings.decode("");
    }

    @Override
    protected void loadNextIfAllowed(final AdLoader loader) {
        // In debug mode the base class is not asked to load, so loading only advances through
        // compareEcpm's direct super calls.
        if (AdSwitches.isDebugMode()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        super.loadNextIfAllowed(loader);
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Always returns false, so this loader never skips a load.
     */
    @Override
    public boolean shouldSkipLoad() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Always returns false, so no loader counts as expired here.
     */
    @Override
    protected boolean checkExpired(AdLoader loader) {
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * A null held loader leaves everything unchanged.
     */
    @Override
    protected void compareEcpm(final AdLoader holdLoader, final AdLoader newcomerLoader) {
        if (holdLoader != null) {
            final double holdEcpm = holdLoader.getEcpm();
            // A null threshold switch means 0.0, so a held eCPM of 0 is still dropped by the
            // inclusive test below.
            double threshold = 0.0;
            if (AdSwitches.getEcpmThreshold() != null) {
                threshold = AdSwitches.getEcpmThreshold();
            }

            if (AdSwitches.isDebugMode()) {
                final String holdEcpmString = reportKey + Strings.decode("") + holdEcpm;
                final String thresholdString = reportKey + Strings.decode("") + threshold;
                if (holdEcpm <= threshold) {
                    final String msg = reportKey
                            + Strings.decode("");
                    discardLoader(holdLoader);
                    if (Math.floorDiv(12, 10)<0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                } else {
                    final String msg = reportKey
                            + Strings.decode("");
                    // Calling super bypasses this class's override, which would return without
                    // loading in debug mode.
                    super.loadNextIfAllowed(holdLoader);
                }
            }

            if (AdSwitches.isEcpmCompareEnabled()) {
                final Double lowerLimit = AdSwitches.getEcpmLimit();
                // A null limit keeps the loader. With a limit of 2.0, an eCPM of 1.5 is dropped
                // and an eCPM of exactly 2.0 passes.
                if (lowerLimit != null && holdEcpm < lowerLimit) {
                    final String msg = reportKey + Strings.decode("")
                            + holdLoader.positionId + Strings.decode("") + holdEcpm + Strings.decode("")
                            + lowerLimit + Strings.decode("");
                    discardLoader(holdLoader);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                } else {
                    final String msg = reportKey + Strings.decode("");
                    // If debug mode and comparison are both on and both checks pass, the base load
                    // runs twice before the code below.
                    super.loadNextIfAllowed(holdLoader);
                }
            }

            // Reached only when no active check dropped the held loader.
            discardLoader(holdLoader);
            addLoader(loaders, holdLoader);
            onLoaderFinished(holdLoader);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Showing an ad triggers no work in this loader.
     */
    @Override
    public void onAdShown(Activity activity, int posId) {
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
