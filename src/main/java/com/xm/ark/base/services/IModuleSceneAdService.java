/*
 * Service through which other modules read the ad SDK's parameters, device ids, channels and URLs,
 * and send tracking events and errors.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告SDK对其它模块提供的参数与埋点
 */
public interface IModuleSceneAdService extends IModuleService {

    Application getApplication();

    Context getApplicationContext();

    String getAk();

    String getSk();

    int getNetMode();

    int getAppPversionCode();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getCurChannel();

    String getActivityChannel();

    String getStartFrom();

    boolean isTest();

    boolean isDebug();

    boolean isSceneAdParamEmpty();

    JSONObject getRequestHeader();

    String getDeviceId();

    String getShumeiDeviceId();

    String getOaId();

    String getCdId();

    void trackEvent(String event, JSONObject jsonObject);

    void trackError(JSONObject jsonObject);

    String getPrdId();

    boolean isUseLocalAndroid();

    IWxLoginCallback getWxLoginCallback();

    String getMidInfoDeviceId();

    boolean isOnlyPreInit();

    boolean onlySpecialGroupUploadStatistics();

    List<String> getFilterUploadEventList();

    String getPolicyPageUrl();

    String getAgreementPageUrl();

    boolean isDisableAndroidId();

    void launch(Context context, String launchJsonString);

    boolean hasCsjUroiSdkInit();

    /**
     * Returns a class implementing IThirdPartyStatistics, to be instantiated by the caller.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();
}
