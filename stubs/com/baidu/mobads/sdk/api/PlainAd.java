/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import adstandin.PlainAdView;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/** What every stand-in ad shares: its placement, a plain ad view (one solid shape with the word "Ad") and the bidding price. */
class PlainAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Every ad reports this one fixed price, while the SDK gives each ad the eCPM its server set
     * for it.
     */
    static final String ECPM = "100";
    final Context context;
    final String placeId;

    PlainAd(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    /** The SDK answers on the main thread: a placement gets its ad, none the SDK's no-ad error. */
    void deliver(Runnable fill, Runnable noAd) {
        MAIN.post(TextUtils.isEmpty(placeId) ? noAd : fill);
    }

    static final int COLOR = Color.rgb(0x2E, 0x7D, 0x32);

    static TextView plainView(Context context) {
        return PlainAdView.create(context, COLOR, null, null);
    }

    /** A full-screen ad over the activity (or the top one): tapping it is the ad's click, its corner button closes it. */
    static void showOver(Activity activity, View.OnClickListener onClick, Runnable onClose) {
        PlainAdView.showOver(activity != null ? activity : ActivityUtils.getTopActivity(), COLOR, onClick, onClose);
    }

    public String getECPMLevel() {
        return ECPM;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }
}
