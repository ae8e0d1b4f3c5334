/*
 * Callback contract for applying settings to a RefreshLayout, given the app-wide Context; both
 * arguments are non-null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextConfigurer {
    /**
     * @param context 全局的上下文
     */
    void configure(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
