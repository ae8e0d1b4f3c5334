/*
 * Posts pre-judgement data to the same SDK host used for activation. submitPrejudgeInfo sends a
 * device profile much like the activation report, but with no location, with the SIM and
 * fingerprint fields depending on channel checks, and with no install time saved afterwards.
 * reportPrejudgeResult posts an integer result and a message. Both build their URL through getUrl
 * from the host, the getFunName segment and a path chosen per call. The class keeps no state, so
 * each call builds a fresh body and request.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.deviceActivate.DeviceIdentifierHolder;
import com.xm.ark.privacyAgreement.ChannelUtils;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String str = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return str;
    }

    @Override
    protected String getUrl(String url) {
        // Same composition as the activation controller, but with this class's own function
        // segment.
        String urls = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), url);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return urls;
    }

    /**
     * 提交预判断信息
     */
    public void submitPrejudgeInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // 获取webUA:UserAgent
            String webUA = Machine.getUserAgentWeb();
            String httpUA = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(webUA)) {
                // User agents are URL-encoded; an empty or null one omits its key.
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(webUA));
            }
            if (!TextUtils.isEmpty(httpUA)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(httpUA));
            }
            // Install time is sent in the body but, unlike the activation report, it is not
            // written to preferences here.
            long longTime = Machine.getInstallTime(mContext);
            // 应用安装时间上传
            jsonObject.put(StringDecoder.decode(""), longTime);

            jsonObject.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            jsonObject.put(StringDecoder.decode(""), NetUtil.isVPN());
            // 是否有可以使用的Sim卡
            if (!ChannelUtils.ChannelChecks.isAllowedByVersion()) {
                jsonObject.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            }
            // When this channel check returns true, no fingerprint is read or sent; otherwise a
            // non-empty fingerprint goes out as a one-element array.
            if (!ChannelUtils.ChannelChecks.isYingyongbaoOrXiaomi()) {
                String deviceFingerprint = DeviceIdentifierHolder.getInstance().getFingerprint();
                if (!TextUtils.isEmpty(deviceFingerprint)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(deviceFingerprint);
                    jsonObject.put(StringDecoder.decode(""), jsonArray);
                }
            }
            // 可用手机共享信息进行上传
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));

            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + jsonObject.toString();
            // POST through SecurityNetRequest with the caller's listeners, so the caller sees the
            // server's response or the error.
            SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url).Json(jsonObject).Success(success).Fail(fail).Method(1)
                    .build();
            securityNetRequest.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    /**
     * 预判断结果进行上报
     */
    public void reportPrejudgeResult(int result, String msg) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // If msg is null, org.json removes its key, so only the result is sent.
            jsonObject.put(StringDecoder.decode(""), result);
            jsonObject.put(StringDecoder.decode(""), msg);
            // Uses the base requestBuilder instead of SecurityNetRequest. Both listeners only
            // build a log string, so the caller gets no success or failure signal.
            requestBuilder().Url(url).Json(jsonObject).Success(response -> {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + result + StringDecoder.decode("") + msg
                        + StringDecoder.decode("");
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("");
                    }
                }
            }).Fail(error -> {
                StringDecoder.decode("");
                // getMessage may be null, in which case the concatenation embeds the text "null".
                String logMessage = StringDecoder.decode("") + error.getMessage();
                for (int i1 = 0; i1 < 10; i1++) {
                }
            }).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }
}
