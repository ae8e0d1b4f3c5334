/*
 * Decides whether the content feature for one content id can be used. It looks up that id's ad
 * source from the current scene parameters, rejects missing, empty or placeholder sources and
 * sources whose recorded version code is below a required target, and starts initialisation of a
 * source that is not ready yet. Callers may set the target version through the two chained
 * setters, then call checkAndInitAd, may call checkEmpty to veto readiness for missing values, and
 * finally ask initEnable. The ready flag is the shared state: checkAndInitAd sets it and
 * checkEmpty can only clear it.
 */
package com.xm.ark.content.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.EmptyAdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.BiddingStratifyGroup;
import com.xm.ark.content.base.ContentLog;
import com.obraren.step_obraren.StringDecoder;

import unnamed.ContextHolder;

/**
 * 内容源检查，预检查
 */
public final class ContentSourceInspector {

    /**
     * Source found for contentId by checkAndInitAd; stays null when that method returns before the
     * lookup.
     */
    private AdSource adSource;

    /**
     * Becomes true only when checkAndInitAd passes every check, and stays true until checkEmpty
     * clears it.
     */
    private boolean ready;

    private final String contentId;

    private String targetVersionName;

    /**
     * The Integer.MIN_VALUE default means the version comparison in checkAndInitAd can never
     * reject anything, since no int code is below it, so versions go unchecked until a target is
     * set.
     */
    private int targetVersionCode = Integer.MIN_VALUE;

    public ContentSourceInspector(String contentId) {
        this.contentId = contentId;
        ready = false;
    }

    public ContentSourceInspector adTargetVersionCode(int targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
        System.out.println("i will go to cinema but not a kfc");
        return this;
    }

    /**
     * The name only appears in the log message for a too-old version; the comparison uses
     * targetVersionCode alone.
     */
    public ContentSourceInspector adTargetVersionName(String targetVersionName) {
        this.targetVersionName = targetVersionName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }

    /**
     * Early returns leave ready unchanged, so on a fresh inspector it stays false, but after an
     * earlier successful call it stays true.
     */
    public void checkAndInitAd(Context context) {
        final SceneAdParams params = AdCoreFacade.getSceneParams();

        if (context == null) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }

        if (params == null) {
            // Without scene parameters no source can be looked up, so the content is reported as
            // not supported.
            ContentLog.notSupport(StringDecoder.decode("") + contentId + StringDecoder.decode(""));
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return;
        }

        // The context is attached only after both the context and the parameters are known to be
        // present.
        ContextHolder.attach(context);

        adSource = BiddingStratifyGroup.getInstance(params).getSource(contentId);
        if (adSource == null) {
            ContentLog.notSupport(StringDecoder.decode("") + contentId + StringDecoder.decode(""));
            System.out.println("i will go to cinema but not a kfc");
            return;
        }

        // Sources of the EmptyAdSource or PlaceholderAdSource types are rejected just like a
        // missing one.
        if (adSource instanceof EmptyAdSource || adSource instanceof PlaceholderAdSource) {
            ContentLog.notSupport(StringDecoder.decode("") + contentId + StringDecoder.decode(""));
            System.out.println("i will go to cinema but not a kfc");
            return;
        }

        // 检查版本
        AdVersionRegistry.VersionInfo dspContentSource = AdVersionRegistry.loadConfig(contentId);
        // A missing version record passes; with target 3000, a recorded code of 2999 is rejected
        // and 3000 passes.
        if (dspContentSource != null && dspContentSource.getCode() < targetVersionCode) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""))
                    .append(contentId)
                    .append(StringDecoder.decode(""))
                    .append(targetVersionName);
            ContentLog.notSupport(sb.toString());
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return;
        }

        // Set before the isReady check, so a source that is already initialised skips init but
        // still counts as ready.
        ready = true;
        // 判断是否已初始化
        if (adSource.isReady()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // init runs only for a source that is not ready yet; initEnable checks isReady again, so
        // it reports false until the source itself becomes ready.
        adSource.init(context, params);
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. This method only ever clears ready, so call it
     * after checkAndInitAd, or a later successful check will set the flag again.
     */
    public void checkEmpty(String value, String msg) {
        if (TextUtils.isEmpty(value)) {
            ContentLog.notSupport(msg);
            ready = false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * All three conditions must hold, so the result can differ from the ready flag while the
     * source's own initialisation is still unfinished.
     */
    public boolean initEnable() {
        return ready && adSource != null && adSource.isReady();
    }
}
