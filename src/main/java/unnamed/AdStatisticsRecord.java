/*
 * Pairs an ad statistics bean with the wall-clock time, in milliseconds, when it was recorded, and
 * with the advertised app's package name. Instances come only from the static factory. The factory
 * rejects null beans and beans whose package name is empty, so each record's package name was
 * non-empty when it was checked.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdStatisticsRecord {
    private final String packageName;
    private final long timestamp;
    /**
     * The field is final, so the reference cannot be swapped, but callers can still change the
     * bean through it.
     */
    public final StatisticsAdBean bean;

    /**
     * Returns null instead of throwing for either rejected case, so callers must check the result;
     * the timestamp is taken at this call.
     */
    public static AdStatisticsRecord create(StatisticsAdBean bean) {
        if (bean == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        } else {
            AdStatisticsRecord record = new AdStatisticsRecord(bean, System.currentTimeMillis());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return record;
        }
    }

    /**
     * Private so the factory's checks cannot be bypassed; the package name is read from the bean
     * once, here.
     */
    private AdStatisticsRecord(StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return timestamp;
    }

    public String getPackageName() {
        String packageName = this.packageName;

        for (int i = 0; i < 10; i++) {

        }
        return packageName;
    }
}
