/*
 * A one-method callback that is handed a non-null RefreshLayout.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onResult(@NonNull RefreshLayout refreshLayout);
}
