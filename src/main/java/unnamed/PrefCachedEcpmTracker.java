/*
 * Keeps a process-wide tally of today's ad shows and summed eCPM, derives an ARPU figure from that
 * sum, and persists all of it as a JSON snapshot in MMKV. The single instance restores the last
 * snapshot in its constructor. Each `loadAd` call passes the loader's eCPM through `dispatchEcpm`
 * into `accumulate`, which runs under the write lock. `accumulate` resets the totals on a new day,
 * adds the show, recomputes ARPU, may report the new ARPU through the error callback, and then
 * saves the snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 按日累计广告展示次数和 eCPM，计算 ARPU，并将数据缓存在 MMKV 中
 */
public class PrefCachedEcpmTracker implements AdLoadCallback {

  private static final String TAG_ACCUMULATE = StringDecoder.decode("");
  private static final String PREF_KEY_AD_STATE = StringDecoder.decode("");
  private static final String KEY_LAST_SHOW_DATE = StringDecoder.decode("");
  private static final String KEY_CACHE_DATA = StringDecoder.decode("");

  /**
   * In the shown code only the write lock is taken, so every `accumulate` call runs exclusively
   * against the shared counters.
   */
  private final ReadWriteLock lock = new ReentrantReadWriteLock();
  /**
   * Formats "now" into a day string that is compared by string equality. All of its shown uses run
   * inside `accumulate` while the write lock is held.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
  private final MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

  // 当前广告展示次数
  private int adShowCount = 0;
  // 当日累计 eCPM
  private BigDecimal accumulatedArpu;
  // 当日 ARPU
  private BigDecimal dayArpu;
  // 记录存储日期
  private String cacheDate;

  /**
   * Holder idiom: the instance is built on the first `getInstance` call, and the JVM's class
   * initialisation guarantees a single construction.
   */
  private static class InstanceHolder {
    private static final PrefCachedEcpmTracker INSTANCE = new PrefCachedEcpmTracker();
  }

  public static PrefCachedEcpmTracker getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private static class CacheSnapshot {
    /** 当前广告展示次数 */
    @JSONField(name = "currentAdShowCount") public int currentAdShowCount;
    /** 当日累计 eCPM */
    @JSONField(name = "accumulativeEcpm") public String accumulativeEcpm;
    /** 当日 ARPU */
    @JSONField(name = "accumulativeARPU") public String accumulativeArpu;
    /** 记录存储日期 */
    @JSONField(name = "cacheDayARPU") public String cacheDayArpu;

    /**
     * The `JSONField` names fix the stored JSON keys, so renaming the Java fields does not change
     * what is persisted.
     */
    public static String toJsonString(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
      CacheSnapshot snapshot = new CacheSnapshot();
      snapshot.currentAdShowCount = currentAdShowCount;
      snapshot.accumulativeEcpm = accumulativeEcpm;
      snapshot.accumulativeArpu = accumulativeArpu;
      snapshot.cacheDayArpu = cacheDayArpu;
      return JSON.toJSONString(snapshot);
    }
  }

  private PrefCachedEcpmTracker() {
    String cacheString = mmkv.getString(StringDecoder.decode(""), null);
    if (!TextUtils.isEmpty(cacheString)) {
      CacheSnapshot snapshot = JSON.parseObject(cacheString, CacheSnapshot.class);
      if (null != snapshot) {
        this.adShowCount = snapshot.currentAdShowCount;
        // The amounts are stored as strings and parsed back exactly with `BigDecimal`, which
        // avoids any double rounding across restarts.
        this.accumulatedArpu = new BigDecimal(snapshot.accumulativeEcpm);
        this.dayArpu = new BigDecimal(snapshot.accumulativeArpu);
        this.cacheDate = snapshot.cacheDayArpu;
      }
    }
    // With no stored snapshot, both amounts start at zero, so `accumulate` can always call `add`
    // and `compareTo`.
    if (null == this.accumulatedArpu) {
      this.accumulatedArpu = new BigDecimal(0);
    }
    if (null == this.dayArpu) {
      this.dayArpu = new BigDecimal(0);
    }
  }

  private void recordEcpm(String positionId, double rawEcpm, AdLoadCallback.ErrorCallback callback) {
    // `dispatchEcpm` invokes its callback synchronously, so `accumulate` runs on the caller's
    // thread before this method returns.
    dispatchEcpm(rawEcpm, ecpm -> accumulate(positionId, callback, ecpm));
  }

