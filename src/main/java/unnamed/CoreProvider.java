package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 核心模块的路由服务
 */
public interface CoreProvider extends IProvider {
}
