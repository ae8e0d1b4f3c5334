/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): an axis line, its grid
 * lines and the formatter of its labels.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import unnamed.ValueFormatterBase;

public abstract class AxisBase extends ComponentBase {

    private static final ValueFormatterBase DEFAULT_FORMATTER = new ValueFormatterBase() {
    };

    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private DashPathEffect gridDash;
    private ValueFormatterBase valueFormatter;
    private int labelCount = 6;
    private Float axisMinimum;

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public DashPathEffect getGridDash() {
        return gridDash;
    }

    /** Dashed grid lines: dash length, gap, phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public ValueFormatterBase getValueFormatter() {
        return valueFormatter == null ? DEFAULT_FORMATTER : valueFormatter;
    }

    public void setValueFormatter(ValueFormatterBase formatter) {
        valueFormatter = formatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** This stand-in always spaces the labels evenly over the axis, as with force. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    /** The set minimum, or NaN when the chart picks it from the data. */
    public float getAxisMinimum() {
        return axisMinimum == null ? Float.NaN : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }
}
