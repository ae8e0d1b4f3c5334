/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {
        /**
         * Each value is dropped here, and build gives an empty options object.
         */
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
