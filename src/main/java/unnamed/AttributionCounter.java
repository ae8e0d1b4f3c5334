/*
 * Counts callbacks made within a day of user attribution and keeps the running total in an MMKV
 * store. The constructor restores the count. Each setErrorCallback call either returns early once
 * attribution is over a day old, or increments, reports and saves the count under the write lock.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AttributionCounter implements AdLoadCallback {
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private static final String prefKey = StringDecoder.decode("");
    private static final String dateKey = StringDecoder.decode("");
    private static final String counterKey = StringDecoder.decode("");

    /**
     * Restored from the store at construction, so counting carries on across instances.
     */
    private int counter;
    private final MMKV store;

    public AttributionCounter() {
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        counter = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void loadAd(AdLoader adLoader, ErrorCallback errorCallback) {
    }

    @Override
    public void setErrorCallback(ErrorCallback errorCallback) {
        final IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            final long userAttributionTime = service.getUserAttributionTime();
            final long now = System.currentTimeMillis();
            // 24 * 3600 * 1000 = 86,400,000 ms; an attribution 25 hours old gives 90,000,000, so
            // nothing is counted. Without a user service counting proceeds.
            if (now - userAttributionTime > 24L * 3600 * 1000) {
                // 归因超过一天，不再计数
                return;
            }
        }
        // The lock keeps increment, reported value and stored value consistent between concurrent
        // callers.
        lock.writeLock().lock();
        try {
            counter++;
            final String name = StringDecoder.decode("") + counter;
            errorCallback.onError(String.valueOf(counter));
            store.encode(counterKey, counter);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getAdType() {
        return 10030;
    }
}
