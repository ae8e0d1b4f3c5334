/*
 * An immutable EventBus event: checkStartEvent resumes the countdown on true and pauses it on
 * false.
 */
package com.xm.ark.adcore.ad.cacheNoty;

public class ToggleEvent {
    private final boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
