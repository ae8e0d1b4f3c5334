/*
 * Tip bar for interstitial ads: a single full-width text view, white on orange, whose text comes
 * from StringDecoder.
 */
package com.xm.ark.adcore.ad.reward_download.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.step_obraren.StringDecoder;

/**
 * 插屏广告上的下载奖励提示条
 */
public class FullRewardView extends FrameLayout {
    public FullRewardView(Context context) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText(StringDecoder.decode(""));
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.rgb(0xE5, 0x6A, 0x1E));
        // Gravity.BOTTOM pins the bar to the bottom of the frame, and MATCH_PARENT width makes it
        // span the frame.
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
