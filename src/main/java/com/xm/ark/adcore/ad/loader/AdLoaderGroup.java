/*
 * Wraps one AdLoader in a stratify group that reports the loader's load result and shows its ad.
 * create builds the group and binds the loader as both current and last loader, and takes over as
 * its parent unless another AdLoaderGroup already owns it. startLoad posts dispatchCurrentLoader
 * to the UI thread, which goes through prepareLoader to handleLoadResult; that sets the shared
 * succeed flag from the loader's loadSucceed and posts onAdLoaded or onAdFailed. canShowAd and
 * showAd both go through pickSucceedLoader. For a cached, VAD or high-eCPM-pool loader whose
 * isHasTransferShow is set, they swap in another available loader and retry.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 将单个 AdLoader 包装为分层组，统一处理加载结果的分发与广告展示
 */
public class AdLoaderGroup extends AdLoaderStratifyGroup {


    /**
     * 处理当前缓存的数据完成后的后续逻辑
     *
     * @param loader loader节点
     */
    private void handleLoadResult(AdLoader loader) {
        // A group with no loader reports nothing, so succeed keeps its earlier value and the
        // listener is not called.
        if (isLoaderGroupEmpty()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // succeed copies the loader's loadSucceed, and pickSucceedLoader and showAd both check it
        // first, so a failed load makes later show attempts fail.
        if (loader.loadSucceed) { //加载成功，直接将外部标记标记加载成功
            succeed = true;
            String succeedLog = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("")
                    + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId();
            String dispatchLog = logTag + StringDecoder.decode("");
            // The flag is set on the calling thread before the callback is posted, so the flag is
            // already set when the listener runs on the UI thread.
            ThreadUtils.runInUIThread(this::notifyLoadSucceed); //这里使用加载一个就分发一个的机制
        } else {
            succeed = false;
            ThreadUtils.runInUIThread(this::notifyLoadFailed);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The constructor binds no loader; create is the path that binds one. adPlatform and
     * sourceType are read after super(loaderState) returns.
     */
    public AdLoaderGroup(@NonNull LoaderState loaderState) {
        super(loaderState);
        String subPositionId = StringDecoder.decode("");
        String loaderPoolVersion = AdLoaderPool.isPoolEnabled() ? StringDecoder.decode("") : subPositionId;
        logTag = (StringDecoder.decode("") + adPlatform + StringDecoder.decode("") + loaderState.getPositionId()
                + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + loaderPoolVersion
                + StringDecoder.decode(""));
    }

    /**
     * Binding after construction means logTag is built before any loader is attached.
     */
    public static AdLoaderGroup create(@NonNull LoaderState loaderState, @NonNull AdLoader target) {
        AdLoaderGroup adLoaderGroup = new AdLoaderGroup(loaderState);
        adLoaderGroup.bindLoader(target);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoaderGroup;
    }

    /**
     * Runs the same handleLoadResult step as prepareLoader, so either entry point produces the
     * same flag update and listener callback.
     */
    @Override
    protected void handleLoaderResult(AdLoader loader) {
        String resultLog = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("")
                + loader.getPositionId() + StringDecoder.decode("");
        handleLoadResult(loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sets target as current and last loader even when it already belongs to an AdLoaderGroup.
     */
    private void bindLoader(@NonNull AdLoader target) {
        currentLoader = target;
        lastLoader = target;
        // A loader owned by another AdLoaderGroup keeps that parent; a loader with no parent or a
        // different parent type is detached and reparented to this group.
        if (target.getParentAdLoaderStratifyGroup() == null
                || !(target.getParentAdLoaderStratifyGroup() instanceof AdLoaderGroup)) {
            detachLoader(target);
            // Assigned again after detachLoader, so the group ends with target as current and last
            // whatever detachLoader changed.
            currentLoader = target;
            lastLoader = target;
            target.setParentAdLoaderStratifyGroup(this);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 从拥有的所有的广告中挑选一个加载成功的广告
     *
     * @return 加载成功的广告，没有时返回 null
     */
    @Override
    public @Nullable
    AdLoader pickSucceedLoader() {
        // Returns null whenever the last load result was a failure, even if a loader is bound.
        if (succeed) {
            if (currentLoader != null) { //尝试从当前广告中挑选
                // May be null when the current loader holds no successful ad; no fallback to
                // another loader is tried on this branch.
                AdLoader succeedLoader = currentLoader.getSucceedLoader();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return succeedLoader;
            }
            //尝试从新加载器中被挑选
            AdLoader needShowLoader = pickAvailableLoader(false);
            if (needShowLoader != null) {
                String pickLog = logTag + StringDecoder.decode("") + needShowLoader.getPositionId();
                switchLoader(needShowLoader);
                AdLoader pickedLoader = pickSucceedLoader();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return pickedLoader;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return null;
    }

    @Override
    protected void prepareLoader(AdLoader target) {
        // A null target returns without touching succeed or calling the listener.
        if (target == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String prepareLog = logTag + StringDecoder.decode("") + target.getIndex() + StringDecoder.decode("")
                + target.getPositionId() + StringDecoder.decode("");

        // prepareLoader reports the target's stored result rather than starting a new load.
        handleLoadResult(target);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showAd(Activity activity, int sceneAdId) {
        String showLog = logTag + StringDecoder.decode("");
        // A failed or never-reported load ends in notifyShowFailed with code -500.
        if (succeed) {
            AdLoader needShowLoader = pickSucceedLoader();
            if (needShowLoader == null) {
                // If the parent source enables show-fail and a listener is set, the listener gets
                // onAdShowFailed with code 506 directly. Otherwise notifyShowFailed is called with
                // -500.
                if (getParentSource() != null && getParentSource().isEnableShowFail()
                        && listener != null) {
                    listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                String failLog = logTag + StringDecoder.decode("");
                notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            String exposeLog = logTag + StringDecoder.decode("");
            // Cached, VAD or high-eCPM-pool loaders with isHasTransferShow set are not shown
            // themselves. pickAvailableLoader gets the high-eCPM flag, the loader is replaced, and
            // showAd runs again on the replacement.
            if ((needShowLoader.isCache() || needShowLoader.isVADPosIdRequest() || needShowLoader.isHighEcpmPoolCache()) && needShowLoader.isHasTransferShow()) {
                String transferLog = logTag + StringDecoder.decode("") + needShowLoader.getPositionId();
                AdLoader transferLoader = pickAvailableLoader(needShowLoader.isHighEcpmPoolCache());
                if (transferLoader != null) {
                    String targetLog = logTag + StringDecoder.decode("") + transferLoader.getPositionId();
                    detachLoader(needShowLoader);
                    switchLoader(transferLoader);
                    // The recursive call picks from the newly switched loader and may transfer
                    // again if that loader meets the same condition.
                    showAd(activity, sceneAdId);
                } else {
                    String targetLog = logTag + StringDecoder.decode("");
                    if (getParentSource() != null && getParentSource().isEnableShowFail()
                            && listener != null) {
                        // showFailStat is recorded on the loader in both failure branches; only
                        // the error code and receiver differ (506 to the listener, 503 through
                        // notifyShowFailed).
                        needShowLoader.showFailStat(StringDecoder.decode(""));
                        listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    needShowLoader.showFailStat(StringDecoder.decode(""));
                    notifyShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // The entity is built with this group's own sceneAdId field, while show receives the
            // sceneAdId argument; the two can differ.
            needShowLoader.toEntity(context, worker, params, this.sceneAdId, listener).show(activity, sceneAdId);
        } else {
            String failLog = logTag + StringDecoder.decode("");
            notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean canShowAd() {
        // canShowAd can change state: a transfer detaches the picked loader and switches to the
        // replacement, just as showAd does.
        AdLoader needShowLoader = pickSucceedLoader();
        if (needShowLoader == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        // When no replacement is available the method still returns true, while showAd would
        // report 503 or 506 for that loader.
        if ((needShowLoader.isCache() || needShowLoader.isVADPosIdRequest() || needShowLoader.isHighEcpmPoolCache()) && needShowLoader.isHasTransferShow()) {
            AdLoader transferLoader = pickAvailableLoader(needShowLoader.isHighEcpmPoolCache());
            if (transferLoader != null) {
                String transferLog = logTag + StringDecoder.decode("") + transferLoader.getPositionId();
                detachLoader(needShowLoader);
                switchLoader(transferLoader);
                boolean canShow = canShowAd();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return canShow;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public void startLoad() {
        // Without a bound loader, startLoad returns before posting anything, so no load callback
        // follows.
        if (isLoaderGroupEmpty()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        String loadLog = logTag + StringDecoder.decode("") + currentLoader.getPositionId();

        // dispatchCurrentLoader reads currentLoader when it runs on the UI thread, not when it is
        // posted.
        ThreadUtils.runInUIThread(this::dispatchCurrentLoader, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 对当前 loader 执行加载结果的处理
     */
    private void dispatchCurrentLoader() {
        prepareLoader(currentLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * With no listener the failure is dropped silently.
     */
    private void notifyLoadFailed() {
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void notifyLoadSucceed() {
        String notifyLog = logTag + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
