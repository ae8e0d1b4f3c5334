/*
 * Reads the stored flag on the calling thread, then hands it to the callback through
 * ThreadUtils.runOnMainThread.
 */
package unnamed;

import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils;

/**
 * Tells on the main thread whether this device came from the natural channel, as device
 * activation stored it (AccountUtils.setNatureChannel).
 */
public class NatureRequester {

    public interface NatureCallback {
        void onResult(boolean enabled);
    }

    public static void requestNature(NatureCallback callback) {
        // Defaults to false when the key was never written.
        boolean nature = MmkvStore.getBoolean("account_nature_channel", false);
        ThreadUtils.runOnMainThread(() -> callback.onResult(nature));
    }
}
