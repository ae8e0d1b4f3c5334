/*
 * Builds and posts device-activation reports to the SDK host. reportDeviceInfo collects into one
 * JSON body the install time, the user agents, an optional location, the developer-option,
 * USB-debug, VPN, SIM, fingerprint and share flags, posts it, and then hands the install time to
 * saveInstallTime. saveInstallTime writes it to preferences and sends an analytics event only when
 * it differs from the stored value. reportActivation posts an activation flag with the given oaid
 * and tracks the same pair. Every URL comes from getUrl, which joins the host, the getFunName
 * segment and a path chosen per call.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceIdentifierHolder;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatUtils;

public class DeviceActivateNetController extends BaseNetController {
    /**
     * Preferences opened on the application context; they hold the install time that was last
     * saved.
     */
    private SharePrefenceUtils sharePrefs;
    /**
     * Loaded from preferences in the constructor, so a value saved in an earlier run still
     * suppresses the repeat event in saveInstallTime.
     */
    private long installTime;

    public DeviceActivateNetController(Context context) {
        super(context);
        this.sharePrefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        this.installTime = this.sharePrefs.getLong(StringDecoder.decode(""));
    }

    @Override
    protected String getFunName() {
        String str = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return str;
    }

    @Override
    protected String getUrl(String url) {
        // Host and function segment are fixed for this class; only the last part varies, and each
        // public method passes its own decoded path.
        String urls = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), url);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return urls;
    }

    /**
     * 设备信息上上报
     */
    public void reportDeviceInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // Read once so that the same value goes into the body and into saveInstallTime
            // afterwards.
            long longTime = Machine.getInstallTime(mContext);
            // 应用安装时间上传
            jsonObject.put(StringDecoder.decode(""), longTime);
            // 获取webUA:UserAgent
            String webUA = Machine.getUserAgentWeb();
            String httpUA = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(webUA)) {
                // User agents are URL-encoded before sending; an empty or null one leaves its key
                // out of the body.
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(webUA));
            }
            if (!TextUtils.isEmpty(httpUA)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(httpUA));
            }
            // 位置归因优化
            if (AdCoreFacade.getSceneParams().isEnableLocationAttribution()) {
                // 获取经纬度
                double[] location = Machine.getLocation(mContext);
                // Location is added only when the scene flag is on and Machine returns an array;
                // elements 0 and 1 go under two separate keys.
                if (location != null) {
                    jsonObject.put(StringDecoder.decode(""), location[0]);
                    jsonObject.put(StringDecoder.decode(""), location[1]);
                }
            }
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            jsonObject.put(StringDecoder.decode(""), NetUtil.isVPN());
            // 是否有可以使用的Sim卡
            jsonObject.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            // A non-empty fingerprint is sent as a one-element JSON array; otherwise the key is
            // omitted.
            String deviceFingerprint = DeviceIdentifierHolder.getInstance().getFingerprint();
            if (!TextUtils.isEmpty(deviceFingerprint)) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(deviceFingerprint);
                jsonObject.put(StringDecoder.decode(""), jsonArray);
            }
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + jsonObject.toString();
            // Method 1 is POST in Volley's numbering, and the caller's listeners are passed
            // through unchanged.
            SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url).Json(jsonObject).Success(success).Fail(fail).Method(1)
                    .build();
            securityNetRequest.request();
            // Called after request() returns, without waiting on the success listener, so the
            // install time is saved whatever the response turns out to be.
            saveInstallTime(longTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
    }

    /**
     * 激活结果上上报
     */
    public void reportActivation(String oaid) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // The flag is always true; if oaid is null, org.json removes that key rather than
            // storing null.
            jsonObject.put(StringDecoder.decode(""), true);
            jsonObject.put(StringDecoder.decode(""), oaid);
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + oaid;
            // No listeners are attached, so the response of the activation post is ignored.
            SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url).Json(jsonObject).Method(1).build();
            securityNetRequest.request();

            JSONObject sensorsJson = new JSONObject();
            // The tracking step has its own JSONException handler, so a failure there is only
            // printed and does not reach the outer catch.
            try {
                sensorsJson.put(StringDecoder.decode(""), AdCoreFacade.getProductId());
                sensorsJson.put(StringDecoder.decode(""), oaid);
                SensorsTracker.getInstance().track(StringDecoder.decode(""), sensorsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int id = 0; id < 10; id++) {
        }
    }

    /**
     * 保存首次安装时间，默认只上传一次
     */
    private void saveInstallTime(long installTime) {
        // Example: stored 0, new 5000 → the values differ, so 5000 is cached, persisted and one
        // event is sent; a second call with 5000 does nothing.
        if (installTime != this.installTime) {
            this.installTime = installTime;
            sharePrefs.putLong(StringDecoder.decode(""), installTime);
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(""), AdCoreFacade.getProductId());
                // The install time is formatted by DateFormatUtils with a null second argument.
                data.put(StringDecoder.decode(""), DateFormatUtils.formatDate(this.installTime,null));
                SensorsTracker.getInstance().track(StringDecoder.decode(""), data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }
}
