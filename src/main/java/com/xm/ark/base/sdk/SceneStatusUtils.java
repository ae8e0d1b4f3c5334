package com.xm.ark.base.sdk;

import android.content.Context;

import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备的常用状态（网络、调试、VPN），JSON 文本
 */
public class SceneStatusUtils {

    /**
     * Reports whether the network is available, a VPN is on, USB debugging is on and developer
     * settings are on, as JSON text.
     */
    public static String getCommonStatusJson(Context context) {
        JSONObject json = new JSONObject();
        // A JSONException stops filling and returns what was added so far.
        try {
            json.put("network", Machine.isNetworkOK(context));
            json.put("vpn", NetUtil.isVPN());
            json.put("usbDebug", Machine.isOpenUsbDebug(context));
            json.put("developmentSettings", Machine.isOpenDevelopmentSettings(context));
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
