/*
 * Predicate deciding whether a given non-null RefreshLayout is accepted.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ItemFilter {
    boolean accept(@NonNull RefreshLayout refreshLayout);
}
