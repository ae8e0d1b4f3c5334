/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): called members only. */
package com.kwad.sdk.api;

import adstandin.PlainAdView;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/** What every stand-in ad shares: a plain ad view (one solid shape with the word "Ad"), shown in place or over the activity. */
class PlainAd {
    static final int COLOR = Color.rgb(0xE6, 0x51, 0x00);

    /** The plain ad; shown() runs once when it is first on screen, a tap is the click. */
    static TextView plainView(Context context, Runnable shown, View.OnClickListener onClick) {
        return PlainAdView.create(context, COLOR, shown, onClick);
    }

    /** A full-screen ad over the activity's content: its corner button closes it. */
    static void showOver(Activity host, View.OnClickListener onClick, Runnable onClose) {
        PlainAdView.showOver(host, COLOR, onClick, onClose);
    }
}
