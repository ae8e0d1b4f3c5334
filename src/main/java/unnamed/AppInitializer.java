package unnamed;

import android.app.Application;

/**
 * Application 初始化接口
 */
public interface AppInitializer {
    /**
     * 初始化
     * @param application 上下文
     */
    void init(Application application);
}
