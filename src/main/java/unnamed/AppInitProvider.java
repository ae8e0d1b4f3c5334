package unnamed;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务（ModuleProvider.getServiceK）：排行、步数、上升、广告阶梯 tab 页
 */
public interface AppInitProvider extends IProvider {
    Fragment createRankingFragment();

    Fragment createStepFragment();

    Fragment createRiseFragment();

    Fragment createAdStairFragment();
}
