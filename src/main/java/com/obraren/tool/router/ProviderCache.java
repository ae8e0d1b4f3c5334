/*
 * Resolves routing-table services by path through ARouter and memoizes each lookup in a
 * per-process singleton map, so repeated requests for the same path skip navigation. Each typed
 * getter passes a decoded route path into the shared generic getProvider. The application-service
 * and initializer getters substitute no-op implementations when nothing resolves, while the other
 * getters hand null back to the caller.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

import unnamed.ActivityFilter;
import unnamed.AppStateProvider;
import unnamed.ApplicationService;
import unnamed.CoreProvider;
import unnamed.DeviceDataProvider;
import unnamed.DeviceInfoProvider;
import unnamed.InitProvider;
import unnamed.PageProvider;
import unnamed.ServiceProvider;

/**
 * 缓存路由表请求 以及 获取路由表服务接口
 *
 * @see com.alibaba.android.arouter.facade.template.IProvider
 */
public class ProviderCache {

    /**
     * Volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile ProviderCache instance = null;

    /**
     * Keyed by route path. Values may be null, because a navigation that returns null without
     * throwing is still stored.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    /**
     * The unsynchronized first check avoids locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static ProviderCache getInstance() {
        if (instance == null) {
            synchronized (ProviderCache.class) {
                if (instance == null) {
                    instance = new ProviderCache();
                }
            }
        }
        return instance;
    }


    @Nullable
    public ApplicationService getApplicationService() {
        // A non-null lookup result is returned as is. Otherwise the anonymous no-op below is built
        // fresh on each call, so callers can invoke init, attachBaseContext and onTerminate
        // without null checks.
        ApplicationService service = getProvider(StringDecoder.decode(""));
        if (service != null) {
            return service;
        }

        // 如果没有找到默认的空实现，防止空指针异常
        return new ApplicationService() {

            @Override
            public void init(Context applicationContext) {

            }

            @Override
            public void attachBaseContext(Context baseContext, ActivityFilter activityFilter) {

            }

            @Override
            public void onTerminate() {

            }
        };
    }

    @Nullable
    public InitProvider getServiceInitializer() {
        InitProvider initProvider = getProvider(StringDecoder.decode(""));
        if (initProvider != null) {
            return initProvider;
        }

        // Same fallback as the application service: init and initService do nothing when no
        // initializer resolves.
        return new InitProvider() {

            @Override
            public void init(Context context) {

            }

            @Override
            public void initService(Context context) {

            }
        };
    }

    @Nullable
    public PageProvider getPageProvider() {
        // Unlike the two getters above, this one and the getters below have no fallback, so
        // callers must handle null.
        PageProvider context = getProvider(StringDecoder.decode(""));

        return context;
    }


    @Nullable
    public CoreProvider getCoreProvider() {
        CoreProvider context = getProvider(StringDecoder.decode(""));
        return context;
    }


    @Nullable
    public ServiceProvider getModuleProvider() {
        ServiceProvider serviceProvider = getProvider(StringDecoder.decode(""));
        return serviceProvider;
    }

    @Nullable
    public AppStateProvider getAccountProvider() {
        AppStateProvider accountProvider = getProvider(StringDecoder.decode(""));

        return accountProvider;
    }

    @Nullable
    public DeviceInfoProvider getPushProvider() {
        DeviceInfoProvider pushProvider = getProvider(StringDecoder.decode(""));

        return pushProvider;
    }

    @Nullable
    public DeviceDataProvider getDataProvider(){
        DeviceDataProvider dataProvider = getProvider(StringDecoder.decode(""));

        return  dataProvider;
    }


    /**
     * The cast to T is unchecked and, through erasure, is only checked where the caller assigns
     * the result. A path that resolves to another provider type therefore fails there with
     * ClassCastException.
     */
    public <T extends IProvider> T getProvider(String path) {
        // 路由 path 不能为空
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // 优先从缓存中找
        if(providerCache.containsKey(path)){
            // Cached nulls are returned too, since containsKey is true for a stored null, so a
            // path that once resolved to nothing is not navigated again.
            return (T) providerCache.get(path);
        }
        IProvider provider = null;
        // 找不到缓存直接去查找
        try {
            // navigation() returns Object, and this IProvider cast throws ClassCastException if
            // the route targets something else. The catch turns that into a null result.
            provider = (IProvider) ARouter.getInstance().build(path).navigation();

            // 先将查询到的结果加入缓存，防止再次查找
            providerCache.put(path, provider);
        } catch (Exception e) {
            // On any exception nothing is stored, so the next call for this path retries
            // navigation.
            e.printStackTrace();
        }

        return (T) provider;
    }
}
