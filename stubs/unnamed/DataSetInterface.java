/*
 * Stand-in for MPAndroidChart's IBarDataSet (com.github.PhilJay:MPAndroidChart, not served), under the
 * name that the app's code calls: what BarData and BarChart read from a bar data set.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface DataSetInterface {

    String getLabel();

    /**
     * IBarDataSet has no getValues; MPAndroidChart's DataSet class declares it.
     */
    List<BarEntry> getValues();

    List<Integer> getColors();

    String[] getStackLabels();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    int getValueTextColor();

    void setValueTextColor(int color);

    ValueFormatterBase getValueFormatter();

    void setValueFormatter(ValueFormatterBase formatter);
}
