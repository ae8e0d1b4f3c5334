/*
 * Static helpers that serve web bridge calls. Each one reads fields from a JSON message and then
 * answers through a dsbridge CompletionHandler, returns a JSON string, writes or reads shared
 * preferences, or routes to an in-app page. Field names come from decoded keys, and the opt
 * getters turn missing fields into empty strings or false.
 */
package com.xm.wifi.web.inter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.wifi.page.CommonPageService;
import com.xm.wifi.page.PageNavigator;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;
import unnamed.PreferenceStore;
import unnamed.RouteNavigator;

import wendu.dsbridge.CompletionHandler;

/**
 * 公共桥接方法
 */
public final class WebBridgeApi {

    /**
     * 回调一个空的JSON对象
     *
     * @param ctx      执行方法的上下文
     * @param message  JSON消息
     * @param callback 完成回调
     */
    public static void handleNoopCallback(Context ctx, JSONObject message, CompletionHandler callback) {
        String taskId = message.optString(StringDecoder.decode(""));

        JSONObject data = new JSONObject();
        
        // The callback always receives an empty JSON object, "{}", whatever the message contains.
        callback.complete(data.toString());
    }

    /**
     * 获取网络状态
     *
     * @return 网络状态
     */
    public static String getNetworkType() {
        // Stays empty when there is no connection or the type has no case, and that empty string
        // is still returned under the key.
        String str = "";
        //判断是否联网
        if (NetworkUtils.isConnected()) {
            switch (NetworkUtils.getNetworkType()) {
                case NETWORK_ETHERNET:
                    str = StringDecoder.decode("");
                    break;
                case NETWORK_WIFI:
                    str = StringDecoder.decode("");
                    break;
                case NETWORK_4G:
                    str = StringDecoder.decode("");
                    break;
                case NETWORK_3G:
                    str = StringDecoder.decode("");
                    break;
                case NETWORK_2G:
                    str = StringDecoder.decode("");
                    break;
                case NETWORK_UNKNOWN:
                    str = StringDecoder.decode("");
                    break;
                default:
                    break;
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static void reportEvent(JSONObject message) {

        String eventName = message.optString(StringDecoder.decode(""));
        String segmentationId = message.optString(StringDecoder.decode(""));

        // Writes the whole message to the debug log, after a decoded prefix.
        DebugLog.print(CommonApp.getInstance().getContext(),
                StringDecoder.decode("") + message.toString());

    }

    /**
     * 跳转到应用内的页面的通用请求api
     *
     * @param message  JSON消息
     * @param callback 完成回调
     */
    public static void openPage(JSONObject message, NavCallback callback) {
        // A null message or an empty jump url ends the call without invoking the callback.
        if (message == null) {
            return;
        }

        String jumpUrl = message.optString(StringDecoder.decode(""));
        String method = message.optString(StringDecoder.decode(""));
        boolean waitResult = message.optBoolean(StringDecoder.decode(""));

        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }

        try {
            // Routes are tried in order and the first match wins: urls containing a decoded marker
            // go straight to RouteNavigator, then CommonPageService's own launch logic runs, then
            // the container shell activity, and only then a plain Uri navigation.
            if (jumpUrl.contains(StringDecoder.decode(""))) {
                RouteNavigator.navigateByUrl(jumpUrl);
                return;
            }

            PageNavigator controller = new CommonPageService();
            // 执行自定义的页面跳转逻辑
            boolean isDoLaunch = controller.doLaunch(jumpUrl);
            if (isDoLaunch) {
                return;
            }

            // 检查通过container启动的ARouter Activity
            boolean isContainerPageUrl = controller.checkLaunchARouterShellActivity(jumpUrl);
            if (isContainerPageUrl) {
                controller.launchARouterShellActivity(jumpUrl);
                return;
            }

            // 跳转页面
            RouteNavigator.navigateWithCallback(Uri.parse(jumpUrl), waitResult ? callback : null);
        } catch (Exception e) {
            // Any exception from parsing or launching is printed and swallowed, so the bridge
            // caller sees no error.
            e.printStackTrace();
        }
    }

    /**
     * 保存Key-Value数据到SP
     *
     * @param message 消息
     * @return true
     */
    public static boolean saveStorageValue(JSONObject message) {
        String key = message.optString(StringDecoder.decode(""));
        String value = message.optString(StringDecoder.decode(""));

        DebugLog.print(CommonApp.getInstance().getContext(),
                StringDecoder.decode("") + message.toString());

        // Values go into one named preferences store under a decoded prefix plus the key.
        // getStorageValue builds the same prefixed key, so the two prefixes must stay in step. A
        // missing key becomes the empty string, so such a value is stored under the bare prefix.
        PreferenceStore.getInstance()
                .getPreferences(StringDecoder.decode(""))
                .putString(StringDecoder.decode("") + key, value);
        return true;
    }

    /**
     * 读取保存Key-Value的值
     *
     * @param message 消息
     * @return 字符串
     */
    public static String getStorageValue(JSONObject message) {
        String key = message.optString(StringDecoder.decode(""));
        // When the message gives no default, the read falls back to an empty string.
        String defaultValue = message.optString(StringDecoder.decode(""), "");

        return PreferenceStore.getInstance()
                .getPreferences(StringDecoder.decode(""))
                .getString(StringDecoder.decode("") + key, defaultValue);
    }

    public static void emptyHandler(Context context, CompletionHandler handler) {

    }
}
