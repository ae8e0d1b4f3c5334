/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

/** The content feed of one channel: the plain ad view when the app id is given, else empty. */
public class CpuAdView extends FrameLayout {

    public CpuAdView(Context context, String appsid, int channelId) {
        super(context);
        if (!TextUtils.isEmpty(appsid)) {
            addView(PlainAd.plainView(context), new LayoutParams(-1, -1));
        }
    }

    public void requestData() {
        invalidate();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
