/*
 * Lazily builds one shared IThirdPartyStatistics using double-checked locking. The class named by
 * IModuleSceneAdService is instantiated by reflection. DefaultStatistics is used when scene-ad
 * params are empty, when no class is configured, or when instantiation throws.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class ThirdPartyStatisticsHolder {

    /**
     * volatile lets other threads see a fully built instance after the unlocked null check.
     */
    private static volatile IThirdPartyStatistics instance;


    public static IThirdPartyStatistics getInstance() {

        if (instance == null) {
            synchronized (IThirdPartyStatistics.class) {
                if (instance == null) {
                    createInstance();
                }
            }
        }
        return instance;
    }

    private static void createInstance() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service.isSceneAdParamEmpty() || service.getThirdPartyStatisticsClass() == null) {
            instance = new DefaultStatistics();
            return;
        }
        Class<? extends IThirdPartyStatistics> clazz = service.getThirdPartyStatisticsClass();
        try {
            // This needs an accessible no-argument constructor; otherwise the caught exception
            // leads to the default.
            instance = clazz.newInstance();
        } catch (Exception e) {
            instance = new DefaultStatistics();
        }
    }
}
