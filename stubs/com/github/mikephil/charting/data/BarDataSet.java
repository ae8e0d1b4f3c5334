/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the bars of one series,
 * with their colours (one per stack value, repeated), stack labels and value-label settings.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataSetInterface;
import unnamed.ValueFormatterBase;

public class BarDataSet implements DataSetInterface {

    private final String label;
    private List<BarEntry> values;
    private final List<Integer> colors = new ArrayList<>();
    private String[] stackLabels = new String[0];
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private ValueFormatterBase valueFormatter;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public List<BarEntry> getValues() {
        return values;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    /** The entries carry no icons, so there is nothing to draw or hide. */
    public void setDrawIcons(boolean enabled) {
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public ValueFormatterBase getValueFormatter() {
        return valueFormatter;
    }

    @Override
    public void setValueFormatter(ValueFormatterBase formatter) {
        valueFormatter = formatter;
    }
}
