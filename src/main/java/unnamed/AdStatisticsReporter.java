/*
 * Turns ad lifecycle data from StatisticsAdBean, EventDataBean and StatisticsAdJsonBean objects
 * into org.json payloads and sends them as named events. Most public report methods fill a fresh
 * JSONObject through the shared helpers putAdFields, putAdPositionFields, putSummaryFields and
 * putLimitFields. Reports built from a StatisticsAdBean then append the bean's extra event data,
 * and the result goes to the singleton's upload or postEvent. Both of those call buildPayload,
 * which starts from device and app fields computed once in baseParams and adds network, city and
 * timestamp fields around the event's own fields. upload also forwards two chosen event names to
 * ThirdPartyStatisticsHolder, while postEvent only posts to EventReporter.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.statistics.bean.EventDataBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdJsonBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.ad.controller.EventReporter;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计数据上报
 */
public class AdStatisticsReporter {
        public static String defaultString = StringDecoder.decode("");
    /**
     * Maps an error code to its rule text. It is filled once in the static block and only read
     * afterwards by isCodeBlocked. A code that is absent here never counts as matched.
     */
    private static final Map<Integer, String> codeRules = new HashMap<>();

    static {
        codeRules.put(310001, StringDecoder.decode(""));
        codeRules.put(40021, StringDecoder.decode(""));
        codeRules.put(40006, StringDecoder.decode(""));
        codeRules.put(40004, StringDecoder.decode(""));
        codeRules.put(40003, StringDecoder.decode(""));
        codeRules.put(20001, StringDecoder.decode(""));
        codeRules.put(6000, StringDecoder.decode(""));
        codeRules.put(5004, StringDecoder.decode(""));
        codeRules.put(200, "");
    }

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private AdStatisticsReporter() {

    }

    /**
     * Holder-class idiom: the JVM initializes SingletonHolder, and so builds the single instance,
     * on the first getInstance call. Class initialization guarantees this happens once even with
     * concurrent callers.
     */
    private static class SingletonHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Built by buildBaseParams during construction, so device, app and screen facts are captured
     * once for the life of the process; a later rotation is not reflected. The first report
     * therefore needs AdCoreFacade.getApplication() to be ready, because buildBaseParams reads its
     * resources outside any try block.
     */
    private final Map<String, Object> baseParams = buildBaseParams();

    /**
     * Copies the position's limit settings into the statistics bean so later reports can include
     * them. limitType is set on every call: 7 when a strategy text is present and 0 otherwise.
     * limitAdId and limitPlatform are copied only when non-empty, so null or empty input leaves
     * the bean's previous lists in place. positionConfigBean must not be null.
     */
    public static void applyPositionLimits(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean) {
                if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
                        StringDecoder.decode("");
                        final String log = StringDecoder.decode("") + positionConfigBean.getLimitStg();
                        statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
                        statisticsAdBean.setLimitType(0);
        }

