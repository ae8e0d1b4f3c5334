/*
 * Holds a set of String constants, each set once by calling O00OO.o0o00O0O when the interface is
 * initialized. Because the values come from a method call, they are not compile-time constants:
 * the compiler does not inline them into callers, and the first read of any field initializes all
 * of them. They split into a general group and a group with the COMMERCE_ prefix.
 */
package com.xm.ark.base.net;

import com.obraren.step_obraren.O00OO;

public interface IServerFunName {

    public static final String MAIN_SERVICE = O00OO.o0o00O0O("");

    public static final String NEWS_SERVICE = O00OO.o0o00O0O("");

    public static final String SHENCE_SERVICE = O00OO.o0o00O0O("");
    public static final String CONFIG_SERVICE = O00OO.o0o00O0O("");
    public static final String ADP_SERVICE = O00OO.o0o00O0O("");
    public static final String ADP_ASSIST_SERVICE = O00OO.o0o00O0O("");
    public static final String ACTIVITY = O00OO.o0o00O0O("");
    public static final String OPEN_SERVICE = O00OO.o0o00O0O("");

    /**
     * The constants from here on all carry the COMMERCE_ prefix and are read the same way as the
     * ones above.
     */
    public static final String CURRENCY_SERVICE = O00OO.o0o00O0O("");
    public static final String ACCOUNT_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_SDK_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_COMMON_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_ATTRIBUTION_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_DISTRIBUTED_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_PAY_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_SHENCE_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_COIN_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_OPEN_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_CONTENT_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_XMUSTANG_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_DATA_SERVICE = O00OO.o0o00O0O("");
    public static final String COMMERCE_LINK_SERVICE = O00OO.o0o00O0O("");
}
