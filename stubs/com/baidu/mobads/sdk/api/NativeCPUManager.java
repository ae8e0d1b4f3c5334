/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** Native content items of a channel: with an app id one plain item (the word "Ad", no image), without one the SDK's error. */
public class NativeCPUManager {
    private final String appsid;
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void loadAd(int pageIndex, int channelId, boolean isRefresh) {
        if (TextUtils.isEmpty(appsid)) {
            PlainAd.MAIN.post(() -> listener.onAdError("no app id", 0));
        } else {
            IBasicCPUData item = new IBasicCPUData() {
                @Override
                public String getTitle() {
                    return "Ad";
                }

                @Override
                public List<String> getImageUrls() {
                    return Collections.emptyList();
                }
            };
            PlainAd.MAIN.post(() -> listener.onAdLoaded(Collections.singletonList(item)));
        }
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);
    }
}
