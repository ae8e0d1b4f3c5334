/*
 * Callback pair that is told when an AdTask is attached or detached.
 */
package unnamed;

public interface PriceListener {
    void onResourceAttach(AdTask task);

    void onResourceDetach(AdTask task);
}
