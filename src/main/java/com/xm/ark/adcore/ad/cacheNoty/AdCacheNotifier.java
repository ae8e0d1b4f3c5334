/*
 * Picks at most one cached ad loader per position type from two cache pools and hands the
 * resulting map to a listener. A merging selector asks the pool selectors in turn, keeps the
 * higher-ECPM entry per type, and then drops every entry flagged in use. Each pool selector takes
 * the first entry of each sorted cache set that passes a chained filter. In that chain each filter
 * consults its delegate before applying its own test, so expiration is checked first, then minimum
 * ECPM, then whether the loader was already transfer-shown.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.AdCachePool;
import unnamed.AdConfigCache;
import unnamed.CachedAdLoader;

/**
 * 广告位缓存通知器
 */
class AdCacheNotifier {
    /**
     * May be null; notifyCache still runs the full selection in that case, including any in-use
     * flags the merge step sets on cached objects.
     */
    private final CacheListener listener;
    private final AdFilter    adFilter;
    private final AdSelector  selector;

    /**
     * 广告位缓存通知器
     *
     * @param listener  接收选出的广告位缓存
     */
    public AdCacheNotifier(CacheListener listener) {
        this.listener = listener;

        // Wrapping order matters: TransferShownFilter calls EcpmConfigFilter, which calls
        // ExpirationFilter, whose null delegate ends the chain. A loader rejected by an inner
        // filter never reaches the outer tests.
        adFilter = new TransferShownFilter(
                new EcpmConfigFilter(
                        new ExpirationFilter(null)
                )
        );

        // ShortPoolSelector's results are merged first, so on an ECPM tie its entry is the one
        // kept.
        selector = new MergingAdSelector(
                new ShortPoolSelector(),
                new DefaultPoolSelector()
        );
    }

