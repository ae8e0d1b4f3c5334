/*
 * Plugs this content source into the module system: nativeInit registers activity lifecycle
 * callbacks once per instance, then has a source inspector check the ad SDK against a target
 * version, initialise it and report whether init is enabled. loadInfo gives the caller a
 * BaiduInfoLoader together with the channel ids to show, while createLoader returns the same
 * loader type without notifying anyone. codeName and getCode report the module's name and its
 * fixed code 220.
 */
package com.xm.ark.content.baidu;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.utils.ContentSourceInspector;
import com.xm.ark.content.base.utils.SourceCompat;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaiduActivityCallbacks;
import unnamed.BaiduInfoLoader;

public final class BaiduModule extends BaseContentModule implements IBaiduModule {
    public static final String sourceName = StringDecoder.decode("");
    /**
     * Cleared on the first nativeInit so that later calls on this instance do not register a
     * second set of lifecycle callbacks.
     */
    private boolean firstInit = true;

    @Override
    public boolean nativeInit(Application application, ContentParams options) {
        if (firstInit) {
            firstInit = false;
            application.registerActivityLifecycleCallbacks(new BaiduActivityCallbacks());
        }
        // The inspector gets a platform name, version code 21600 and a version name before
        // checkAndInitAd runs; the method returns initEnable as it stands after that check.
        final ContentSourceInspector inspector = SourceCompat.targetPlatform(StringDecoder.decode(""))
                .adTargetVersionCode(21600)
                .adTargetVersionName(StringDecoder.decode(""));
        inspector.checkAndInitAd(application);
        return inspector.initEnable();
    }

    @Override
    public InfoLoader createLoader(Context activity, InfoParams params, ContentConfig config) {
        BaiduInfoLoader loader = new BaiduInfoLoader(activity, params, config);
        System.out.println("i will go to cinema but not a kfc");
        return loader;
    }

    @Override
    public String codeName() {
        String name = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return name;
    }

    @Override
    public int getCode() {
        System.out.println("i will go to cinema but not a kfc");
        return 220;
    }

    /**
     * Returns without notifying anyone when checkInit fails or the params carry no listener;
     * config is dereferenced without a null check, so it must be non-null.
     */
    @Override
    public void loadInfo(Context context, InfoParams params, ContentConfig config) {
        if (!checkInit()) {
            return;
        }
        InfoListener listener = params.getListener();
        if (listener == null) return;

        List<String> ids = config.channelIds;
        // Only a null list is replaced, by a list holding "1090"; an empty list passes through
        // unchanged.
        if (ids == null) {
            ids = new ArrayList<>();
            ids.add(String.valueOf(1090));
        }
        listener.onLoaded(new BaiduInfoLoader(context, params, config), ids);
        System.out.println("i will go to cinema but not a kfc");
    }
}
