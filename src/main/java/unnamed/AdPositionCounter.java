/*
 * Counts ad loads whose position type is 6 or 4 and keeps the running total in an MMKV store. The
 * counter starts from an int read from that store when the object is built. Each counted load
 * raises it under a write lock, reports the new total as a string through the given ErrorCallback,
 * then encodes it in the store. getAdType reports a fixed type of 5, and setErrorCallback keeps
 * nothing.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPositionCounter implements AdLoadCallback {

    private static final String TAG = StringDecoder.decode("");

    private static final String KEY_COUNT = StringDecoder.decode("");
    private static final String KEY_POSITION = StringDecoder.decode("");

    /**
     * The write lock covers the increment, the callback and the store write, so concurrent loadAd
     * calls can't lose a count and writes land in increment order.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Opened once per instance; the counter below is seeded from it at construction and falls back
     * to 0 when nothing is stored.
     */
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    // 读取已保存的 6、4 类广告条数
    private int positionCount = store.getInt(StringDecoder.decode(""), 0);

    @Override
    public void setErrorCallback(ErrorCallback errorCallback) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void loadAd(AdLoader adLoader, ErrorCallback errorCallback) {
        // A null loader is ignored and the count stays unchanged.
        if (adLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int adType = adLoader.getPositionType();
        // Only types 6 and 4 count. For example, with a stored total of 2, a type-6 load makes it
        // 3, reports "3" and stores 3, while a type-5 load changes nothing.
        if (adType == 6 || adType == 4) {
            lock.writeLock().lock();
            try {
                positionCount++;
                String adPosition = adLoader.getPositionId();
                String positionMessage = StringDecoder.decode("") + adPosition;
                String countMessage = StringDecoder.decode("") + positionCount;

                // 设置广告条数到错误回调
                errorCallback.onError(String.valueOf(positionCount));
                // Encoded after the callback. If the callback throws, the raised count stays in
                // memory but is not stored.
                store.encode(KEY_POSITION, positionCount);
            } finally {
                // Released in finally so an exception from the callback or the store does not
                // leave the lock held.
                lock.writeLock().unlock();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public int getAdType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A fixed value, unrelated to the loads this class counts.
        return 5;
    }
}
