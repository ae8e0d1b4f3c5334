/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** A template (express) feed ad: render makes its plain view and tells the listener; the view's tap is the ad's click. */
public class ExpressResponse extends PlainAd {
    private ExpressInteractionListener listener;
    private View view;

    ExpressResponse(Context context, String placeId) {
        super(context, placeId);
    }

    public interface ExpressInteractionListener {
        void onAdUnionClick();

        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = plainView(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        if (listener != null) listener.onAdRenderSuccess(view, -1, -2);
    }

    public View getExpressAdView() {
        return view;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
        if (listener != null) MAIN.post(listener::onAdExposed);
    }
}
