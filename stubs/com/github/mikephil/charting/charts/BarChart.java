/*
 * Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart, not served): a display-only
 * bar chart that draws its BarData as plain (stacked) bars, with a left and right value axis, an x axis
 * labelled at each bar, value labels and a legend. No touch, zoom, markers or highlights.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataSetInterface;
import unnamed.ValueFormatterBase;

/**
 * This is a plain View, whereas MPAndroidChart's charts extend ViewGroup.
 */
public class BarChart extends View {

    /**
     * Bars are always this many x units wide, the default width of MPAndroidChart's BarData; no
     * width set on the data is ever read here.
     */
    private static final float BAR_WIDTH = 0.85f;

    /**
     * The description is kept for its getter but never drawn, whereas MPAndroidChart draws its
     * text in the chart's corner.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private BarData data;
    private boolean fitBars;
    private int maxVisibleValueCount = 100;
    private float extraLeftOffset, extraBottomOffset;
    private float xMin, xMax, yMin, yMax;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Takes the axis ranges from the data's bounds again. */
    public void notifyDataSetChanged() {
        if (data == null || data.getEntryCount() == 0) return;
        float half = fitBars ? BAR_WIDTH / 2f : 0f;
        xMin = data.getXMin() - half;
        xMax = data.getXMax() + half;
        // Both value axes share one range, taken from the left axis's minimum and the data, and
        // the top is always the data's highest y plus a tenth of the range; MPAndroidChart gives
        // each YAxis its own range, so here a right-axis minimum changes nothing.
        float min = axisLeft.getAxisMinimum();
        yMin = Float.isNaN(min) ? Math.min(0f, data.getYMin()) : min;
        float top = Math.max(data.getYMax(), yMin);
        float range = top - yMin == 0f ? 1f : top - yMin;
        yMax = yMin + range * 1.1f;
        if (xMax == xMin) xMax = xMin + 1f;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        notifyDataSetChanged();
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    // Display only: there is no touch, scaling, highlight or marker, no shadow, border or grid background.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    /** Value labels are always drawn above their bar. */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data nothing is drawn, whereas MPAndroidChart draws its no-data text in the
        // empty chart.
        if (data == null || data.getEntryCount() == 0) return;
        RectF area = new RectF(getPaddingLeft() + extraLeftOffset * density, getPaddingTop() + 4 * density,
                getWidth() - getPaddingRight() - 4 * density,
                getHeight() - getPaddingBottom() - extraBottomOffset * density);
        List<Object[]> legendItems = legendItems();
        float legendHeight = legendItems.isEmpty() ? 0f : Math.max(legend.getFormSize(), legend.getTextSize()) * density + 6 * density;
        if (!legend.isDrawInsideEnabled()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) area.bottom -= legendHeight;
            else area.top += legendHeight;
        }
        if (xAxis.isEnabled()) {
            float h = xAxis.getTextSize() * density + 4 * density;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) area.bottom -= h;
            else area.top += h;
        }
        area.top += axisLeft.getTextSize() * density / 2f;
        if (axisLeft.isEnabled()) area.left += labelWidth(axisLeft) + 4 * density;
        if (axisRight.isEnabled()) area.right -= labelWidth(axisRight) + 4 * density;

        drawValueAxis(canvas, area, axisLeft, true);
        drawValueAxis(canvas, area, axisRight, false);
        drawXAxis(canvas, area);
        drawBars(canvas, area);
        drawLegend(canvas, area, legendItems, legendHeight);
    }

    private float px(RectF area, float x) {
        return area.left + (x - xMin) / (xMax - xMin) * area.width();
    }

    private float py(RectF area, float y) {
        return area.bottom - (y - yMin) / (yMax - yMin) * area.height();
    }

    /**
     * Labels split the range into getLabelCount() - 1 equal steps from bottom to top;
     * MPAndroidChart rounds the step to a readable interval unless the label count is forced.
     */
    private float axisValue(AxisBase axis, int i) {
        return yMin + i * (yMax - yMin) / (axis.getLabelCount() - 1);
    }

    private void textPaint(AxisBase axis) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * density);
    }

    private float labelWidth(YAxis axis) {
        textPaint(axis);
        float width = 0f;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().formatAxisValue(axisValue(axis, i), axis)));
        }
        return width;
    }

    private void drawValueAxis(Canvas canvas, RectF area, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = axisValue(axis, i);
            float y = py(area, value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setPathEffect(axis.getGridDash());
                paint.setStrokeWidth(density);
                canvas.drawLine(area.left, y, area.right, y, paint);
            }
            textPaint(axis);
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(axis.getValueFormatter().formatAxisValue(value, axis),
                    left ? area.left - 4 * density : area.right + 4 * density, y + paint.getTextSize() / 3f, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getGridColor());
            float x = left ? area.left : area.right;
            canvas.drawLine(x, area.top, x, area.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF area) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
            float pos = px(area, x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setPathEffect(xAxis.getGridDash());
                canvas.drawLine(pos, area.top, pos, area.bottom, paint);
            }
            textPaint(xAxis);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(xAxis.getValueFormatter().formatAxisValue(x, xAxis), pos,
                    bottom ? area.bottom + paint.getTextSize() + 2 * density : area.top - 4 * density, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getGridColor());
            float y = bottom ? area.bottom : area.top;
            canvas.drawLine(area.left, y, area.right, y, paint);
        }
    }

    private void drawBars(Canvas canvas, RectF area) {
        float half = BAR_WIDTH / 2f;
        for (DataSetInterface set : data.getDataSets()) {
            List<Integer> colors = set.getColors();
            for (BarEntry e : set.getValues()) {
                float base = 0f;
                float[] vals = e.getYVals();
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                for (int i = 0; i < vals.length; i++) {
                    paint.setColor(colors.get(i % colors.size()));
                    canvas.drawRect(px(area, e.getX() - half), py(area, base + vals[i]),
                            px(area, e.getX() + half), py(area, base), paint);
                    // Every stack value, negative ones included, builds on the running total,
                    // whereas MPAndroidChart stacks negative values down from zero apart from the
                    // positive ones.
                    base += vals[i];
                }
                if (set.isDrawValuesEnabled() && data.getEntryCount() < maxVisibleValueCount) {
                    ValueFormatterBase formatter = set.getValueFormatter() != null ? set.getValueFormatter() : axisLeft.getValueFormatter();
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(9 * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // The label always sits just above the bar's total, even after
                    // setDrawValueAboveBar(false), which in MPAndroidChart draws it inside the
                    // bar's top.
                    canvas.drawText(formatter.formatBarEntry(e), px(area, e.getX()), py(area, base) - 2 * density, paint);
                }
            }
        }
    }

    /** Colour and label of each legend entry: one per stack label, or one per set. */
    private List<Object[]> legendItems() {
        List<Object[]> items = new ArrayList<>();
        if (!legend.isEnabled()) return items;
        for (DataSetInterface set : data.getDataSets()) {
            String[] labels = set.getStackLabels();
            List<Integer> colors = set.getColors();
            if (labels.length > 0) {
                for (int i = 0; i < labels.length; i++) items.add(new Object[]{colors.get(i % colors.size()), labels[i]});
            } else {
                items.add(new Object[]{colors.get(0), set.getLabel()});
            }
        }
        return items;
    }

    private void drawLegend(Canvas canvas, RectF area, List<Object[]> items, float height) {
        if (items.isEmpty()) return;
        float form = legend.getFormSize() * density;
        float space = legend.getFormToTextSpace() * density;
        float gap = legend.getXEntrySpace() * density;
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setPathEffect(null);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f;
        for (Object[] item : items) {
            float w = form + space + paint.measureText(String.valueOf(item[1]));
            width = vertical ? Math.max(width, w) : width + w + gap;
        }
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? area.right - width : area.left;
        boolean bottom = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM;
        float y = bottom ? getHeight() - getPaddingBottom() - extraBottomOffset * density - height / 2f
                : getPaddingTop() + height / 2f;
        if (vertical && bottom) y -= (items.size() - 1) * height;
        for (Object[] item : items) {
            paint.setColor((Integer) item[0]);
            canvas.drawRect(x, y - form / 2f, x + form, y + form / 2f, paint);
            paint.setColor(legend.getTextColor());
            String label = String.valueOf(item[1]);
            canvas.drawText(label, x + form + space, y + paint.getTextSize() / 3f, paint);
            if (vertical) {
                y += height;
            } else {
                x += form + space + paint.measureText(label) + gap;
            }
        }
    }
}
