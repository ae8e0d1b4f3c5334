/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** The SDK's video view for a feed ad: shows the plain ad. */
public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    public void setNativeItem(NativeResponse item) {
    }

    public void render() {
        removeAllViews();
        addView(PlainAd.plainView(getContext()), new LayoutParams(-1, -1));
    }
}
