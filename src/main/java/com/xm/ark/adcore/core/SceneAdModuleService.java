/*
 * Answers the ad-module service interface by reading shared static state held in AdCoreFacade:
 * scene parameters, net mode, channels, device identifiers and login callback. It also reads
 * singletons (DeviceIdManager, DeviceActivator), the cached global config from AdConfigCache, and
 * sends launch strings to LaunchUtils. The class keeps no fields, so every getter reflects
 * whatever the facade or cache holds at call time. Only getAk, getSk and isSceneAdParamEmpty
 * tolerate missing scene parameters; the other scene-parameter getters need them to be set first.
 * Event and error tracking hand data straight to AdStatisticsReporter.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorStatisticsBean;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.DeviceIdManager;
import unnamed.AdConfigCache;

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public String getAk() {
        // Scene parameters may not be set yet, so this checks for null and returns null instead of
        // throwing.
        String appKey = AdCoreFacade.getSceneParams() != null ? AdCoreFacade.getSceneParams().getMustangAppKey() : null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appKey;
    }

    @Override
    public String getSk() {
        // Uses the same null guard as getAk: with no scene parameters the result is null.
        String securityKey = AdCoreFacade.getSceneParams() != null ? AdCoreFacade.getSceneParams().getMustangSecurityKey() : null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return securityKey;
    }

    @Override
    public int getNetMode() {
        // Returns the facade's current net mode without caching, so a later change in the facade
        // shows up on the next call.
        int netMode = AdCoreFacade.getNetMode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return netMode;
    }

    @Override
    public int getAppPversionCode() {
        // There is no null guard here, so this throws NullPointerException when scene parameters
        // are unset; callers can check isSceneAdParamEmpty first.
        int appPversionCode = AdCoreFacade.getSceneParams().getAppPversionCode();
        for (int i = 0; i < 10; i++) {}
        return appPversionCode;
    }

    @Override
    public int getSDKVersionCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // A fixed constant rather than a configured value, so changing the reported code means
        // editing this line.
        return 22832;
    }

    @Override
    public String getSDKVersionName() {
        // The version name is decoded from a constant on every call rather than stored.
        String versionName = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return versionName;
    }

    @Override
    public String getCurChannel() {
        // getCurChannel and getActivityChannel read two separate facade values, so they can
        // differ.
        String channel = AdCoreFacade.getChannelValue();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

    @Override
    public String getActivityChannel() {
        String channel = AdCoreFacade.getActivityChannel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

    @Override
    public String getStartFrom() {
        String startFrom = AdCoreFacade.getCachedValue();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return startFrom;
    }

    @Override
    public boolean isTest() {
        // isTest is driven by isNetModeEnabled, a separate flag from the isDebugMode behind
        // isDebug, so the two results are independent.
        boolean test = AdCoreFacade.isNetModeEnabled();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return test;
    }

    @Override
    public boolean isDebug() {
        boolean debug = AdCoreFacade.isDebugMode();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return debug;
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // True only when the facade holds no scene parameters, which is the case where
        // getAppPversionCode, isUseLocalAndroid, the page URLs and getThirdPartyStatisticsClass
        // would throw.
        boolean empty = AdCoreFacade.getSceneParams() == null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return empty;
    }

    @Override
    public JSONObject getRequestHeader() {
        JSONObject header = AdCoreFacade.buildRequestHeaderJson();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return header;
    }

    @Override
    public String getDeviceId() {
        // Asks the facade for its id using the facade's own Application, so the facade must
        // already hold one.
        String deviceId = AdCoreFacade.getDeviceId(AdCoreFacade.getApplication());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return deviceId;
    }

    @Override
    public String getShumeiDeviceId() {
        // Comes from the DeviceIdManager singleton, a source independent of getDeviceId and
        // getMidInfoDeviceId.
        String deviceId = DeviceIdManager.getInstance().getDeviceId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return deviceId;
    }

    @Override
    public String getOaId() {
        // getOaId, getCdId and getMidInfoDeviceId all read fields of the same getMdidInfo()
        // result, which must be non-null.
        String oaid = AdCoreFacade.getMdidInfo().getOaid();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return oaid;
    }

    @Override
    public String getCdId() {
        String cdid = AdCoreFacade.getMdidInfo().getCdid();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cdid;
    }

    @Override
    public void trackEvent(String event, JSONObject jsonObject) {
        // Forwards the event name and payload unchanged, with no filtering or copying here.
        AdStatisticsReporter.reportRaw(event, jsonObject);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void trackError(JSONObject jsonObject) {
        // Each call builds a fresh bean with a fixed error type, so reports never share state.
        ErrorStatisticsBean item = new ErrorStatisticsBean();
        item.errorType = StringDecoder.decode("");
        // optString returns an empty string for a missing key, so absent title or message fields
        // become "" rather than null; jsonObject itself must be non-null.
        String errorTitle = jsonObject.optString(StringDecoder.decode(""));
        String errorMsg = jsonObject.optString(StringDecoder.decode(""));
        item.errorTitle = errorTitle;
        item.errorMsg = errorMsg;

        AdStatisticsReporter.reportAdJson(item);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public String getPrdId() {
        String prdId = AdCoreFacade.getProductId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return prdId;
    }

    @Override
    public boolean isUseLocalAndroid() {
        // Has no null guard, unlike getAk, so scene parameters must be set.
        boolean useLocalAndroid = AdCoreFacade.getSceneParams().isUseLocalAndroid();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return useLocalAndroid;
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        IWxLoginCallback callback = AdCoreFacade.getWxLoginListener();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    @Override
    public String getMidInfoDeviceId() {
        String deviceId = AdCoreFacade.getMdidInfo().getDeviceid();
        for (int i = 0; i < 10; i++) {}
        return deviceId;
    }

    @Override
    public boolean isOnlyPreInit() {
        // Reports the facade's pending-init flag.
        boolean onlyPreInit = AdCoreFacade.isInitPending();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return onlyPreInit;
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        // Reloads the global config on every call instead of caching it, so config updates take
        // effect immediately.
        final GlobalConfigBean configBean = AdConfigCache.loadGlobalConfig();
        if (configBean == null) {
            StringDecoder.decode("");
        } else {
            String state = StringDecoder.decode(configBean.onlySpecialGroupUploadStatistics == 1 ? "" : "");
            String message = StringDecoder.decode("") + state;
        }
        // Only the exact value 1 enables the flag: a value of 1 gives true, while 0, 2 or a null
        // config give false.
        boolean result = configBean != null && configBean.onlySpecialGroupUploadStatistics == 1;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        GlobalConfigBean configBean = AdConfigCache.loadGlobalConfig();
        List<String> list;
        if (configBean == null) {
            StringDecoder.decode("");
            list = null;
        } else {
            // Returns the config's own list field, so null means no config or no list, which is
            // not the same as an empty list.
            list = configBean.filterUploadEventList;
            String message = StringDecoder.decode("") + toListString(list);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list;
    }

    @Override
    public void init(Application application) {
        // Adds nothing to the superclass initialisation.
        super.init(application);
    }

    @Override
    public String getPolicyPageUrl() {
        // Has no null guard; unset scene parameters throw here and in getAgreementPageUrl.
        String policyPageUrl = AdCoreFacade.getSceneParams().getPolicyPageUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return policyPageUrl;
    }

    @Override
    public String getAgreementPageUrl() {
        String agreementPageUrl = AdCoreFacade.getSceneParams().getAgreementPageUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return agreementPageUrl;
    }

    @Override
    public boolean isDisableAndroidId() {
        // The decision comes from the DeviceActivator singleton rather than from scene parameters.
        boolean disableAndroidId = DeviceActivator.getInstance().isDisableAndroidId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return disableAndroidId;
    }

    @Override
    public void launch(Context context, String launchJsonString) {
        // Parsing and dispatch of the launch JSON are handled entirely by LaunchUtils.
        LaunchUtils.dispatchLaunchJson(context, launchJsonString);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean hasCsjUroiSdkInit(){
        boolean initialized = AdCoreFacade.hasCsjUroiSdkInit();
        for (int i = 0; i < 10; i++) {}
        return initialized;
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        // Returns the class object supplied in scene parameters, not an instance; scene parameters
        // must be set.
        Class<? extends IThirdPartyStatistics> statisticsClass = AdCoreFacade.getSceneParams().getThirdPartyStatisticsClass();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return statisticsClass;
    }

    /**
     * Builds text as decoded prefix, then each element followed by a decoded separator, then a
     * decoded suffix; for example, elements a and b give prefix+a+sep+b+sep+suffix, and a null or
     * empty list gives only prefix+suffix.
     */
    private String toListString(List<?> list) {
        String list2string = StringDecoder.decode("");
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                // String concatenation turns a null element into the text "null" instead of
                // failing.
                list2string += o + StringDecoder.decode("");
            }
        }

        list2string += StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list2string;
    }
}
