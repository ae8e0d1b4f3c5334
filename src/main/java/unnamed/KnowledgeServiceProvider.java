/*
 * Routed service contract made of getters plus one switch; the interface holds no state and gives
 * no defaults.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务（ModuleProvider.getServiceH）：壁纸地址、服务类名、标识、通知栏置顶推送开关、AB 实验 id
 */
public interface KnowledgeServiceProvider extends IProvider {
    String getWallpaperUrl();

    String getClassName();

    String getIdentifier();

    void setNotifyTopPushEnabled(boolean enabled);

    int getAbTestId();
}