  /**
   * 累计展示次数，eCPM，保存数据，并回调 ARPU 数据
   */
  private void accumulate(String positionId, AdLoadCallback.ErrorCallback callback, BigDecimal ecpm) {
    lock.writeLock().lock();
    try {
      String positionIdStr = StringDecoder.decode("") + positionId;
      String ecpmStr = StringDecoder.decode("") + ecpm;
      // When `cacheDate` is null (first run) or not today's string, the counters restart before
      // this show is counted.
      if (!isSameDay(cacheDate)) {
        adShowCount = 0;
        accumulatedArpu = new BigDecimal(0);
        dayArpu = new BigDecimal(0);
      }
      String str_adShowCount_before = StringDecoder.decode("") + adShowCount;
      String str_accumulatedArpu_before = StringDecoder.decode("") + accumulatedArpu.toString();
      String str_dayArpu_before = StringDecoder.decode("") + dayArpu.toString();
      // ad show count++
      adShowCount++;
      // accumulate ecpm
      accumulatedArpu = accumulatedArpu.add(ecpm);

      String str_adShowCount_after = StringDecoder.decode("") + adShowCount;
      String str_accumulatedArpu_after = StringDecoder.decode("") + accumulatedArpu.toString();
      // ARPU
      BigDecimal newArpu = accumulatedArpu
          .multiply(BigDecimal.valueOf(100))
          .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
      final String str_newArpu = StringDecoder.decode("") + newArpu.toString();
      // 首次记录日期当天，ARPU 有变化时回调
      if (isFirstShowToday()) {
        String str_check_3 = StringDecoder.decode("");
        if (newArpu.compareTo(dayArpu) != 0) {
          String str_check_4 = StringDecoder.decode("");
          if (null != callback) {
            callback.onError(newArpu.toString());
          }
        }
      } else {
        String str_check_6 = StringDecoder.decode("");
      }
      final String str_last_newArpu = StringDecoder.decode("");
      // `dayArpu` is updated whether or not the callback fired, so the next comparison is always
      // against the latest value.
      dayArpu = newArpu;
      // reset date
      cacheDate = dateFormat.format(System.currentTimeMillis());
      final String cacheJsonString = CacheSnapshot.toJsonString(
          adShowCount,
          accumulatedArpu.toString(),
          dayArpu.toString(),
          cacheDate);
      // save cache
      mmkv.putString(KEY_CACHE_DATA, cacheJsonString);
    } finally {
      lock.writeLock().unlock();
    }
  }

  /**
   * 判断日期字符串是否为今天
   */
  private boolean isSameDay(String cacheDate) {
    // A missing date counts as a different day, which forces a reset.
    if (TextUtils.isEmpty(cacheDate)) {
      return false;
    }
    // 对比日期字符串
    return cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
  }

  /**
   * 没有记录日期时记录今天并返回 true，否则返回记录的日期是否为今天
   */
  private boolean isFirstShowToday() {
    // On the first call ever, today's date is stored and the method returns true. After that it
    // only compares against that stored date and never rewrites it.
    final String cacheShowDate = mmkv.getString(KEY_LAST_SHOW_DATE, null);
    if (TextUtils.isEmpty(cacheShowDate)) {
      //记录缓存日期
      mmkv.putString(KEY_LAST_SHOW_DATE, dateFormat.format(System.currentTimeMillis()));
      return true;
    } else {
      return cacheShowDate.equals(dateFormat.format(System.currentTimeMillis()));
    }
  }

  /**
   * Intentionally empty; the callback arrives with each `loadAd` call instead.
   */
  @Override
  public void setErrorCallback(AdLoadCallback.ErrorCallback callback) {

  }

  @Override
  public void loadAd(AdLoader adLoader, AdLoadCallback.ErrorCallback callback) {
    // A null loader is ignored, and nothing is counted or saved.
    if (null == adLoader) {
      return;
    }
    // 记录
    recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback);
  }

  @Override
  public int getAdType() {
    return 10;
  }

  /**
   * `BigDecimal.valueOf(double)` goes through `Double.toString`, so 0.1 becomes exactly 0.1 rather
   * than its long binary expansion. `callback` must not be null.
   */
  public void dispatchEcpm(double ecpm, EcpmCallback callback) {
    callback.onEcpm(BigDecimal.valueOf(ecpm));
  }

  /**
   * eCPM 回调
   */
  public interface EcpmCallback {

    void onEcpm(BigDecimal ecpm);
  }

}
