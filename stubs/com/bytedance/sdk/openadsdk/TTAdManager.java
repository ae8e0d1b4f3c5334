/* Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro, not served): called members only. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A bidding token naming the slot and ad type, for the app's bid server. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        // A readable string is built from the slot here, not the real SDK's opaque token.
        return slot.getCodeId() + ":" + adType + ":" + (express ? 1 : 0);
    }
}
