/*
 * Wraps two content-service requests. getContentConfig sends an imei and maps the JSON reply to a
 * ContentConfig stamped with this controller's session id, reporting failure or success through
 * ContentStatistics. getContentKeyConfig sends a default user id, decrypts one field of the reply
 * with DecodeCompat.rsa and turns the resulting JSON array into ContentPlatformKey entries keyed
 * by platform plus platformType. update runs the key request on a ThreadCompat task and passes any
 * non-null map to ContentPlatformKeyManager. Each request method returns the request with its
 * callback attached, and the caller starts it.
 */
package com.xm.ark.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentPlatformKeyManager;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentPlatformKey;
import com.xm.ark.content.base.model.IContentConstants;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.utils.DecodeCompat;
import com.xm.ark.content.base.utils.ThreadCompat;
import com.obraren.step_obraren.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiHostProvider;
import unnamed.JsonResultCallback;
import unnamed.SessionIdProvider;

/**
 * 网络请求
 */

public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Created once per controller and reused in every statistics report and on each parsed config;
     * setSessionId can replace it.
     */
    private String sessionId;
    /**
     * Written only by getContentConfig, so it is null until that runs and a later call overwrites
     * it.
     */
    private String requestUrl;


    public ContentNetworkController(Context context) {
        super(context);
        sessionId = SessionIdProvider.createSessionId();
    }

    /**
     * Static accessors used by the anonymous callbacks to read the current field values when the
     * reply arrives.
     */
    public static String getSessionId(ContentNetworkController controller) {
        return controller.sessionId;
    }

    public static String getRequestUrl(ContentNetworkController controller) {
        String url = controller.requestUrl;
        System.out.println("i will go to cinema but not a kfc");
        return url;
    }

    public Context getContext() {
        // Returns the application context, so holders of the result keep no reference to the
        // activity.
        return mContext.getApplicationContext();
    }

    /**
     * 获取内容联盟基础配置
     */
    public ContentRequest<ContentConfig> getContentConfig(@Nullable String imei) {
        // With a null imei, org.json drops the key instead of storing a value.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), imei);
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        requestUrl = getUrl(StringDecoder.decode(""));
        ContentRequest contentRequest =
                newRequestBuilder().url(requestUrl).jsonParams(params)
                        .errorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ContentStatistics.newRequest(StringDecoder.decode(""))
                                        .put(StringDecoder.decode(""), getSessionId(ContentNetworkController.this))
                                        .request23();
                            }
                        }).build();
        execute(contentRequest, new JsonResultCallback<ContentConfig, JSONObject>() {
            @Override
            public ContentConfig onResponse(JSONObject jsondata) {
                // A null body is reported as a failure, and the callback yields null instead of a
                // config.
                if (jsondata == null) {
                    ContentStatistics.newRequest(StringDecoder.decode(""))
                            .put(StringDecoder.decode(""), getSessionId(ContentNetworkController.this))
                            .request23();
                    System.out.println("i will go to cinema but not a kfc");
                    return null;
                }
                String json = jsondata.toString();
                ContentConfig config = JSON.parseObject(json, ContentConfig.class);

                // A null fastjson result is treated like an empty body.
                if (config == null) {
                    ContentStatistics.newRequest(StringDecoder.decode(""))
                            .put(StringDecoder.decode(""), getSessionId(ContentNetworkController.this))
                            .request23();
                    return null;
                }

                if (ContentLog.isDebug()) {
                    ContentLog.d(StringDecoder.decode("") + getRequestUrl(ContentNetworkController.this)
                            + StringDecoder.decode("") + json);
                }
                // Stamping the session id lets later users of the config match it to this
                // controller's reports.
                config.setSessionId(getSessionId(ContentNetworkController.this));
                ContentStatistics.newRequest(StringDecoder.decode(""))
                        .config(config)
                        .request23();
                return config;
            }
        });
        return contentRequest;
    }

    /**
     * 获取平台key配置
     */
    public ContentRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        // Final so the inner callback can print the same URL in the debug log.
        final String url = getUrl(StringDecoder.decode(""));
        ContentRequest contentRequest =
                newRequestBuilder().url(url).method(1)
                        .param(StringDecoder.decode(""), IContentConstants.DEFAULT_USER_ID)
                        .build();
        execute(contentRequest, new JsonResultCallback<Map<String, ContentPlatformKey>, JSONObject>() {
            @Override
            public Map<String, ContentPlatformKey> onResponse(JSONObject jsondata) {
                if (jsondata == null) {
                    return null;
                }
                // optString gives an empty string for a missing field, so a missing field and an
                // empty one both end in null.
                String result = jsondata.optString(StringDecoder.decode(""));
                if (TextUtils.isEmpty(result)) {
                    System.out.println("code to eat roast chicken");
                    return null;
                }
                // The decrypted text is expected to be a JSON array of platform entries.
                String json = DecodeCompat.rsa(result,
                        StringDecoder.decode(""));
                if (ContentLog.isDebug()) {
                    ContentLog.d(StringDecoder.decode("") + url + StringDecoder.decode("") + json);
                }
                // LinkedHashMap keeps the array order; a later entry with the same key replaces
                // the earlier value but keeps its position.
                Map<String, ContentPlatformKey> config = new LinkedHashMap<>();
                JSONArray array = null;
                // If the array cannot be parsed, an empty map is returned instead of null, so
                // update still passes it on to the manager.
                try {
                    array = new JSONArray(json);
                } catch (JSONException e) {
                    ContentLog.developE(e);
                }
                if (array == null) {
                    System.out.println("i will go to cinema but not a kfc");
                    return config;
                }
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject item = array.optJSONObject(i);
                        ContentPlatformKey contentPlatformKey = new ContentPlatformKey();
                        contentPlatformKey.platform = item.optString(StringDecoder.decode(""));
                        contentPlatformKey.platformType = item.optString(StringDecoder.decode(""));
                        contentPlatformKey.appId = item.optString(StringDecoder.decode(""));
                        contentPlatformKey.appKey = item.optString(StringDecoder.decode(""));
                        // Extra settings arrive as a JSON string nested inside the item, so they
                        // are parsed separately.
                        String extra = item.optString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(extra)) {
                            JSONObject extraObj = new JSONObject(extra);
                            contentPlatformKey.appPartner = extraObj.optString(StringDecoder.decode(""));
                            contentPlatformKey.appWebKey = extraObj.optString(StringDecoder.decode(""));
                            contentPlatformKey.appSecureKey= extraObj.optString(StringDecoder.decode(""));


                            // Fallback field for the secure key when the first field is absent or
                            // empty.
                            if (TextUtils.isEmpty(contentPlatformKey.appSecureKey)) {
                                contentPlatformKey.appSecureKey = extraObj.optString(StringDecoder.decode(""));
                            }

                            // For one specific platform, the appId read above is replaced by a
                            // value from the extra settings.
                            if (StringDecoder.decode("").equals(contentPlatformKey.platform)) {
                                contentPlatformKey.appId = extraObj.optString(StringDecoder.decode(""));
                            }


                        }
                        // The key joins the two strings, so platform "a" with type "b" is stored
                        // under "ab".
                        config.put(contentPlatformKey.platform + contentPlatformKey.platformType, contentPlatformKey);
                    } catch (JSONException e) {
                        ContentLog.developE(e);
                        // A malformed extra string stops the loop, and the entries already added
                        // are kept. For example, a bad item at index 2 leaves a map of items 0 and
                        // 1.
                        break;
                    }
                }
                System.out.println("code to eat roast chicken");
                return config;
            }
        });
        return contentRequest;
    }

    public static void update(Context context) {
        // Each call builds a new controller inside the task. A null map leaves the manager
        // unchanged, while an empty map is still passed to it.
        ThreadCompat.run(new Runnable() {
            @Override
            public void run() {
                new ContentNetworkController(context)
                        .getContentKeyConfig()
                        .success(new Response.Listener<Map<String, ContentPlatformKey>>() {
                            @Override
                            public void onResponse(Map<String, ContentPlatformKey> map) {
                                if (map != null) {
                                    ContentPlatformKeyManager.getInstance().update(map);
                                }
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        })
                        .requestOkHttp();
                System.out.println("code to eat roast chicken");
            }
        });

    }

    @CallSuper
    @Override
    public void destroy() {
        // Adds nothing to the base teardown but keeps the @CallSuper contract for overriding code.
        super.destroy();

    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Delegating keeps the ON_DESTROY handling of the base class.
        super.onStateChanged(source, event);
    }

    @Override
    public String getHost() {
        String host = ApiHostProvider.getHost();
        System.out.println("code to eat roast chicken");
        return host;
    }

    @Override
    public String getFunName() {
        String funName = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return funName;
    }

    /**
     * Affects only later reports and configs; configs already stamped keep the old id.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        System.out.println("i will go to cinema but not a kfc");
    }

}
