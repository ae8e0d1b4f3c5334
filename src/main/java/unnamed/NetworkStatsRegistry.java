/*
 * Process-wide singleton, created lazily under the class lock; the Context argument is not used.
 * Listeners live in a CopyOnWriteArrayList, so adds from several threads need no extra locking,
 * and adding the same listener twice keeps two entries.
 */
package unnamed;

import android.content.Context;

import com.quavafen.charge.module.networkDataUsage.NetworkUsageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the listeners of the data-usage monitor. */
public class NetworkStatsRegistry {
    private static NetworkStatsRegistry instance;
    private final List<NetworkUsageListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized NetworkStatsRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkStatsRegistry();
        }
        return instance;
    }

    public void addListener(NetworkUsageListener listener) {
        listeners.add(listener);
    }
}
