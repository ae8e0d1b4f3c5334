/*
 * Keeps one cached login result for the app user and hands it to callers, binding state and server
 * time along with it. requestLoginInfo answers at once from the cache; otherwise it queues the
 * callbacks in copy-on-write lists and starts a login only while both queues are empty.
 * handleLoginResponse and handleLoginError drain and clear both queues. Login and bind responses
 * replace the cached result, update the bind flags and persist any non-zero ctime through MMKV.
 * getCacheTime falls back to ctime. The two query methods refuse with an error while nothing is
 * cached.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * @desc 微信登录管理器
 */
public class UserBindManager {

    /**
     * MMKV store ID and keys that saveCtime and setCacheTime write to.
     */
    private static final String bindStoreId = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String cacheTimeKey = StringDecoder.decode("");

    private final UserBindApi userApi;
    /**
     * Null until a login or bind response is parsed; requestLoginInfo's fast path and both query
     * methods check it.
     */
    private WxUserLoginResult loginResult;
    /**
     * 是否绑定过微信
     */
    private boolean bindWeixinFlag;
    /**
     * Taken from the login response, and set to true by setAliUserId.
     */
    private boolean bindAliFlag;

    /**
     * 服务端返回的ctime
     */
    private long ctime;
    /**
     * 缓存时间，为0时使用ctime
     */
    private long cacheTime;

    /**
     * Callbacks waiting for the in-flight login; the copy-on-write lists let requestLoginInfo add
     * entries while a handler iterates them.
     */
    private final List<Response.Listener<WxUserLoginResult>> loginListeners;
    private final List<Response.ErrorListener> errorListeners;

    public UserBindManager(Context context) {
        userApi = new UserBindApi(context);
        loginListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        // Restores persisted values; MMKV's decodeLong yields 0 for a missing key, so a fresh
        // install starts with both at 0 and getCacheTime returns 0.
        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        cacheTime = mmkv.decodeLong(StringDecoder.decode(""));
    }

    private void saveCtime(long ctime) {
        // A response without ctime (0) keeps the earlier stored value instead of overwriting it.
        if (ctime == 0) {
            return;
        }
        this.ctime = ctime;
        MMKVUtils.mmkvWithID(bindStoreId)
                .encode(ctimeKey, this.ctime);
    }

    public void setCacheTime(long cacheTime) {
        // Zero is ignored, so cacheTime cannot be reset here; a negative value is stored, but
        // getCacheTime then still falls back to ctime because it checks for > 0.
        if (cacheTime == 0) {
            return;
        }

        this.cacheTime = cacheTime;
        MMKVUtils.mmkvWithID(bindStoreId)
                .encode(cacheTimeKey, this.cacheTime);
    }

    public void bindWeixin(String icon, String nickname, String openId, String unionId) {
        // The flag comes only from login or bind responses, so before any response it is false and
        // the bind request goes out.
        if (bindWeixinFlag) {
            // 已经绑定过微信，不需要再次绑定
            return;
        }
        // Only success is handled; the response replaces the cached login result.
        userApi.bindWx(icon, nickname, openId, unionId,
                object -> handleBindResponse(object),
                e -> {
                    // 绑定失败时不做处理
                });
    }

