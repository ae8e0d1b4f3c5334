/*
 * A static-only holder: decode returns the same reference it receives, including null, and no
 * instance can be created.
 */
package com.obraren.step_obraren;

/** Hidden-string accessor: hands its argument back unchanged, decoding nothing. */
public final class Strings {

    private Strings() {
    }

    public static String decode(String value) {
        return value;
    }
}
