/*
 * Hands out ad preload workers. One lazily created manager passes the activity and the parameters
 * to a static PreLoadAdWorkerFactory and returns the worker that the factory builds, so every
 * activity shares the same factory.
 */
package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

/**
 * 广告预加载管理类
 * 不绑定Activity，所有Activity使用同一个预加载管理类
 */
public class PreLoadAdManager {

    private static PreLoadAdManager instance;

    public static PreLoadAdManager getInstance() {
        if (instance == null) {
            instance = new PreLoadAdManager();
        }
        return instance;
    }

    /**
     * 预加载工厂
     */
    private static final PreLoadWorkerFactory adLoader = new PreLoadAdWorkerFactory();

    /**
     * 核心预加载方法只有一个
     * 外面传入一个预加载参数
     * 生成一个预加载Worker[预加载器]
     */
    public PreLoadAdWorker preLoadAd(Activity activity, PreLoadParams preLoadParams) {
        return adLoader.createPreLoadWorker(activity, preLoadParams);
    }

}
