/*
 * Declares the public content API: the deprecated info preload, info loading, novel loading and
 * video loading, plus the scene launchers inherited from SceneApi. DefaultContentApi is the
 * fallback that ContentSdk.api hands out before the SDK is initialized. Its scene launchers return
 * fresh default implementations, and each preload and load method does nothing.
 */
package com.xm.ark.content;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.module.api.SceneApi;
import com.xm.ark.content.base.module.api.SceneJuXiangWanApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.base.video.VideoParams;

/**
 * The load overloads are told apart only by their parameter type: InfoParams takes a Context,
 * while NovelParams and VideoParams need an Activity.
 */
public interface ContentApi extends SceneApi {

    /**
     * 预加载资讯
     */
    @Deprecated
    void preloadInfo(Activity activity, InfoParams infoParams);

    /**
     * 资讯
     */
    void load(Context applicationContext, InfoParams infoParams);

    /**
     * 小说
     */
    void load(Activity activity, NovelParams noverParams);

    /**
     * 视频 {@link VideoParams}
     */
    void load(Activity activity, VideoParams videoParams);

    class DefaultContentApi implements ContentApi {

        @Override
        public SceneJuXiangWanApi launchJuXiangWan(String scene) {
            // A new default instance is created on every call; nothing is cached.
            SceneJuXiangWanApi.DefaultImpl impl = new SceneJuXiangWanApi.DefaultImpl();
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return impl;
        }

        @Override
        public SceneXiaomanApi launchXiaoman(String scene) {
            SceneXiaomanApi.DefaultImpl impl = new SceneXiaomanApi.DefaultImpl();
            System.out.println("i will go to cinema but not a kfc");
            return impl;
        }

        @Override
        public void preloadInfo(Activity owner, InfoParams params) {
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public void load(Context context, InfoParams infoParams) {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void load(Activity activity, NovelParams novelParams) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void load(Activity activity, VideoParams videoParams) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

}
