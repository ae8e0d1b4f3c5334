/*
 * Maps each module service interface's canonical name to an implementation class name, and after
 * init holds one live instance per interface for lookup. init walks the name table, builds each
 * class by reflection through its no-arg constructor, falls back to a default class derived from
 * the interface name when that fails, hands the Application to the instance's init and caches it.
 * getService only reads that cache, so lookups made before init has run find nothing.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ModuleService {

    /**
     * Keys are interface canonical names, which getService also uses for lookup; values are the
     * class names that init passes to Class.forName.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();
    static {
        //根据服务名使用反射创建具体服务实现类
        sServiceNameMap.put(IModuleSceneAdService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(ISdkConfigService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(IUserService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(ISupportService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(ITuiaAdService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(IWeChatService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(IAliLoginService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(IJPushService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(IInnerBuyService.class.getCanonicalName(), StringDecoder.decode(""));
    }

    /**
     * Only init fills this map, and a non-empty map is what makes later init calls return at once.
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    @NonNull
    public static <T extends IModuleService> T getService(Class<T> cls) {
        // Nothing is created here: an interface missing from the table, or looked up before init,
        // gives null.
        IModuleService service = sModuleServiceMap.get(cls.getCanonicalName());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Unchecked cast; it holds because init stored the instance under cls's own canonical
        // name.
        return (T) service;
    }

    public static void init(Application application) {
        // Once any service is stored, repeat calls do nothing, including after an init that failed
        // partway.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> stringStringEntry : sServiceNameMap.entrySet()) {
            String key = stringStringEntry.getKey();
            String value = stringStringEntry.getValue();
            IModuleService instance;
            try {
                Class<?> aClass = Class.forName(value);
                // Class.newInstance needs an accessible no-arg constructor; a missing class, a
                // failed cast or a constructor exception all land in the catch.
                instance = (IModuleService) aClass.newInstance();

            } catch (Exception e) {
                String message = StringDecoder.decode("") + value + StringDecoder.decode("");
                // If the default class also fails, the IllegalStateException leaves init; services
                // stored before it stay cached, so a second init call returns early without
                // retrying.
                instance = tryGenerateDefaultImplement(key);
            }
            // init runs before put, so a service whose init throws is never cached.
            instance.init(application);
            sModuleServiceMap.put(key, instance);
        }

    }

    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String key) {
        // The default class name is the interface's canonical name with a fixed suffix appended.
        String defaultClassName = key + StringDecoder.decode("");
        IModuleService moduleServiceImplement;
        try {
            Class<?> defaultClass = Class.forName(defaultClassName);
            moduleServiceImplement = (IModuleService) defaultClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            String info = StringDecoder.decode("") + defaultClassName + StringDecoder.decode("") + key + StringDecoder.decode("") + e.getMessage();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // The message joins the default class name, the interface name and the cause's
            // message.
            throw new IllegalStateException(info);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return moduleServiceImplement;
    }
}
