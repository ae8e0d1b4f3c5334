/*
 * Draws a 270-degree arc that advances 12 degrees on each draw while the view is visible,
 * scheduling its own redraw every 50 ms.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A turning arc shown while a page loads. */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff2e7df6);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by 6 px so the 6 px stroke, centred on the oval's edge, stays inside the view.
        canvas.drawArc(6, 6, getWidth() - 6, getHeight() - 6, angle, 270, false, paint);
        // When the view is not visible, no redraw is scheduled, so the animation stops. While
        // visible, 30 frames of 12 degrees make one turn, about 1.5 s.
        if (getVisibility() == VISIBLE) {
            angle = (angle + 12) % 360;
            postInvalidateDelayed(50);
        }
    }
}
