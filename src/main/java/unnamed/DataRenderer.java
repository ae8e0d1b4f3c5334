package unnamed;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class DataRenderer extends Renderer {

    protected XBounds xBounds = new XBounds();

    public DataRenderer(ViewPortHandler viewPortHandler, ChartPoint animator) {
        super(viewPortHandler, animator);
    }

    /**********
     * X-axis limit related methods
     */

    protected class XBounds {

        /**
         * minimum visible entry index
         */
        public int min;

        /**
         * maximum visible entry index
         */
        public int max;

        /**
         * range of visible entry indices
         */
        public int range;

        public void computeXBounds(ChartDataProvider chart, EntryDataSet trans) {

            float phaseX = Math.max(0.f, Math.min(1.f, animator.getPhaseX()));

            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();

            Entry entryFrom = trans.getEntryForXValue(low, Float.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = trans.getEntryForXValue(high, Float.NaN, DataSet.Rounding.UP);

            min = entryFrom == null ? 0 : trans.getEntryIndex(entryFrom);
            max = entryTo == null ? 0 : trans.getEntryIndex(entryTo);

            range = (int) ((max - min) * phaseX);
        }
    }

    /**
     * Checks if the provided entry object is in bounds for drawing considering the current animation phase.
     */
    protected boolean isInBoundsX(Entry e, EntryDataSet trans) {

        if (e == null)
            return false;

        float entryIndex = trans.getEntryIndex(e);
        float maxX = trans.getEntryCount() * animator.getPhaseX();

        return !(entryIndex >= maxX);
    }

    /**
     * Returns true if the DataSet values should be drawn, false if not.
     */
    protected boolean isDataSetDrawable(DrawableDataSet set) {
        return set.isVisible() && (set.isDrawValuesEnabled() || set.isDrawIconsEnabled());
    }
}
