/*
 * Holds the ad core's start-up settings: app identity, app IDs, keys and secrets for each ad
 * source, privacy and attribution switches, notification options and callback hooks. Instances
 * come from the nested Builder. Its build() fills each option that has a Set flag and was never
 * set from the private static default methods, then calls the package-private constructor.
 * toBuilder() copies every field back into a fresh Builder. Many ad-source getters pass their
 * field through get(), so a non-empty value cached by AdSourceConfigManager takes precedence at
 * call time. A few setters and the map of keys per source can still change after construction.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdSourceConfigManager;
import unnamed.LaunchPageChecker;
import unnamed.PrejudgeNatureCallback;
import unnamed.PrivacyPolicyListener;
import unnamed.ShumengInitCallback;
import unnamed.UuidCallback;

/**
 * 初始化参数
 */
public class SceneAdParams {

    /**
     * When setNetMode is never called, build() stores 1 here from defaultNetMode(). An explicit
     * setNetMode(0) is kept as 0 because the builder records that the value was set.
     */
    private int netMode;

    /**
     * Has no default in build(). It stays false unless setIsDebug(true) is called on the builder.
     */
    private boolean isDebug;

    //小米----------------
    /**
     * 小米APP ID
     */
    private String xiaomiAppId;


    //GDT---------------
    /**
     * 优量汇APP ID
     */
    private String gdtAppId;

    //CSJ----------------
    /**
     * 穿山甲APP ID
     */
    private String csjAppId;
    /**
     * 穿山甲聚合广告(融合广告)
     */
    private String csjMediationAppId;

    /**
     * getYmNovelAppId returns this as it is. It does not go through get(), so a cached source
     * config can never replace it.
     */
    private String ymNovelAppId;
    /**
     * 百度APPID
     */
    private String baiduAppId;
    /**
     * getUMiAppId reads this directly. No cached source config can override it.
     */
    private String uMiAppId;
    /**
     * getUMiAppSecret reads this directly, without consulting get().
     */
    private String uMiAppSecret;

    /**
     * 点乐广告APPID
     */
    private String dianjoyAppId;
    /**
     * 水银广告APPID
     */
    private String mercuryMediaId;
    /**
     * getMercuryMediaKey reads this through get() with APP_KEY. A non-empty appKey in the cached
     * source config wins over it.
     */
    private String mercuryMediaKey;

    /**
     * getOneWayAppId reads this through get() with APP_ID. A cached appId can therefore replace it
     * on any call.
     */
    private String oneWayAppId;

    /**
     * getPrdid returns this raw value without any lookup.
     */
    private String prdid;
    //隐私政策地址
    private String policyPageUrl;

    /**
     * 应用使用协议地址
     */
    private String agreementPageUrl;

    /**
     * app channel 渠道标记
     */
    private String channel;

    /**
     * 活动标识
     */
    private String activityChannel;

    /**
     * Can be replaced after build through setUserIdentify. On the builder it is set through
     * setUserIdentify2.
     */
    private String userIdentify;

    /**
     * Stored as given from the builder. There is no default, so it is null when setAppName was not
     * called.
     */
    private String appName;

    /**
     * Stored as given. It is null unless setAppPackageName was called before build().
     */
    private String appPackageName;

    /**
     * Stored as given. It is null unless setAppVersion was called.
     */
    private String appVersion;

    /**
     * Has no default in build(), so it is 0 when setAppVersionCode was not called.
     */
    private int appVersionCode;

    /**
     * Like appVersionCode, this stays 0 when its setter is skipped.
     */
    private int appPversionCode;

    /**
     * 微信的APPID
     */
    private String wxAppId;
    /**
     * getWxSecret returns this directly. It has no cached override.
     */
    private String wxSecret;

    //百乔APPID
    private String bQGameAppid;

    /**
     * 百乔的Host
     */
    private String bQGameAppHost;

    /**
     * 积分单位
     */
    private String rewardUnit;

    /**
     * 去登录的处理器
     */
    private AdCoreFacade.ActionListener gotoLoginHandler;
    /**
     * 接口请求里面的头部加工器
     */
    private RequestHeaderHandler requestHeaderHandler;
    /**
     * mobvistaAppId
     */
    private String mobvistaAppId;
    /**
     * mobvistaKey
     */
    private String mobvistaAppKey;
    /**
     * bingomobi
     */
    private String bingomobiAppId;
    /**
     * tuiaAppKey
     */
    private String tuiaAppKey;

    /**
     * getTongWanAppKey reads this through get() with APP_ID. The override therefore comes from the
     * appId slot of the cached config, not its appKey slot.
     */
    private String tongWanAppKey;

    /**
     * kuaiShouAppId
     */
    private String kuaiShouAppId;
    /**
     * kuaiShouAppKey
     */
    private String kuaiShouAppKey;
    /**
     * kuaiShouAppWebKey
     */
    private String kuaiShouAppWebKey;
    /**
     * HongYiAppId
     */
    private String hongYiAppId;
    /**
     * sigmobAppId
     */
    private String sigmobAppId;
    /**
     * sigmobAppKey
     */
    private String sigmobAppKey;
    /**
     * AdTalk
     */
    private String adTalkAppKey;

    /**
     * vloveplayerId
     */
    private String vloveplayerAppId;
    /**
     * vloveplayerApiKey
     */
    private String vloveplayerApiKey;

    /**
     * Klein
     */
    private String kleinAppId;

    /**
     * getPlbAppKey reads this through get() with APP_ID. A non-empty cached appId replaces it.
     */
    private String plbAppKey;

    /**
     * getUmAppKey reads this through get() with APP_ID. The cached appId slot can override it.
     */
    private String umAppKey;
    /**
     * getUmAppSecret reads this through get() with APP_KEY. A non-empty cached appKey is returned
     * in place of this value.
     */
    private String umAppSecret;

    /**
     * getInmobiAppId reads this through get() with APP_ID.
     */
    private String inmobiAppId;

    /**
     * getIqiyiAppId reads this through get() with APP_ID.
     */
    private String iqiyiAppId;

    /**
     * getMobTechAppKey reads this through get() with APP_KEY.
     */
    private String mobtechAppKey;

    /**
     * getMobTechAppSecret reads this through get() with APP_SECRET. It is the one getter in this
     * class that reads the appSecret slot of a cached config.
     */
    private String mobtechAppSecret;

    /**
     * Has no default in build(). It is false unless setNeedInitOaid(true) is called.
     */
    private boolean needInitOaid;

    /**
     * When setYingyongbaoChannel is never called, build() fills this from
     * defaultYingyongbaoChannel(). If the setter is called, even with null, the given value is
     * kept.
     */
    private String yingyongbaoChannel;
    /**
     * Follows the same rule as yingyongbaoChannel, using defaultXiaomiChannel() when the setter
     * was skipped.
     */
    private String xiaomiChannel;

    //是否在启动的时候请求IMEI
    private boolean needRequestIMEI;

    /**
     * 是否启动内部的事件统计
     */
    private boolean enableInnerTrack;
    /**
     * getMustangAppKey returns this directly, without a cached override.
     */
    private String mustangAppKey;
    /**
     * getMustangSecurityKey returns this directly.
     */
    private String mustangSecurityKey;

    /**
     * OPPO广告APPID
     */
    private String oppoAppId;

    /**
     * VIVO广告APPID
     */
    private String vivoAppId;

    /**
     * 启动页标语
     */
    private String SplashSlogan;

    /**
     * 是否启用内部归因开关
     */
    private boolean enableInnerAttribution;
    /**
     * 是否使用定位归因
     */
    private boolean enableLocationAttribution;

    /**
     * 是否强制自然用户
     */
    private boolean forceNatureUser;

    /**
     * getWangMaiAppKey returns this directly. There is no lookup through get().
     */
    private String wangMaiAppKey;
    /**
     * getWangMaiApptoken returns this as stored.
     */
    private String wangMaiApptoken;

    /**
     * 是否使用穿山甲自定义的IMEI获取方式
     */
    @Deprecated
    private boolean useTTCustomImei;
    /**
     * 通知栏内容
     */
    private String notificationContent;
    /**
     * 是否初始化常驻栏
     */
    private boolean canShowNotification;
    /**
     * Stored as given, which may be null or empty. build() never defaults it; getShuMengAppKey
     * substitutes a built-in key when it is empty.
     */
    private String shuMengAppKey;
    /**
     * getShumeiAppId returns this directly.
     */
    private String shumeiAppId;

    /**
     * Unlike csjAppId, getCsjGameAppId does not route this through get(), so no cached config
     * overrides it.
     */
    private String csjGameAppId;

