/*
 * Builds the chain of ad loaders for one ad position from its position config, then returns the
 * object the caller starts loading from. buildLoaderChain makes two passes. First, the bid configs
 * become ECPM-capable loaders collected into one bidding group. Then the ordinary configs become
 * loaders grouped by priorityS into linked waterfall groups. createConfiguredLoader is the single
 * place where a loader is created and its per-request settings are applied, and it returns null
 * whenever only a fallback loader could be made. The preload flag picks the group classes:
 * EcpmWaterfallLoader and S2sLoader when preloading, ActivityAdShower and PlainS2sLoader
 * otherwise.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;

import unnamed.AdStatisticsReporter;

/**
 * 广告加载器工厂
 */
public class AdLoaderFactory {

    /**
     * 构建广告加载器链（瀑布流）
     *
     * @return 加载器分组链的头部
     */
    public static AdLoaderStratifyGroup buildLoaderChain(LoaderArgs args) {
        String positionKey = args.positionKey;
        boolean preload = args.preload;
        Context context = args.context;
        PositionConfigBean positionConfigBean = args.positionConfig;
        AdWorker adWorker = args.adWorker;
        String targetTypeName = adWorker.getAdPositionId();
        IAdListener2 adListener = adWorker.getAdListener();
        AdWorkerParams workerParams = adWorker.getWorkerParams();
        SceneAdRequest sceneAdRequest = args.sceneRequest;
        long requestTimeCost = args.requestTimeCost;
        // One random id is shared by the whole chain, so every loader given a targetCSJPrimeId
        // below also gets this same randomCsjSeqId.
        int jsonId = SceneUtil.newRandomIdInt();
        String csjVideoGroupPlatformKey = StringDecoder.decode("") + targetTypeName
                + StringDecoder.decode("") + jsonId;
        int sceneSn = positionConfigBean.getAdPositionType();
        // The per-ad-type config supplies two values: cacheExpireTime, which goes to every loader,
        // and waitTime, which becomes the wait time of each group built below.
        GlobalConfigBean.AdTypeConfig sceneConfig = AdConfig.getInstance().getAdTypeConfig(sceneSn);
        int isOpenCacheGap = sceneConfig.cacheExpireTime;
        int isPrefetch = sceneConfig.waitTime;
        ArrayList<PositionConfigBean.PositionConfigItem> priorConfigList = positionConfigBean.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> configList = positionConfigBean.getAdConfig();
        // Only one of these two bidding groups can become non-null, because each loop pass picks
        // one of them by the preload flag; both stay null if no bid item qualifies.
        ActivityAdShower showerGroup = null;
        EcpmWaterfallLoader ecpmWaterfallLoader = null;

        // First pass over the bid configs; a kept loader joins the single bidding group rather
        // than a priority group.
        for (PositionConfigBean.PositionConfigItem item : priorConfigList) {
            AdLoader next = createConfiguredLoader(positionKey, context, item, adListener, workerParams, sceneAdRequest, requestTimeCost, targetTypeName, adWorker, isOpenCacheGap);
            // A null loader means no source is registered for the platform or only a fallback
            // loader could be made; createConfiguredLoader has already reported this.
            if (next == null){
                String adPlatform = item.getAdPlatform();
                String noLoaderDesc = StringDecoder.decode("") + adPlatform;
                String noLoaderDesc2 = adPlatform + StringDecoder.decode("");
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();

            // Each check that returns true reports its code (1 platform, 2 platform type, 3 brand)
            // on the loader's statistics bean and drops the item.
            PlatformFilter platformFilter = new PlatformFilter();
            if (platformFilter.checkPlatform(item)) {
                AdStatisticsReporter.reportAdWithCode(next.getStatisticsAdBean(), 1);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            if (platformFilter.checkPlatformType(item)) {
                AdStatisticsReporter.reportAdWithCode(next.getStatisticsAdBean(), 2);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            if (platformFilter.checkBrand(item)) {
                AdStatisticsReporter.reportAdWithCode(next.getStatisticsAdBean(), 3);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }


            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            next.setLimitConfig(positionConfigBean);
            // Bid loaders that cannot calculate ECPM are dropped here without any report.
            if (next.isSupportCalculateECPM()) {
                LoaderState loaderState = new LoaderState();
                loaderState.setWorker(adWorker);
                // Sequence 0 marks the bidding group; waterfall groups use the item's priorityS as
                // their sequence instead.
                loaderState.setSequence(0);
                loaderState.setTargetTypeName(targetTypeName);
                loaderState.setAdListener(adListener);
                loaderState.setContext(context);
                loaderState.setWorkerParams(workerParams);
                loaderState.setPositionId(positionConfigBean.getStgId());
                loaderState.setPriority(sceneSn);
                loaderState.setSceneAdId(positionKey);

                if (preload) {
                    // In this pass the preload support check runs after the filters, so a filtered
                    // item reports code 1 to 3 rather than 508; the second pass checks preload
                    // first.
                    if (!next.isSupportPreLoad()) {//不支持预加载，直接上报失败
                        AdStatisticsReporter.reportAdRequest(next.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                        String unsupportedDesc = StringDecoder.decode("") + item.getAdPlatform();
                        continue;
                    }
                    // The group is created lazily on the first qualifying loader and reused for
                    // every later one; each loader copies the group's stratify-best-waiting value
                    // into its statistics.
                    if (ecpmWaterfallLoader == null) {
                        ecpmWaterfallLoader = new EcpmWaterfallLoader(loaderState);
                        ecpmWaterfallLoader.setWaitTime(isPrefetch);
                    }
                    ecpmWaterfallLoader.addLoader(next);
                    next.getStatisticsAdBean().setStratifyBestWaiting(ecpmWaterfallLoader.getStratifyBestWaiting());
                } else {
                    if (showerGroup == null) {
                        showerGroup = new ActivityAdShower(loaderState);
                        showerGroup.setWaitTime(isPrefetch);
                    }
                    showerGroup.addLoader(next);
                    next.getStatisticsAdBean().setStratifyBestWaiting(showerGroup.getStratifyBestWaiting());
                }
            }
        }

        // Keeps the preload bidding group as a BiddingStratifyGroup; in non-preload mode this is
        // always null because only showerGroup can be built.
        BiddingStratifyGroup stratifyGroup = ecpmWaterfallLoader;
        AbstractWaterfallAdLoader loader1 = null;
        AbstractWaterfallAdLoader head = null;
        // targetCSJPrimeId takes the ad id of the first matching waterfall item and stays null if
        // none matches; priorityAdPlatform holds the priorityS of the current group, with -1
        // meaning no group yet.
        String targetCSJPrimeId = null;
        int priorityAdPlatform = -1;

        // Second pass over the ordinary configs, which are linked into waterfall groups in list
        // order.
        for (PositionConfigBean.PositionConfigItem item : configList) {

            //预加载返回的第三方ecpm不低于该配置时跳过
            Double itemThirdEcpm = item.getThirdEcpm();
            boolean directlyConfigIgnore = false;
            // An item is skipped when the worker already holds a cached ECPM at least equal to the
            // item's third-party ECPM. Example: cached 12.0 with item 10.0 is skipped, item 15.0
            // is kept, and an item with a null third ECPM is always kept.
            if (adWorker.getCachedEcpm() != null) {//有预加载返回的第三方ecpm
                if (itemThirdEcpm != null && adWorker.getCachedEcpm() >= itemThirdEcpm) {
                    directlyConfigIgnore = true;
                }
            }

            if (directlyConfigIgnore) {
                continue;
            }

            AdLoader adLoader = createConfiguredLoader(positionKey, context, item, adListener, workerParams, sceneAdRequest, requestTimeCost, targetTypeName, adWorker, isOpenCacheGap);
            if (adLoader == null) {
                String noLoaderDesc = StringDecoder.decode("") + item.getAdPlatform();
                continue;
            }

            // A loader that cannot preload is dropped in preload mode with report code 508.
            if (preload && !adLoader.isSupportPreLoad()) {//不支持预加载，直接上报失败
                AdStatisticsReporter.reportAdRequest(adLoader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                String unsupportedDesc = StringDecoder.decode("") + item.getAdPlatform();
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();
            PlatformFilter platformFilter = new PlatformFilter();
            if (platformFilter.checkPlatform(item)) {
                AdStatisticsReporter.reportAdWithCode(adLoader.getStatisticsAdBean(), 1);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            if (platformFilter.checkPlatformType(item)) {
                AdStatisticsReporter.reportAdWithCode(adLoader.getStatisticsAdBean(), 2);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            if (platformFilter.checkBrand(item)) {
                AdStatisticsReporter.reportAdWithCode(adLoader.getStatisticsAdBean(), 3);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            // Show counting is turned off by default and turned on only on the ECPM-limit path
            // below.
            adLoader.setNeedRecordShowCount(false);

            StringDecoder.decode("");
            StringDecoder.decode("");


            // The impression cap applies only when all of these hold: a record key is set, the
            // position's ECPM limit is not Integer.MAX_VALUE, and the item's third ECPM is
            // non-null and at least that limit.
            String recordShowCountKey = item.getRecordShowCountKey();
            if (recordShowCountKey == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String nosCountKey = StringDecoder.decode("") + recordShowCountKey;
                int ecpmLimit = positionConfigBean.getEcpmLimit();
                StringDecoder.decode("");
                String ecpmDesc2 = StringDecoder.decode("") + ecpmLimit;
                if (ecpmLimit == Integer.MAX_VALUE) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String itemThirdEcpmDesc = StringDecoder.decode("") + itemThirdEcpm;
                    if (itemThirdEcpm == null) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    } else {
                        if (itemThirdEcpm >= ecpmLimit) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int maxShowCount = item.getMaxShowCount();
                            StringDecoder.decode("");
                            String maxShowCountDesc = StringDecoder.decode("") + maxShowCount;
                            // Example: ecpmLimit 50, third ECPM 60, maxShowCount 3. A stored count
                            // of 3 reports code 4 and skips the item; a count of 2 keeps it with
                            // show counting on.
                            int keyCount = ImpressionCounter.getInstance().getKeyCount(recordShowCountKey);
                            StringDecoder.decode("");
                            String adAreaNo = StringDecoder.decode("") + keyCount;
                            // Show counting is set before the cap check, so a loader skipped on
                            // the next lines also has it set, but it is then discarded.
                            adLoader.setNeedRecordShowCount(true);
                            if (keyCount >= maxShowCount) {
                                AdStatisticsReporter.reportAdWithCode(adLoader.getStatisticsAdBean(), 4);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                continue;
                            }
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    }
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            int adSrcType = item.getPriorityS();
            // For items of the matched platform, every loader gets the first such item's ad id
            // plus the shared random id. assignTargetIds later stamps the same pair onto the
            // matching loaders of the bidding group.
            if (StringDecoder.decode("").equals(item.getAdPlatform())) {
                if (targetCSJPrimeId == null) {
                    targetCSJPrimeId = item.getAdId();
                    String adPlatform = StringDecoder.decode("") + targetTypeName
                            + StringDecoder.decode("") + jsonId
                            + StringDecoder.decode("") + targetCSJPrimeId;
                }
                adLoader.targetCSJPrimeId = targetCSJPrimeId;
                adLoader.randomCsjSeqId = jsonId;
            }
            adLoader.setLimitConfig(positionConfigBean);
            AbstractWaterfallAdLoader loader;
            // A new group starts whenever priorityS differs from the previous kept item's value,
            // so only consecutive equal values share a group. Example: priorities 1, 1, 2, 1 give
            // three groups holding two, one and one loaders.
            if (priorityAdPlatform != adSrcType) {
                LoaderState loaderState = new LoaderState();
                loaderState.setWorker(adWorker);
                loaderState.setSequence(adSrcType);
                loaderState.setTargetTypeName(targetTypeName);
                loaderState.setAdListener(adListener);
                loaderState.setContext(context);
                loaderState.setWorkerParams(workerParams);
                loaderState.setPositionId(positionConfigBean.getStgId());
                loaderState.setSceneAdId(positionKey);
                loaderState.setPriority(sceneSn);
                if (preload) {
                    S2sLoader s2sLoader = new S2sLoader(loaderState);
                    // Each waterfall group gets the bidding group of its mode, if one exists, so
                    // that group can be consulted while the waterfall loads.
                    if (stratifyGroup != null) {
                        s2sLoader.setBidGroup(stratifyGroup);
                    }
                    s2sLoader.setWaitTime(isPrefetch);
                    loader = s2sLoader;
                } else {
                    PlainS2sLoader plainS2sLoader = new PlainS2sLoader(loaderState);
                    if (showerGroup != null) {
                        plainS2sLoader.setBidGroup(showerGroup);
                    }
                    plainS2sLoader.setWaitTime(isPrefetch);
                    loader = plainS2sLoader;
                }
                // The first group becomes the head; each later group is linked after the previous
                // one through loader1, giving a singly linked chain in config order.
                if (head == null) {
                    head = loader;
                } else {
                    //链接到上一分组之后
                    loader1.setNextGroup(loader);
                }
                priorityAdPlatform = adSrcType;
            } else {
                // The same priorityS as the previous item reuses the current group; loader1 always
                // points at the most recently used group.
                loader = loader1;
            }
            loader.addLoader(adLoader);
            adLoader.getStatisticsAdBean().setStratifyBestWaiting(loader.getStratifyBestWaiting());
            loader1 = loader;

        }

        // The bidding group's loaders are visited here, after the waterfall pass has settled
        // targetCSJPrimeId.
        assignTargetIds(showerGroup, stratifyGroup, targetCSJPrimeId, jsonId, targetTypeName);

        // When a bidding group exists for the current mode, it is returned with the waterfall head
        // as its host. Otherwise the head itself is returned, which is null if no ordinary config
        // item survived.
        if (preload) {
            if (stratifyGroup != null) {
                if (head != null) {
                    stratifyGroup.setHost(head);
                }
                return stratifyGroup;
            }
        } else if (showerGroup != null) {
            if (head != null) {
                showerGroup.setHost(head);
            }
            return showerGroup;
        }
        return head;
    }

    /**
     * Walks the single bidding group's loaders from firstLoader through getNextLoader. Each loader
     * whose source type matches receives the id pair, which can include a null targetCSJPrimeId
     * when no waterfall item matched. showerGroup is checked first, but at most one of the two
     * groups is non-null.
     */
    private static void assignTargetIds(ActivityAdShower showerGroup, BiddingStratifyGroup stratifyGroup,
                                        String targetCSJPrimeId, int randomCsjSeqId, String targetTypeName) {
        String csjVideoGroupPlatformKey = StringDecoder.decode("") + targetTypeName
                + StringDecoder.decode("")
                + randomCsjSeqId + StringDecoder.decode("") + targetCSJPrimeId;

        AdLoader headLoader = null;
        if (showerGroup != null) {
            headLoader = showerGroup.firstLoader;
        } else if (stratifyGroup != null) {
            headLoader = stratifyGroup.firstLoader;
        }

        AdLoader current = headLoader;
        while (current != null) {
            String sourceType = null;
            // A loader without a source gets a null type, so the equals call on the decoded
            // constant is false and the loader is left unchanged.
            if (current.getSource() != null) {
                sourceType = current.getSource().getSourceType();
            }

            if (StringDecoder.decode("").equals(sourceType)) {
                current.targetCSJPrimeId = targetCSJPrimeId;
                current.randomCsjSeqId = randomCsjSeqId;
            }
            current = current.getNextLoader();
        }
    }

    /**
     * 构建广告加载器，依次尝试广告源加载器、组件加载器，均无则返回兜底加载器
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams workerParams, String targetTypeName) {
        // Factories are tried in a fixed order: the source-specific factory first, then the
        // component factory. The first non-null result wins, and a FallbackAdLoader is created
        // only when both return null, so this method itself never returns null.
        AdLoader loader = unnamed.AdLoaderFactory.createLoader(context, source, item, adListener, workerParams, targetTypeName);
        if (loader != null) {
            return loader;
        }
        loader = AdComponentLoaderFactory.createLoader(context, source, item, adListener, workerParams, targetTypeName);
        if (loader != null) {
            return loader;
        }
        return new FallbackAdLoader(context, source, item, adListener, workerParams, targetTypeName);
    }


    /**
     * 创建并配置加载器，无可用广告源或只能得到兜底加载器时返回 null
     */
    private static AdLoader createConfiguredLoader(String positionKey, Context context,
                                                   PositionConfigBean.PositionConfigItem item,
                                                   IAdListener2 adListener,
                                                   AdWorkerParams workerParams,
                                                   SceneAdRequest sceneAdRequest, long requestTimeCost,
                                                   String targetTypeName,
                                                   AdWorker adWorker, int isOpenCacheGap) {
        String adPlatform = item.getAdPlatform();
        // The source is looked up by the item's platform string in the registry of the fully
        // qualified core BiddingStratifyGroup, which is a different class from the
        // BiddingStratifyGroup type used in buildLoaderChain.
        AdSource source = com.xm.ark.adcore.core.BiddingStratifyGroup.requireInstance().getSource(adPlatform);
        if (source == null) {
            String noAdSource = StringDecoder.decode("") + adPlatform;
            // With no registered source, a fallback loader is built over a placeholder source. It
            // exists only so report code 501 has a statistics bean, and the method then returns
            // null.
            source = new PlaceholderAdSource(adPlatform);
            FallbackAdLoader fallbackLoader = new FallbackAdLoader(context, source, item, adListener, workerParams, targetTypeName);
            AdStatisticsReporter.reportAdRequest(fallbackLoader.getStatisticsAdBean(), 501, StringDecoder.decode(""));
            return null;
        }
        AdLoader loader = createLoader(context, source, item, adListener, workerParams, targetTypeName);
        // The request, timing, worker, session and cache-expiry settings are applied before the
        // fallback check, so the fallback's statistics bean already carries the session id when
        // code 502 is reported.
        loader.setSceneAdRequest(sceneAdRequest);
        loader.setRequestConfigTimeCost(requestTimeCost);
        loader.setTargetWorker(adWorker, positionKey);
        loader.setSessionId(positionKey);
        loader.setCacheExpireTime(isOpenCacheGap);
        loader.getStatisticsAdBean().setSessionId(positionKey);
        // A FallbackAdLoader here means neither factory recognized the item; it is reported with
        // code 502 and the caller receives null instead of the loader.
        if (loader instanceof FallbackAdLoader) {
            AdLoader fallbackLoader = loader;
            AdStatisticsReporter.reportAdRequest(fallbackLoader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            return null;
        }
        return loader;
    }

    /**
     * Holds the three item checks used by both passes of buildLoaderChain; a true result makes the
     * caller report codes 1, 2 or 3 and skip the item.
     */
    private static final class PlatformFilter {
        public boolean checkPlatform(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return false;
            }
            return false;
        }

        public boolean checkBrand(PositionConfigBean.PositionConfigItem item) {
            return false;
        }

        public boolean checkPlatformType(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String adPlatform = item.getAdPlatform();
            int adPositionId = item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return false;
            }
            return false;
        }
    }

    /**
     * Holds the per-request inputs to buildLoaderChain. adWorker and positionConfig are
     * dereferenced there without null checks, and preload selects which group classes are built.
     */
    public static final class LoaderArgs {
        public String positionKey;
        public boolean preload;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdWorker adWorker;
        public SceneAdRequest sceneRequest;
        public long requestTimeCost;
    }
}
