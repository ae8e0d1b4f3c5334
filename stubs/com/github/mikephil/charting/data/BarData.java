/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the data sets of a bar
 * chart and their x and y bounds.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataSetInterface;
import unnamed.ValueFormatterBase;

public class BarData {

    private final List<DataSetInterface> dataSets;
    private float xMin, xMax, yMin, yMax;

    public BarData(List<? extends DataSetInterface> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
        notifyDataChanged();
    }

    /** Recomputes the bounds from the entries; stacks count by their sum. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (DataSetInterface set : dataSets) {
            for (BarEntry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (DataSetInterface set : dataSets) count += set.getValues().size();
        return count;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public DataSetInterface getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public List<DataSetInterface> getDataSets() {
        return dataSets;
    }

    public void setValueFormatter(ValueFormatterBase formatter) {
        for (DataSetInterface set : dataSets) set.setValueFormatter(formatter);
    }

    public void setValueTextColor(int color) {
        for (DataSetInterface set : dataSets) set.setValueTextColor(color);
    }

    public void setDrawValues(boolean enabled) {
        for (DataSetInterface set : dataSets) set.setDrawValues(enabled);
    }
}
