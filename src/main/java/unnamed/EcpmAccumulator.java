/*
 * Keeps a running ad show count, ECPM total and derived ARPU, restores them from MMKV when
 * constructed, and writes them back after each accepted ECPM. As an AdLoadCallback, loadAd passes
 * the loader's position and ECPM to loadEcpm. loadEcpm drops the value once the user's attribution
 * time is more than 24 hours old, and otherwise hands it to PrefCachedEcpmTracker. The tracker's
 * callback runs accumulate under the write lock. Within the 24-hour window the error callback
 * receives the new ARPU whenever it changes.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告 ECPM 累计管理器
 */
public class EcpmAccumulator implements AdLoadCallback {

    private static final String cachePrefix = StringDecoder.decode("");
    private static final String storageKey = StringDecoder.decode("");

    /**
     * The write lock serialises accumulate so the count, total, ARPU and stored snapshot change
     * together; no read lock is taken here.
     */
    private final ReadWriteLock lock;
    private final MMKV kv;
    /**
     * 当前广告展示次数
     */
    private int adShowCount;
    /**
     * ECPM 累计总额
     */
    private BigDecimal totalEcpm;
    /**
     * ARPU 输出
     */
    private BigDecimal arpu;


    public EcpmAccumulator() {
        this.lock = new ReentrantReadWriteLock();
        this.kv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

        this.adShowCount = 0;

        this.totalEcpm = this.totalEcpm == null ? new BigDecimal(0) : totalEcpm;
        this.arpu = this.arpu == null ? new BigDecimal(0) : arpu;

        // 尝试恢复
        String str = kv.decodeString(StringDecoder.decode(""), null);
        // State is restored only when stored text exists, and a parse that yields null keeps the
        // zero defaults; stored amounts that are not numbers make the BigDecimal constructor
        // throw.
        if (!TextUtils.isEmpty(str)) {
            StoredState object = JSON.parseObject(str, StoredState.class);
            if (object != null) {
                this.adShowCount = object.currentAdShowCount;
                this.totalEcpm = new BigDecimal(object.accumulativeEcpm);
                this.arpu = new BigDecimal(object.accumulativeArpu);
            }
        }
    }

    /**
     * JSON snapshot of the three counters; the amounts are kept as strings so BigDecimal precision
     * survives the round trip.
     */
    private static class StoredState {
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        public static String serialize(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu) {
            StoredState object = new StoredState();
            object.currentAdShowCount = currentAdShowCount;
            object.accumulativeEcpm = accumulativeEcpm;
            object.accumulativeArpu = accumulativeArpu;
            String str = JSON.toJSONString(object);

            return str;
        }
    }

    private void accumulate(String positionId, IUserService su, ErrorCallback errorCallback, BigDecimal ecpm) {
        // 上锁，指定本次 ECPM 统计序列
        lock.writeLock().lock();
        try {
            adShowCount++;
            totalEcpm = totalEcpm.add(ecpm);

            // 由累计 ECPM 折算 ARPU
            BigDecimal arpu = totalEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // Example: a total of 12.34567 becomes 1234.567, divided by 1000 that is 1.234567, and
            // rounding up at three places gives 1.235. Without a user service the error callback
            // is never reached, but the new ARPU is still stored.
            if (su != null) {
                long attributionTime = su.getUserAttributionTime();
                // 仅统计 24 小时内的数据
                if (System.currentTimeMillis() - attributionTime <= TimeUnit.HOURS.toMillis(24)) {
                    // Compares by value with compareTo, so 1.200 and 1.2 count as equal; only a
                    // changed ARPU is reported.
                    if (arpu.compareTo(this.arpu) != 0) {
                        if (errorCallback != null) {
                            errorCallback.onError(arpu.toString());
                        }
                    }
                }
            }
            // Stored even outside the 24-hour window, so the next comparison is made against the
            // latest figure.
            this.arpu = arpu;

            // 序列化
            String data = StoredState.serialize(this.adShowCount, totalEcpm.toString(), this.arpu.toString());
            kv.encode(storageKey, data);
        } finally {
            lock.writeLock().unlock();
        }
    }


    /**
     * Applies the same 24-hour test as accumulate, but before dispatch; a missing user service
     * skips the test and lets every ECPM through.
     */
    private void loadEcpm(String positionId, double ecpm, ErrorCallback errorCallback) {
        IUserService su = ModuleService.getService(IUserService.class);
        if (su != null) {
            long attributionTime = su.getUserAttributionTime();
            if (System.currentTimeMillis() - attributionTime > TimeUnit.HOURS.toMillis(24)) {
                return;
            }
        }
        PrefCachedEcpmTracker.getInstance().dispatchEcpm(ecpm, (bd) -> {
            accumulate(positionId, su, errorCallback, bd);
        });
    }

    /**
     * Callbacks arrive per call through loadAd, so the one passed here is not kept.
     */
    @Override
    public void setErrorCallback(ErrorCallback errorCallback) {
    }

    @Override
    public void loadAd(AdLoader loader, ErrorCallback errorCallback) {
        loadEcpm(loader.getPositionId(), loader.getEcpm(), errorCallback);
    }

    @Override
    public int getAdType() {
        return 10029;
    }

}
