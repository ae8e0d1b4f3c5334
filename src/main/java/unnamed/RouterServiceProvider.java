package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务（ModuleProvider.getServiceJ）：提现 tab 页、激活、渠道
 */
public interface RouterServiceProvider extends IProvider {
    Fragment createCashFragment();

    void activate(Context context);

    void fetchChannel(Context context);
}
