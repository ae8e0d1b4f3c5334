/*
 * Decides whether a decoded carrier marker applies, only after setEnabled(true); while disabled,
 * which is the starting state, isCarrierMatch returns false. A non-empty channel alone decides the
 * answer. Otherwise, the push provider's operator string is checked.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderCache;

import unnamed.ChannelSource;

public class NetworkChecker {
    private static boolean enabled = false;


    public static boolean isCarrierMatch() {
        if(enabled) {
            String channel = ChannelSource.getChannel();
            if(!channel.isEmpty()) {
                return channel.contains(StringDecoder.decode(""));
            }
            // Net mode 0 selects the default operator, and any other mode selects the alternate
            // one.
            String operator = ProviderCache.getInstance().getPushProvider().getNetMode() == 0 ? ProviderCache.getInstance().getPushProvider().getDefaultOperator() : ProviderCache.getInstance().getPushProvider().getAlternateOperator();
            return operator.contains(StringDecoder.decode(""));
        }
        return false;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
