package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务（ModuleProvider.getServiceL）：广告投放
 */
public interface AdSdkProvider extends IProvider {
    void addDrop(Context context);
}
