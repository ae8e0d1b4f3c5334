/*
 * Listener for a paged view: it gets the new page list, the selected index and the scroll offset
 * as both a fraction and pixels.
 */
package unnamed;

import java.util.List;

public interface PageChangeListener {

    void onDataChanged(List<PageItem> data);

    void onPageSelected(int indexPosition);

    void onPageScrolled(int index, float positionOffset, int positionOffsetPixels);
}
