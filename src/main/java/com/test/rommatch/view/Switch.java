/*
 * Draws a pill-shaped track with a round thumb at the left end when off and the right end when on,
 * using colors set for each state. State changes only through setChecked or toggle, and each
 * change redraws at once without animation.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 引导页里模拟的系统开关：圆角轨道加圆形滑块，开与关各有轨道色和滑块色。
 */
public class Switch extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private int trackOff = 0xFFBDBDBD;
    private int trackOn = 0xFF2F7CF6;
    private int thumbOff = 0xFFFFFFFF;
    private int thumbOn = 0xFFFFFFFF;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        this.trackOff = trackOff;
        this.trackOn = trackOn;
        this.thumbOff = thumbOff;
        this.thumbOn = thumbOn;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(checked ? trackOn : trackOff);
        // A corner radius of half the height turns the rectangle into a pill.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(checked ? thumbOn : thumbOff);
        // The thumb is centered half a height from the chosen end and inset 3 px. For example, a
        // 100×40 view that is on gets center (80, 20) and radius 17.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
