/*
 * Builds and holds, as a lazily created singleton, the map of ad sources that can be used, chosen
 * from the IDs and keys in SceneAdParams. Construction runs initSources, which resets the map,
 * asks the module service for one generated source, then offers each platform key with its
 * credentials to tryAddSource. A key whose credentials are all non-empty gets a source from
 * AdComponentLoaderFactory, or a PlaceholderAdSource when no component exists. loadedKeys records
 * upper-cased keys of added sources, which registerConfiguredSources checks before adding sources
 * from AdSourceConfigManager. initReadySources then initializes the sources named in initKeys
 * once, gated by the attribution check.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.ad.source.UmengAdSource;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigManager;

/**
 * 广告代码
 */
public class BiddingStratifyGroup {
    /**
     * 必须提前初始化一些广告源
     */
    private final String[] initKeys = new String[]{
            StringDecoder.decode("")
    };

    /**
     * Set by initReadySources after its first pass, so later calls return at once.
     */
    private boolean initialized = false;


    /**
     * Maps a source type or key to its source; it may hold PlaceholderAdSource entries for keys
     * whose component was not found.
     */
    private Map<String, AdSource> sources;

    /**
     * Params from the getInstance call that created the instance; params passed to later calls are
     * ignored.
     */
    private SceneAdParams params;
    /**
     * Key-to-class lookup: a config key found here is built by reflection in loadSource instead of
     * through the component factory.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();
    /**
     * Upper-cased keys of sources added so far; initSources does not clear it.
     */
    private Set<String> loadedKeys;

    /**
     * Sources are built during construction, so params must already hold every ID and key when
     * getInstance first runs.
     */
    private BiddingStratifyGroup(SceneAdParams params) {
        this.params = params;
        loadedKeys = new HashSet<>();
        initSources();
    }