    @WorkerThread
    void notifyCache() {
        // Performs the whole pool scan and filter chain on the calling thread.
        HashMap<Integer, CachedAdLoader> selected = selector.select(adFilter);
        if (listener != null) {
            // Guarantees the listener never receives null, even when no position type has a usable
            // cache.
            if (null == selected) {
                selected = new HashMap<>();
            }
            listener.onCacheUpdated(selected);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private interface AdSelector {
        HashMap<Integer, CachedAdLoader> select(AdFilter filter);
    }

    /**
     * 合并多个选择器的结果
     */
    private final static class MergingAdSelector implements AdSelector {
        /**
         * Kept in constructor order, which decides which selector's entry counts as the older one
         * during merging.
         */
        private final List<AdSelector> selectors = new ArrayList<>();

        private MergingAdSelector(AdSelector... selectors) {
            for (AdSelector one : selectors) {
                this.selectors.add(one);
            }
        }

        /**
         * Inserts the entry if its key is new. Otherwise the strictly higher ECPM wins, and a tie
         * keeps the existing entry. For example, an existing 5.0 and a new 6.0 give the new entry,
         * while 5.0 against 5.0 keeps the existing one.
         */
        private void mergeEntry(HashMap<Integer, CachedAdLoader> result, Integer key, CachedAdLoader value) {
            if (!result.containsKey(key)) {
                result.put(key, value);
            } else {
                CachedAdLoader old = result.get(key);

                // A missing old entry or loader counts as ECPM 0, so any positive new ECPM
                // replaces it.
                double oldEcpm = (old != null && old.loader != null) ? old.loader.getEcpm() : 0;
                int compare = Double.compare(value.loader.getEcpm(), oldEcpm);
                if (compare > 0) {
                    result.put(key, value);
                } else if (compare == 0) {
                    // 如果广告对象在使用中，标记一下
                    if (old.getInUse() || value.getInUse()) {
                        // On a tie the in-use flag is set on the kept object itself. If either
                        // side was in use, that position type is therefore removed by removeMarked
                        // afterwards.
                        old.setInUse(true);
                    }
                }
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Deletes every entry whose loader is marked in use, so the listener only receives caches
         * that are free to hand out.
         */
        private void removeMarked(HashMap<Integer, CachedAdLoader> result) {
            if (result != null && result.size() > 0) {
                // Keys are collected first and removed afterwards because removing from a HashMap
                // while iterating its entry set would throw ConcurrentModificationException.
                List<Integer> removed = new ArrayList<>();

                // 找出要删除的key
                for (Map.Entry<Integer, CachedAdLoader> entry : result.entrySet()) {
                    CachedAdLoader adCache = entry.getValue();
                    if (adCache.getInUse()) {
                        // 标记为在使用中的，删除
                        removed.add(entry.getKey());
                    }
                }

                // 删除找到的key
                if (removed.size() > 0) {
                    for (Integer key : removed) {
                        CachedAdLoader cahced = result.remove(key);
                        if (cahced != null) {
                            // The removed cache is only read here; nothing is returned to a pool.
                            AdLoader adLoader = cahced.loader;

                            String codeType = StringDecoder.decode(adLoader.isAdCodeSharePoolCache() ? "" :
                                    (adLoader.isHighEcpmPoolCache() ? "" : ""));
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + codeType + StringDecoder.decode("") + key +
                                    StringDecoder.decode("") + adLoader.getSceneAdId() + StringDecoder.decode("") +
                                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm() +
                                    StringDecoder.decode("");
                        }
                    }
                }
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Reads each entry's loader for the log output named in the caller's comment; entries with
         * a null loader are skipped, and the map is not modified.
         */
        private void logEntries(HashMap<Integer, CachedAdLoader> result) {
            if (result.size() > 0) {
                for (Integer key : result.keySet()) {
                    CachedAdLoader cached = result.get(key);
                    AdLoader adLoader = cached != null ? cached.loader : null;

                    if (adLoader != null) {
                        String useType = StringDecoder.decode(adLoader.isAdCodeSharePoolCache() ? "" : (adLoader.isHighEcpmPoolCache() ? "" : ""));
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + useType + StringDecoder.decode("") + key +
                                StringDecoder.decode("") + adLoader.getSceneAdId() + StringDecoder.decode("") +
                                adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * 选出广告缓存，key为广告位类型
         *
         * @param filter 过滤器
         * @return 广告缓存
         */
        @Override
        public HashMap<Integer, CachedAdLoader> select(AdFilter filter) {
            // Always returns a non-null map, empty when no selector yields anything.
            HashMap<Integer, CachedAdLoader> result = new HashMap<>();

            for (AdSelector one : selectors) {
                HashMap<Integer, CachedAdLoader> current = one.select(filter);
                // A selector returning null is simply skipped, so the other selectors still
                // contribute.
                if (current != null) {
                    for (Map.Entry<Integer, CachedAdLoader> entry : current.entrySet()) {
                        mergeEntry(result, entry.getKey(), entry.getValue());
                    }
                }
            }

            // 标记在使用中的广告位，将它们删除
            removeMarked(result);

            // 日志打印
            logEntries(result);

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
    }

    /**
     * 从缓存池中选出广告位缓存的选择器
     */
    private final static class ShortPoolSelector implements AdSelector {
        /**
         * 选出广告缓存，key为广告位类型
         *
         * @param filter 过滤器
         * @return 广告缓存
         */
        @Override
        public HashMap<Integer, CachedAdLoader> select(AdFilter filter) {
            // Scans the caches returned by AdCachePool.getDefaultPool(); an empty collection
            // yields an empty map.
            Collection<? extends SortedSet<CachedAdLoader>> caches = AdCachePool.getDefaultPool().getAllCaches();

            if (caches.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, CachedAdLoader> result = new HashMap<>();
            for (SortedSet<CachedAdLoader> cacheSet : caches) {
                // Entries are walked in the set's sort order. Rejected ones are skipped, and the
                // loop breaks after the first accepted one, so each set contributes at most one
                // candidate.
                for (CachedAdLoader one : cacheSet) {
                    // 如果对象不被接受，继续下一个
                    if (!filter.accept(one)) {
                        continue;
                    }

                    AdLoader adLoader = one.loader;

                    // 每个缓存集合只取第一个被接受的对象，按广告位类型记录
                    int key = adLoader.getPositionType();
                    // An in-use candidate overwrites whatever another set stored for the same
                    // type. The merge step later removes it, which keeps an older free entry from
                    // hiding the fact that the type is busy.
                    if (one.getInUse()) {
                        // 在使用中的，更新记录
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + adLoader.getPositionType() + StringDecoder.decode("") +
                                adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm() +
                                StringDecoder.decode("");
                        result.put(key, one);
                    } else {
                        // 不在使用中的，如果没有记录，就更新
                        CachedAdLoader cached = result.get(key);
                        // A free candidate only fills an empty slot. For example, if set A gives a
                        // free type-3 loader and set B then gives another free type-3 loader, A's
                        // stays.
                        if (cached == null) {
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + adLoader.getPositionType() + StringDecoder.decode("") +
                                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm();
                            result.put(key, one);
                        }
                    }
                    break;
                }
            }

            // Second pass reads the result for logging only and does not alter it.
            if (result.size() > 0) {
                for (Integer key : result.keySet()) {
                    CachedAdLoader cached = result.get(key);
                    AdLoader adLoader = cached != null ? cached.loader : null;
                    if (adLoader != null) {
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + key + StringDecoder.decode("") +
                                adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (67108864l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }

    /**
     * 从默认缓存池中选出广告位缓存的选择器
     */
    private final static class DefaultPoolSelector implements AdSelector {
        /**
         * 选出广告缓存，key为广告位类型
         *
         * @param filter 过滤器
         * @return 广告缓存
         */
        @Override
        public HashMap<Integer, CachedAdLoader> select(AdFilter filter) {
            // Same algorithm as ShortPoolSelector, but reads caches from
            // AdCachePool.getDefaultFactory() instead.
            Collection<? extends SortedSet<CachedAdLoader>> caches = AdCachePool.getDefaultFactory().getAllCaches();

            if (caches.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, CachedAdLoader> result = new HashMap<>();
            for (SortedSet<CachedAdLoader> cacheSet : caches) {
                // Sort order decides which entry of each set is tried first; the break below stops
                // at the first accepted one.
                for (CachedAdLoader one : cacheSet) {
                    // 如果对象不被接受，继续下一个
                    if (!filter.accept(one)) {
                        continue;
                    }

                    AdLoader adLoader = one.loader;

                    // 每个缓存集合只取第一个被接受的对象，按广告位类型记录
                    int key = adLoader.getPositionType();
                    // An in-use entry replaces any prior record for its type, so the merge step
                    // can later drop that type.
                    if (one.getInUse()) {
                        // 在使用中的，更新记录
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + adLoader.getPositionType() + StringDecoder.decode("") +
                                adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm() +
                                StringDecoder.decode("");
                        result.put(key, one);
                    } else {
                        // 不在使用中的，如果没有记录，就更新
                        CachedAdLoader cached = result.get(key);
                        // A free entry is kept only when no earlier set already supplied that
                        // position type.
                        if (cached == null) {
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + adLoader.getPositionType() + StringDecoder.decode("") +
                                    adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm();
                            result.put(key, one);
                        }
                    }
                    break;
                }
            }

            // Only reads the result; entries without a loader are skipped.
            if (result.size() > 0) {
                for (Integer key : result.keySet()) {
                    CachedAdLoader cached = result.get(key);
                    AdLoader adLoader = cached != null ? cached.loader : null;
                    if (adLoader != null) {
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + key + StringDecoder.decode("") +
                                adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }
    }

    /**
     * 过滤器顶级接口
     */
    private interface AdFilter {
        /**
         * 判断广告位缓存是否被接受
         *
         * @param cached 广告位缓存对象
         * @return true表示接受
         */
        boolean accept(CachedAdLoader cached);
    }

    /**
     * 可以叠加，支持多级过滤的过滤器
     */
    private abstract static class BaseAdFilter implements AdFilter {
        /**
         * Null marks the end of the chain, in which case accept applies only this filter's own
         * test.
         */
        protected AdFilter delegate;

        public BaseAdFilter(AdFilter delegate) {
            this.delegate = delegate;
        }

        /**
         * Returns null when no global config is loaded; subclasses fall back to their own defaults
         * or reject.
         */
        protected GlobalConfigBean.AdFrequencyConfig getFrequencyConfig() {
            return AdConfigCache.loadGlobalConfig() != null ?
                    AdConfigCache.loadGlobalConfig().adFrequencyConfig : null;
        }
    }

    /**
     * 广告位缓存有效性判断
     */
    private final static class ExpirationFilter extends BaseAdFilter {
        public ExpirationFilter(AdFilter delegate) {
            super(delegate);
        }

        /**
         * 判断广告位缓存是否过期
         *
         * @param cached 广告位缓存对象
         * @return true表示接受
         */
        @Override
        public boolean accept(CachedAdLoader cached) {
            // The delegate runs first; this filter's own test is applied only when the delegate
            // accepted.
            boolean result = (delegate == null) || delegate.accept(cached);
            if (result) {
                // Ten minutes is used whenever no frequency config is available.
                int expireMinute = 10;
                GlobalConfigBean.AdFrequencyConfig config = getFrequencyConfig();
                if (config != null) {
                    expireMinute = config.cacheExpireMinutes;
                }

                long cacheTime = cached.getCacheTime();
                // The cache time is measured on the same elapsed-realtime clock, so the age is
                // unaffected by wall-clock changes.
                long diff = SystemClock.elapsedRealtime() - cacheTime;

                // Strictly less than the limit. With 10 minutes the limit is 600000 ms, so an age
                // of 570000 ms passes and exactly 600000 ms is rejected. A configured value of 0
                // rejects every entry.
                result = (diff < expireMinute * 60L * 1000L);

                // 日志记录代码
                int key = cached.loader.getPositionType();
                String positionId = cached.loader.getPositionId();
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + key + StringDecoder.decode("") + positionId +
                        StringDecoder.decode("") + (diff / 1000) + StringDecoder.decode("") + expireMinute +
                        StringDecoder.decode("") + StringDecoder.decode(result ? "" : "");

            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return result;
        }
    }

    /**
     * 已经转交过的广告缓存过滤器
     */
    private final static class TransferShownFilter extends BaseAdFilter {
        private final SparseArray<String> labels = new SparseArray<>();

        public TransferShownFilter(AdFilter delegate) {
            super(delegate);
        }

        /**
         * 判断广告位缓存是否未被转交展示过
         *
         * @param cached 广告位缓存对象
         * @return true表示接受
         */
        @Override
        public boolean accept(CachedAdLoader cached) {
            // Delegate result decides first; an expired or low-ECPM loader is rejected without
            // checking transfer state.
            boolean result = (delegate == null) || delegate.accept(cached);
            if (result) {
                // Loaders already shown through a transfer are rejected so the same ad is not
                // handed out again.
                result = !cached.loader.isHasTransferShow();

                StringDecoder.decode("");
                String message = StringDecoder.decode("") + cached.loader.getPositionType() + StringDecoder.decode("") +
                        cached.loader.getPositionId() + StringDecoder.decode("") + cached.loader.isHasTransferShow() +
                        StringDecoder.decode("") + StringDecoder.decode(result ? "" : "");
            }

            if (67108864l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }

    /**
     * 过滤ECPM低于配置最低值的过滤器
     */
    private final static class EcpmConfigFilter extends BaseAdFilter {
        public EcpmConfigFilter(AdFilter delegate) {
            super(delegate);
        }

        /**
         * 判断广告位缓存的ECPM是否达到配置的最低值
         *
         * @param cached 广告位缓存对象
         * @return true表示接受
         */
        @Override
        public boolean accept(CachedAdLoader cached) {
            // Expiration is evaluated by the delegate before the ECPM rule is applied.
            boolean result = (delegate == null) || delegate.accept(cached);
            if (result) {
                AdLoader adLoader = cached.loader;
                int posType = adLoader.getPositionType();
                double ecpm = adLoader.getEcpm();

                // 查找对应的最低ECPM配置，如果没有找到，就不接受
                GlobalConfigBean.AdFrequencyConfig config = getFrequencyConfig();
                // Without a loaded config or with no per-position list, found stays false and the
                // entry is rejected below.
                List<GlobalConfigBean.PositionEcpmConfig> configs = config != null ? config.positionEcpmConfigs : null;
                boolean found = false;
                if (configs != null) {
                    for (GlobalConfigBean.PositionEcpmConfig item : configs) {
                        // The first config matching the position type decides, and later
                        // duplicates are ignored. For example, ecpm 3.5 passes a minEcpm of 3.0
                        // but fails one of 4.0, since equality passes.
                        if (posType == item.positionType) {
                            found = true;
                            result = ecpm >= item.minEcpm;

                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + posType + StringDecoder.decode("") +
                                    adLoader.getPositionId() + StringDecoder.decode("") + ecpm +
                                    StringDecoder.decode("") + item.minEcpm + StringDecoder.decode("") +
                                    StringDecoder.decode(result ? "" : "");
                            break;
                        }
                    }
                }

                // A position type with no ECPM rule is never accepted, so configs must list every
                // type that should be delivered.
                if (!found) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + posType + StringDecoder.decode("") +
                            adLoader.getPositionId() + StringDecoder.decode("") + ecpm + StringDecoder.decode("");
                    result = false;
                }
            }

            for (int i = 0; i < 10; i++) {

            }

            return result;
        }
    }
}
