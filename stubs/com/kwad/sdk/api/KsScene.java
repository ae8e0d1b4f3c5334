/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): called members only. */
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    public final long posId;

    private KsScene(Builder builder) {
        posId = builder.posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extra) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
