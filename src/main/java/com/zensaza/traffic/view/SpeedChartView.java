package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Draws the speed-test samples: download and upload as two lines. */
public class SpeedChartView extends View {
    private final Paint downPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> download = new ArrayList<>();
    private List<Float> upload = new ArrayList<>();

    public SpeedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        downPaint.setColor(0xff7291f3);
        downPaint.setStrokeWidth(4f);
        upPaint.setColor(0xff27ddcb);
        upPaint.setStrokeWidth(4f);
    }

    public void setData(ArrayList<Float> download, ArrayList<Float> upload) {
        this.download = new ArrayList<>(download);
        this.upload = new ArrayList<>(upload);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = 1f;
        for (Float v : download) max = Math.max(max, v);
        for (Float v : upload) max = Math.max(max, v);
        line(canvas, download, max, downPaint);
        line(canvas, upload, max, upPaint);
    }

    private void line(Canvas canvas, List<Float> values, float max, Paint paint) {
        float step = values.size() > 1 ? getWidth() / (float) (values.size() - 1) : 0;
        for (int i = 1; i < values.size(); i++) {
            canvas.drawLine((i - 1) * step, getHeight() * (1 - values.get(i - 1) / max),
                    i * step, getHeight() * (1 - values.get(i) / max), paint);
        }
    }
}
