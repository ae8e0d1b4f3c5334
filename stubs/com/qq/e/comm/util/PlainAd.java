/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.comm.util;

import adstandin.PlainAdView;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

/** What every stand-in ad shares: its placement, a plain ad view (one solid shape with the word "Ad"), its price and the SDK's no-ad error. */
public class PlainAd implements AdData, IBidding {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final int NO_AD = 5004;
    public final String placeId;

    public PlainAd(String placeId) {
        this.placeId = placeId;
    }

    /** The SDK answers on the main thread: a placement gets its ad, an empty one the SDK's no-ad error. */
    public void deliver(Runnable fill, NoAd noAd) {
        MAIN.post(TextUtils.isEmpty(placeId) ? () -> noAd.onNoAD(new AdError(NO_AD, "no ad")) : fill);
    }

    public interface NoAd {
        void onNoAD(AdError error);
    }

    public static final int COLOR = Color.rgb(0x15, 0x65, 0xC0);

    /** The plain ad; shown() runs once when it is first on screen, a tap is the click. */
    public static TextView plainView(Context context, Runnable shown, View.OnClickListener onClick) {
        return PlainAdView.create(context, COLOR, shown, onClick);
    }

    /** A full-screen ad over the activity's content: its corner button closes it. */
    public static void showOver(Activity host, View.OnClickListener onClick, Runnable onClose) {
        PlainAdView.showOver(host, COLOR, onClick, onClose);
    }

    /**
     * Every ad here is priced 100 at level "1"; GDT gives each loaded ad its own price.
     */
    @Override
    public int getECPM() {
        return 100;
    }

    @Override
    public String getECPMLevel() {
        return "1";
    }

    /**
     * Win and loss reports are dropped here; GDT reports them to its server.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winner) {
    }
}
