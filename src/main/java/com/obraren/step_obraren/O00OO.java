/*
 * A static-only holder: the private constructor stops instances, and o0o00O0O returns the same
 * reference it receives, null included.
 */
package com.obraren.step_obraren;

/** Hidden-string accessor: hands its argument back unchanged, decoding nothing. */
public final class O00OO {

    private O00OO() {
    }

    public static String o0o00O0O(String value) {
        return value;
    }
}
