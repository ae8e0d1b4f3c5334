/*
 * Keeps one process-wide map from page id to StatisticsAdBean, reached through the lazily created
 * singleton. Callers store a bean with putBean and read it back with getBean by the same id.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdBeanCache {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdBeanCache instance;

    public static AdBeanCache getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both passed the outer check from each creating one.
        if (instance == null) {
            synchronized (AdBeanCache.class) {
                if (instance == null) {
                    instance = new AdBeanCache();
                }
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");
        }

        return instance;
    }

    /**
     * Keyed by page id; a later putBean with the same id replaces the earlier bean.
     */
    private LinkedTreeMap<String, StatisticsAdBean> beanCache;

    public AdBeanCache() {
        beanCache = new LinkedTreeMap<>();
    }

    public StatisticsAdBean getBean(String pageId) {
        // A null or empty id returns null without a map lookup. An id with no stored bean also
        // yields null.
        if (TextUtils.isEmpty(pageId)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        StatisticsAdBean bean = beanCache.get(pageId);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return bean;
    }

    public void putBean(String pageId, StatisticsAdBean bean) {
        beanCache.put(pageId, bean);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
