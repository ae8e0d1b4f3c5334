package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务（ModuleProvider.getServiceN5）：解锁
 */
public interface UnlockServiceProvider extends IProvider {
}
