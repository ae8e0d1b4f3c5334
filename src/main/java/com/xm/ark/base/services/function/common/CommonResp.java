/*
 * Holds an immutable int code and message for a failed call, and has a factory that turns a Volley
 * error into one.
 */
package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * 失败结果：错误码与信息
 */
public class CommonResp {
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * A QuavafenServerError keeps its own error code. Any other error, including null, maps to
     * code -1, and a null error also gives a null message.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof QuavafenServerError) {
            return new CommonResp(((QuavafenServerError) error).getErrorCode(), error.getMessage());
        }
        return new CommonResp(-1, error != null ? error.getMessage() : null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