    /**
     * Returned as stored by getCsjGameMinimumAdId.
     */
    private String csjGameMinimumAdId;

    /**
     * 自定义通知栏view
     */
    private RemoteViews notificationContentView;


    /**
     * Has no default. It is false unless setUseLocalAndroid(true) is called.
     */
    private boolean useLocalAndroid;

    /**
     * 是否允许广告组件把日志写到文件，默认是false
     */
    private boolean canWriteLogFile;

    /**
     * 广告的最大缓存时间（分钟），默认-1
     */
    private int maxAdCacheMinute;

    /**
     * 是否支持组包
     */
    private boolean supportGroupPackages;
    /**
     * When setEnableProductId is never called, build() stores false here from
     * defaultEnableProductId().
     */
    private boolean enableProductId;

    /**
     * Holds a class name as a string, not a Class object. It is null when the builder setter was
     * not called.
     */
    private String listenUsageTimeActivityFullName;

    /**
     * 是否允许风控管理
     */
    private boolean enableAidRiskManagement;
    /**
     * Passed through build() unchanged. It is 0 when setFlags is not called, so no bits are set.
     */
    private int flags;

    /**
     * When setEnablePlugin is never called, build() stores true here from defaultEnablePlugin().
     */
    private boolean enablePlugin;

    /**
     * Stored as a Class, not an instance. Nothing in this class instantiates it.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;

    /**
     * 退出登录的提示
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    /**
     * Can be replaced after build through setRequestXmossHandler. The builder sets it through
     * setRequestXmossHandler2.
     */
    private AdCoreFacade.ActionCallback requestXmossHandler;

    /**
     * 当前初始化的步骤
     */
    private StepHandler<String> currentStepHandle;

    /**
     * 控制审核模式开关
     */
    private ResultCallback<Boolean> auditModeHandler;

    /**
     * 数盟初始化的监听
     */
    private ShumengInitCallback shumengInitListener;

    /**
     * aid监听
     */
    private UuidCallback aidListener;

    /**
     * 隐私政策监听器
     */
    private PrivacyPolicyListener privacyPolicyListener;

    /**
     * 主Activity
     */
    private Class<? extends Activity> mainActivityClass;

    /**
     * 启动页检查
     */
    private Class<? extends LaunchPageChecker<Runnable>> launchPageChecker;

    /**
     * 自定义归因控制
     */
    private PrejudgeNatureCallback customAttributionController;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 隐私类别
     */
    private String privacyCategory;

    /**
     * 日志输出配置
     */
    private LogConfigE[] logConfig;

    /**
     * Has no default in build(). It is false unless its setter is called with true.
     */
    private boolean enableAdClickStatisticsInstall;

    /**
     * When setPrivacyMode is never called, build() stores 0 here from defaultPrivacyMode().
     */
    private int privacyMode;

    /**
     * The list reference is stored and returned as given. Changes the caller later makes to that
     * list show through getPrivacyActivityChannel.
     */
    private List<String> privacyActivityChannel;

    /**
     * When setPrivacyDialogStyle is never called, build() stores 0 here from
     * defaultPrivacyDialogStyle().
     */
    private int privacyDialogStyle;

    /**
     * 是否存在登录模块
     */
    private boolean existsLoginModule;

    /**
     * 按广告源收集的配置KEY值
     */
    private Map<String, List<String>> mAppKeys;

