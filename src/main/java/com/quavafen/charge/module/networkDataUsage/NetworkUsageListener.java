/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.quavafen.charge.module.networkDataUsage;

public interface NetworkUsageListener {
}
