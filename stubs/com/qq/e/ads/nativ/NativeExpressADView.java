/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.PlainAd;

/** A template feed ad: render() puts the plain ad in it; on screen it is exposed, a tap is the click. */
public class NativeExpressADView extends FrameLayout implements IBidding {
    private final PlainAd ad;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, PlainAd ad, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = ad;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return ad;
    }

    public void render() {
        removeAllViews();
        addView(PlainAd.plainView(getContext(), () -> listener.onADExposure(this), v -> listener.onADClicked(this)), new LayoutParams(-1, -2));
        listener.onRenderSuccess(this);
    }

    public void destroy() {
        removeAllViews();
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
