package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务（ModuleProvider.getServiceG）：通用
 */
public interface CommonServiceProvider extends IProvider {
}
