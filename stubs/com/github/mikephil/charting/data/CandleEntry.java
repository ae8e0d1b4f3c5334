/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a candle's value, its high as y. */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float high) {
        super(x, high);
    }
}
