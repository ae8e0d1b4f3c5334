package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 视频模块的路由服务：准备、重启与解锁通知，以及视频页
 */
public interface VideoServiceProvider extends IProvider {

    void prepare(Context context);

    void onRestart(boolean isRestart);

    void onUnlockChanged(Context context, boolean isUnLock);

    BaseFragment getVideoFragment();

    BaseFragment getVideoTabFragment();

    BaseFragment getVideoListFragment();
}
