package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 赚钱模块的路由服务：准备，以及按类型给出页面
 */
public interface MoneyServiceProvider extends IProvider {

    void prepare(Context context);

    BaseFragment getFragment(String delaySellType);
}
