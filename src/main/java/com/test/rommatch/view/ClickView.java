/*
 * Draws a filled, anti-aliased circle centred in the view and sized to its shorter side, using one
 * Paint that every constructor prepares before any drawing.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.step_obraren.StringDecoder;

public class ClickView extends View {
    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Called from each constructor so onDraw never sees a null paint; Color.parseColor throws
     * IllegalArgumentException if the decoded text is not a colour it recognises.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Radius is half the shorter side and integer division rounds down, e.g. a 101x60 view
        // gives radius 30 centred at (50,30), so the circle touches top and bottom.
        int radius = (width < height ? width : height) / 2;
        canvas.drawCircle(width / 2, height / 2, radius, paint);
    }
}
