/*
 * Signals, with no arguments or result, that an operation has finished.
 */
package unnamed;

public interface WifiCallback {

    void onFinished();

}
