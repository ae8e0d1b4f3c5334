/* Shared by the ad-SDK stand-ins (CSJ, GDT, Baidu, Kuaishou; not served): the plain ad they all show. */
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A plain ad view (one solid shape in the network's colour with the word "Ad"), shown in place or over an activity. */
public final class PlainAdView {
    private PlainAdView() {
    }

    /** The plain ad; shown() runs once when it is first on screen (if given), a tap is the click. */
    public static TextView create(Context context, int color, Runnable shown, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinimumHeight(150);
        view.setOnClickListener(onClick);
        if (shown != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    shown.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /** A full-screen ad over the activity's content: tapping it is the click, its corner button closes it. */
    public static void showOver(Activity host, int color, View.OnClickListener onClick, Runnable onClose) {
        ViewGroup content = host.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(host);
        layer.addView(create(host, color, null, onClick), new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(host);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setPadding(30, 30, 30, 30);
        close.setOnClickListener(v -> {
            content.removeView(layer);
            onClose.run();
        });
        layer.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        content.addView(layer, new ViewGroup.LayoutParams(-1, -1));
    }
}
