/*
 * Waterfall loader that only loads ads whose loader supports caching. It never shows an ad,
 * reports no loader as available, and never blocks. The constructor picks a log tag from the
 * AdLoaderPool mode; preload mode also replaces the prefix. Each loaded loader is bound with the
 * current loadMode. When there is a current group, the loader is also updated first and attached
 * after binding, before the parent's dispatch runs.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * 只加载支持缓存的loader，自身不展示广告也不拦截
 **/
public class S2sLoader extends AbstractWaterfallAdLoader {

    public S2sLoader(LoaderState loaderState) {
        super(loaderState);
        String prefix = StringDecoder.decode("");
        String tag;
        // The modes are checked in a fixed order, and the first one that matches sets the tag. If
        // none match, the tag stays empty.
        if (AdLoaderPool.isCacheMode()) {
            tag = StringDecoder.decode("");
        } else if (AdLoaderPool.isVadMode()){
            tag = StringDecoder.decode("");
        } else if (AdLoaderPool.isHighEcpmMode()) {
            tag = StringDecoder.decode("");
        } else if (AdLoaderPool.isPreloadMode()) {
            tag = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        } else {
            tag = "";
        }
        String log = prefix + StringDecoder.decode("") + sourceTag + StringDecoder.decode("")
                + loaderState.getPositionId() + StringDecoder.decode("")  +ecpmPrice + StringDecoder.decode("")  + tag +StringDecoder.decode("")
               ;
        this.logPrefix = log;
    }

    /**
     * 不支持缓存的广告不加载
     *
     * @param adLoader 当前广告对象
     */
    @Override
    public void loadAd(AdLoader adLoader) {
        // Loaders without cache support return before super.loadAd, so they are never loaded
        // through this loader.
        if (!adLoader.isSupportCache()) {
            String msg = logPrefix + adLoader + StringDecoder.decode("");
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        super.loadAd(adLoader);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 始终返回false
     *
     * @param adLoader 抽象的AdLoader
     * @return 是否可用
     */
    @Override
    protected boolean checkAvailable(AdLoader adLoader) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns false for every loader.
        return false;
    }

    /**
     * 不展示广告，空实现
     */
    @Override
    public void show(Activity activity, int container) {
        // Nothing is shown, and no listener callback fires here.
        int count = Math.floorDiv(12, 10);
        if (count < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 始终不拦截
     *
     * @return 是否正在被拦截
     */
    @Override
    public boolean isBlocked() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * 绑定loader，有分组时先更新并在绑定后挂载
     *
     * @param adLoader 要处理的Loader
     */
    @Override
    protected void dispatchLoadedLoader(AdLoader adLoader) {
        // Without a group, the loader is only bound. With a group, it is updated with false,
        // bound, and then attached, in that order. Both paths then continue into the parent's
        // dispatch.
        if (currentGroup == null) {
            bindLoader(loadMode, adLoader);
        } else {
            updateLoader(adLoader, false);
            bindLoader(loadMode, adLoader);
            attachLoader(adLoader);
        }
        super.dispatchLoadedLoader(adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
