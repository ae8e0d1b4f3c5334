/*
 * Routed service that hands out a module's tab fragment; prepare takes a Context beforehand.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 模块服务（ModuleProvider.getServiceM）：壁纸 tab 页；未注册时 ModuleProvider 给空实现
 */
public interface MoneyServiceProvider extends IProvider {
    void prepare(Context context);

    BaseFragment getFragment(String delaySellType);

    /**
     * Passes url unchanged as the delaySellType argument of getFragment.
     */
    default Fragment createWallpaperFragment(String url) {
        return getFragment(url);
    }
}