                if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            if(AdCoreFacade.isDebugMode()) {
                                StringDecoder.decode("");
                                final String log = StringDecoder.decode("") + JSON.toJSONString(positionConfigBean.getLimitAdId());
            }

            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }

                if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if(AdCoreFacade.isDebugMode()) {
                                StringDecoder.decode("");
                                final String log = StringDecoder.decode("") + JSON.toJSONString(positionConfigBean.getLimitPlatform());
            }

            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
    }

    /**
     * Writes each limit field only when it carries data; a null or empty strategy text and null or
     * empty lists leave their keys out entirely. Callers that need the limit type write it
     * themselves, as reportCacheDetail does.
     */
    private static void putLimitFields(JSONObject object, StatisticsAdBean statisticsAdBean) throws JSONException {
        if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
            object.put(StringDecoder.decode(""), statisticsAdBean.getLimitStg());
        }

        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
            object.put(StringDecoder.decode(""), statisticsAdBean.getLimitAdId());
        }

        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
            object.put(StringDecoder.decode(""), statisticsAdBean.getLimitPlatform());
        }
    }

    /**
     * Decides whether an error matches the rule stored for its code. An absent code gives false,
     * and an empty rule gives true for any message. A rule containing the separator is split and
     * matches when any piece equals errorMessage exactly: pieces A and B match message B, but not
     * C or a null message. A rule without the separator must equal the whole message. Matching is
     * case-sensitive, with no trimming.
     */
    private static boolean isCodeBlocked(int code, String errorMessage) {
        if (codeRules.containsKey(code)) {
            String errorRound = codeRules.get(code);
            if (TextUtils.isEmpty(errorRound)) {
                return true;
            }
            if (errorRound.contains(StringDecoder.decode(""))) {
                String[] split = errorRound.split(StringDecoder.decode(""));
                for (String s : split) {
                    if (s.equals(errorMessage)) {
                        return true;
                    }
                }
            } else {
                return errorRound.equals(errorMessage);
            }
        }
        return false;
    }

    /**
     * Writes the fields shared by per-ad events: first the position fields, then source,
     * placement, mediation, strategy, ecpm, style, ordering, session and SDK details. Optional
     * values are written only when present. A JSONException is caught here, so a failing put drops
     * that field and every later one, while earlier fields stay in the object and the caller's own
     * try never sees it.
     */
    private static void putAdFields(StatisticsAdBean statisticsAdBean, JSONObject object) {
        putAdPositionFields(statisticsAdBean, object);
        try {
            object.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());

            object.put(StringDecoder.decode(""), statisticsAdBean.getMediation());
            object.put(StringDecoder.decode(""), statisticsAdBean.getMediationId());

            object.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            object.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStgType());

            // -1 is the unset marker for the stratify wait; any other value, including 0, is
            // written.
            final long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                object.put(StringDecoder.decode(""), stratifyBestWaiting);
            }
            if (!android.text.TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAderIds());
            }
            if (!android.text.TextUtils.isEmpty(statisticsAdBean.getAdFromId())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdFromId());
            }
            if (!android.text.TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdAppName());
            }
            if (!android.text.TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdAppPackageName());
            }
            if (!android.text.TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdAppDeveloperName());
            }
            if (!android.text.TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdReflectionAbnormalClassName());
            }
            if (!android.text.TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdvertiser());
            }
            if (!android.text.TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdTitle());
            }
            if (!android.text.TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdDesc());
            }
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getPromotionPrdEcpm());
            }

            object.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdType());

            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                object.put(StringDecoder.decode(""), adStyleName);
            }
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdStyle());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdMode());

            object.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            object.put(StringDecoder.decode(""), statisticsAdBean.getWeight());

            object.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getReqSessionId());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getSourceSessionId());
            }

            // The version code and name are written only when the name is non-empty, so a bean
            // with a code but no name reports neither.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionCode());
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionName());
            }

            // The same pairing applies here: the fill type is written only together with a
            // non-empty fill ad position.
            if(!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getFillType());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFillAdpos());
            }

            // The bean's share flag is always written. The global minimum share price is added
            // only when sharing is open in AdConfig and that price is non-null.
            boolean open = AdConfig.isShareOpen();
            object.put(StringDecoder.decode(""), statisticsAdBean.isOpenShare());
            if(open) {
                Double shareMinPrice = AdConfig.getShareMinPrice();
                if (shareMinPrice != null) {
                    object.put(StringDecoder.decode(""), shareMinPrice);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the ad position's identity fields, config version, group-package support, load mode
     * and any non-empty request ids. When a user service with login info is registered, it also
     * adds the user's current IP and city; a missing IUserService or login result just skips those
     * two keys. A JSONException is swallowed as in putAdFields, but a null bean throws
     * NullPointerException, which is not caught.
     */
    private static void putAdPositionFields(StatisticsAdBean statisticsAdBean, JSONObject object) {
        try {
            object.put(StringDecoder.decode(""), statisticsAdBean.getPositionId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdPosDbId());

            // With no virtual position id, the parent id and name fall back to the position's own
            // id and name, so the parent pair is written on both paths.
            String adPosParentId = statisticsAdBean.getvAdPosId();
            if (TextUtils.isEmpty(adPosParentId)) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            } else {
                object.put(StringDecoder.decode(""), adPosParentId);
                object.put(StringDecoder.decode(""), statisticsAdBean.getvAdPosName());
            }

            object.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionType());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionTypeName());
            object.put(StringDecoder.decode(""), statisticsAdBean.getShowLimit());
            object.put(StringDecoder.decode(""), statisticsAdBean.getEcpmLimit());
            object.put(StringDecoder.decode(""), AdConfig.getInstance().getConfigVersion());
            object.put(StringDecoder.decode(""), AdCoreFacade.getSceneParams().isSupportGroupPackages());
            object.put(StringDecoder.decode(""), statisticsAdBean.getLoadMode());
            if(!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getCsjRequestId());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getPlacementRequestId());
            }
            IUserService service = ModuleService.getService(IUserService.class);
            if(service != null) {
                WxUserLoginResult wxUserInfo = service.getWxUserInfo();
                if(wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String cityCode = wxUserInfo.getCurrentCity();
                    // Android's org.json put removes the key when the value is null, so an absent
                    // IP or city leaves no key rather than a JSON null.
                    object.put(StringDecoder.decode(""), currentIp);
                    object.put(StringDecoder.decode(""), cityCode);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    
    /**
     * Generic per-ad event: the shared ad fields plus the bean's extra event data, uploaded under
     * a fixed event name. A null bean sends nothing.
     */
    public static void reportAdEvent(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            putAdFields(statisticsAdBean, object);

            putEventData(object, statisticsAdBean);

            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
        }
    }

    
    /**
     * Summary event carrying a count and a time-taken figure. eventDataBean is not null-checked.
     * If a put fails, the partly filled object is still posted, because postEvent runs after the
     * catch. Using postEvent also means the event is never forwarded to third-party statistics.
     */
    public static void reportAdSimpleSummary(EventDataBean eventDataBean) {
        JSONObject object = new JSONObject();
        try {
            putSummaryFields(eventDataBean, object);

            object.put(StringDecoder.decode(""), eventDataBean.getEventCount());
            object.put(StringDecoder.decode(""), eventDataBean.getEventTake());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().postEvent(StringDecoder.decode(""), object);
    }

    
    /**
     * Like reportAdLoad, with the caller's result code added to the request timings. A
     * JSONException here skips the upload, because the upload call sits inside the same try.
     */
    public static void reportAdWithCode(StatisticsAdBean statisticsAdBean, int code) {
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            try {
                putAdFields(statisticsAdBean, object);
                object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                object.put(StringDecoder.decode(""), code);

                putEventData(object, statisticsAdBean);
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报广告加载
     */
    public static void reportAdLoad(StatisticsAdBean statisticsAdBean) {
        // Sends request start, finish and duration alongside the shared ad fields. A null bean
        // sends nothing, and a JSONException from these puts skips the upload.
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            try {
                putAdFields(statisticsAdBean, object);
                object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                //附加数据
                putEventData(object, statisticsAdBean);
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报广告关闭
     */
    public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
        // Close event: adds the unit request count and type, the request timings and the time
        // taken until close.
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            try {
                putAdFields(statisticsAdBean, object);
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
                object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdCloseTake());
                //附加数据
                putEventData(object, statisticsAdBean);
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报广告奖励
     */
    public static void reportAdReward(StatisticsAdBean statisticsAdBean) {
        // Reward event: the same unit request fields as reportAdClose, with the reward time taken
        // in place of the close time.
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            try {
                putAdFields(statisticsAdBean, object);
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
                object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
                //附加数据
                putEventData(object, statisticsAdBean);
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报广告奖励
     */
    public static void reportAdRewardDetail(StatisticsAdBean statisticsAdBean) {
        // Builds the same fields as reportAdReward, field for field; only the event name string
        // passed to upload is given separately.
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            try {
                putAdFields(statisticsAdBean, object);
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
                object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
                //附加数据
                putEventData(object, statisticsAdBean);
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    
    /**
     * Summary counterpart of reportAdSimpleSummary, with request, fill and show counts instead of
     * a count and time taken. The same rules apply: no null check, and a partly filled object is
     * still posted.
     */
    public static void reportAdSummary(EventDataBean eventDataBean) {
        JSONObject object = new JSONObject();
        try {
            putSummaryFields(eventDataBean, object);

            object.put(StringDecoder.decode(""), eventDataBean.getRequestCount());
            object.put(StringDecoder.decode(""), eventDataBean.getFillCount());
            object.put(StringDecoder.decode(""), eventDataBean.getShowCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().postEvent(StringDecoder.decode(""), object);
    }

    
    /**
     * Sends only the three position ids through postEvent, without the common summary fields.
     * eventDataBean must not be null.
     */
    public static void reportAdBasic(EventDataBean eventDataBean) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), eventDataBean.getAdPosId());
            object.put(StringDecoder.decode(""), eventDataBean.getAdPosDbId());
            object.put(StringDecoder.decode(""), eventDataBean.getPositionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().postEvent(StringDecoder.decode(""), object);
    }

    
    /**
     * Same shape as reportAdEvent: shared ad fields and extra event data only, under its own event
     * name.
     */
    public static void reportAdFill(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            putAdFields(statisticsAdBean, object);

            putEventData(object, statisticsAdBean);

            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
        }
    }

    
    /**
     * Same shape as reportAdEvent, sent under its own event name.
     */
    public static void reportAdStatus(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            putAdFields(statisticsAdBean, object);

            putEventData(object, statisticsAdBean);

            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
        }
    }

    
    /**
     * Impression event carrying the caller's code and message, impression type and order, request
     * timings, time taken, and today's and total impression counts. The pool position id is
     * written only when non-null. The cache placement ecpm is written only when it differs from
     * the -1 unset marker.
     */
    public static void reportAdImpression(StatisticsAdBean statisticsAdBean, int code, String errorMessage) {
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            try {
                putAdFields(statisticsAdBean, object);
                object.put(StringDecoder.decode(""), code);
                object.put(StringDecoder.decode(""), errorMessage);

                object.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
                object.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
                object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                if (statisticsAdBean.getAdpoolAdposId() != null) {
                    object.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
                }
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());

                final double cachePlacementEcpm = statisticsAdBean.getAdPoolCachePlacementEcpm();
                if (cachePlacementEcpm != -1) {
                    object.put(StringDecoder.decode(""), cachePlacementEcpm);
                }
                object.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
                object.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());

                //附加数据
                putEventData(object, statisticsAdBean);
                // The event name depends on the outcome: code 200 takes the name in the first
                // branch and every other code takes the name in the second, while the payload is
                // the same.
                if (code == 200) {
                    AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
                } else {
                    AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    
    /**
     * Click event: unit request fields, request timings, the optional pool position id, the time
     * taken to click and the bean's install flag.
     */
    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            try {
                putAdFields(statisticsAdBean, object);
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
                object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                if (statisticsAdBean.getAdpoolAdposId() != null) {
                    object.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
                }
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
                object.put(StringDecoder.decode(""), statisticsAdBean.isInstall());

                //附加数据
                putEventData(object, statisticsAdBean);
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    
    /**
     * Same fields as reportAdClick; only the event name string passed to upload is given
     * separately.
     */
    public static void reportAdClickDetail(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            try {
                putAdFields(statisticsAdBean, object);
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
                object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
                object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                if (statisticsAdBean.getAdpoolAdposId() != null) {
                    object.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
                }
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
                object.put(StringDecoder.decode(""), statisticsAdBean.isInstall());

                //附加数据
                putEventData(object, statisticsAdBean);
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    
    /**
     * Request event with gating. Nothing is uploaded when the bean's source-request upload flag is
     * off, in debug mode too. When the strategy type equals the chosen value and the priority does
     * not equal the other chosen value, the report goes out only if isCodeBlocked matches the code
     * and message; otherwise the method returns without uploading. All remaining cases fall
     * through to the upload at the end.
     */
    public static void reportAdRequest(StatisticsAdBean statisticsAdBean, int code, String errorMessage) {
        if (statisticsAdBean != null) {
            if (!statisticsAdBean.isSourceRequestUpload()) {
                if (AdCoreFacade.isDebugMode()) {
                    try {
                        final JSONObject object = new JSONObject();
                        putAdFields(statisticsAdBean, object);
                        object.put(StringDecoder.decode(""), code);
                        object.put(StringDecoder.decode(""), errorMessage);
                        object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                        object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                        object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

                        final JSONObject params = new JSONObject();
                        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        params.put(StringDecoder.decode(""), object);
                        String json = params.toString();
                        JsonUtils.formatJson(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            // getStgType() is dereferenced directly, so it must be non-null once source-request
            // upload is enabled.
            if (statisticsAdBean.getStgType().equals(StringDecoder.decode(""))) {
                if (!StringDecoder.decode("").equals(statisticsAdBean.getPriority())) {
                    // 未命中错误码规则时不上报
                    if (!isCodeBlocked(code, errorMessage)) {
                        if (AdCoreFacade.isDebugMode()) {
                            try {
                                final JSONObject object2 = new JSONObject();
                                putAdFields(statisticsAdBean, object2);
                                object2.put(StringDecoder.decode(""), code);
                                object2.put(StringDecoder.decode(""), errorMessage);
                                object2.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                                object2.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                                object2.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

                                final JSONObject params = new JSONObject();
                                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                params.put(StringDecoder.decode(""), object2);
                                String json = params.toString();
                                JsonUtils.formatJson(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }
                } else {
                    StringDecoder.decode("");
                }
            }

            // Reached when source-request upload is on and the code rules did not stop the report.
            // A JSONException here skips the upload.
            final JSONObject object = new JSONObject();
            try {
                putAdFields(statisticsAdBean, object);
                object.put(StringDecoder.decode(""), code);
                object.put(StringDecoder.decode(""), errorMessage);
                object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

                //附加数据
                putEventData(object, statisticsAdBean);
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    
    /**
     * Strategy configuration event: position fields, strategy and module ids, config result code
     * and message, request timings, session id and any non-empty limit fields, but no source or
     * placement fields. The bean is not null-checked. Event data and the upload sit outside the
     * try, so a failing put still sends the fields gathered so far.
     */
    public static void reportStrategyAd(StatisticsAdBean statisticsAdBean) {
        final JSONObject object = new JSONObject();
        try {
            putAdPositionFields(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            object.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            object.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultCode());
            object.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultMessage());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            object.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            putLimitFields(object, statisticsAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //附加数据
        putEventData(object, statisticsAdBean);

        AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
    }

        /**
         * Passes a caller-built object and event name straight to postEvent. The object still
         * gains the common payload fields but is never forwarded to third-party statistics.
         */
        public static void reportRaw(String event, JSONObject object) {
        AdStatisticsReporter.getInstance().postEvent(event, object);
    }

    
    /**
     * Same shape as reportAdEvent, sent under its own event name.
     */
    public static void reportAdRecord(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean != null) {
            final JSONObject object = new JSONObject();
            putAdFields(statisticsAdBean, object);

            putEventData(object, statisticsAdBean);

            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
        }
    }

    /**
     * Delegates to SceneUtil.newSessionId, so report callers take session ids from the same
     * source.
     */
    public static String createSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Common fields of the summary events: position ids, name and type, parent position, strategy,
     * crowd, module and session. As in putAdPositionFields, an empty virtual position id makes the
     * parent pair fall back to the position's own id and name. A JSONException is left for the
     * caller to handle.
     */
    private static void putSummaryFields(EventDataBean eventDataBean, JSONObject object) throws JSONException {
        object.put(StringDecoder.decode(""), eventDataBean.getAdPosId());
        object.put(StringDecoder.decode(""), eventDataBean.getAdPosDbId());
        object.put(StringDecoder.decode(""), eventDataBean.getPositionId());
        object.put(StringDecoder.decode(""), eventDataBean.getAdPosName());
        object.put(StringDecoder.decode(""), eventDataBean.getAdPositionType());
        object.put(StringDecoder.decode(""), eventDataBean.getAdPositionTypeName());

        if (TextUtils.isEmpty(eventDataBean.getvAdPosId())) {
            object.put(StringDecoder.decode(""), eventDataBean.getAdPosId());
            object.put(StringDecoder.decode(""), eventDataBean.getAdPosName());
        } else {
            object.put(StringDecoder.decode(""), eventDataBean.getvAdPosId());
            object.put(StringDecoder.decode(""), eventDataBean.getvAdPosName());
        }

        object.put(StringDecoder.decode(""), eventDataBean.getStgId());
        object.put(StringDecoder.decode(""), eventDataBean.getStgName());
        object.put(StringDecoder.decode(""), eventDataBean.getCrowdId());
        object.put(StringDecoder.decode(""), eventDataBean.getAdModule());
        object.put(StringDecoder.decode(""), eventDataBean.getAdModuleName());
        object.put(StringDecoder.decode(""), eventDataBean.getSessionId());
    }

    
    /**
     * Minimal cache-state event: position id, session id, config version and group-package
     * support, plus extra event data. The bean is not null-checked.
     */
    public static void reportAdCacheState(StatisticsAdBean statisticsAdBean) {
        final JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            object.put(StringDecoder.decode(""), AdConfig.getInstance().getConfigVersion());
            object.put(StringDecoder.decode(""), AdCoreFacade.getSceneParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //附加数据
        putEventData(object, statisticsAdBean);

        AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
    }

    /**
     * Appends the bean's extra JSON through StatisticsDataAUtils.copyJson when it exists; a null
     * extra object adds nothing. Callers run this after their fixed fields, so the extra data is
     * merged last.
     */
    private static void putEventData(JSONObject object, StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            //附加数据
            StatisticsDataAUtils.copyJson(statisticsAdBean.getEventDataJsonObject(), object);
        }
    }

    /**
     * Serializes the JSON bean with fastjson, filtered by AnnotatedFieldFilter for the bean's
     * runtime class, then reparses the string as org.json so it can go through upload. A parse
     * failure is swallowed and nothing is sent. A null bean throws at getClass.
     */
    public static void reportAdJson(StatisticsAdJsonBean statisticsAdJsonClass) {
        String json = JSON.toJSONString(statisticsAdJsonClass, new AnnotatedFieldFilter(statisticsAdJsonClass.getClass()));

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detailed cache comparison event: ids, sources, ecpm and priority of both the cached and the
     * current placement, plus fill count, unit request data, strategy, timings and limits. Unlike
     * putAdFields, the stratify wait is written even when it is -1. The whole body, upload
     * included, is in one try, so any JSONException cancels the event. The cacheTake argument is
     * always written, while the bean's own cache take is added only when positive.
     */
    public static void reportCacheDetail(StatisticsAdBean statisticsAdBean, long cacheTake) {
        final JSONObject object = new JSONObject();
        try {
            putAdPositionFields(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            object.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());

            object.put(StringDecoder.decode(""), statisticsAdBean.getFillCount());

            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            object.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStratifyBestWaiting());

            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), cacheTake);

            object.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());

            object.put(StringDecoder.decode(""), statisticsAdBean.isUseLocalStg());

            object.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getCacheSourceId());
            // -1 marks an unset ecpm, for both the cached and the current placement, and such
            // values are skipped.
            if (statisticsAdBean.getCachePlacementEcpm() != -1) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementEcpm());
            }
            object.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementPriority());

            object.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementId());
            object.put(StringDecoder.decode(""), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementEcpm());
            }
            object.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementPriority());

            if (statisticsAdBean.getCacheTake() > 0) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getCacheTake());
            }

            // The limit type is written unconditionally, unlike the limit values, which
            // putLimitFields adds only when non-empty.
            object.put(StringDecoder.decode(""), statisticsAdBean.getLimitType());
            putLimitFields(object, statisticsAdBean);

            //附加数据
            putEventData(object, statisticsAdBean);

            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    
    public static void warmUp(StatisticsAdBean statisticsAdBean) {
        

    }

    /**
     * Collects fields that stay fixed for the process: OS version, brand, model, app version,
     * screen size, Android id, product id and a few constants. Several values are put twice under
     * separate key strings. Failures in the package lookup or the display query are swallowed, so
     * those keys may be missing or fall back to simpler values. The result is wrapped as
     * unmodifiable, so it cannot change after construction.
     */
    private Map<String, Object> buildBaseParams() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));

        String os = Build.VERSION.RELEASE;
        // A null release string falls back to a fixed default.
        map.put(StringDecoder.decode(""), os == null ? StringDecoder.decode("") : os);
        map.put(StringDecoder.decode(""), os == null ? StringDecoder.decode("") : os);

        map.put(StringDecoder.decode(""), StatisticsDataAUtils.matchBrand());
        map.put(StringDecoder.decode(""), StatisticsDataAUtils.matchBrand());
        map.put(StringDecoder.decode(""), Build.BRAND);

        String deviceModel = Build.MODEL;
        // An empty model uses a fixed default; otherwise surrounding whitespace is trimmed before
        // storing.
        if (TextUtils.isEmpty(deviceModel)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            map.put(StringDecoder.decode(""), deviceModel.trim());
            map.put(StringDecoder.decode(""), deviceModel.trim());
        }

        // If the package lookup throws, the version keys are left out entirely.
        try {
            PackageManager pm = AdCoreFacade.getApplication().getPackageManager();
            PackageInfo manager = pm.getPackageInfo(AdCoreFacade.getApplication().getPackageName(), 0);
            map.put(StringDecoder.decode(""), manager.versionName);
            map.put(StringDecoder.decode(""), manager.versionCode);
            map.put(StringDecoder.decode(""), manager.versionName);
        } catch (Exception ignored) {
        }

        // Starts from the resource display metrics. On API 17 and above, these are replaced by
        // Display.getRealSize, which includes system decoration areas that the metrics may
        // exclude.
        DisplayMetrics displayMetrics = AdCoreFacade.getApplication().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            int ori;

            WindowManager wm = (WindowManager) AdCoreFacade.getApplication().getSystemService(
                    StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();

            // Display.getRotation returns one of the Surface rotation constants, 0 to 3. The two
            // StatisticsDataAUtils helpers receive it together with both dimensions to pick the
            // value for each key.
            ori = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }

                        map.put(StringDecoder.decode(""), StatisticsDataAUtils.pickIfOtherThanZeroOrTwo(ori, screenWidth, screenHeight));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.pickIfZeroOrTwo(ori, screenWidth, screenHeight));

                        map.put(StringDecoder.decode(""), StatisticsDataAUtils.pickIfOtherThanZeroOrTwo(ori, screenWidth, screenHeight));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.pickIfZeroOrTwo(ori, screenWidth, screenHeight));
        } catch (Exception e) {
            map.put(StringDecoder.decode(""), screenWidth);
            map.put(StringDecoder.decode(""), screenHeight);

                        map.put(StringDecoder.decode(""), screenWidth);
            map.put(StringDecoder.decode(""), screenHeight);
        }

        String androidId = Machine.getDeviceAndroidId(AdCoreFacade.getApplication());
        // The Android id keys are added only for a non-empty id.
        if (!TextUtils.isEmpty(androidId)) {
            map.put(StringDecoder.decode(""), androidId);
            map.put(StringDecoder.decode(""), androidId);
        }

        map.put(StringDecoder.decode(""), AdCoreFacade.getProductId());
        map.put(StringDecoder.decode(""), 22832);

        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // Unmodifiable, and buildPayload copies it into each new payload, so per-event fields
        // never carry over into later events.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Builds the full payload and posts it through EventReporter. For the two event names tested
     * below, it also hands the same payload to ThirdPartyStatisticsHolder. A JSONException during
     * building silently drops the event. event must be non-null.
     */
    public void upload(String event, JSONObject object) {
        try {
            JSONObject jsonObject = buildPayload(event, object);
            EventReporter.getInstance(AdCoreFacade.getApplication()).postJson(event, jsonObject);

            if (event.equals(StringDecoder.decode(""))
                    || event.equals(StringDecoder.decode(""))) {
                ThirdPartyStatisticsHolder.getInstance().execUpload(AdCoreFacade.getApplication(), event,
                        jsonObject);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Builds the outgoing JSON in this order: a copy of baseParams, network name, city code and
     * timestamp, then the event's own fields through copyJson, then the wifi flag, the network
     * name once more and a constant true flag. Puts after the merge replace any same-named key the
     * event brought. An IUserService must be registered, because its result is used without a null
     * check. Debug mode only adds a formatted copy and leaves the returned payload unchanged.
     */
    private JSONObject buildPayload(String event, JSONObject object) throws JSONException {
        final JSONObject payload = new JSONObject(baseParams);
        String netType = NetworkHelper.getNetworkName(AdCoreFacade.getApplication());
        payload.put(StringDecoder.decode(""), netType);
        IUserService service = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUserInfo = service.getWxUserInfo();
        String cityCode = null;
        if (wxUserInfo != null) {
            cityCode = wxUserInfo.getCurrentCity();
        }

        // A null city code removes the key under Android's org.json, so events without login info
        // send no city field.
        payload.put(StringDecoder.decode(""), cityCode);
        // java.sql.Timestamp.toString gives the local date and time with fractional seconds, in
        // JDBC escape format.
        payload.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());

        StatisticsDataAUtils.copyJson(object, payload);

        // netType must be non-null, because equals is called on it. wifi is true only for an exact
        // name match.
        boolean wifi = netType.equals(StringDecoder.decode(""));
        payload.put(StringDecoder.decode(""), wifi);
        payload.put(StringDecoder.decode(""), netType);
        payload.put(StringDecoder.decode(""), true);
        if (AdCoreFacade.isDebugMode()) {
            JSONObject jsonObject = new JSONObject();
            if (event.startsWith(StringDecoder.decode(""))) {
                jsonObject.put(event, object);
            } else {
                jsonObject.put(event, payload);
            }
            String json = jsonObject.toString();
            JsonUtils.formatJson(json);
        }
        return payload;
    }

    /**
     * Builds the payload the same way as upload but posts only to EventReporter, with no
     * third-party forwarding. A JSONException drops the event silently.
     */
    public void postEvent(String event, JSONObject object) {
        try {
            JSONObject jsonObject = buildPayload(event, object);
            EventReporter.getInstance(AdCoreFacade.getApplication()).postJson(event, jsonObject);
        } catch (JSONException ignored) {
        }
    }

}
