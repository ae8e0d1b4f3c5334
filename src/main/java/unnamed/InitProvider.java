/*
 * Routed module service with a single hook that hands the module a Context so it can set itself
 * up.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务的初始化入口（经路由取得）
 */
public interface InitProvider extends IProvider {

    void initService(Context context);
}
