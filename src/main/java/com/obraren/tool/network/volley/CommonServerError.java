/*
 * A VolleyError that carries a message plus a code, an errorCode and toast text, all set after
 * construction. Each stays 0 or null until it is set. Of the three, only code has a getter in this
 * class.
 */
package com.obraren.tool.network.volley;

import com.android.volley.VolleyError;

/**
 * 服务端返回失败时的错误
 */
public class CommonServerError extends VolleyError {
    private int code;
    private int errorCode;
    private String toastMsg;

    public CommonServerError(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
