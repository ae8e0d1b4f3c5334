/*
 * Four signal levels, declared from strongest to weakest.
 */
package com.xm.wifi;

public enum SignalStrength {
    STRONG, STRONGER, WEAKER, WEAK
}
