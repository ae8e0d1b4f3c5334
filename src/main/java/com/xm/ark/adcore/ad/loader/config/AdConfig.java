/*
 * Process-wide singleton that maps product ad ids to position ids. initialize seeds the map from
 * AdConfigCache, and preload or refresh then fetch the global config and the mapping from the
 * server. Each result is saved on success; on failure the old values are kept. Position and
 * per-type configs are read from the cache on every call rather than held here.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.xm.ark.adcore.ad.controller.GlobalConfigController;
import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.ICommonRequestListener;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigCache;
import unnamed.GlobalConfig2Event;

/**
 * 广告配置：产品广告id到广告位id的映射（服务端下发并缓存）、各广告位类型的配置、竞价偏移与共享池开关
 */
public class AdConfig {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final AdConfig INSTANCE = new AdConfig();
    /**
     * Private and never assigned in this class, so isShareOpen returns false and getShareMinPrice
     * returns null.
     */
    private static boolean shareOpen;
    private static Double shareMinPrice;
    /**
     * ConcurrentHashMap rejects null keys and values. The response loop filters such entries out
     * before putAll.
     */
    private final Map<String, String> prodToPosition = new ConcurrentHashMap<>();
    /**
     * None of these are reassigned in this class, so the offsets stay at zero, csjAdLoadSeqEnabled
     * stays false and biddingMode stays 0.
     */
    private BigDecimal lossEcpmOffset = BigDecimal.ZERO;
    private BigDecimal winEcpmOffset = BigDecimal.ZERO;
    private boolean csjAdLoadSeqEnabled;
    /**
     * Stays 0 until the first successful mapping response, then holds the wall-clock milliseconds
     * at which that response was handled.
     */
    private long configVersion;
    private int biddingMode;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isShareOpen() {
        return shareOpen;
    }

    public static Double getShareMinPrice() {
        return shareMinPrice;
    }

    /**
     * 读出上次缓存的映射
     */
    public void initialize() {
        // A null cache leaves the map untouched. Existing entries are kept unless the cache holds
        // the same key.
        Map<String, String> cached = AdConfigCache.loadStringMap();
        if (cached != null) {
            prodToPosition.putAll(cached);
        }
    }

    /**
     * 向服务端请求全局配置（存入缓存并通知）与映射；失败时继续用缓存
     */
    public void preload() {
        // The two requests are independent: neither callback touches the data of the other.
        GlobalConfigController.getInstance(AdCoreFacade.getApplication())
                .loadGlobalConfig(new ICommonRequestListener<GlobalConfigBean>() {
                    @Override
                    public void onSuccess(GlobalConfigBean bean) {
                        AdConfigCache.saveGlobalConfig(bean);
                        // The event is posted after the save, so subscribers that read
                        // AdConfigCache see the new config.
                        EventBus.getDefault().post(new GlobalConfig2Event(bean));
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
        PositionConfigController.getInstance(AdCoreFacade.getApplication())
                .loadProdIdMapping(new ICommonRequestListener<List<AdProdID2PosAdIDBean>>() {
                    @Override
                    public void onSuccess(List<AdProdID2PosAdIDBean> list) {
                        Map<String, String> map = new HashMap<>();
                        // Entries with a null bean, product id or position id are skipped. A
                        // repeated product id keeps the last position id; for example, (p1,a)
                        // followed by (p1,b) maps p1 to b.
                        for (AdProdID2PosAdIDBean bean : list) {
                            if (bean != null && bean.adProductId != null && bean.adPosId != null) {
                                map.put(bean.adProductId, bean.adPosId);
                            }
                        }
                        // The map is replaced as a whole rather than merged, so product ids the
                        // server drops stop resolving.
                        prodToPosition.clear();
                        prodToPosition.putAll(map);
                        // The same filtered map is cached, so initialize reloads it on the next
                        // start.
                        AdConfigCache.saveStringMap(map);
                        configVersion = System.currentTimeMillis();
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    public void refresh() {
        preload();
    }

    public boolean isAdProductId(String id) {
        return id != null && prodToPosition.containsKey(id);
    }

    /**
     * adProductId must not be null, because ConcurrentHashMap.get throws on a null key;
     * isAdProductId checks for null first.
     */
    public String getPositionId(String adProductId) {
        return prodToPosition.get(adProductId);
    }

    /**
     * 广告位的缓存策略配置
     */
    public PositionConfigBean getRequestConfig(String positionId) {
        return AdConfigCache.loadPositionConfig(positionId);
    }

    /**
     * 广告位类型的配置：取自缓存的全局配置，没有时用默认值
     */
    public GlobalConfigBean.AdTypeConfig getAdTypeConfig(int positionType) {
        // The first config whose positionType matches wins, and null entries are skipped. The
        // default is a new object on every call with only positionType set, so changes made to it
        // are not kept.
        GlobalConfigBean global = AdConfigCache.loadGlobalConfig();
        if (global != null && global.configs != null) {
            for (GlobalConfigBean.AdTypeConfig config : global.configs) {
                if (config != null && config.positionType == positionType) {
                    return config;
                }
            }
        }
        GlobalConfigBean.AdTypeConfig config = new GlobalConfigBean.AdTypeConfig();
        config.positionType = positionType;
        return config;
    }

    public BigDecimal getLossEcpmOffset() {
        return lossEcpmOffset;
    }

    public BigDecimal getWinEcpmOffset() {
        return winEcpmOffset;
    }

    public boolean isCsjAdLoadSeqEnabled() {
        return csjAdLoadSeqEnabled;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    public long getConfigVersion() {
        return configVersion;
    }
}
