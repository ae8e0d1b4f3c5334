package unnamed;

import androidx.annotation.NonNull;

/**
 * 下拉刷新回调
 */
public interface RefreshListener {
    void onResult(@NonNull RefreshLayout refreshLayout);
}