    /**
     * 获取登录信息，请求未返回时缓存回调
     */
    public void requestLoginInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // A cached result is delivered synchronously, and errorListener is never called on this
        // path.
        if (loginResult != null) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }

            return;
        }

        // Empty queues mean no login is pending. Callbacks are queued before the request starts so
        // the handlers find them.
        if (loginListeners.isEmpty() && errorListeners.isEmpty()) {

            if (listener != null) {
                loginListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }

            // 还没有发起登录请求
            userApi.login(object -> handleLoginResponse(object), error -> handleLoginError(error));
            return;
        }

        // A login is already running; its handler will deliver to these callbacks.
        if (listener != null) {
            loginListeners.add(listener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }
    }

    private void handleLoginError(VolleyError error) {
        // The device-activation manager learns of the failure before any caller is notified.
        DeviceActivateManager.getInstance().onLoginResult(false);
        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }

        // Clearing both lists lets the next requestLoginInfo start a fresh login; loginResult
        // stays null, so a retry is possible.
        loginListeners.clear();
        errorListeners.clear();
    }

    private void handleLoginResponse(JSONObject object) {
        // Cached before the listeners run; if parsing yields null, the listeners still receive
        // null.
        loginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            DeviceActivateManager.getInstance().onLoginResult(true);

            bindWeixinFlag = loginResult.isBindWeixinFlag();
            bindAliFlag = loginResult.isBindAliFlag();
            // Hands the server's timestamp to TimeCompat.
            TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());

            saveCtime(loginResult.getCtime());
        }

        for (Response.Listener<WxUserLoginResult> listener : loginListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }

        loginListeners.clear();
        errorListeners.clear();
    }

    /**
     * 处理微信后的登录结果,一般用在wx登录后的绑定结果
     *
     * @param listener 结果回调，可为null
     */
    private void handleBindResult(Response.Listener<WxUserLoginResult> listener, JSONObject object) {
        // Replaces the cached result, so later requestLoginInfo calls return this bind result.
        loginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());

        // Only ever raised to true here, never cleared.
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }

        if (listener != null) {
            listener.onResponse(loginResult);
        }
    }

    /**
     * 处理绑定微信后的结果
     */
    private void handleBindResponse(JSONObject object) {
        // Same as handleBindResult but with no caller callback, serving bindWeixin.
        loginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());

        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }

    /**
     * 用于wx登录后的绑定
     */
    public void loginWithWx(WxLoginResult result, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // A null result fails at once without a network call.
        if (result == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }

            return;
        }

        WxLoginResult.UserInfo userInfo = result.getUserInfo();

        final String mOpenId = result.getOpenId();
        final String mUnionId = result.getUnionId();
        // Missing user info sends an empty nickname and icon.
        final String wxNickname = userInfo != null ? userInfo.getNickName() : "";
        final String userImg = userInfo != null ? userInfo.getIconUrl() : "";

        userApi.bindWx(userImg, wxNickname, mOpenId, mUnionId, object -> handleBindResult(listener, object),
                e -> {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(e);
                    }
                });
    }

    public boolean isBindWeixin() {
        return bindWeixinFlag;
    }

    public boolean isBindAli() {
        return bindAliFlag;
    }

    /**
     * Raw ctime, without getCacheTime's fallback.
     */
    public long getCtime2() {
        return ctime;
    }

    /**
     * 未登录时直接回调错误
     */
    public void queryByValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        // Not logged in: the error callback fires synchronously and no request is made.
        if (loginResult == null) {

            error.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }

        // One-entry map; queryByParam builds the same shape under its own key.
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), value);
        userApi.query(map, listener, error);
    }

    /**
     * 未登录时直接回调错误
     */
    public void queryByParam(String param, Response.Listener<JSONObject> listener, Response.ErrorListener error){
        if (loginResult == null) {

            error.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), param);
        userApi.query(map, listener, error);
    }

    public void setAliUserId(String aliUserId) {
        // Ignored unless logged in with a non-empty id. The cached object is changed in place, so
        // getLoginResult shows the new id.
        if (loginResult != null && !TextUtils.isEmpty(aliUserId)) {
            loginResult.setAliUserId(aliUserId);
            loginResult.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    /**
     * 登录结果，未登录时为null
     */
    public WxUserLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * 获得缓存时间，未设置时返回ctime
     */
    public long getCacheTime() {
        // For example, cacheTime 0 with ctime 1500 gives 1500, and cacheTime 600 gives 600.
        return cacheTime > 0 ? cacheTime : ctime;
    }

    public void fetchUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // Leaves loginResult and the flags untouched; parsing is skipped when listener is null.
        userApi.fetchUser(object -> {
            if (listener != null) {
                WxUserLoginResult result = JSON.parseObject(object.toString(), WxUserLoginResult.class);
                listener.onResponse(result);
            }
        }, error -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

}
