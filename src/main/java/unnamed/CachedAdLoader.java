/*
 * Wraps an AdLoader with the elapsed-realtime moment it was cached and an in-use flag, and gives
 * wrappers an ordering in which a negative result means this wrapper sorts first. The factory
 * stamps one time on both the wrapper and its loader, and isExpired measures against that stamp
 * using the loader's expire minutes. Ordering checks the share-pool pair and the high-ecpm pair
 * first, then priority zero, then priority, weight and hashCode.
 */
package unnamed;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * 带缓存时间的 {@link AdLoader} 包装
 */
public class CachedAdLoader implements Comparable {

    public final AdLoader loader;
    //缓存时间
    private final long cacheTime;
    //是否正在使用中
    private boolean inUse;

    public static CachedAdLoader of(AdLoader loader) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // cache age cannot jump when the user changes the clock.
        return new CachedAdLoader(loader, SystemClock.elapsedRealtime());
    }

    private CachedAdLoader(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        // The loader gets the same stamp, so loader and wrapper agree on cache time.
        loader.setCacheTime(cacheTime);
        inUse = false;
    }

    //比较两个 CachedAdLoader，步骤如下：
    //1、都是共享池缓存，ecpm 高的胜出，否则另一个胜出
    //2、都是高价池缓存，ecpm 高的胜出，否则另一个胜出
    //3、任一个 priority == 0，比较 ecpm，ecpm 不低的胜出，结束
    //4、优先级低的胜出
    //5、优先级一样，权重低的胜出
    //6、权重一样，按 hashCode 排序，小的胜出
    public int compareWith(CachedAdLoader b) {
        CachedAdLoader a = this;
        AdLoader ldrA = a.loader;
        AdLoader ldrB = b.loader;

        // Only the same loader instance returns 0 here; other pairs return 0 only if their
        // hashCodes collide at the last step.
        if (ldrA == ldrB) {
            return 0;
        }

        // E.g. ecpm 5 vs 3 returns -1; equal ecpm returns 1, so the argument sorts first.
        if (ldrA.isAdCodeSharePoolCache() && ldrB.isAdCodeSharePoolCache()) {
            if (ldrA.getEcpm() > ldrB.getEcpm()) {
                return -1;
            } else if (ldrA.getEcpm() <= ldrB.getEcpm()) {
                return 1;
            }
        }

        // Reached only when the two are not both share-pool caches.
        if (ldrA.isHighEcpmPoolCache() && ldrB.isHighEcpmPoolCache()) {
            if (ldrA.getEcpm() > ldrB.getEcpm()) {
                return -1;
            } else if (ldrA.getEcpm() <= ldrB.getEcpm()) {
                return 1;
            }
        }

        //如果有优先级为0的，只比较ecpm值
        if (isPriorityZero(ldrA) || isPriorityZero(ldrB)) {
            // E.g. priorities 0 and 2 with ecpm 4 and 4 return -1, since ties favour this wrapper.
            return ldrA.getEcpm() >= ldrB.getEcpm() ? -1 : 1;
        }

        // E.g. priorities 1 and 2 return -1 without reading weight; equal priority 1 with weights
        // 10 and 20 also returns -1.
        if (ldrA.getPriorityS() < ldrB.getPriorityS()) {
            return -1;
        } else if (ldrA.getPriorityS() > ldrB.getPriorityS()) {
            return 1;
        } else if (ldrA.getWeightL() < ldrB.getWeightL()) {
            return -1;
        } else if (ldrA.getWeightL() > ldrB.getWeightL()) {
            return 1;
        }

        return Integer.compare(ldrA.hashCode(), ldrB.hashCode());
    }

    // 是否是优先级为0的广告
    private boolean isPriorityZero(AdLoader loader) {
        // A null loader counts as not priority zero.
        return loader != null && loader.getPriorityS() == 0;
    }

    //缓存时间
    public long getCacheTime() {
        return cacheTime;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    @Override
    public int compareTo(Object another) {
        // An argument that is not a CachedAdLoader throws ClassCastException.
        return this.compareWith((CachedAdLoader) another);
    }

    //是否正在使用中
    public boolean getInUse() {
        return inUse;
    }

    /**
     * 广告是否已经过期（loader设置的广告过期时间）
     */
    public boolean isExpired() {
        // Expire time is in minutes: 30 gives 1,800,000 ms, and the ad is expired from exactly
        // that age onward. An expire time of 0 makes it expired at once.
        return SystemClock.elapsedRealtime() - cacheTime >= (loader.getCacheExpireTime() * 60L * 1000L);
    }

    //调试
    @Override
    public String toString() {
        // A null target worker adds no log text instead of throwing.
        return StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() +
                '}' + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getLog()) +
                StringDecoder.decode("");
    }
}
