/*
 * Keeps a process-wide registry that maps each module interface's canonical name to one instance.
 * The registry is filled by reflection when the class initializes, so the first call to get or
 * init triggers every registration. Each interface gets its real implementation if it can be
 * instantiated, otherwise its fallback, otherwise no entry. init passes the same application and
 * params to every registered module.
 */
package com.xm.ark.content.base.module;

import android.app.Application;

import com.xm.ark.content.base.ContentParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.Hashtable;
import java.util.Map;

/**
 * 外部调用端
 */
public final class Module {
    /**
     * Hashtable is synchronized and rejects null values, which is why registerModule stores only
     * non-null modules.
     */
    private static final Map<String, IContentModule> modules = new Hashtable<>();

    static {
        registerModule(IContentBaseModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IXiaomanNovelModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IBaiduModule.class.getCanonicalName(), StringDecoder.decode(""));

        registerModule(ICsjModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(ICsjNovelModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IKsModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(""));

    }

    // 优先加载真实实现，失败时回退到默认实现
    private static void registerModule(String cls, String realImpl) {
        IContentModule module;
        try {
            // Any failure here falls through to the fallback, including a missing class, no usable
            // no-arg constructor, or a ClassCastException from the cast.
            module = (IContentModule) Class.forName(realImpl).newInstance();
        } catch (Exception e) {
            try {
                module = (IContentModule) Class.forName(cls + StringDecoder.decode("")).newInstance();
            } catch (Exception e2) {
                module = null;
            }
        }
        if (null != module) {
            modules.put(cls, module);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends IContentModule> T get(Class<T> cls) {
        // Returns null for an interface whose registration stored nothing.
        IContentModule module = modules.get(cls.getCanonicalName());
        System.out.println("i will go to cinema but not a kfc");
        return (T) module;
    }

    public static void init(Application application, ContentParams params) {
        for (Map.Entry<String, IContentModule> module : modules.entrySet()) {
            IContentModule impl = module.getValue();
            if (null != impl) {
                impl.init(application, params);
            }
        }
    }

}
