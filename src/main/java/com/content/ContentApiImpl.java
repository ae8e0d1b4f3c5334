/*
 * Routes info-feed, novel and video loads. Each load first fetches the content position's config
 * through a request made after login. The params and config then go to a module chosen from
 * config.platform, and each kind of load has a fallback module for every other platform. Only the
 * info path gives loadConfig a listener. For novels and videos, a null config or a failed request
 * is only logged. The two scene launchers build their objects directly, with no request.
 */
package com.content;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.content.ContentApi;
import com.xm.ark.content.base.ContentListener;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentPlatform;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.ICsjModule;
import com.xm.ark.content.base.module.ICsjNovelModule;
import com.xm.ark.content.base.module.IKsModule;
import com.xm.ark.content.base.module.IXiaomanNovelModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.module.api.SceneJuXiangWanApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.base.video.VideoParams;

/**
 * 内容 SDK 的接口（ContentSdk.init 之后）：按内容位 id 取内容配置，交给配置所属平台的模块；小满场景给出场景页
 */
public final class ContentApiImpl implements ContentApi {

    @Override
    public SceneJuXiangWanApi launchJuXiangWan(String scene) {
        // Returns the interface's default implementation, whatever the scene.
        return new SceneJuXiangWanApi.DefaultImpl();
    }

    @Override
    public SceneXiaomanApi launchXiaoman(String scene) {
        // Nothing is loaded yet; the provider keeps the scene id until getFragment is called.
        return new XiaomanFragmentProvider(scene);
    }

    @Override
    public void preloadInfo(Activity activity, InfoParams infoParams) {
        // A preload is exactly a normal info load, with the Activity used as the Context.
        load(activity, infoParams);
    }

    @Override
    public void load(Context context, InfoParams params) {
        loadConfig(context, params.getContentId(), params.getListener(), config -> {
            // equals is called on the constant, so a null platform does not throw. BAIDU goes to
            // the Baidu module, and every other value, null included, goes to the CSJ module.
            if (ContentPlatform.BAIDU.equals(config.platform)) {
                Module.get(IBaiduModule.class).loadInfo(context, params, config);
            } else {
                Module.get(ICsjModule.class).loadInfo(context, params, config);
            }
        });
    }

    @Override
    public void load(Activity activity, NovelParams params) {
        // With a null listener, a null config or a failed request is not reported to the novel
        // caller.
        loadConfig(activity, params.getContentId(), null, config -> {
            // XIAOMAN picks the Xiaoman novel module; every other platform uses the CSJ novel
            // module.
            if (ContentPlatform.XIAOMAN.equals(config.platform)) {
                Module.get(IXiaomanNovelModule.class).loadNovel(activity, params, config);
            } else {
                Module.get(ICsjNovelModule.class).loadNovel(activity, params, config);
            }
        });
    }

    @Override
    public void load(Activity activity, VideoParams params) {
        loadConfig(activity, params.getContentId(), null, config -> {
            // KUAISHOU picks the Kuaishou module; every other platform, null included, uses the
            // CSJ module's video loader.
            if (ContentPlatform.KUAISHOU.equals(config.platform)) {
                Module.get(IKsModule.class).loadVideo(activity, params, config);
            } else {
                Module.get(ICsjModule.class).loadVideo(activity, params, config);
            }
        });
    }

    /**
     * This is the shared first step of every load, and onConfig runs only with a non-null config.
     * When a listener is given, a null config reports an error with a null message, and a failed
     * request reports the error's message, or null if the error itself is null.
     */
    private static void loadConfig(Context context, String contentId, ContentListener listener,
                                   Response.Listener<ContentConfig> onConfig) {
        new ContentNetworkController(context).getContentConfig(contentId)
                .success(config -> {
                    if (config != null) {
                        onConfig.onResponse(config);
                    } else if (listener != null) {
                        listener.onLoadedError(null);
                    }
                })
                .fail((VolleyError error) -> {
                    // The failure is logged whether or not a listener is given.
                    ContentLog.e(error);
                    if (listener != null) {
                        listener.onLoadedError(error == null ? null : error.getMessage());
                    }
                })
                .requestAfterLogin();
    }
}
