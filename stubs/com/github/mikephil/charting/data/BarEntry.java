/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a bar, stacked when it
 * has several values; its y is the sum of the stack.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;
    private final Object data;

    public BarEntry(float x, float[] vals) {
        this(x, vals, null);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals));
        this.yVals = vals;
        this.data = data;
    }

    private static float sum(float[] vals) {
        float total = 0f;
        for (float v : vals) total += v;
        return total;
    }

    public float[] getYVals() {
        return yVals;
    }

    public Object getData() {
        return data;
    }
}
