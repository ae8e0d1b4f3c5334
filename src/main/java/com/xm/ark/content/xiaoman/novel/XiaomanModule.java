/*
 * Connects the novel SDK to the content module framework. nativeInit requires an application,
 * params and a key config with both an app key and a secret. It then initializes NovelSdk, applies
 * the debug flag and registers activity lifecycle callbacks. loadNovel builds a NovelPage and
 * hands it to the listener carried in the params.
 */
package com.xm.ark.content.xiaoman.novel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IXiaomanNovelModule;
import com.xm.ark.content.base.novel.NovelListener;
import com.xm.ark.content.base.novel.NovelParams;
import com.obraren.step_obraren.StringDecoder;

import iwangzha.com.novel.manager.NovelSdk;

import unnamed.NovelActivityCallbacks;
import unnamed.NovelPage;

public final class XiaomanModule extends BaseContentModule implements IXiaomanNovelModule {

    /**
     * Returns silently when the module is not initialized or no listener is set; the caller gets
     * no error callback. paramsArg must be non-null because its listener is read directly.
     */
    @Override
    public void loadNovel(Activity activity, NovelParams paramsArg, ContentConfig config) {
        if (!checkInit()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
        NovelListener listener = paramsArg.getListener();
        if (listener == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return;
        }
        // The page is created only once a listener exists to receive it through onLoaded.
        NovelPage page = new NovelPage(activity, paramsArg, config);
        listener.onLoaded(page);
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public boolean nativeInit(Application application, ContentParams params) {
        if (application == null || params == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        ContentKeyConfig keyConfig = params.getContentKeyConfig();
        if (keyConfig == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return false;
        }
        String appKey = keyConfig.getXiaomanContentAppKey();
        String appSecret = keyConfig.getXiaomanContentSecretKey();
        // Both values are required: a present key with an empty secret returns false and NovelSdk
        // is never touched.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        // Init runs before the debug flag and the callbacks, so both apply to an
        // already-initialized SDK.
        NovelSdk.init(application,appKey, appSecret);
        NovelSdk.setDebug(params.isDebug());
        // Each successful call registers a new callbacks instance, so calling nativeInit twice
        // adds two.
        application.registerActivityLifecycleCallbacks(new NovelActivityCallbacks());
        System.out.println("i will go to cinema but not a kfc");
        return true;
    }

    @Override
    public String codeName() {
        String name = StringDecoder.decode("");
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return name;
    }

    /**
     * Returns the same value, 220, as JuXiangWanModule.getCode.
     */
    @Override
    public int getCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 220;
    }
}
