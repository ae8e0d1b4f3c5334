/*
 * Declares a single callback that receives a RefreshLayout once a result is ready.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultListener2 {
    /**
     * 回调执行方法
     * @param refreshLayout
     */
    void onResult(@NonNull RefreshLayout refreshLayout);
}
