/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a value axis, left or right of the chart. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
