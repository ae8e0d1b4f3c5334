/*
 * Checks a signed request header and logs a warning when it is missing or a required field is
 * empty.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 签名后的请求头校验：签名为空时记录日志
 */
public class SecureVerifier {

    public static void SecureVerifyAdHead(JSONObject head) {
        // A null head counts as failure. The check only logs and never throws or changes the
        // header.
        if (head == null || TextUtils.isEmpty(head.optString(StringDecoder.decode("")))) {
            LogUtils.logw(null, StringDecoder.decode(""));
        }
    }
}
