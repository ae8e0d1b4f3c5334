/*
 * Finds which radar chart entry a touch selects at a given slice index. getEntriesForIndex builds
 * one Highlight per data set for that index, with each entry's screen position worked out from its
 * value, the animation phases and the chart rotation. getHighlight then compares the touch's
 * distance from the centre, converted into value units, against each entry's value and keeps the
 * nearest one.
 */
package unnamed;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

/**
 * Highlighter for RadarChart values.
 */
public class RadarHighlighter extends PieRadarHighlighter<RadarChart> {

    public RadarHighlighter(RadarChart chart) {
        super(chart);
    }

    @Override
    protected Highlight getHighlight(int index, float x,
                                     float y) {

        List<Highlight> vals = getEntriesForIndex(index);

        // touch position scaled by the chart factor, compared against the entry values
        float touchValue = chart.distanceToCenter(x, y) / chart.getFactor();

        // Starting at Float.MAX_VALUE means the first entry is always taken; the result stays null
        // only when there are no data sets.
        Highlight closest = null;
        float shortestDistance = Float.MAX_VALUE;

        for (int i = 0; i < vals.size(); i++) {
            Highlight entry = vals.get(i);

            // Entries are compared by value only. For example, a touch at value 48 picks an entry
            // of 50 over one of 40, since 2 < 8. On a tie the earlier data set is kept because the
            // test is strictly less-than.
            float distanceToEntry = Math.abs(entry.getY() - touchValue);
            if (distanceToEntry < shortestDistance) {
                closest = entry;
                shortestDistance = distanceToEntry;
            }
        }

        return closest;
    }

    protected List<Highlight> getEntriesForIndex(int index) {

        // The same inherited buffer is cleared and refilled on every call, so a list returned
        // earlier is overwritten by the next call.
        highlightBuffer.clear();

        float phaseX = this.chart.getAnimator().getPhaseX();
        float phaseY = this.chart.getAnimator().getPhaseY();
        float sliceangle = this.chart.getSliceAngle();
        float factor = this.chart.getFactor();
        // The single output point is reused for each data set; its x and y are copied into the new
        // Highlight before the next pass overwrites them.
        MPPointF pOut = MPPointF.getInstance(0.f, 0.f);
        for (int i = 0; i < this.chart.getData().getDataSetCount(); i++) {

            RadarSeries dataSet = ((com.github.mikephil.charting.data.RadarData) this.chart.getData()).getDataSetByIndex(i);

            com.github.mikephil.charting.data.Entry entry = dataSet.getEntryForIndex(index);
            // Radius in pixels is the value above the axis minimum times the factor, scaled by the
            // vertical animation phase. For example, y 50, minimum 0, factor 2 and phaseY 1 give
            // 100.
            float r = (entry.getY() - this.chart.getYChartMin()) * factor * phaseY;
            MPPointF p = this.chart.getCenterOffsets();
            // Angle is index times slice angle, scaled by the horizontal phase, plus the chart
            // rotation. For example, index 2, slice 72, phaseX 1 and rotation 270 give 414
            // degrees.
            ChartUtils.getPosition(p, r, (index * sliceangle * phaseX + this.chart.getRotationAngle()), pOut);

            // The Highlight keeps the raw y value, not the scaled radius, which is what
            // getHighlight compares against.
            highlightBuffer.add(new Highlight(index, entry.getY(), pOut.x, pOut.y, i, dataSet.getAxisDependency()));
        }

        return highlightBuffer;
    }
}
