/*
 * One-method listener for the float window, with no arguments and no result.
 */
package unnamed;

/** Told when the float window has been dismissed. */
public interface DismissCallback {
    void onDismiss();
}
