/*
 * Operations for driving a pull-to-refresh layout: moving or animating the spinner offset, setting
 * state, attaching or finishing a header, and resetting. Most methods return the kernel itself so
 * calls can be chained.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 刷新内核
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public interface RefreshKernel {

    // Returns the animator, so the caller can listen to or cancel the offset animation.
    ValueAnimator animateOffsetTo(int endSpinner);

    @NonNull
    RefreshLayout getRefreshContent();

    /**
     * 开启刷新动画
     */
    RefreshKernel startRefreshAnimation(int spinnerXY, boolean isDragging);

    RefreshKernel moveSpinner(int newSpinner);

    /**
     * 结束 刷新状态 动画
     */
    RefreshKernel finishRefreshInternal(@NonNull RefreshHeader header, boolean success);

    /**
     * 重置
     */
    RefreshKernel resetLayout();

    RefreshKernel setState(@NonNull RefreshState state);

    /**
     * 设置可刷新
     */
    RefreshKernel setEnableRefresh(boolean enable);

    /**
     * 关联RefreshHeader
     */
    RefreshKernel attachRefreshInternal(@NonNull RefreshHeader header, int backgroundColor);
}