    /**
     * Throws IllegalArgumentException when no class is mapped to sourceKey, and does nothing when
     * any credential is empty. An instantiation failure only prints its stack trace and leaves the
     * map unchanged. The new source is stored under its own getSourceType(), not under sourceKey.
     */
    private void loadSource(String sourceKey, String... params) {
        Class<? extends AdSource> sourceCls = sourceClasses.get(sourceKey);
        if (sourceCls == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if (!hasEmptyParam(params)) {
            AdSource adSource = null;
            try {
                adSource = sourceCls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                String message = sourceCls.getSimpleName() + StringDecoder.decode("");
            }

            if (adSource != null) {
                this.sources.put(adSource.getSourceType(), adSource);
                loadedKeys.add(sourceKey.toUpperCase());

                String message = StringDecoder.decode("") + adSource.getClass().getSimpleName();
            }
        } else {
            String message = StringDecoder.decode("") + sourceCls.getSimpleName() + StringDecoder.decode("");
        }
    }

    /**
     * Like loadSource but with the class given directly and no credential check, so the source is
     * always attempted; a reflection failure only prints the stack trace.
     */
    private void registerSource(String sourceKey, Class<? extends AdSource> cls) {
        AdSource adSource = null;
        try {
            adSource = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adSource != null) {
            this.sources.put(adSource.getSourceType(), adSource);
            loadedKeys.add(sourceKey.toUpperCase());
        }
    }

    private void initSources() {
        // When this runs again, the map is reused and its previous entries are dropped.
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }


        // Any exception here, such as from getting the service or generating its source, is
        // printed and the remaining sources are still tried; the generated object is kept only if
        // it is an AdSource.
        try {
            // 初始化Tuia广告源
            String key = params.getTuiaAppKey();
            if (!TextUtils.isEmpty(key)) {
                ITuiaAdService tuiaAdService = ModuleService.getService(ITuiaAdService.class);
                Object source = tuiaAdService.generateTuiaFoxAdSource();
                if (source instanceof AdSource) {
                    AdSource tuiaSource = (AdSource) source;
                    sources.put(tuiaSource.getSourceType(), tuiaSource);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 开始检查其他广告源
        tryAddSource(StringDecoder.decode(""), params.getGdtAppId());
        tryAddSource(StringDecoder.decode(""), params.getCsjAppId());
        //穿山甲聚合
        tryAddSource(StringDecoder.decode(""), params.getCsjMediationAppId());
        tryAddSource(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        tryAddSource(StringDecoder.decode(""), params.getTongWanAppKey());
        tryAddSource(StringDecoder.decode(""), params.getAdTalkAppKey());
        tryAddSource(StringDecoder.decode(""), params.getKuaiShouAppId());
        tryAddSource(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        tryAddSource(StringDecoder.decode(""), params.getPlbAppKey());
        tryAddSource(StringDecoder.decode(""),params.getVloveplayerAppId(),params.getVloveplayerApiKey());
        tryAddSource(StringDecoder.decode(""),params.getHongYiAppId());
        //水银广告
        tryAddSource(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        tryAddSource(StringDecoder.decode(""), params.getOneWayAppId());
		tryAddSource(StringDecoder.decode(""), params.getTuiaAppKey());
        tryAddSource(StringDecoder.decode(""),params.getBaiduAppId());
        tryAddSource(StringDecoder.decode(""),params.getWangMaiAppKey(),params.getWangMaiApptoken());
        tryAddSource(StringDecoder.decode(""), params.getKleinAppId());
        tryAddSource(StringDecoder.decode(""),params.getMustangAppId());
        tryAddSource(StringDecoder.decode(""),params.getInmobiAppId());
        tryAddSource(StringDecoder.decode(""),params.getBingomobiAppId());
        tryAddSource(StringDecoder.decode(""), params.getIqiyiAppId());
        tryAddSource(StringDecoder.decode(""), StringDecoder.decode(""));
        //Umeng source
        tryAddSource(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        // Registered directly, without the credential check that the tryAddSource call above
        // applies.
        registerSource(StringDecoder.decode(""), UmengAdSource.class);

        tryAddSource(StringDecoder.decode(""),params.getMobTechAppKey(),params.getMobTechAppSecret());
        tryAddSource(StringDecoder.decode(""),params.getOppoAppId());
        tryAddSource(StringDecoder.decode(""),params.getVivoAppId());

        tryAddSource(StringDecoder.decode(""),StringDecoder.decode(""));
        tryAddSource(StringDecoder.decode(""),StringDecoder.decode(""));

        // When attribution should not run, the sources in initKeys are left uninitialized by
        // construction and initialized stays false.
        if (shouldRunAttribution()) {
            initReadySources();
        }
    }

    /**
     * 是否运行归因逻辑
     * 1.显示归因开启的情况下，如果是自然用户，不运行
     * 2.显示归因关闭的情况下，如果是标记为强制自然用户，不运行
     *
     * @return 是否需要
     */
    private boolean shouldRunAttribution() {
        // Reads the global scene params from AdCoreFacade rather than this instance's params, and
        // returns false when none are set. Example: inner attribution on with a nature-user device
        // gives false; inner attribution off with force-nature-user off gives true.
        SceneAdParams sceneParams = AdCoreFacade.getSceneParams();
        if (sceneParams == null) {
            return false;
        }

        // 1.显示归因
        if (AdCoreFacade.getSceneParams().isEnableInnerAttribution()) {
            return !DeviceActivateManager.getInstance().isNatureUser();
        }

        // 2.非自然用户
        return !AdCoreFacade.getSceneParams().isForceNatureUser();
    }

    /**
     * Returns true only when all credentials are non-empty and the factory produced a real
     * component. A placeholder is still stored in sources, but the call returns false and the key
     * is not added to loadedKeys. The key is recorded only after the debug version check in
     * initialized passes.
     */
    private boolean tryAddSource(String sourceKey, String... params) {
        if (!hasEmptyParam(params)) {
            boolean sourceExist = isRealSource(sourceKey);
            if (sourceExist) {
                if (initialized(sourceKey)) {
                    loadedKeys.add(sourceKey.toUpperCase());
                }
            }
            return sourceExist;
        }
        return false;
    }

    /**
     * Stores the created source under sourceKey whether it is real or a placeholder, so getSource
     * returns an entry for every key offered here.
     */
    private boolean isRealSource(String sourceKey) {
        AdSource source = createSource(sourceKey);
        sources.put(sourceKey, source);
        boolean realAdSource = !(source instanceof PlaceholderAdSource);
        return realAdSource;
    }

    /**
     * Double-checked lazy creation; params matter only on the call that creates the instance.
     */
    public static BiddingStratifyGroup getInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (BiddingStratifyGroup.class) {
                if (instance == null) {
                    instance = new BiddingStratifyGroup(params);
                }
            }
        }
        return instance;
    }

    /**
     * Throws RuntimeException if getInstance has not created the group yet.
     */
    public static BiddingStratifyGroup requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    private static BiddingStratifyGroup instance;

    /**
     * True as soon as one argument is null or empty. A missing or zero-length array counts as not
     * empty, so ("a", "") gives true, ("a") gives false and () gives false.
     */
    private boolean hasEmptyParam(String... params) {
        if (params != null && params.length != 0) {
            for (String param : params) {
                if (TextUtils.isEmpty(param)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Outside debug mode this returns true directly. In debug mode it passes when the key has no
     * configured version, or when the configured code is at least the current one. For example,
     * config 3 against current 5 throws a RuntimeException naming the key and the current version
     * name, while 5 against 5 passes and returns true.
     */
    private boolean initialized(String sourceKey) {
        if (AdCoreFacade.isDebugMode()) {
            AdVersionRegistry.VersionInfo configVersionInfo = AdVersionRegistry.loadConfig(sourceKey);
            AdVersionRegistry.VersionInfo currentVersionInfo = AdVersionRegistry.getVersionInfo(sourceKey);

            boolean pass = configVersionInfo == null || configVersionInfo.getCode() >= currentVersionInfo.getCode();
            if (!pass) {
                throw new RuntimeException(StringDecoder.decode("") + sourceKey
                        + StringDecoder.decode("") + currentVersionInfo.getName());
            }

            if (Build.BRAND.equals("")) {
                return true;
            }
            return true;
        }
        return true;
    }

    /**
     * May return a PlaceholderAdSource, or null for a key that was never offered.
     */
    public AdSource getSource(String sourceKey) {
        return sources.get(sourceKey);
    }

    // 注册配置中尚未加载的广告源
    public void registerConfiguredSources() {
        // Each config contributes its non-empty appId, appKey and appSecret, in that order. A
        // config with only appId gives a one-element array; one with none gives an empty array,
        // which hasEmptyParam still accepts.
        Map<String, AdSourceIDConfig> configs = AdSourceConfigManager.getInstance().loadConfigs();
        for (String key : configs.keySet()) {
            AdSourceIDConfig config = configs.get(key);

            // 当前已经添加的广告源，或者配置为空，跳过
            if (!loadedKeys.contains(key) && config != null) {
                List<String> params = new ArrayList<>();
                if (!TextUtils.isEmpty(config.appId)) {
                    params.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)) {
                    params.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)) {
                    params.add(config.appSecret);
                }
                String[] paramArray = params.toArray(new String[0]);
                // Debug-only messages built from the config and params; they do not change which
                // source is added.
                if (AdCoreFacade.isDebugMode()) {
                    StringDecoder.decode("");
                    String configMessage = StringDecoder.decode("") + key + " " + config.toString();
                    StringDecoder.decode("");
                    String paramsMessage = StringDecoder.decode("") + key + " " + Arrays.toString(paramArray);
                }

                // 首先尝试手动加载
                if (sourceClasses.containsKey(key)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loadSource(config.platform, paramArray);
                }
                // 否则通过组件工厂创建
                else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    tryAddSource(config.platform, paramArray);
                }
            } else {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + key + StringDecoder.decode("");
            }
        }
    }


    /**
     * Never returns null: when the factory finds no component for model, a PlaceholderAdSource
     * named by model takes its place, so the key still gets an entry.
     */
    public AdSource createSource(String model) {
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(model);

        // 找不到广告源的组件，创建一个空的广告源用于初始化
        if (source != null) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + model;
        } else {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + model + StringDecoder.decode("") + model
                    + StringDecoder.decode("") + model
                    + StringDecoder.decode("");
            source = new PlaceholderAdSource(model);
        }
        return source;
    }

    /**
     * 必须要初始好的广告源
     */
    public void initReadySources() {
        // Runs at most once per instance; the flag is set even when some keys have no source in
        // the map.
        if (initialized) {
            return;
        }

        for (String sourceKey : initKeys) {
            AdSource adSource = getSource(sourceKey);
            // isReady is checked again after locking on the key string, so two threads cannot both
            // init the same source; keys with no source in the map are skipped.
            if (adSource != null && !adSource.isReady()) {
                synchronized (sourceKey) {
                    if (!adSource.isReady()) {
                        // Uses the application and scene params from AdCoreFacade, not this
                        // instance's params.
                        adSource.init(AdCoreFacade.getApplication(), AdCoreFacade.getSceneParams());
                    }
                }
            }
        }
        initialized = true;
    }
}
