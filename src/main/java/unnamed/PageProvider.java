package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 页面模块的路由服务
 */
public interface PageProvider extends IProvider {
}
