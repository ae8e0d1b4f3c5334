/*
 * Gives one process-wide access point for ARouter-based services and fragments. getProvider
 * resolves a route path to an IProvider through ARouter once and keeps the result in a map keyed
 * by path, so later lookups for the same path skip navigation. The typed getService methods all go
 * through getProvider, and the video and money getters hand back no-op implementations when
 * nothing resolves. Fragments are built by a new navigation on every call and are not cached.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * Module provider, caching the ARouter services by path.
 */
public class ModuleProvider {

    /**
     * This field is volatile so the double-checked locking in getInstance sees a fully built
     * instance from any thread.
     */
    private volatile static ModuleProvider instance;
    /**
     * Maps a route path to the provider ARouter returned for it. A null result from a navigation
     * that did not throw is stored too, so later calls for that path return null at once.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();
    /**
     * Created with the singleton and returned by reference, so every caller of getParams shares
     * this one object.
     */
    private final Params params = new Params();

    /**
     * 模块参数：宿主可给出启动过滤类（其静态方法判断某个页面是否算作启动）
     */
    public static class Params {
        /**
         * Holds the name of a host class whose static method decides whether a page counts as a
         * launch. Only a getter is declared here.
         */
        private String launchFilterClassName;

        public String getLaunchFilterClassName() {
            return launchFilterClassName;
        }
    }

    public Params getParams() {
        return params;
    }

    /**
     * The outer check avoids locking once the instance exists, and the inner check stops two
     * threads that both saw null from building two instances.
     */
    public static ModuleProvider getInstance() {
        if (instance == null) {
            synchronized (ModuleProvider.class) {
                if (instance == null) {
                    instance = new ModuleProvider();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }
        }


        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    public <T extends IProvider> T getProvider(String path) {
        // A null or empty path returns null without touching ARouter or the cache.
        if (TextUtils.isEmpty(path)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // containsKey is used instead of a null check on get, so a cached null is returned as is
        // and not looked up again.
        if (providerCache.containsKey(path)) {
            IProvider provider = providerCache.get(path);

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return (T) provider;
        }

        IProvider iProvider = null;
        try {
            // The navigation result is cast to IProvider here. If build, navigation or the cast
            // throws, nothing is cached, the error is printed, null is returned, and the next call
            // for that path tries again.
            iProvider = (IProvider) ARouter.getInstance()
                    .build(path).navigation();
            providerCache.put(path, iProvider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {

        }

        // The cast to T is unchecked, so a provider of the wrong type surfaces as a
        // ClassCastException where the caller assigns the result.
        return (T) iProvider;
    }

    public BaseFragment getMainFragment() {
        // Each call navigates again and returns whatever ARouter builds, and nothing is cached.
        // The second and third fragment getters work the same way.
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fragment;
    }

    public BaseFragment getSecondFragment() {
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fragment;
    }

    public BaseFragment getThirdFragment() {
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return fragment;
    }

    /**
     * @return AppInitProvider
     */
    @NonNull
    public AppInitProvider getServiceK() {
        // The provider comes from getProvider and is returned unchanged, including a null when the
        // path did not resolve. The other typed getters without a fallback behave the same way.
        AppInitProvider provider = getProvider(StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return provider;
    }

    /**
     * @return AdSdkProvider
     */
    @NonNull
    public AdSdkProvider getServiceL() {
        AdSdkProvider adSdkService = getProvider(StringDecoder.decode(""));

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adSdkService;
    }

    /**
     * @return UnlockServiceProvider
     */
    @NonNull
    public UnlockServiceProvider getServiceN5() {
        UnlockServiceProvider unLockServiceProvider = getProvider(StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {

        }
        return unLockServiceProvider;
    }

    /**
     * @return RouterServiceProvider
     */
    @NonNull
    public RouterServiceProvider getServiceJ() {
        RouterServiceProvider routerServiceProvider = getProvider(StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return routerServiceProvider;
    }

    /**
     * @return KnowledgeServiceProvider
     */
    @NonNull
    public KnowledgeServiceProvider getServiceH() {
        KnowledgeServiceProvider provider = getProvider(StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return provider;
    }

    /**
     * @return CommonServiceProvider
     */
    public CommonServiceProvider getServiceG() {
        CommonServiceProvider provider = getProvider(StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return provider;
    }

    /**
     * Falls back to an empty implementation when the service is not registered.
     *
     * @return VideoServiceProvider
     */
    @NonNull
    public VideoServiceProvider getServiceI() {
        // This first lookup also fills the cache, so the second getProvider call further down is a
        // cache hit for the same path.
        if (getProvider(StringDecoder.decode("")) == null) {
            // In the fallback every lifecycle method does nothing and every fragment getter
            // returns null. A new object is made on each call and is not cached.
            VideoServiceProvider provider = new VideoServiceProvider() {
                @Override
                public void init(Context context) {

                }

                @Override
                public void prepare(Context context) {

                }

                @Override
                public void onRestart(boolean isRestart) {
                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public void onUnlockChanged(Context context, boolean isUnLock) {
                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public BaseFragment getVideoFragment() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }

                @Override
                public BaseFragment getVideoTabFragment() {

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return null;
                }

                @Override
                public BaseFragment getVideoListFragment() {

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return null;
                }
            };
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return provider;
        }

        VideoServiceProvider iProvider = getProvider(StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return iProvider;
    }

    /**
     * Falls back to an empty implementation when the service is not registered.
     *
     * @return MoneyServiceProvider
     */
    @NonNull
    public MoneyServiceProvider getServiceM() {
        // This follows the same pattern as getServiceI: a first lookup that fills the cache, then
        // a fresh no-op fallback whose getFragment returns null when nothing resolved.
        if (getProvider(StringDecoder.decode("")) == null) {
            MoneyServiceProvider provider = new MoneyServiceProvider() {
                @Override
                public void init(Context context) {

                }

                @Override
                public void prepare(Context context) {

                }

                @Override
                public BaseFragment getFragment(String delaySellType) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return null;
                }
            };
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return provider;
        }

        MoneyServiceProvider iProvider = getProvider(StringDecoder.decode(""));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return iProvider;
    }


}
