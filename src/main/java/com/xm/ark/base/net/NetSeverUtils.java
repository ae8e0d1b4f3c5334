/*
 * Builds server addresses and JSON request envelopes for network calls. Each host getter asks the
 * scene-ad module service, looked up through ModuleService, for its net mode. It picks a path
 * decoded through StringDecoder for that mode and puts server() in front of it; server() reads the
 * app.server system property. getRequsetJson builds a request body: it attaches the header from
 * getPheadJson (device ids, channel, version and build data) under one key of the caller's object,
 * then wraps the whole object under another key through getParamJsonObject. parseParamJsonObject
 * reads a body back out from under a key. The class keeps no mutable state, and every call queries
 * the services afresh.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通网络配置
 * <p>
 *     1、处理网络地址
 *     2、处理公共请求参数
 * </p>
 */
public class NetSeverUtils {

    @Deprecated
    static final int HANDLE = 0;

    static final int SHANDLE = 0;
    /**
     * 获取androidid
     */
    public static String getAndroidId(Context c){
        String result;
        // Prefers the device id reported by the scene-ad service and falls back to
        // Machine.getAndroidId only when that id is null or empty, since TextUtils.isEmpty covers
        // both cases.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String androidId = service.getMidInfoDeviceId();
        if (TextUtils.isEmpty(androidId)) {
            result = Machine.getAndroidId(c);
        } else {
            result = androidId;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public static String getBaseHost(){
        IModuleSceneAdService service =  getService();
        String baseHost;
        // getNetMode is called again in each else-if rather than read once, so mode 3 costs three
        // calls. A service whose mode changes between calls could land in a later branch.
        if (service.getNetMode() == 0) {
            baseHost = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else if (service.getNetMode() == 2) {
            baseHost = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (service.getNetMode() == 3) {
            baseHost = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            baseHost = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        // No separator is added between server() and the path, so the result is exactly their
        // concatenation.
        return server() + baseHost;
    }

    /**
     * Same four-way mode dispatch as getBaseHost, but over a second set of decoded paths, each
     * appended to server().
     */
    public static String getHost2(){
        IModuleSceneAdService service =  getService();

        String host;
        if(service.getNetMode() == 0){
            host =  StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }else if(service.getNetMode() == 2){
            host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }else if(service.getNetMode() == 3){
            host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
        }else{
            host =  StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return server() + host;
    }

    /**
     * Same four-way mode dispatch over a third set of decoded paths, appended to server().
     */
    public static String getHost3(){
        IModuleSceneAdService service =  getService();

        String host;
        if(service.getNetMode() == 0){
            host =  StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }else if(service.getNetMode() == 2){
            host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }else if(service.getNetMode() == 3){
            host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }else{
            host =  StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return server() + host;
    }

    /**
     * Same mode dispatch (0, 2, 3, otherwise) over the commerce path set, appended to server().
     */
    public static String getHostCommerceNew(){
        IModuleSceneAdService service =  getService();

        String host;
        if(service.getNetMode() == 0){
            host =  StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }else if(service.getNetMode() == 2){
            host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
        }else if(service.getNetMode() == 3){
            host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
        }else{
            host =  StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
        }
        return server() + host;
    }

    /**
     * Same mode dispatch over another set of decoded paths, each appended to server().
     */
    public static String getHostSdkYingzhong(){
        IModuleSceneAdService service =  getService();

        String host;
        if(service.getNetMode() == 0){
            host =  StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }else if(service.getNetMode() == 2){
            host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }else if(service.getNetMode() == 3){
            host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
        }else{
            host =  StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        return server() + host;
    }

    /**
     * Same four-way mode dispatch over a further set of decoded paths, appended to server().
     */
    public static String getHostXmsensors(){
        IModuleSceneAdService service =  getService();

        String host;
        if(service.getNetMode() == 0){
            host =  StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }else if(service.getNetMode() == 2){
            host = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }else if(service.getNetMode() == 3){
            host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }else{
            host =  StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return server() + host;
    }

    /**
     * Unlike the other host getters, this one has only two branches: mode 0 versus every other
     * mode. Modes 1, 2 and 3 therefore share the second path.
     */
    public static String getHuSanHost(){
        IModuleSceneAdService service =  getService();

        String host;
        if(service.getNetMode() == 0){
            host =  StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }else{
            host =  StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return server() + host;
    }

    /**Jpush*/
    public static String getJPush(){
        // The JPush host uses the same four-way dispatch on net mode, again prefixed by server().
        IModuleSceneAdService service =  getService();

        String host;
        if(service.getNetMode() == 0){
            host =  StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }else if(service.getNetMode() == 2){
            host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }else if(service.getNetMode() == 3){
            host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }else{
            host =  StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
        }
        return server() + host;
    }

    /**
     * 带有json数组的消息体
     */
    public static JSONObject getParamJsonArray(JSONArray json){
        // Wraps the array under a single decoded key. If put throws, the exception is swallowed
        // and an empty object is returned instead of an error.
        JSONObject value = new JSONObject();
        try {
            value.put(StringDecoder.decode(""),json);
        }catch (Exception e){

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 带有{json}的消息体
     */
    public static JSONObject getParamJsonObject(JSONObject json){
        // Returns either a new wrapper holding the input under a decoded key or, if put fails, the
        // caller's own object unchanged.
        JSONObject value = new JSONObject();
        try {
            value.put(StringDecoder.decode(""),json);
            // The reassignment comes after put, so when put throws, json still points at the input
            // and that is what gets returned.
            json = value;
        }catch (Exception e){

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return json;
    }

    /**
     * 获取请求头json
     */
    public static JSONObject getPheadJson(Context context) {
        // With a null context, the result is an empty object; the two services are looked up first
        // but never queried. A failure partway through the outer try stops all later fields, so
        // the header can come back partly filled.
        JSONObject jSONObject = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService iUserService = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String deviceId;
                // When Android id use is disabled, a fixed decoded value replaces both the
                // service's mid-info id and the Machine lookup.
                if (service.isDisableAndroidId()) {
                    deviceId = StringDecoder.decode("");
                } else {
                    deviceId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(context);
                    }
                }
                // Fallback used below when the start-from value is empty.
                String str = "";
                try {
                    // The same device id is stored twice under two keys, once AES-encrypted and
                    // once through the secondary encoding. An empty id gives "" for both instead
                    // of being encoded. This inner try keeps an encoding failure from skipping the
                    // remaining fields.
                    String encoded = !TextUtils.isEmpty(deviceId) ? AESUtils.encrypt(deviceId) : "";
                    jSONObject.put(StringDecoder.decode(""), encoded);
                    encoded = !TextUtils.isEmpty(deviceId) ? EncodeUtils.encodeSecondary(deviceId) : "";
                    jSONObject.put(StringDecoder.decode(""), encoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The IMEI has its own try, so a failure reading or encrypting it only drops
                    // this one field.
                    String imei = Machine.getIMEI(context);
                    String encryptedImei = !TextUtils.isEmpty(imei) ? AESUtils.encrypt(imei) : "";
                    jSONObject.put(StringDecoder.decode(""), encryptedImei);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // A constant decoded value stored under its own decoded key.
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), service.getPrdId());
                jSONObject.put(StringDecoder.decode(""), service.getActivityChannel());
                jSONObject.put(StringDecoder.decode(""), service.getCurChannel());
                jSONObject.put(StringDecoder.decode(""), service.getSDKVersionName());
                jSONObject.put(StringDecoder.decode(""), service.getSDKVersionCode());
                // Version name and code come from the host app's own package, found through
                // context.getPackageName(), not from the SDK values above.
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode(context, context.getPackageName()));
                jSONObject.put(StringDecoder.decode(""), service.getAppPversionCode());
                jSONObject.put(StringDecoder.decode(""), service.getOaId());
                // deviceId is reused to hold the start-from value. It is URL-encoded with a
                // charset whose name is decoded at run time, and an UnsupportedEncodingException
                // aborts every field after this one.
                deviceId = service.getStartFrom();
                jSONObject.put(StringDecoder.decode(""), !TextUtils.isEmpty(deviceId) ? URLEncoder.encode(deviceId, StringDecoder.decode("")) : str);
                jSONObject.put(StringDecoder.decode(""), Build.BRAND);
                jSONObject.put(StringDecoder.decode(""), Build.MANUFACTURER);
                jSONObject.put(StringDecoder.decode(""), Build.MODEL);
                jSONObject.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                jSONObject.put(StringDecoder.decode(""), context.getPackageName());
                // The cdId key is added only when the value is non-empty, so it is absent rather
                // than blank otherwise. getCdId is called twice.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    jSONObject.put(StringDecoder.decode(""), service.getCdId());
                }
                // The user id is added only when both the user service and its WeChat login result
                // exist; otherwise the key is omitted.
                if (iUserService != null) {
                    WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        jSONObject.put(StringDecoder.decode(""), wxUserInfo.getUserId());
                    }
                }
                jSONObject.put(StringDecoder.decode(""), service.getShumeiDeviceId());
            } catch (JSONException e3) {
                e3.printStackTrace();
            } catch (UnsupportedEncodingException e4) {
                e4.printStackTrace();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jSONObject;
    }

    static JSONObject getRequsetJson(JSONObject value, Context c){
        // A new header is built on every call and added to the caller's object, which is modified
        // in place. Example with placeholder keys: input {a:1} becomes {a:1, K1:header} and is
        // returned as {K2:{a:1, K1:header}}. If the header put fails, the object is still wrapped,
        // just without the header.
        JSONObject headValue = getPheadJson(c);

        try {
            value.put(StringDecoder.decode(""),headValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jSONObject = getParamJsonObject(value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jSONObject;
    }

    /**
     * 服务器地址来自设置 {@code app.server}（默认本机），其后接各环境的地址
     */
    static String server() {
        // The property is read on every call, so changing app.server at run time affects every URL
        // built afterwards. The default applies only while the property is unset.
        return System.getProperty("app.server", "http://127.0.0.1:8080");
    }

    /**
     * Looks up the module service on every call instead of caching it, so every host getter sees
     * the current registration.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return service;
    }

    /**
     * url, sdkchannel and uid are joined with no separators. A null argument appends the text
     * "null"; for example, ("a", null, "7") builds "anull7" before the marker check.
     */
    public static String getUrl(String url, String sdkchannel, String uid){
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append(sdkchannel);
        builder.append(uid);

        // Which of the two decoded strings is appended depends on whether a decoded marker already
        // occurs anywhere in the joined text.
        if (builder.indexOf(StringDecoder.decode("")) == -1) {
            builder.append(StringDecoder.decode(""));
        } else {
            builder.append(StringDecoder.decode(""));
        }
        builder.append(StringDecoder.decode(""));
        // The current time in milliseconds ends the URL, so two calls normally return different
        // strings.
        builder.append(System.currentTimeMillis());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder.toString();
    }

    /**
     * The web host uses the same four-way dispatch on net mode as the other getters, prefixed by
     * server().
     */
    public static String getWebHost() {
        IModuleSceneAdService service = getService();
        String baseHost;
        if (service.getNetMode() == 0) {
            baseHost = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (service.getNetMode() == 2) {
            baseHost = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else if (service.getNetMode() == 3) {
            baseHost = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            baseHost = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return server() + baseHost;
    }

    public static String getWebUrl(String sign){
        // sign is appended directly with no separator; a null sign adds the text "null" through
        // string concatenation.
        String re = getWebHost() + sign;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return re;
    }


    /**
     * 过滤数据
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject value) {
        // Returns null for null input. optJSONObject also yields null when the key is missing or
        // holds something other than a JSONObject, so callers must handle null as the annotation
        // states.
        JSONObject body = null;
        if (value != null) {
            body = value.optJSONObject(StringDecoder.decode(""));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return body;
    }
}
