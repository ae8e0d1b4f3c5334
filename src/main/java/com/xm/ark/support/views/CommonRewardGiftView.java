/*
 * A gift view drawn in code: centred white text on a dimmed background. openGiftAnimation shows
 * it, scales it up, hides it and then runs the caller's action.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 礼物动画：礼盒放大后消失，再交给回调
 */
public class CommonRewardGiftView extends TextView {

    public CommonRewardGiftView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(28);
        setText("Gift");
        // Alpha 0x99 is 153 out of 255, about 60% opaque black.
        setBackgroundColor(0x99000000);
    }

    public void openGiftAnimation(Runnable onOpened) {
        setVisibility(VISIBLE);
        // The view is scaled to 1.2 over 300 ms. The end action hides it before onOpened runs, so
        // the action sees the view already GONE.
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction(() -> {
            setVisibility(GONE);
            onOpened.run();
        }).start();
    }
}
