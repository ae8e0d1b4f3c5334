/*
 * Turns a Volley error into a code and message pair for failure callbacks.
 */
package com.obraren.tool.network.volley;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;

/**
 * VolleyError to Pair<Error Code, Message>
 */

public class ErrorMapper {
    /**
     * Types are tested in order and the first match wins, so a CommonServerError is handled before
     * the generic Volley types, and its numeric code is turned into a string. Timeout, parse, auth
     * and network errors get fixed decoded pairs, a ServerError gets only its HTTP status code,
     * and any other error keeps both initial empty values.
     */
    public static Pair<String, String> toPair(VolleyError error) {
        String code = "";
        String errorTip = "";
        if (error instanceof CommonServerError) {
            CommonServerError serverError = (CommonServerError) error;
            code = serverError.getCode() + "";
            errorTip = serverError.getMessage();
        } else if (error instanceof TimeoutError) {
            code = StringDecoder.o0o00O0O("");
            errorTip = StringDecoder.o0o00O0O("");
        } else if (error instanceof ParseError) {
            code = StringDecoder.o0o00O0O("");
            errorTip = StringDecoder.o0o00O0O("");
        } else if (error instanceof AuthFailureError) {
            code = StringDecoder.o0o00O0O("");
            errorTip = StringDecoder.o0o00O0O("");
        } else if (error instanceof NetworkError) {
            code = StringDecoder.o0o00O0O("");
            errorTip = StringDecoder.o0o00O0O("");
        } else if (error instanceof ServerError) {
            code = String.valueOf(error.networkResponse.statusCode);
        }
        return new Pair<>(code, errorTip);
    }
}
