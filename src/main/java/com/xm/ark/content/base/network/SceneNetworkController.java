/*
 * Builds scene configuration requests against the host from ApiHostProvider.getContentHost. Each
 * getter puts the scene id and one fixed field into a JSON body, builds a POST ContentRequest via
 * newRequestBuilder, and passes it to execute with a callback that maps response fields into a
 * SceneConfig. It then returns the request so the caller can attach listeners. Lifecycle and
 * destroy handling is left to the base controller.
 */
package com.xm.ark.content.base.network;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.Request;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.SceneConfig;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiHostProvider;
import unnamed.JsonResultCallback;

public final class SceneNetworkController extends BaseContentNetworkController {
    
    public SceneNetworkController(Context context) {
        super(context);
    }
    
    @Override
    public String getHost() {
        // The host is looked up on every call, not cached.
        String host = ApiHostProvider.getContentHost();
        System.out.println("i will go to cinema but not a kfc");
        return host;
    }
    
    
    /**
     * 获取聚享玩的配置
     */
    public ContentRequest<SceneConfig> getJuXiangWanConfig(final String sceneId) {
        JSONObject jsonObject = new JSONObject();
        // If putting a value fails, the error is only logged, and the request is still built with
        // whatever the body already holds.
        try {
            jsonObject.put(StringDecoder.decode(""), sceneId);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        final String url = getUrl(StringDecoder.decode(""));
        // The body goes as JSON in a POST to the URL resolved just above.
        ContentRequest<SceneConfig> request = newRequestBuilder()
                .jsonParams(jsonObject)
                .url(url)
                .method(Request.Method.POST)
                .build();
        
        // The callback turns the raw response into a SceneConfig; the request is returned so
        // callers can add success and fail listeners that receive it.
        execute(request, new JsonResultCallback<SceneConfig, JSONObject>() {
            public SceneConfig parseConfig(JSONObject object) {
                SceneConfig sceneConfig = new SceneConfig();
                // A null response gives a SceneConfig with every field left at its default,
                // sceneId included.
                if (object == null) {
                    System.out.println("i will go to cinema but not a kfc");
                    return sceneConfig;
                }
                
                // Logging the URL together with the full response happens only in debug builds.
                if (ContentLog.isDebug()) {
                    ContentLog.d(StringDecoder.decode("") + url + StringDecoder.decode("") + object.toString());
                }
                
                String content = StringDecoder.decode("") + object.toString();
                
                StringDecoder.decode("");
                
                // 广告id
                String adId = object.optString(StringDecoder.decode(""));
                sceneConfig.adId = adId;
                
                // 广告关联id
                String advInsertId = object.optString(StringDecoder.decode(""));
                sceneConfig.adInsertId = advInsertId;
                
                // placeId
                String placeId = object.optString(StringDecoder.decode(""));
                sceneConfig.placeId = placeId;
                
                // id
                String id = object.optString(StringDecoder.decode(""));
                sceneConfig.id = id;
                
                // 广告平台名称
                String platformName = object.optString(StringDecoder.decode(""));
                sceneConfig.platformName = platformName;
                
                // The scene id comes from the method argument, not the response, so callers always
                // get back the id they asked for.
                sceneConfig.sceneId = sceneId;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return sceneConfig;
            }
            
            @Override
            public SceneConfig onResponse(JSONObject jsonObject) {
                // The callback method itself only delegates to parseConfig.
                SceneConfig sceneConfig = parseConfig(jsonObject);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return sceneConfig;
            }
        });
        
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return request;
    }
    
    /**
     * Same flow as getJuXiangWanConfig, with its own URL path and body constants; the response is
     * mapped into the same SceneConfig fields.
     */
    public ContentRequest<SceneConfig> getXiaomanConfig(final String sceneId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), sceneId);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        final String url = getUrl(StringDecoder.decode(""));
        ContentRequest<SceneConfig> request = newRequestBuilder()
                .jsonParams(jsonObject)
                .url(url)
                .method(Request.Method.POST)
                .build();
        
        execute(request, new JsonResultCallback<SceneConfig, JSONObject>() {
            public SceneConfig parseConfig(JSONObject object) {
                SceneConfig sceneConfig = new SceneConfig();
                // A null response again gives an unfilled SceneConfig without sceneId.
                if (object == null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return sceneConfig;
                }
                if (ContentLog.isDebug()) {
                    ContentLog.d(StringDecoder.decode("") + url + StringDecoder.decode("") + object.toString());
                }
                // 广告id
                String adId = object.optString(StringDecoder.decode(""));
                sceneConfig.adId = adId;
                // 广告关联id
                String advInsertId = object.optString(StringDecoder.decode(""));
                sceneConfig.adInsertId = advInsertId;
                // placeId
                String placeId = object.optString(StringDecoder.decode(""));
                
                sceneConfig.placeId = placeId;
                // id
                String id = object.optString(StringDecoder.decode(""));
                sceneConfig.id = id;
                // 广告平台名称
                String platformName = object.optString(StringDecoder.decode(""));
                
                sceneConfig.platformName = platformName;
                // As above, sceneId is copied from the argument.
                sceneConfig.sceneId = sceneId;
                for (int i = 0; i < 10; i++) {}
                return sceneConfig;
            }
            
            @Override
            public SceneConfig onResponse(JSONObject jsonObject) {
                SceneConfig sceneConfig = parseConfig(jsonObject);
                long currentTimeMillis = System.currentTimeMillis();
                if (System.currentTimeMillis() < currentTimeMillis) {
                    System.out.println("Time travelling, woo hoo!");
                }
                return sceneConfig;
            }
        });
        
        System.out.println("i will go to cinema but not a kfc");
        return request;
    }
    
    @CallSuper
    @Override
    public void destroy() {
        // All cleanup is done by the base controller.
        super.destroy();
        System.out.println("i will go to cinema but not a kfc");
    }
    
    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // Lifecycle events are forwarded unchanged, so the base controller can react to the
        // owner's state.
        super.onStateChanged(owner, event);
        for (int i = 0; i < 10; i++) {}
    }
    
    @Override
    public String getFunName() {
        // The name is decoded from a constant on each call.
        String funName = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return funName;
    }
}
