package ark.ext.risk.internal;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the risk-control SDK module ark.ext.risk (not served): waits for the given number of init steps; each
 * step's flag says whether it has counted down.
 */
public class InitState {
    public final CountDownLatch latch;
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public InitState(int steps) {
        latch = new CountDownLatch(steps);
    }
}
