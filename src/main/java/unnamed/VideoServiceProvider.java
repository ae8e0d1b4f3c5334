/*
 * Router-provided service for the video tab. It has required lifecycle hooks and fragment getters,
 * plus optional factories that return null by default and setters that do nothing by default, so
 * implementations override only what they support.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 模块服务（ModuleProvider.getServiceI）：视频 tab 页；未注册时 ModuleProvider 给空实现
 */
public interface VideoServiceProvider extends IProvider {
    void prepare(Context context);

    void onRestart(boolean isRestart);

    void onUnlockChanged(Context context, boolean isUnLock);

    BaseFragment getVideoFragment();

    BaseFragment getVideoTabFragment();

    BaseFragment getVideoListFragment();

    /**
     * Callers must handle null from these factories when an implementation does not override them.
     */
    default Fragment createStairFragment() {
        return null;
    }

    default Fragment createAdFragment() {
        return null;
    }

    default Fragment createWallFragment() {
        return null;
    }

    default void setSensorsEnabled(boolean enabled) {
    }

    default void setVisible(Context context, boolean visible) {
    }
}
