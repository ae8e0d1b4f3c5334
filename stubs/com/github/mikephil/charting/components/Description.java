/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's description, which this stand-in does not draw. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
