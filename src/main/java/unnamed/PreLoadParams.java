/*
 * Value built by its nested Builder: the builder collects position, worker params and listener
 * through chained setters, and build copies them into a new PreLoadParams. Any builder field left
 * unset stays null in the result.
 */
package unnamed;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * What to preload: an ad position (or a ready request), the worker's params and its listener.
 */
public class PreLoadParams {
    private final String adPosition;
    private SceneAdRequest adRequest;
    private final AdWorkerParams adWorkerParams;
    private final IAdListener adListener;

    /**
     * Values are copied at build time, so later builder changes do not affect an instance already
     * built, and one builder can build several.
     */
    private PreLoadParams(Builder builder) {
        adPosition = builder.adPosition;
        adWorkerParams = builder.adWorkerParams;
        adListener = builder.adListener;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public SceneAdRequest getAdRequest() {
        return adRequest;
    }

    public AdWorkerParams getAdWorkerParams() {
        return adWorkerParams;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public static class Builder {
        private String adPosition;
        private AdWorkerParams adWorkerParams;
        private IAdListener adListener;

        public Builder setPosition(String position) {
            adPosition = position;
            return this;
        }

        /**
         * Writes the same field as setPosition, so when both are called only the last value is
         * kept.
         */
        public Builder setPlacementId(String placementId) {
            return setPosition(placementId);
        }

        public Builder setListener(IAdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder setAdWorkerParams(AdWorkerParams params) {
            adWorkerParams = params;
            return this;
        }

        /**
         * Writes the same field as setAdWorkerParams; the later call wins.
         */
        public Builder setParams(AdWorkerParams params) {
            return setAdWorkerParams(params);
        }

        public PreLoadParams build() {
            return new PreLoadParams(this);
        }
    }
}
