/*
 * Stores ad configuration and display counters as JSON strings in MMKV stores obtained through
 * MmkvHelper, using fastjson in both directions. Each kind of data has a load and save pair that
 * share a store name and key constant. Per-position configs are keyed by position id in their own
 * store, while the global, high-ecpm, ad-source and counter entries share one store under fixed
 * keys. Most load methods report parse failures through AdStatisticsReporter with the raw text,
 * and every save method swallows its exceptions. The three counter loads never return null, and
 * their saves write on a background thread.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.JsonParseErrorBean;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {

    /**
     * Counter snapshot stored under adPositionShowStatsKey. The JSONField names fix the stored
     * JSON keys, so changing a name attribute leaves data already written unreadable for that
     * field.
     */
    public static class AdPositionShowStats {
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Same shape as AdPositionShowStats, stored under sourceShowStatsKey with its own String-keyed
     * counter map.
     */
    public static class SourceShowStats {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Integer-keyed counters stored under typeShowStatsKey. The third field's Java name differs
     * from its JSON name, and only the JSON name has to match stored data.
     */
    public static class TypeShowStats {
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;

        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountExcludeBingomobi;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Store name for per-position configs; each position id is a separate key inside this one MMKV
     * instance.
     */
    private static final transient String positionConfigStore = StringDecoder.decode("");

    /**
     * Reads the JSON that savePositionConfig wrote for this id. Returns null when nothing is
     * stored or when parsing throws; in the throw case it first reports the id and the raw text.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        PositionConfigBean positionConfigBean = null;
        String param = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(positionConfigStore);
            param = mmkv.decodeString(positionId, null);
            // A missing key returns early, so an absent entry is neither reported as an error nor
            // marked as cached.
            if (param == null) {
                return null;
            }
            positionConfigBean = JSON.parseObject(param, PositionConfigBean.class);
        } catch (Exception e) {
            JsonParseErrorBean statisticsBean = new JsonParseErrorBean();
            statisticsBean.positionId = positionId;
            statisticsBean.content = param;
            statisticsBean.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportAdJson(statisticsBean);
        }
        // mark the config as coming from the local cache
        if (positionConfigBean != null) {
            positionConfigBean.setCache(true);
        }
        return positionConfigBean;
    }

    /**
     * Overwrites any earlier entry for positionId. Serialization or write failures are dropped, so
     * callers cannot tell whether the cache was updated.
     */
    public static void savePositionConfig(String positionId, PositionConfigBean bean) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(positionConfigStore);
            mmkv.encode(positionId, JSON.toJSONString(bean));
        } catch (Exception e) {
        }
    }

    /**
     * Shared MMKV store for the global, high-ecpm, ad-source and all three counter entries, each
     * under its own key.
     */
    private static final String cacheStoreName = StringDecoder.decode("");
    private static final String globalConfigKey = StringDecoder.decode("");


    /**
     * Unlike loadPositionConfig, a missing key is passed straight to the parser instead of
     * returning early, and the result is not marked as cached.
     */
    public static GlobalConfigBean loadGlobalConfig() {
        String param = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            param = mmkv.decodeString(globalConfigKey, null);
            return JSON.parseObject(param, GlobalConfigBean.class);
        } catch (Exception e) {
            JsonParseErrorBean statisticsBean = new JsonParseErrorBean();
            statisticsBean.content = param;
            statisticsBean.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportAdJson(statisticsBean);
            return null;
        }
    }

    public static void saveGlobalConfig(GlobalConfigBean bean) {
        // Keeps a null bean, or one with no configs, from replacing a stored global config, so the
        // last non-empty config stays loadable.
        if (bean == null || bean.configs == null || bean.configs.isEmpty()) {
            return;
        }

        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            mmkv.encode(globalConfigKey, JSON.toJSONString(bean));
        } catch (Exception e) {
        }
    }

    /**
     * Returns getStgId() of the cached config only when its getLimitStg() is null or empty; a
     * missing config or a non-empty getLimitStg() both give null.
     */
    public static String loadStgId(String positionId) {
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            return positionConfigBean.getStgId();
        }
        return null;
    }

    private static final String stringMapKey = StringDecoder.decode("");

    /**
     * stringMapKey is both the store name and the key inside it, so this map lives in its own
     * store rather than the shared one; saveStringMap keeps the same pairing.
     */
    public static Map<String, String> loadStringMap() {
        String param = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(stringMapKey);
            param = mmkv.decodeString(stringMapKey, null);
            // The anonymous TypeReference subclass passes the full HashMap<String, String> type to
            // fastjson, so values parse as strings.
            return JSON.parseObject(param, new TypeReference<HashMap<String, String>>() {

            });
        } catch (Exception e) {
            JsonParseErrorBean statisticsBean = new JsonParseErrorBean();
            statisticsBean.content = param;
            statisticsBean.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportAdJson(statisticsBean);
            return null;
        }
    }

    public static void saveStringMap(Map<String, String> bean) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(stringMapKey);
            mmkv.encode(stringMapKey, JSON.toJSONString(bean));
        } catch (Exception e) {
        }
    }

    private static final String adSourceListKey = StringDecoder.decode("");

    /**
     * Indexes the stored list by upper-cased platform. A missing entry, a parse failure or a null
     * list all give an empty map rather than null, and errors are not reported. Example: entries
     * with platform "abc" and then "ABC" both map to key "ABC", and the later one replaces the
     * earlier; entries with a null platform are skipped.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> result = new HashMap<>();
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            String adSourceBean = mmkv.decodeString(adSourceListKey);
            List<AdSourceIDConfig> parseArray = JSON.parseArray(adSourceBean, AdSourceIDConfig.class);
            if (parseArray != null) {
                for (AdSourceIDConfig adSourceIDConfig : parseArray) {
                    if (adSourceIDConfig.platform != null) {
                        result.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Writes under the key that loadAdSourceIdConfigs reads, storing whatever TextDecoder.decode
     * returns. If that text is not a JSON array of AdSourceIDConfig, the load side yields an empty
     * map. Null or empty input leaves the stored value unchanged.
     */
    public static void saveEncodedString(String encryptList) {
        if (!TextUtils.isEmpty(encryptList)) {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
                mmkv.encode(adSourceListKey, TextDecoder.decode(encryptList));
            } catch (Exception e) {
            }
        }
    }

    private static final String highEcpmConfigKey = StringDecoder.decode("");

    /**
     * Follows the loadGlobalConfig pattern: parse failures are reported and return null.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        String param = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            param = mmkv.decodeString(highEcpmConfigKey, null);
            return JSON.parseObject(param, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            JsonParseErrorBean statisticsBean = new JsonParseErrorBean();
            statisticsBean.content = param;
            statisticsBean.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportAdJson(statisticsBean);
            return null;
        }
    }

    /**
     * Overwrites the stored high-ecpm config with the serialized bean, and failures are dropped.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean bean) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            mmkv.encode(highEcpmConfigKey, JSON.toJSONString(bean));
        } catch (Exception e) {
        }
    }

    private static final String adPositionShowStatsKey = StringDecoder.decode("");

    /**
     * Never returns null. A missing, empty or unparsable entry yields a new object stamped with
     * the current time, and a parsed object without its map gets an empty one while keeping its
     * stored creationTime.
     */
    @NonNull
    public static AdPositionShowStats loadAdPositionShowStats() {
        AdPositionShowStats adPositionShowStats = null;
        String param = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            param = mmkv.decodeString(adPositionShowStatsKey);
            // Empty text is skipped here, so an absent entry never reaches the parser and is not
            // reported.
            if (!TextUtils.isEmpty(param)) {
                adPositionShowStats = JSON.parseObject(param, AdPositionShowStats.class);
            }
        } catch (Exception e) {
            JsonParseErrorBean statisticsBean = new JsonParseErrorBean();
            statisticsBean.content = param;
            statisticsBean.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportAdJson(statisticsBean);
        }

        if (adPositionShowStats == null) {
            adPositionShowStats = new AdPositionShowStats();
            adPositionShowStats.creationTime = System.currentTimeMillis();
            adPositionShowStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }

        // Handles JSON that parsed but had no map field; without this step, callers would
        // dereference a null map.
        if (adPositionShowStats.adPositionCurrentShowCountMap == null) {
            adPositionShowStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }

        return adPositionShowStats;
    }

    /**
     * The write runs later on a CommonCachedExecutors thread, so the caller returns before the
     * data is stored. The lambda serializes stats when it runs, so changes made after this call
     * can be included.
     */
    public static void saveAdPositionShowStats(AdPositionShowStats stats) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
                mmkv.encode(adPositionShowStatsKey, JSON.toJSONString(stats));
            } catch (Exception e) {
            }
        });
    }

    private static final String typeShowStatsKey = StringDecoder.decode("");

    /**
     * Gives the same non-null guarantees as loadAdPositionShowStats for all three maps, but passes
     * the text to the parser without an emptiness check.
     */
    public static TypeShowStats loadTypeShowStats() {
        TypeShowStats typeShowStats = null;
        String param = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            param = mmkv.decodeString(typeShowStatsKey);
            typeShowStats = JSON.parseObject(param, TypeShowStats.class);
        } catch (Exception e) {
            JsonParseErrorBean statisticsBean = new JsonParseErrorBean();
            statisticsBean.content = param;
            statisticsBean.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportAdJson(statisticsBean);
        }

        if (typeShowStats == null) {
            typeShowStats = new TypeShowStats();
            typeShowStats.creationTime = System.currentTimeMillis();
            typeShowStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowStats.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            typeShowStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        // Each map is checked separately because stored JSON may carry some of the three fields
        // and not others.
        if (typeShowStats.todayTypeShowCountMap == null) {
            typeShowStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (typeShowStats.totalTypeShowCountMap == null) {
            typeShowStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (typeShowStats.todayTypeShowCountExcludeBingomobi == null) {
            typeShowStats.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
        }

        return typeShowStats;
    }

    /**
     * Asynchronous, like saveAdPositionShowStats; stats is serialized when the task runs.
     */
    public static void saveTypeShowStats(TypeShowStats stats) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
                mmkv.encode(typeShowStatsKey, JSON.toJSONString(stats));
            } catch (Exception e) {
            }
        });
    }

    private static final String sourceShowStatsKey = StringDecoder.decode("");

    /**
     * Applies the same fallback rules as loadTypeShowStats to its single map.
     */
    public static SourceShowStats loadSourceShowStats() {
        SourceShowStats sourceShowStats = null;
        String param = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            param = mmkv.decodeString(sourceShowStatsKey);
            sourceShowStats = JSON.parseObject(param, SourceShowStats.class);
        } catch (Exception e) {
            JsonParseErrorBean statisticsBean = new JsonParseErrorBean();
            statisticsBean.content = param;
            statisticsBean.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportAdJson(statisticsBean);
        }
        if (sourceShowStats == null) {
            sourceShowStats = new SourceShowStats();
            sourceShowStats.creationTime = System.currentTimeMillis();
            sourceShowStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (sourceShowStats.todaySourcesShowCountMap == null) {
            sourceShowStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return sourceShowStats;
    }

    /**
     * Asynchronous, like the other counter saves, and exceptions are dropped on the worker thread.
     */
    public static void saveSourceShowStats(SourceShowStats stats) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
                mmkv.encode(sourceShowStatsKey, JSON.toJSONString(stats));
            } catch (Exception e) {
            }
        });
    }
}
