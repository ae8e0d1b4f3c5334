/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlainAd;

import java.util.ArrayList;
import java.util.List;

/** Loads template feed ads: each is a NativeExpressADView holding the plain ad. */
public class NativeExpressAD {
    private final Context context;
    private final PlainAd ad;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String placeId, NativeExpressADListener listener) {
        this.context = context;
        this.ad = new PlainAd(placeId);
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String placeId, NativeExpressADListener listener, String token) {
        this(context, size, placeId, listener);
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    /**
     * Dropped here; GDT applies these options to the ads' video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        ad.deliver(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, ad, listener));
            }
            listener.onADLoaded(views);
        }, listener::onNoAD);
    }
}
