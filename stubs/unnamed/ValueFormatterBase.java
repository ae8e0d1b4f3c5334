/*
 * Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart, not served), under
 * the name and method names that the app's code calls. Turns a chart value into the text drawn for it.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;

public abstract class ValueFormatterBase {

    public String formatValue(float value) {
        // 3.0 gives "3" here, while MPAndroidChart's getFormattedValue gives "3.0".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public String formatAxisValue(float value, AxisBase axis) {
        return formatValue(value);
    }

    public String formatBarEntry(BarEntry entry) {
        return formatValue(entry.getY());
    }

    public String formatCandleEntry(CandleEntry entry) {
        return formatValue(entry.getY());
    }
}
