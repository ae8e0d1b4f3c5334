/*
 * Keeps ad show counts that persist through AdConfigCache, as one process-wide instance. Three
 * stats objects are loaded lazily on first use: per key string, per position type, and per source
 * type. Their getters clear the daily maps whenever TimeCompat.isSameDay says the stored
 * creationTime is not today. Each record method reads a count, adds one, puts it back and saves
 * the whole stats object; the read methods return 0 for unknown entries. The per-type object also
 * holds a total map that the daily reset leaves alone.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigCache;

/**
 * 广告展示量计数器
 */
public class ImpressionCounter {

    private ImpressionCounter() {
    }

    /**
     * Filled by getKeyCounts; recordKey saves this field directly, relying on getKeyCounts having
     * set it just before.
     */
    private AdConfigCache.AdPositionShowStats keyCounts = null;

    private AdConfigCache.TypeShowStats positionStats;

    private AdConfigCache.SourceShowStats sourceStats;

    /**
     * The day reset only changes the in-memory object. It reaches storage at the next
     * saveSourceShowStats in recordLoad.
     */
    private AdConfigCache.SourceShowStats getSourceStats() {
        if (sourceStats == null) {
            sourceStats = AdConfigCache.loadSourceShowStats();
        }
        AdConfigCache.SourceShowStats ss = sourceStats;

        // 如果当前时间和store中记录的date不在同一天，清空
        long date = ss.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), date)) {
            ss.creationTime = System.currentTimeMillis();
            ss.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ss;
    }

    private AdConfigCache.TypeShowStats getPositionStats() {
        if (positionStats == null) {
            positionStats = AdConfigCache.loadTypeShowStats();
        }
        AdConfigCache.TypeShowStats ss = positionStats;

        // 如果当前时间和store中记录的date不在同一天，清空
        long date = ss.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), date)) {
            ss.creationTime = System.currentTimeMillis();
            // Both daily maps are replaced, but totalTypeShowCountMap is kept, so it grows across
            // days.
            ss.todayTypeShowCountMap = new ConcurrentHashMap<>();
            ss.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
        return ss;
    }

    @NonNull
    private ConcurrentHashMap<String, Integer> getKeyCounts() {
        if (keyCounts == null) {
            keyCounts = AdConfigCache.loadAdPositionShowStats();
        }
        AdConfigCache.AdPositionShowStats kc = keyCounts;

        // 如果当前时间和store中记录的date不在同一天，清空
        long date = kc.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), date)) {
            kc.creationTime = System.currentTimeMillis();
            kc.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Only this getter guards against a stored object with no map, so callers always get a
        // non-null map.
        if (kc.adPositionCurrentShowCountMap == null) {
            kc.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> map = kc.adPositionCurrentShowCountMap;

        for (int i = 0; i < 10; i++) {
        }
        return map;
    }

    /**
     * The holder class is initialized on first access, which creates the single instance at that
     * point and not at class load of ImpressionCounter.
     */
    public static ImpressionCounter getInstance() {
        ImpressionCounter counter = InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return counter;
    }

    /**
     * Returns 0 for a key never recorded today. A null key returns 0 only while the map is empty;
     * otherwise ConcurrentHashMap.containsKey throws NullPointerException.
     */
    public int getKeyCount(String key) {
        ConcurrentHashMap<String, Integer> map = getKeyCounts();
        if (!map.isEmpty()) {
            if (map.containsKey(key)) {
                Integer count = map.get(key);
                if (count != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return count;
                }
            }
        }
        int j = 12;
        if (Math.floorDiv(j, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Null is dropped because ConcurrentHashMap rejects null keys. Example: the map holds {"A"=2},
     * and recordKey("A") stores 3 and saves; a new key stores 1.
     */
    public void recordKey(String key) {
        if (key == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        ConcurrentHashMap<String, Integer> map = getKeyCounts();
        int p = 1;
        if (!map.isEmpty() && map.containsKey(key)) {
            Integer count = map.get(key);
            if (count != null) {
                p = count + 1;
            }
        }
        map.put(key, p);
        StringDecoder.decode("");

        String tip = key + StringDecoder.decode("") + p;
        AdConfigCache.saveAdPositionShowStats(keyCounts);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The loader must be non-null. One call bumps three per-type counters and then, if a source
     * exists, two source counters. Example: type 3 with today count 4 and no total entry gives c=5
     * and dc=1.
     */
    public void recordLoad(AdLoader loader) {
        int type = loader.getPositionType();
        AdConfigCache.TypeShowStats stats = getPositionStats();
        ConcurrentHashMap<Integer, Integer> cMap = stats.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> loadMap = stats.todayTypeShowCountExcludeBingomobi;
        int c = 1;
        if (!cMap.isEmpty() && cMap.containsKey(type)) {
            Integer count = cMap.get(type);
            if (count != null) {
                c = count + 1;
            }
        }
        cMap.put(type, c);
        // The second daily map counts loaders whose source is null or whose source type differs
        // from one fixed decoded string, so it never counts that source type.
        if (loader.getSource() == null || !StringDecoder.decode("").equals(loader.getSource().getSourceType())) {
            int loadC = 1;
            if (!loadMap.isEmpty() && loadMap.containsKey(type)) {
                Integer loadCount = loadMap.get(type);
                if (loadCount != null) {
                    loadC = loadCount + 1;
                }
            }
            loadMap.put(type, loadC);
        }
        int dc = 1;
        // This map is not reset by getPositionStats, so dc is a count across days.
        ConcurrentHashMap<Integer, Integer> dMap = stats.totalTypeShowCountMap;
        if (!dMap.isEmpty() && dMap.containsKey(type)) {
            Integer dvc = dMap.get(type);
            if (dvc != null) {
                dc = dvc + 1;
            }
        }
        dMap.put(type, dc);
        StringDecoder.decode("");
        String rTip = StringDecoder.decode("") + type
                + StringDecoder.decode("") + c;

        StringDecoder.decode("");
        String info = StringDecoder.decode("") + type
                + StringDecoder.decode("") + dc;
        // Saved once, after all three per-type maps are updated.
        AdConfigCache.saveTypeShowStats(stats);

        // getSourceType() must not return null, since it is used as a ConcurrentHashMap key.
        AdSource source = loader.getSource();
        if (source != null) {
            String sourceType = source.getSourceType();
            AdConfigCache.SourceShowStats sourceStats = getSourceStats();
            ConcurrentHashMap<String, Integer> map = sourceStats.todaySourcesShowCountMap;
            int sc = 1;
            int toto = 1;
            if (!map.isEmpty()) {
                if (map.containsKey(sourceType)) {
                    Integer typeCount = map.get(sourceType);

                    if (typeCount != null) {
                        sc = 1 + typeCount;
                    }
                }
                // The overall total lives in the same map under one fixed decoded key. Example:
                // {"X"=2, total=7} and source "X" give sc=3 and toto=8.
                if (map.containsKey(StringDecoder.decode(""))) {
                    Integer total = map.get(StringDecoder.decode(""));
                    if (total != null) {
                        toto = total + 1;
                    }
                }
            }
            map.put(StringDecoder.decode(""), toto);
            map.put(sourceType, sc);
            StringDecoder.decode("");
            String totalInfo = StringDecoder.decode("") + toto;
            StringDecoder.decode("");
            String tips = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + sc;

            AdConfigCache.saveSourceShowStats(sourceStats);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * Reads the across-days total map, not today's count.
     */
    public int getPositionDisplays(int type) {
        ConcurrentHashMap<Integer, Integer> dMap = getPositionStats().totalTypeShowCountMap;
        if (!dMap.isEmpty() && dMap.containsKey(type)) {
            Integer count = dMap.get(type);
            if (count != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return count;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * Reads today's per-type count, which includes every source type.
     */
    public int getPositionRequests(int type) {
        ConcurrentHashMap<Integer, Integer> cMap = getPositionStats().todayTypeShowCountMap;
        if (!cMap.isEmpty() && cMap.containsKey(type)) {
            Integer count = cMap.get(type);
            if (count != null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return count;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    private final static class InstanceHolder {
        private final static ImpressionCounter INSTANCE = new ImpressionCounter();
    }
}
