/*
 * Initializes the RequestDispatcher singleton with the application and looks up ServiceEntry
 * objects by key through a freshly built DefaultKeyedValueSource.
 */
package com.obraren.tool.network;

import android.app.Application;

import com.obraren.tool.network.core.RequestDispatcher;

/**
 * 网络服务入口类
 * 提供对 SDK 的统一访问
 */
public class NetworkService {
    
    
    /**
     * A new source is created on every call, so lookups share no state between calls.
     */
    private static unnamed.KeyedValueSource createRegistry() {
        unnamed.KeyedValueSource register = new unnamed.DefaultKeyedValueSource();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return register;
    }
    
    /**
     * 初始化网络模块
     * @param application
     * @return
     */
    public static com.obraren.tool.network.core.ResourceHolder.EmptyMarker initNetwork(Application application) {
        // getInstance returns a shared dispatcher, so calling this again re-runs init on the same
        // instance.
        RequestDispatcher dispatcher = RequestDispatcher.getInstance();
        // 初始化请求分发器
        dispatcher.init(application);
        return new com.obraren.tool.network.core.ResourceHolder.EmptyMarker();
    }
    
    /**
     * 获取服务实例
     * @param initializer
     * @return
     */
    public static unnamed.ServiceEntry getService(String initializer) {
        // Uses the source's get lookup, while getFallbackService uses fetch on a separate new
        // source.
        unnamed.ServiceEntry service = createRegistry().get(initializer);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return service;
    }
    
    /**
     * 获取备用服务实例
     * @param initializer
     * @return
     */
    public static unnamed.ServiceEntry getFallbackService(String initializer) {
        unnamed.ServiceEntry service = createRegistry().fetch(initializer);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return service;
    }
}
