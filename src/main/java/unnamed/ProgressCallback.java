/*
 * Callback for step-by-step progress, with a separate completion signal.
 */
package unnamed;

public interface ProgressCallback {
    void onStep(int step);

    void onComplete();
}
