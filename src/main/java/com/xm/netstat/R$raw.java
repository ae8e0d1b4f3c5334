/*
 * Holds one integer resource identifier, at entry index 0 under type byte 0x0f.
 */
package com.xm.netstat;

public final class R$raw {
    private R$raw() {}

    public static final int keep = 0x7f0f0000;
}
