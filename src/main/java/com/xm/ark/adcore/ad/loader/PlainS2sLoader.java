/*
 * Waterfall loader that shows the first succeeded loader, or hands over to the stratify group if
 * none has succeeded. The constructor builds a log prefix from sourceTag, the position id and
 * ecpmPrice. Both show and isBlocked follow the same selection. A succeeded loader that came from
 * the cache, VAD or high-eCPM pool and has already transferred its show is replaced by a loader
 * polled from the matching pool. The replacement is attached, and the method calls itself again.
 * If the pool is empty, show reports a show failure.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 展示可用的loader，没有时交给分层组处理
 *
 * */
public class PlainS2sLoader extends AbstractWaterfallAdLoader {
    public PlainS2sLoader(LoaderState loaderState) {
        super(loaderState);
        String log = StringDecoder.decode("") + sourceTag + StringDecoder.decode("") +
                 loaderState.getPositionId() + StringDecoder.decode("") + ecpmPrice
                + StringDecoder.decode("");
        this.logPrefix = log;
    }

    @Override
    public void show(Activity activity, int container) {
        String log = logPrefix + StringDecoder.decode("");
        AdLoader availableLoader = findSucceedLoader();
        int count = 0;
        if (availableLoader != null) {
            log = logPrefix + StringDecoder.decode("");
            // This case covers a pooled loader whose show has already been transferred. It cannot
            // be shown itself, so a replacement is taken from a pool.
            if ((availableLoader.isCache() || availableLoader.isVADPosIdRequest() || availableLoader.isHighEcpmPoolCache()) && availableLoader.isHasTransferShow()) {
                log = logPrefix + StringDecoder.decode("") + availableLoader.getPositionId();

                // The flag picks the high-eCPM pool when the spent loader came from it.
                AdLoader poolLoader = pollPoolLoader(availableLoader.isHighEcpmPoolCache());
                if (poolLoader != null) {
                    log = logPrefix + StringDecoder.decode("") + poolLoader.getPositionId();

                    // The spent loader's show is recorded before the pooled loader is attached.
                    // The recursive show then re-runs the selection with the attached loader in
                    // place.
                    recordShow(availableLoader);

                    // 将缓存池中取出的loader作为展示loader
                    attachLoader(poolLoader);
                    show(activity, container);
                } else {
                    log = logPrefix + StringDecoder.decode("");
                    // 埋点
                    availableLoader.showFailStat(StringDecoder.decode(""));
                    IAdListener listener = adListener;
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else {
                // A normal succeeded loader is wrapped into an entity with this loader's context,
                // worker, params, scene and listener, and shown directly.
                availableLoader.toEntity(context, worker, workerParams, sceneAdId, adListener)
                        .show(activity, container);
            }
        } else if (stratifyGroup != null) {
            log = logPrefix + StringDecoder.decode("");
            // No loader has succeeded, so the stratify group decides what to show.
            stratifyGroup.show(activity, container);
        } else {
            log = logPrefix + StringDecoder.decode("");
            // Nothing can be shown, so the showing state is cleared before failure is reported.
            showing = false;
            IAdListener listener = adListener;
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }
        for (; count < 10; count++) {
        }
    }

    @Override
    public boolean isBlocked() {
        // This check has side effects: like show, it may poll a pool loader, record a show and
        // attach that loader.
        AdLoader availableLoader = findSucceedLoader();
        if (availableLoader != null) {
            if ((availableLoader.isCache() || availableLoader.isVADPosIdRequest() || availableLoader.isHighEcpmPoolCache()) && availableLoader.isHasTransferShow()) {
                AdLoader poolLoader = pollPoolLoader(availableLoader.isHighEcpmPoolCache());
                if (poolLoader != null) {
                    String log = logPrefix + StringDecoder.decode("") + poolLoader.getPositionId();

                    recordShow(availableLoader);

                    // 将缓存池中取出的loader作为展示loader
                    attachLoader(poolLoader);
                    boolean isBlocked = isBlocked();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return isBlocked;
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Any other succeeded loader counts as blocking, including a spent pooled loader whose
            // pool turned out empty.
            return true;
        }
        if (stratifyGroup != null) {
            boolean isBlocked = stratifyGroup.isBlocked();
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return isBlocked;
        }
        int count = Math.floorDiv(12, 10);
        if (count < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // With no succeeded loader and no stratify group, nothing blocks.
        return false;
    }
}
