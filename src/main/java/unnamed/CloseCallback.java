/*
 * A single no-argument callback invoked on close.
 */
package unnamed;

public interface CloseCallback {

    void onClose();
}