    /**
     * 优先读取广告源配置中的值，取不到时返回传入的 value
     *
     * @param etype 如：{@link SceneAdParams#APP_ID}表示AppId，-1 时直接返回 value
     */
    private String get(String value, String key, int etype) {
        // An etype of -1 skips the cache entirely, so the caller's value is returned even when a
        // source config exists.
        if (etype == -1) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return value;
        }
        // Reads the shared cache of source configs from the AdSourceConfigManager singleton on
        // every call. The result follows whatever the cache holds when the getter runs, not what
        // it held at build time.
        Map<String, AdSourceIDConfig> caches = AdSourceConfigManager.getInstance().getAdSourceIdConfigs();
        // Cache keys are matched in upper case. For example, a key of abc is looked up as ABC.
        String fkey = key.toUpperCase();
        // Stays null when etype is none of APP_ID, APP_KEY or APP_SECRET. The empty check below
        // then falls through to the caller's value.
        String field = null;
        // A missing key and a key mapped to null both end in the fallback at the bottom.
        if (caches.containsKey(fkey)) {
            AdSourceIDConfig cp = caches.get(fkey);
            if (cp != null) {
                // Chooses which slot of the source config to read. Example: etype 1 (APP_KEY) with
                // a cached entry whose appKey is abc returns abc and ignores the value passed in.
                switch (etype) {
                    case APP_ID:
                        field = cp.appId;
                        break;
                    case APP_KEY:
                        field = cp.appKey;
                        break;
                    case APP_SECRET:
                        field = cp.appSecret;
                        break;
                    default:
                        break;
                }
                // A null or empty slot does not count as an override. Example: the cached appId is
                // empty and the builder value is 123, so 123 is returned.
                if (!TextUtils.isEmpty(field)) {
                    StringDecoder.decode("");
                    String msg = StringDecoder.decode("") + key + StringDecoder.decode("") + field;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return field;
                }
            }
        }
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + key + StringDecoder.decode("") + value;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Reached when there is no cache entry, the entry is null, or the chosen slot is empty. In
        // each case the caller's value is returned.
        return value;
    }

    /**
     * 审核模式自动判断的标志位
     */
    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    /**
     * {@link SceneAdParams#get(String, String, int)}，用于获取AppId
     */
    public static final int APP_ID = 0;

    /**
     * {@link SceneAdParams#get(String, String, int)}，用于获取AppKey
     */
    public static final int APP_KEY = 1;

    /**
     * {@link SceneAdParams#get(String, String, int)}，用于获取AppSecret
     */
    public static final int APP_SECRET = 2;

    /******************************** default *********************************/
    private static boolean defaultCanWriteLogFile() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // build() uses this only while canWriteLogFileSet is false. An explicit
        // setCanWriteLogFile(false) gives the same value through the set path.
        return false;
    }

    private static boolean defaultEnableAidRiskManagement() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Default for enableAidRiskManagement when setEnableAidRiskManagement was not called.
        return false;
    }

    private static boolean defaultEnableInnerAttribution() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Inner attribution is on by default, so builder().build().isEnableInnerAttribution()
        // returns true. Only an explicit setEnableInnerAttribution(false) turns it off.
        return true;
    }

    private static boolean defaultEnablePlugin() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Plugins are on by default. Only an explicit setEnablePlugin(false) disables them.
        return true;
    }

    private static boolean defaultEnableProductId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Default for enableProductId when its setter was skipped.
        return false;
    }

    private static boolean defaultForceNatureUser() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Users are not forced to natural by default. setForceNatureUser(true) is needed to change
        // that.
        return false;
    }

    private static LogConfigE[] defaultLogConfig() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The default log config is null, so getLogConfig can return null and callers must handle
        // a null array.
        return null;
    }

    private static Map<String, List<String>> defaultMAppKeys() {
        // Returns a new HashMap on each call. Every SceneAdParams built without setMAppKeys
        // therefore owns a separate mutable map that setAppKeysByAdSource can write into.
        HashMap<String, List<String>> map = new HashMap<>();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return map;
    }

    private static int defaultMaxAdCacheMinute() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Used only while maxAdCacheMinuteSet is false. An explicit setMaxAdCacheMinute(0) is kept
        // as 0 and is not replaced by this value.
        return -1;
    }

    private static int defaultNetMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A builder that never calls setNetMode yields 1 here, not the int default of 0.
        return 1;
    }

    private static int defaultPrivacyDialogStyle() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Equals the field's Java default of 0, so an unset style and setPrivacyDialogStyle(0)
        // produce the same params.
        return 0;
    }

    private static int defaultPrivacyMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Equals the int default of 0, so skipping setPrivacyMode and calling setPrivacyMode(0)
        // give the same result.
        return 0;
    }

    private static boolean defaultSupportGroupPackages() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Group packages are unsupported unless setSupportGroupPackages(true) is called.
        return false;
    }

    private static boolean defaultUseTTCustomImei() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Default for the deprecated useTTCustomImei option when its setter was not called.
        return false;
    }

    private static String defaultXiaomiChannel() {
        // The default channel is whatever StringDecoder returns here. build() uses it only while
        // xiaomiChannelSet is false.
        String channel = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return channel;
    }

    private static String defaultYingyongbaoChannel() {
        // The default channel comes from StringDecoder. It is used only while
        // yingyongbaoChannelSet is false.
        String channel = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return channel;
    }

    private static boolean defaultCanShowNotification() {
        for (int i = 0; i < 10; i++) {}
        // The resident notification is allowed by default when setCanShowNotification was not
        // called.
        return true;
    }

    private static boolean defaultExistsLoginModule() {
        for (int i = 0; i < 10; i++) {}
        // A login module is assumed present unless setExistsLoginModule(false) is called.
        return true;
    }

    /**
     * 初始化参数
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId,
                  String gdtAppId, String csjAppId, String csjMediationAppId,
                  String ymNovelAppId, String baiduAppId,
                  String uMiAppId, String uMiAppSecret,
                  String dianjoyAppId, String mercuryMediaId,
                  String mercuryMediaKey, String oneWayAppId,
                  String prdid, String policyPageUrl,
                  String agreementPageUrl, String channel,
                  String activityChannel, String userIdentify,
                  String appName, String appPackageName,
                  String appVersion, int appVersionCode,
                  int appPversionCode, String wxAppId,
                  String wxSecret, String bQGameAppid,
                  String bQGameAppHost, String rewardUnit,
                  AdCoreFacade.ActionListener gotoLoginHandler, RequestHeaderHandler requestHeaderHandler,
                  String mobvistaAppId, String mobvistaAppKey,
                  String bingomobiAppId, String tuiaAppKey, String tongWanAppKey,
                  String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey,
                  String hongYiAppId, String sigmobAppId,
                  String sigmobAppKey, String adTalkAppKey,
                  String vloveplayerAppId, String vloveplayerApiKey,
                  String kleinAppId, String plbAppKey,
                  String umAppKey, String umAppSecret,
                  String inmobiAppId, String iqiyiAppId,
                  String mobtechAppKey, String mobtechAppSecret,
                  boolean needInitOaid, String yingyongbaoChannel,
                  String xiaomiChannel, boolean needRequestIMEI,
                  boolean enableInnerTrack,
                  String mustangAppKey, String mustangSecurityKey,
                  String oppoAppId, String vivoAppId, String splashSlogan,
                  boolean enableInnerAttribution, boolean enableLocationAttribution, boolean forceNatureUser,
                  String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei,
                  String notificationContent, boolean canShowNotification,
                  String shuMengAppKey, String shumeiAppId, String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView,
                  boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages,
                  boolean enableProductId, String listenUsageTimeActivityFullName,
                  boolean enableAidRiskManagement, int flags,
                  boolean enablePlugin,
                  Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
                  Class<? extends IBeforeLogoutHint> beforeLogoutHint,
                  AdCoreFacade.ActionCallback requestXmossHandler,
                  StepHandler<String> currentStepHandle, ResultCallback<Boolean> auditModeHandler,
                  ShumengInitCallback shumengInitListener, UuidCallback aidListener, PrivacyPolicyListener privacyPolicyListener,
                  Class<? extends Activity> mainActivityClass,
                  Class<? extends LaunchPageChecker<Runnable>> launchPageChecker,
                  PrejudgeNatureCallback customAttributionController, String companyName,
                  String privacyCategory, LogConfigE[] logConfig,
                  boolean enableAdClickStatisticsInstall,
                  int privacyMode,
                  List<String> privacyActivityChannel, int privacyDialogStyle, boolean existsLoginModule,
                  Map<String, List<String>> mAppKeys) {
        // Stores every argument as given, with no checks or copies, because build() has already
        // applied defaults. Arguments are positional and many neighbouring parameters are Strings,
        // so swapping two of them still compiles.
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;

        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppKey = tuiaAppKey;

        this.tongWanAppKey = tongWanAppKey;

        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;

        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;

        this.adTalkAppKey = adTalkAppKey;

        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;

        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;

        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        this.SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;

        this.flags = flags;
        this.enablePlugin = enablePlugin;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.requestXmossHandler = requestXmossHandler;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.aidListener = aidListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.existsLoginModule = existsLoginModule;
        // The map reference is kept. A map passed to setMAppKeys is shared with this instance, and
        // later puts from setAppKeysByAdSource go into that same map.
        this.mAppKeys = mAppKeys;
    }

    /**
     * 主Activity
     */
    public Class<? extends Activity> getMainActivityClass() {
        // Returns the Class given to setMainActivityClass, or null when it was not set.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mainActivityClass;
    }

    /**
     * 步骤处理
     */
    public StepHandler<String> getCurrentStepHandle() {
        // Returns the step handler given to the builder, or null when none was set.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentStepHandle;
    }

    /**
     * Returns the callback registered through setShumengInitListener, or null when none was
     * registered.
     */
    public ShumengInitCallback getShumengInitListener() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return shumengInitListener;
    }

    /**
     * 日志输出配置
     */
    public LogConfigE[] getLogConfig() {
        // Returns the array reference itself. It is null when the default applied or
        // setLogConfig(null) was called.
        for (int i = 0; i < 10; i++) {}
        return logConfig;
    }

    public String getPrdid() {
        // Returns the builder value directly. No cached source config applies to it.
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return prdid;
    }

    /**
     * 活动标识
     */
    public String getActivityChannel() {
        // Reflects the latest setActivityChannel call after build; otherwise it is the value from
        // setActivityChannel2.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return activityChannel;
    }

    /**
     * 以当前参数生成新的Builder
     */
    public Builder toBuilder() {
        // Copies every field through the builder setters. Those setters raise the matching Set
        // flags, so build() on the result keeps the current values and does not apply defaults
        // again; for example, netMode 0 stays 0 instead of becoming 1. Raw fields are copied, not
        // the values get() resolves, so cached overrides are not written in. References such as
        // mAppKeys, logConfig and privacyActivityChannel are shared, not copied.
        Builder builder = new Builder()
                .setNetMode(netMode)
                .setIsDebug(isDebug)
                .setXiaomiAppId(xiaomiAppId)
                .setGdtAppId(gdtAppId)
                .setCsjAppId(csjAppId)
                .setCsjMediationAppId(csjMediationAppId)
                .setYmNovelAppId(ymNovelAppId)
                .setBaiduAppId(baiduAppId)
                .setUMiAppId(uMiAppId)
                .setUMiAppSecret(uMiAppSecret)
                .setDianjoyAppId(dianjoyAppId)
                .setMercuryMediaId(mercuryMediaId)
                .setMercuryMediaKey(mercuryMediaKey)
                .setOneWayAppId(oneWayAppId)
                .setPrdid(prdid)
                .setPolicyPageUrl(policyPageUrl)
                .setAgreementPageUrl(agreementPageUrl)
                .setChannel2(channel)
                .setActivityChannel2(activityChannel)
                .setUserIdentify2(userIdentify)
                .setAppName(appName)
                .setAppPackageName(appPackageName)
                .setAppVersion(appVersion)
                .setAppVersionCode(appVersionCode)
                .setAppPversionCode(appPversionCode)
                .setWxAppId(wxAppId)
                .setWxSecret(wxSecret)
                .setBQGameAppid(bQGameAppid)
                .setBQGameAppHost(bQGameAppHost)
                .setRewardUnit(rewardUnit)
                .setGotoLoginHandler(gotoLoginHandler)
                .setRequestHeaderHandler(requestHeaderHandler)
                .setMobvistaAppId(mobvistaAppId)
                .setMobvistaAppKey(mobvistaAppKey)
                .setBingomobiAppId(bingomobiAppId)
                .setTuiaAppKey(tuiaAppKey)
                .setTongWanAppKey(tongWanAppKey)

                .setKuaiShouAppId(kuaiShouAppId)
                .setKuaiShouAppKey(kuaiShouAppKey)
                .setKuaiShouAppWebKey(kuaiShouAppWebKey)
                .setHongYiAppId(hongYiAppId)
                .setSigmobAppId(sigmobAppId)
                .setSigmobAppKey(sigmobAppKey)
                .setAdTalkAppKey(adTalkAppKey)
                .setVloveplayerAppId(vloveplayerAppId)
                .setVloveplayerApiKey(vloveplayerApiKey)
                .setKleinAppId(kleinAppId)
                .setPlbAppKey(plbAppKey)
                .setUmAppKey(umAppKey)
                .setUmAppSecret(umAppSecret)
                .setInmobiAppId(inmobiAppId)
                .setIqiyiAppId(iqiyiAppId)
                .setMobtechAppKey(mobtechAppKey)
                .setMobtechAppSecret(mobtechAppSecret)
                .setNeedInitOaid(needInitOaid)
                .setYingyongbaoChannel(yingyongbaoChannel)
                .setXiaomiChannel(xiaomiChannel)
                .setNeedRequestIMEI(needRequestIMEI)
                .setEnableInnerTrack(enableInnerTrack)
                .setMustangAppKey(mustangAppKey)
                .setMustangSecurityKey(mustangSecurityKey)
                .setOppoAppId(oppoAppId)
                .setVivoAppId(vivoAppId)
                .setSplashSlogan(SplashSlogan)
                .setEnableInnerAttribution(enableInnerAttribution)
                .setEnableLocationAttribution(enableLocationAttribution)
                .setForceNatureUser(forceNatureUser)
                .setWangMaiAppKey(wangMaiAppKey)
                .setWangMaiApptoken(wangMaiApptoken)
                .setUseTTCustomImei(useTTCustomImei)
                .setNotificationContent(notificationContent)
                .setCanShowNotification(canShowNotification)
                .setShuMengAppKey(shuMengAppKey)
                .setShumeiAppId(shumeiAppId)
                .setCsjGameAppId(csjGameAppId)
                .setCsjGameMinimumAdId(csjGameMinimumAdId)
                .setNotificationContentView(notificationContentView)
                .setUseLocalAndroid(useLocalAndroid)
                .setCanWriteLogFile(canWriteLogFile)
                .setMaxAdCacheMinute(maxAdCacheMinute)
                .setSupportGroupPackages(supportGroupPackages)
                .setEnableProductId(enableProductId)
                .setListenUsageTimeActivityFullName(listenUsageTimeActivityFullName)
                .setEnableAidRiskManagement(enableAidRiskManagement)

                .setFlags(flags)
                .setEnablePlugin(enablePlugin)
                .setThirdPartyStatisticsClass(thirdPartyStatisticsClass)
                .setBeforeLogoutHint(beforeLogoutHint)
                .setRequestXmossHandler2(requestXmossHandler)
                .setCurrentStepHandle(currentStepHandle)
                .setAuditModeHandler(auditModeHandler)
                .setShumengInitListener(shumengInitListener)
                .setAidListener(aidListener)
                .setPrivacyPolicyListener2(privacyPolicyListener)
                .setMainActivityClass(mainActivityClass)
                .setLaunchPageChecker(launchPageChecker)
                .setCustomAttributionController(customAttributionController)
                .setCompanyName(companyName)
                .setPrivacyCategory(privacyCategory)
                .setLogConfig(logConfig)
                .setEnableAdClickStatisticsInstall(enableAdClickStatisticsInstall)
                .setPrivacyMode(privacyMode)
                .setPrivacyActivityChannel(privacyActivityChannel)
                .setPrivacyDialogStyle(privacyDialogStyle)
                .setExistsLoginModule(existsLoginModule)
                .setMAppKeys(mAppKeys);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return builder;
    }

    public static Builder builder() {
        // Entry point for code outside this package, because the Builder constructor has no access
        // modifier and is package-private.
        Builder builder = new Builder();
        for (int i = 0; i < 10; i++) {}
        return builder;
    }


    /**
     * 网络模式
     */
    public int getNetMode() {
        // Returns 1 when the builder never set a mode, because build() applied defaultNetMode().
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return netMode;
    }

    /**
     * 是否处于调试模式
     */
    public boolean isDebug() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isDebug;
    }


    //小米--------------------
    public String getXiaomiAppId() {
        // Returns the raw value. Unlike most source IDs, this one is not passed through get().
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return xiaomiAppId;
    }

    //GDT------------------
    public String getGdtAppId() {
        // Passes the builder value through get() with APP_ID. A non-empty appId cached for this
        // source replaces it on this call.
        String appId = get(gdtAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appId;
    }

    //CSJ-------------------
    public String getCsjAppId() {
        // Goes through get() with APP_ID, so a cached appId can override the value set on the
        // builder.
        String appId = get(csjAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appId;
    }

    /**
     * 穿山甲聚合广告(融合广告)
     */
    public String getCsjMediationAppId() {
        // Goes through get() with APP_ID. The cached appId for this source wins when it is
        // non-empty.
        String appId = get(csjMediationAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        for (int i = 0; i < 10; i++) {}
        return appId;
    }

    public String getYmNovelAppId() {
        // Returned raw, with no cached override.
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ymNovelAppId;
    }

    /**
     * 获取百度APP ID
     */
    public String getBaiduAppId() {
        // Goes through get() with APP_ID. The builder value is used only when the cache has no
        // non-empty appId for this source.
        String appId = get(baiduAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appId;
    }


    public String getUMiAppId() {
        // Returns the stored value with no lookup.
        for (int i = 0; i < 10; i++) {}
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return uMiAppSecret;
    }


    /**
     * 获取点乐广告APP ID
     */
    public String getDianjoyAppId() {
        // Returned directly. Nothing in the cached source configs can replace it.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return dianjoyAppId;
    }

    //隐私政策
    public String getPolicyPageUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return policyPageUrl;
    }

    /**
     * 应用使用协议地址
     */
    public String getAgreementPageUrl() {
        // Returns the builder value, which may be null.
        for (int i = 0; i < 10; i++) {}
        return agreementPageUrl;
    }

    /**
     * 在初始化时设定的渠道
     */
    public String getChannel() {
        // Returns the latest value from setChannel if that was called after build; otherwise it is
        // the builder's setChannel2 value.
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return channel;
    }

    public String getUserIdentify() {
        // Reflects setUserIdentify if it was called after build; otherwise it is the builder's
        // setUserIdentify2 value.
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return userIdentify;
    }

    /**
     * 获取应用名称
     */
    public String getAppName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appName;
    }

    /**
     * 获取应用的包名
     */
    public String getAppPackageName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appPackageName;
    }

    /**
     * 获取应用的版本号
     */
    public String getAppVersion() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appVersion;
    }

    /**
     * 获取应用的版本Code
     */
    public int getAppVersionCode() {
        // Returns 0 when the builder never set a version code.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appVersionCode;
    }

    public int getAppPversionCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appPversionCode;
    }

    public String getWxAppId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return wxAppId;
    }

    public String getWxSecret() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wxSecret;
    }

    public void setChannel(String channel) {
        // Replaces the channel on an already-built instance. A later toBuilder() carries the new
        // value.
        this.channel = channel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setActivityChannel(String activityChannel) {
        // Changes the activity channel in place after build. getActivityChannel and toBuilder()
        // see the new value.
        this.activityChannel = activityChannel;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setUserIdentify(String userIdentify) {
        // Updates the user identity on the built instance. Both the getter and toBuilder() pick up
        // the change.
        this.userIdentify = userIdentify;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取去登录的处理器
     */
    public AdCoreFacade.ActionListener getGotoLoginHandler() {
        for (int i = 0; i < 10; i++) {}
        return gotoLoginHandler;
    }

    public RequestHeaderHandler getRequestHeaderHandler() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestHeaderHandler;
    }

    public String getMobvistaAppId() {
        // Goes through get() with APP_ID. A cached appId for this source replaces the builder
        // value.
        String appId = get(mobvistaAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appId;
    }

    public AdCoreFacade.ActionCallback getRequestXmossHandler() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return requestXmossHandler;
    }

    public void setRequestXmossHandler(AdCoreFacade.ActionCallback requestXmossHandler) {
        // Replaces the handler on this instance after build. The builder sets the same field
        // through setRequestXmossHandler2.
        this.requestXmossHandler = requestXmossHandler;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
        // Replaces the listener after build. The builder sets the same field through
        // setPrivacyPolicyListener2.
        this.privacyPolicyListener = privacyPolicyListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public UuidCallback getAidListener() {
        // Returns the callback from setAidListener, or null.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return aidListener;
    }

    /**
     * 设置特定广告源的key
     *
     * @param adSource 广告源
     * @param keys     设置的key
     */
    public void setAppKeysByAdSource(String adSource, String... keys) {
        // Copies the varargs into a fresh ArrayList, so later changes to the caller's array do not
        // reach the stored list. A null or empty keys argument stores an empty list and does not
        // remove the source.
        List<String> data = new ArrayList<>();
        if (keys != null && keys.length > 0) {
            data.addAll(Arrays.asList(keys));
        }
        // Replaces any list already stored under the same adSource. mAppKeys must be non-null and
        // mutable: the default from build() is a HashMap, but a null or unmodifiable map given to
        // setMAppKeys makes this call throw. Example: setAppKeysByAdSource("X", "a", "b") stores
        // [a, b] under X.
        mAppKeys.put(adSource, data);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取广告源的key
     *
     * @param adSource 广告源
     * @return 该广告源设置的key列表
     */
    public List<String> getKeysByAdSource(String adSource) {
        // Returns the stored list itself, not a copy, or null when adSource has no entry. A caller
        // that adds to the list changes what later calls see.
        List<String> keys = mAppKeys.get(adSource);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return keys;
    }

    /**
     * 退出登录的提示
     */
    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return beforeLogoutHint;
    }

    public String getMobvistaAppKey() {
        // Goes through get() with APP_KEY. A non-empty cached appKey replaces the builder value.
        String appKey = get(mobvistaAppKey, StringDecoder.decode(""), SceneAdParams.APP_KEY);
        for (int i = 0; i < 10; i++) {}
        return appKey;
    }

    public String getBingomobiAppId() {
        // Goes through get() with APP_ID, so the cached appId for this source can override it.
        String appId = get(bingomobiAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appId;
    }

    public String getMobTechAppKey() {
        // Goes through get() with APP_KEY, the same slot used by getMercuryMediaKey and
        // getSigmobAppKey.
        String appKey = get(mobtechAppKey, StringDecoder.decode(""), SceneAdParams.APP_KEY);
        for (int i = 0; i < 10; i++) {}
        return appKey;
    }

    public String getMobTechAppSecret() {
        // Goes through get() with APP_SECRET. A non-empty cached appSecret replaces the builder's
        // secret.
        String appSecret = get(mobtechAppSecret, StringDecoder.decode(""), SceneAdParams.APP_SECRET);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appSecret;
    }

    /**
     * 获取AppKeys
     */
    public Map<String, List<String>> getMAppKeys() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Exposes the live map. Any params built from a toBuilder() copy share it.
        return mAppKeys;
    }

    public String getTuiaAppKey() {
        // The override comes from the appId slot of the cached config. getTongWanAppKey,
        // getAdTalkAppKey, getPlbAppKey and getUmAppKey use the same slot.
        String appKey = get(tuiaAppKey, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appKey;
    }

    public String getTongWanAppKey() {
        // Goes through get() with APP_ID. A non-empty cached appId replaces the builder value.
        String appKey = get(tongWanAppKey, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appKey;
    }

    public String getBQGameAppid() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returned raw, without any cached override.
        return bQGameAppid;
    }

    public String getBQGameAppHost() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bQGameAppHost;
    }

    public String getRewardUnit() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Returns the builder value, or null when setRewardUnit was not called.
        return rewardUnit;
    }

    /**
     * 快手广告源
     */
    public String getKuaiShouAppId() {
        // Goes through get() with APP_ID for this source.
        String appId = get(kuaiShouAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appId;
    }

    public String getkuaiShouAppKey() {
        // Goes through get() with APP_KEY. The cached appKey wins when it is non-empty.
        String appKey = get(kuaiShouAppKey, StringDecoder.decode(""), SceneAdParams.APP_KEY);
        for (int i = 0; i < 10; i++) {}
        return appKey;
    }

    public String getkuaiShouAppWebKey() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Unlike the app ID and key, the web key is returned without consulting get().
        return kuaiShouAppWebKey;
    }

    public String getHongYiAppId() {
        // Goes through get() with APP_ID. The builder value is the fallback.
        String appId = get(hongYiAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appId;
    }

    public String getSigmobAppId() {
        // Goes through get() with APP_ID. A non-empty cached appId overrides it.
        String appId = get(sigmobAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        for (int i = 0; i < 10; i++) {}
        return appId;
    }

    /**
     * @return SigmobAppKey
     */
    public String getSigmobAppKey() {
        // Goes through get() with APP_KEY. A cached appKey replaces the builder value.
        String appKey = get(sigmobAppKey, StringDecoder.decode(""), SceneAdParams.APP_KEY);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appKey;
    }

    /**
     * @return AdTalkAppKey
     */
    public String getAdTalkAppKey() {
        // Reads the appId slot of the cached config through get(), not its appKey slot.
        String appKey = get(adTalkAppKey, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appKey;
    }

    public String getVloveplayerAppId() {
        // Goes through get() with APP_ID.
        String appId = get(vloveplayerAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appId;
    }

    public String getVloveplayerApiKey() {
        // Goes through get() with APP_KEY, so a non-empty cached appKey is returned as the API
        // key.
        String apiKey = get(vloveplayerApiKey, StringDecoder.decode(""), SceneAdParams.APP_KEY);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return apiKey;
    }

    /**
     * 获取Klein的APP ID
     */
    public String getKleinAppId() {
        // Goes through get() with APP_ID. The builder value is used when the cache has nothing for
        // this source.
        String appId = get(kleinAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appId;
    }

    public String getPlbAppKey() {
        // Reads the appId slot through get(). A non-empty cached appId is returned as this key.
        String appKey = get(plbAppKey, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appKey;
    }

    public String getUmAppKey() {
        // Reads the appId slot through get(). The key set on the builder is the fallback.
        String appKey = get(umAppKey, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appKey;
    }

    public String getUmAppSecret() {
        // Reads the appKey slot through get(). A non-empty cached appKey is returned as this
        // secret.
        String appSecret = get(umAppSecret, StringDecoder.decode(""), SceneAdParams.APP_KEY);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appSecret;
    }

    public String getMercuryMediaId() {
        // Goes through get() with APP_ID. A cached appId replaces the media ID.
        String mediaId = get(mercuryMediaId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mediaId;
    }

    public String getMercuryMediaKey() {
        // Goes through get() with APP_KEY. A cached appKey replaces the media key.
        String mediaKey = get(mercuryMediaKey, StringDecoder.decode(""), SceneAdParams.APP_KEY);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mediaKey;
    }

    public String getOneWayAppId() {
        // Goes through get() with APP_ID.
        String appId = get(oneWayAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appId;
    }

    public String getInmobiAppId() {
        // Goes through get() with APP_ID. The builder value applies when the cache slot is empty.
        String appId = get(inmobiAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        for (int i = 0; i < 10; i++) {}
        return appId;
    }

    public String getIqiyiAppId() {
        // Goes through get() with APP_ID, so the cached appId can override it.
        String appId = get(iqiyiAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appId;
    }

    public boolean isNeedInitOaid() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns false unless the builder called setNeedInitOaid(true).
        return needInitOaid;
    }

    public boolean isNeedRequestIMEI() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns false unless setNeedRequestIMEI(true) was called before build().
        return needRequestIMEI;
    }

    public String getXiaomiChannel() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns the builder value, or the decoded default when setXiaomiChannel was never
        // called.
        return xiaomiChannel;
    }

    public String getYingyongbaoChannel() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns the builder value, or the decoded default when setYingyongbaoChannel was
        // skipped.
        return yingyongbaoChannel;
    }

    public String getShumeiAppId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return shumeiAppId;
    }

    public boolean isEnableInnerTrack() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns false unless setEnableInnerTrack(true) was called.
        return enableInnerTrack;
    }

    public String getMustangAppKey() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mustangSecurityKey;
    }

    public String getMustangAppId() {
        // Has no backing field. The ID comes from AdCoreFacade.getProductId() on each call, so it
        // follows that facade and not anything set on the builder.
        String appId = AdCoreFacade.getProductId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appId;
    }

    public String getOppoAppId() {
        // Goes through get() with APP_ID. A cached appId overrides it.
        String appId = get(oppoAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        for (int i = 0; i < 10; i++) {}
        return appId;
    }

    public String getVivoAppId() {
        // Goes through get() with APP_ID. The builder value is the fallback.
        String appId = get(vivoAppId, StringDecoder.decode(""), SceneAdParams.APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appId;
    }

    public String getSplashSlogan() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return SplashSlogan;
    }

    public boolean isEnableInnerAttribution() {
        for (int i = 0; i < 10; i++) {}
        // Returns true for a default build because of defaultEnableInnerAttribution().
        return enableInnerAttribution;
    }

    public boolean isEnableLocationAttribution() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Has no default in build(), so this is false unless the builder enabled it.
        return enableLocationAttribution;
    }

    public boolean isForceNatureUser() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns false when setForceNatureUser was not called.
        return forceNatureUser;
    }

    public String getWangMaiAppKey() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        for (int i = 0; i < 10; i++) {}
        return wangMaiApptoken;
    }

    public String getNotificationContent() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return notificationContent;
    }

    public boolean isCanShowNotification() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns true for a default build because of defaultCanShowNotification().
        return canShowNotification;
    }

    /**
     * 未设置时返回内置的默认值
     */
    public String getShuMengAppKey() {
        // TextUtils.isEmpty treats both null and a zero-length string as unset, and either one
        // returns the built-in key. Any non-empty string, even one of spaces, is returned as
        // given.
        String appKey = TextUtils.isEmpty(shuMengAppKey)
                ? StringDecoder.decode("")
                : shuMengAppKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appKey;
    }

    public RemoteViews getNotificationContentView() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns the RemoteViews given to the builder, or null.
        return notificationContentView;
    }

    public boolean isUseLocalAndroid() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return useLocalAndroid;
    }

    public boolean isCanWriteLogFile() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns false unless the builder explicitly enabled log file writing.
        return canWriteLogFile;
    }

    public int getMaxAdCacheMinute() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns the value from setMaxAdCacheMinute; for example, setMaxAdCacheMinute(30) gives
        // 30. When the setter was skipped it returns the default from defaultMaxAdCacheMinute().
        return maxAdCacheMinute;
    }


    public boolean isSupportGroupPackages() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns false unless setSupportGroupPackages(true) was called.
        return supportGroupPackages;
    }

    public boolean isEnableProductId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns false unless setEnableProductId(true) was called.
        return enableProductId;
    }

    public String getListenUsageTimeActivityFullName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listenUsageTimeActivityFullName;
    }

    public boolean isEnableAidRiskManagement() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns false unless setEnableAidRiskManagement(true) was called.
        return enableAidRiskManagement;
    }

    @Deprecated
    public boolean isUseTTCustomImei() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Returns false for a default build because of defaultUseTTCustomImei().
        return useTTCustomImei;
    }

    public String getCsjGameAppId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returned raw, with no get() lookup, unlike getCsjAppId.
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return csjGameMinimumAdId;
    }

    public PrivacyPolicyListener getPrivacyPolicyListener() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return privacyPolicyListener;
    }

    //----------------Global-------------------

    public int getFlags() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns the raw int given to setFlags, or 0.
        return flags;
    }

    public boolean isEnablePlugin() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Returns true for a default build, since defaultEnablePlugin() supplies true.
        return enablePlugin;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns the Class itself. Creating an instance is left to the caller.
        return thirdPartyStatisticsClass;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enableAdClickStatisticsInstall;
    }

    public Class<? extends LaunchPageChecker<Runnable>> getLaunchPageChecker() {
        for (int i = 0; i < 10; i++) {}
        // Returns the checker Class given to the builder, or null.
        return launchPageChecker;
    }

    public PrejudgeNatureCallback getCustomAttributionController() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return customAttributionController;
    }

    public String getCompanyName() {
        for (int i = 0; i < 10; i++) {}
        return companyName;
    }

    public String getPrivacyCategory() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return privacyCategory;
    }

    public int getPrivacyMode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Returns 0 when setPrivacyMode was not called.
        return privacyMode;
    }

    public List<String> getPrivacyActivityChannel() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns the caller's list reference, not a copy.
        return privacyActivityChannel;
    }

    public int getPrivacyDialogStyle() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Returns 0 when setPrivacyDialogStyle was not called.
        return privacyDialogStyle;
    }

    public boolean isExistsLoginModule() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns true for a default build because of defaultExistsLoginModule().
        return existsLoginModule;
    }

    public ResultCallback<Boolean> getAuditModeHandler() {
        for (int i = 0; i < 10; i++) {}
        // Returns the callback from setAuditModeHandler, or null.
        return auditModeHandler;
    }

    /**
     * Collects settings through chained setters that each return this, then turns them into a
     * SceneAdParams in build(). Fields without a Set flag end up as Java defaults (null, 0 or
     * false) when untouched. build() can be called more than once, and each call reads the
     * builder's current values.
     */
    public static class Builder {
        /**
         * These fields mirror the outer class. They hold raw values, which are not defaulted until
         * build() runs.
         */
        private int netMode;
        private boolean isDebug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private AdCoreFacade.ActionListener gotoLoginHandler;
        private RequestHeaderHandler requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppKey;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        private boolean needInitOaid;
        private String yingyongbaoChannel;
        private String xiaomiChannel;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String SplashSlogan;
        private boolean enableInnerAttribution;
        private boolean enableLocationAttribution;
        private boolean forceNatureUser;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private boolean useTTCustomImei;
        private String notificationContent;
        private boolean canShowNotification;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFile;
        private int maxAdCacheMinute;
        private boolean supportGroupPackages;
        private boolean enableProductId;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        private int flags;
        private boolean enablePlugin;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private AdCoreFacade.ActionCallback requestXmossHandler;
        private StepHandler<String> currentStepHandle;
        private ResultCallback<Boolean> auditModeHandler;
        private ShumengInitCallback shumengInitListener;
        private UuidCallback aidListener;
        private PrivacyPolicyListener privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends LaunchPageChecker<Runnable>> launchPageChecker;
        private PrejudgeNatureCallback customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        private boolean enableAdClickStatisticsInstall;
        private int privacyMode;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        private boolean existsLoginModule;
        /**
         * Shared by reference with every params built from this builder once setMAppKeys has been
         * called.
         */
        private Map<String, List<String>> mAppKeys;

        // 以下标记表示对应的值已被显式设置，未设置时 build() 使用默认值
        private boolean netModeSet;
        private boolean yingyongbaoChannelSet;
        private boolean xiaomiChannelSet;
        private boolean enableInnerAttributionSet;
        private boolean forceNatureUserSet;
        private boolean useTTCustomImeiSet;
        private boolean canShowNotificationSet;
        private boolean canWriteLogFileSet;
        private boolean maxAdCacheMinuteSet;
        private boolean supportGroupPackagesSet;
        private boolean enableProductIdSet;
        private boolean enableAidRiskManagementSet;
        private boolean enablePluginSet;
        private boolean logConfigSet;
        private boolean privacyModeSet;
        private boolean privacyDialogStyleSet;
        private boolean existsLoginModuleSet;
        /**
         * Needed because null is a valid explicit value: setMAppKeys(null) keeps null instead of
         * the new HashMap default.
         */
        private boolean mAppKeysSet;

        /**
         * Package-private, so code outside this package gets a builder through
         * SceneAdParams.builder() or toBuilder().
         */
        Builder() {
        }

        public Builder setNetMode(int netMode) {
            this.netMode = netMode;
            // Raising the flag is what lets an explicit 0 survive build(). Without it, 0 would be
            // replaced by the default 1.
            this.netModeSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setIsDebug(boolean isDebug) {
            // Has no Set flag, so skipping this call and calling it with false give the same
            // result.
            this.isDebug = isDebug;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setXiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setCsjMediationAppId(String csjAppId) {
            // Writes csjMediationAppId only, whatever the parameter is called; csjAppId is left
            // untouched.
            this.csjMediationAppId = csjAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setYmNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setUMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setUMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setDianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setMercuryMediaId(String mediaId) {
            this.mercuryMediaId = mediaId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public Builder setMercuryMediaKey(String mediaKey) {
            this.mercuryMediaKey = mediaKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setOneWayAppId(String appId) {
            this.oneWayAppId = appId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setPrdid(String prdid) {
            this.prdid = prdid;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setChannel2(String channel) {
            // Sets the builder's copy of the channel. SceneAdParams.setChannel changes an instance
            // that has already been built.
            this.channel = channel;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setActivityChannel2(String activityChannel) {
            // Sets the builder's copy. SceneAdParams.setActivityChannel is the post-build
            // counterpart.
            this.activityChannel = activityChannel;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setUserIdentify2(String userIdentify) {
            // Sets the builder's copy. SceneAdParams.setUserIdentify changes the value after
            // build.
            this.userIdentify = userIdentify;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setAppName(String appName) {
            this.appName = appName;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setAppPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setWxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setBQGameAppid(String appId) {
            this.bQGameAppid = appId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setBQGameAppHost(String appHost) {
            this.bQGameAppHost = appHost;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setRewardUnit(String appHost) {
            // Writes rewardUnit. The parameter name does not refer to bQGameAppHost.
            this.rewardUnit = appHost;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setGotoLoginHandler(AdCoreFacade.ActionListener gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setRequestHeaderHandler(RequestHeaderHandler requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setTongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setKuaiShouAppId(String appId) {
            this.kuaiShouAppId = appId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setKuaiShouAppKey(String appKey) {
            this.kuaiShouAppKey = appKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setKuaiShouAppWebKey(String appWebKey) {
            this.kuaiShouAppWebKey = appWebKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setHongYiAppId(String appId) {
            this.hongYiAppId = appId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setSigmobAppId(String appId) {
            this.sigmobAppId = appId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setSigmobAppKey(String appKey) {
            this.sigmobAppKey = appKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setAdTalkAppKey(String appKey) {
            this.adTalkAppKey = appKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setVloveplayerAppId(String appId) {
            this.vloveplayerAppId = appId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setVloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setKleinAppId(String appId) {
            this.kleinAppId = appId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setPlbAppKey(String appKey) {
            this.plbAppKey = appKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setUmAppKey(String appKey) {
            this.umAppKey = appKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setUmAppSecret(String appSecret) {
            this.umAppSecret = appSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setInmobiAppId(String appId) {
            this.inmobiAppId = appId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setIqiyiAppId(String appId) {
            this.iqiyiAppId = appId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setMobtechAppKey(String appKey) {
            this.mobtechAppKey = appKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setMobtechAppSecret(String appKey) {
            // Writes mobtechAppSecret, whatever the parameter is called.
            this.mobtechAppSecret = appKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public Builder setYingyongbaoChannel(String channel) {
            this.yingyongbaoChannel = channel;
            // Passing null still marks the channel as set, so build() keeps null and does not use
            // the default channel.
            this.yingyongbaoChannelSet = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setXiaomiChannel(String channel) {
            this.xiaomiChannel = channel;
            // As with the other channel setter, the flag is raised even for null, which suppresses
            // the default.
            this.xiaomiChannelSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setMustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setOppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setSplashSlogan(String SplashSlogan) {
            this.SplashSlogan = SplashSlogan;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setEnableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            // This setter is needed to turn inner attribution off, since the unset default is
            // true.
            this.enableInnerAttributionSet = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            // Marks the value as explicit, so build() does not call defaultForceNatureUser().
            this.forceNatureUserSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setWangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setWangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            // Only setCanShowNotification(false) can disable the notification, because the unset
            // default is true.
            this.canShowNotificationSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setShuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }
        public Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setCsjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setCsjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setNotificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setCanWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            // Marks the choice as explicit, so build() skips defaultCanWriteLogFile().
            this.canWriteLogFileSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            // Example: setMaxAdCacheMinute(30) gives 30 and setMaxAdCacheMinute(0) gives 0. The
            // default is used only when this setter is never called.
            this.maxAdCacheMinuteSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setSupportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            // Marks the value as explicit, so build() skips defaultSupportGroupPackages().
            this.supportGroupPackagesSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setEnableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            // Marks the value as explicit, so build() skips defaultEnableProductId().
            this.enableProductIdSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setListenUsageTimeActivityFullName(String classFullName) {
            this.listenUsageTimeActivityFullName = classFullName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            // Marks the value as explicit, so build() skips defaultEnableAidRiskManagement().
            this.enableAidRiskManagementSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        @Deprecated
        public Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            // Marks the deprecated option as explicit, so build() skips defaultUseTTCustomImei().
            this.useTTCustomImeiSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setEnablePlugin(boolean enablePlugin) {
            this.enablePlugin = enablePlugin;
            // Plugins can only be turned off here, because the unset default is true.
            this.enablePluginSet = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setFlags(int flags) {
            // Has no Set flag. Skipping this call leaves flags at 0.
            this.flags = flags;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setRequestXmossHandler2(AdCoreFacade.ActionCallback requestXmossHandler) {
            // Sets the builder's copy. SceneAdParams.setRequestXmossHandler replaces the handler
            // after build.
            this.requestXmossHandler = requestXmossHandler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setCurrentStepHandle(StepHandler<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setAuditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }


        public Builder setShumengInitListener(ShumengInitCallback shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * 设置aid监听
         */
        public Builder setAidListener(UuidCallback aidListener) {
            this.aidListener = aidListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setPrivacyPolicyListener2(PrivacyPolicyListener privacyPolicyListener) {
            // Sets the builder's copy. SceneAdParams.setPrivacyPolicyListener replaces the
            // listener after build.
            this.privacyPolicyListener = privacyPolicyListener;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setCustomAttributionController(PrejudgeNatureCallback customAttributionController) {
            this.customAttributionController = customAttributionController;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setPrivacyCategory(String category) {
            this.privacyCategory = category;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setLogConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            // The flag is raised even for null, but the default is null too, so the outcome is the
            // same.
            this.logConfigSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setEnableAdClickStatisticsInstall(boolean enable) {
            this.enableAdClickStatisticsInstall = enable;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            // Marks the mode as explicit. Because the default is also 0, this only matters if the
            // default changes.
            privacyModeSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        public Builder setPrivacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setPrivacyDialogStyle(int style) {
            this.privacyDialogStyle = style;
            // Marks the style as explicit, so build() skips defaultPrivacyDialogStyle().
            privacyDialogStyleSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setExistsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            // Needed to declare that no login module exists, because the unset default is true.
            this.existsLoginModuleSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * 设置AppKeys
         */
        public Builder setMAppKeys(Map<String, List<String>> appKeys) {
            this.mAppKeys = appKeys;
            // After this call build() stores the given map itself, even when it is null, and
            // shares it with each resulting params.
            mAppKeysSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Resolves defaults into local variables that shadow the fields, then passes those locals,
         * plus the remaining raw fields, to the constructor. The builder's own fields are not
         * changed, so a second build() applies the same defaults again.
         */
        public SceneAdParams build() {
            // 未显式设置的项使用默认值
            int netMode = !netModeSet ? SceneAdParams.defaultNetMode() : this.netMode;
            String yingyongbaoChannel = !yingyongbaoChannelSet ? SceneAdParams.defaultYingyongbaoChannel() : this.yingyongbaoChannel;
            String xiaomiChannel = !xiaomiChannelSet ? SceneAdParams.defaultXiaomiChannel() : this.xiaomiChannel;
            boolean enableInnerAttribution = !enableInnerAttributionSet ? SceneAdParams.defaultEnableInnerAttribution() : this.enableInnerAttribution;
            boolean forceNatureUser = !forceNatureUserSet ? SceneAdParams.defaultForceNatureUser() : this.forceNatureUser;
            boolean useTTCustomImei = !useTTCustomImeiSet ? SceneAdParams.defaultUseTTCustomImei() : this.useTTCustomImei;
            boolean canShowNotification = !canShowNotificationSet ? SceneAdParams.defaultCanShowNotification() : this.canShowNotification;
            boolean canWriteLogFile = !canWriteLogFileSet ? SceneAdParams.defaultCanWriteLogFile() : this.canWriteLogFile;
            int maxAdCacheMinute = !maxAdCacheMinuteSet ? SceneAdParams.defaultMaxAdCacheMinute() : this.maxAdCacheMinute;
            boolean supportGroupPackages = !supportGroupPackagesSet ? SceneAdParams.defaultSupportGroupPackages() : this.supportGroupPackages;
            boolean enableProductId = !enableProductIdSet ? SceneAdParams.defaultEnableProductId() : this.enableProductId;
            boolean enableAidRiskManagement = !enableAidRiskManagementSet ? SceneAdParams.defaultEnableAidRiskManagement() : this.enableAidRiskManagement;
            boolean enablePlugin = !enablePluginSet ? SceneAdParams.defaultEnablePlugin() : this.enablePlugin;
            LogConfigE[] logConfig = !logConfigSet ? SceneAdParams.defaultLogConfig() : this.logConfig;
            int privacyMode = !privacyModeSet ? SceneAdParams.defaultPrivacyMode() : this.privacyMode;
            int privacyDialogStyle = !privacyDialogStyleSet ? SceneAdParams.defaultPrivacyDialogStyle() : this.privacyDialogStyle;
            boolean existsLoginModule = !existsLoginModuleSet ? SceneAdParams.defaultExistsLoginModule() : this.existsLoginModule;
            // When setMAppKeys was not called, each build() gets its own new HashMap. When it was
            // called, every build() from this builder shares the same map.
            Map<String, List<String>> mAppKeys = !mAppKeysSet ? SceneAdParams.defaultMAppKeys() : this.mAppKeys;

            // Arguments are positional and must follow the constructor's parameter order. For
            // flagged options the shadowing locals above reach the constructor, while fields such
            // as isDebug and flags go in raw.
            SceneAdParams params = new SceneAdParams(netMode, isDebug,
                    xiaomiAppId, gdtAppId,
                    csjAppId, csjMediationAppId,
                    ymNovelAppId,
                    baiduAppId, uMiAppId,
                    uMiAppSecret, dianjoyAppId,
                    mercuryMediaId, mercuryMediaKey, oneWayAppId,
                    prdid, policyPageUrl, agreementPageUrl,
                    channel, activityChannel, userIdentify,
                    appName, appPackageName, appVersion,
                    appVersionCode, appPversionCode,
                    wxAppId, wxSecret, bQGameAppid,
                    bQGameAppHost, rewardUnit, gotoLoginHandler,
                    requestHeaderHandler,
                    mobvistaAppId, mobvistaAppKey,
                    bingomobiAppId, tuiaAppKey, tongWanAppKey,
                    kuaiShouAppId, kuaiShouAppKey, kuaiShouAppWebKey,
                    hongYiAppId, sigmobAppId, sigmobAppKey, adTalkAppKey,
                    vloveplayerAppId, vloveplayerApiKey,
                    kleinAppId,
                    plbAppKey, umAppKey, umAppSecret,
                    inmobiAppId, iqiyiAppId, mobtechAppKey, mobtechAppSecret,
                    needInitOaid, yingyongbaoChannel, xiaomiChannel, needRequestIMEI,
                    enableInnerTrack, mustangAppKey, mustangSecurityKey,
                    oppoAppId, vivoAppId,
                    SplashSlogan, enableInnerAttribution,
                    enableLocationAttribution,
                    forceNatureUser, wangMaiAppKey,
                    wangMaiApptoken, useTTCustomImei,
                    notificationContent, canShowNotification,
                    shuMengAppKey, shumeiAppId, csjGameAppId, csjGameMinimumAdId,
                    notificationContentView, useLocalAndroid, canWriteLogFile,
                    maxAdCacheMinute, supportGroupPackages, enableProductId,
                    listenUsageTimeActivityFullName,
                    enableAidRiskManagement,
                    flags, enablePlugin,
                    thirdPartyStatisticsClass,
                    beforeLogoutHint,
                    requestXmossHandler,
                    currentStepHandle,
                    auditModeHandler,
                    shumengInitListener,
                    aidListener,
                    privacyPolicyListener,
                    mainActivityClass,
                    launchPageChecker,
                    customAttributionController,
                    companyName, privacyCategory, logConfig,
                    enableAdClickStatisticsInstall, privacyMode, privacyActivityChannel,
                    privacyDialogStyle, existsLoginModule, mAppKeys);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return params;
        }

        public Builder setMainActivityClass(Class<? extends Activity> mainActivityClass) {
            // Declared after build() but, like every setter here, only affects params built after
            // it is called.
            this.mainActivityClass = mainActivityClass;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }


        public Builder setLaunchPageChecker(Class<? extends LaunchPageChecker<Runnable>> launchPageChecker) {
            // Only params built after this call see the new checker class.
            this.launchPageChecker = launchPageChecker;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        @Override
        public String toString() {
            // Lists the builder's raw fields, not the defaulted values, so an unset netMode prints
            // 0 here even though build() would store 1. logConfig goes through
            // Arrays.deepToString, so its elements are printed instead of the array identity, and
            // a null array prints as null.
            return StringDecoder.decode("") + netMode + StringDecoder.decode("") + isDebug + StringDecoder.decode("") + xiaomiAppId +
                    StringDecoder.decode("") + gdtAppId + StringDecoder.decode("") + csjAppId + StringDecoder.decode("") + csjMediationAppId +
                    StringDecoder.decode("") + ymNovelAppId + StringDecoder.decode("") + baiduAppId + StringDecoder.decode("") + uMiAppId +
                    StringDecoder.decode("") + uMiAppSecret + StringDecoder.decode("") + dianjoyAppId + StringDecoder.decode("") + mercuryMediaId +
                    StringDecoder.decode("") + mercuryMediaKey + StringDecoder.decode("") + oneWayAppId + StringDecoder.decode("") + prdid + StringDecoder.decode("") + policyPageUrl +
                    StringDecoder.decode("") + agreementPageUrl + StringDecoder.decode("") + channel + StringDecoder.decode("") + activityChannel + StringDecoder.decode("") + userIdentify +
                    StringDecoder.decode("") + appName + StringDecoder.decode("") + appPackageName + StringDecoder.decode("") + appVersion + StringDecoder.decode("") + appVersionCode +
                    StringDecoder.decode("") + appPversionCode + StringDecoder.decode("") + wxAppId + StringDecoder.decode("") + wxSecret + StringDecoder.decode("") + bQGameAppid +
                    StringDecoder.decode("") + bQGameAppHost + StringDecoder.decode("") + rewardUnit + StringDecoder.decode("") + gotoLoginHandler + StringDecoder.decode("") + requestHeaderHandler +
                    StringDecoder.decode("") + mobvistaAppId + StringDecoder.decode("") + mobvistaAppKey + StringDecoder.decode("") + bingomobiAppId +
                    StringDecoder.decode("") + tuiaAppKey + StringDecoder.decode("") + tongWanAppKey + StringDecoder.decode("") + kuaiShouAppId +
                    StringDecoder.decode("") + kuaiShouAppKey + StringDecoder.decode("") + kuaiShouAppWebKey + StringDecoder.decode("") + hongYiAppId + StringDecoder.decode("") + sigmobAppId +
                    StringDecoder.decode("") + sigmobAppKey + StringDecoder.decode("") + adTalkAppKey + StringDecoder.decode("") + vloveplayerAppId + StringDecoder.decode("") +
                    vloveplayerApiKey + StringDecoder.decode("") + kleinAppId + StringDecoder.decode("") + plbAppKey + StringDecoder.decode("") + umAppKey + StringDecoder.decode("") + umAppSecret +
                    StringDecoder.decode("") + inmobiAppId + StringDecoder.decode("") + iqiyiAppId + StringDecoder.decode("") + mobtechAppKey + StringDecoder.decode("") + mobtechAppSecret +
                    StringDecoder.decode("") + needInitOaid + StringDecoder.decode("") + yingyongbaoChannel + StringDecoder.decode("") + xiaomiChannel + StringDecoder.decode("") + needRequestIMEI +
                    StringDecoder.decode("") + enableInnerTrack + StringDecoder.decode("") + mustangAppKey + StringDecoder.decode("") + mustangSecurityKey + StringDecoder.decode("") + oppoAppId +
                    StringDecoder.decode("") + vivoAppId + StringDecoder.decode("") + SplashSlogan + StringDecoder.decode("") + enableInnerAttribution + StringDecoder.decode("") + enableLocationAttribution +
                    StringDecoder.decode("") + forceNatureUser + StringDecoder.decode("") + wangMaiAppKey + StringDecoder.decode("") + wangMaiApptoken + StringDecoder.decode("") + useTTCustomImei +
                    StringDecoder.decode("") + notificationContent + StringDecoder.decode("") + canShowNotification + StringDecoder.decode("") + shuMengAppKey + StringDecoder.decode("") + shumeiAppId +
                    StringDecoder.decode("") + csjGameAppId + StringDecoder.decode("") + csjGameMinimumAdId + StringDecoder.decode("") + notificationContentView + StringDecoder.decode("") + useLocalAndroid +
                    StringDecoder.decode("") + canWriteLogFile + StringDecoder.decode("") + maxAdCacheMinute + StringDecoder.decode("") + supportGroupPackages + StringDecoder.decode("") + enableProductId +
                    StringDecoder.decode("") + listenUsageTimeActivityFullName + StringDecoder.decode("") + enableAidRiskManagement + StringDecoder.decode("") + flags + StringDecoder.decode("") + enablePlugin + StringDecoder.decode("") + thirdPartyStatisticsClass +
                    StringDecoder.decode("") + beforeLogoutHint + StringDecoder.decode("") + requestXmossHandler + StringDecoder.decode("") + currentStepHandle + StringDecoder.decode("") + auditModeHandler +
                    StringDecoder.decode("") + shumengInitListener + StringDecoder.decode("") + aidListener + StringDecoder.decode("") + privacyPolicyListener + StringDecoder.decode("") + mainActivityClass + StringDecoder.decode("") + launchPageChecker
                    + StringDecoder.decode("") + customAttributionController + StringDecoder.decode("") + companyName + StringDecoder.decode("") + privacyCategory + StringDecoder.decode("") + Arrays.deepToString(logConfig)
                    + StringDecoder.decode("") + enableAdClickStatisticsInstall + StringDecoder.decode("") + privacyMode + StringDecoder.decode("") + privacyActivityChannel + StringDecoder.decode("") + privacyDialogStyle + StringDecoder.decode("") + existsLoginModule + StringDecoder.decode("") + mAppKeys +
                    StringDecoder.decode("");
        }
    }
}
