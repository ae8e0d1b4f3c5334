/*
 * Parses the map returned by an Alipay authV2 call into status, memo and two ids taken from the
 * result string. Only alipay_open_id and user_id are kept from that string. Any field the input
 * lacks stays null.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：authV2 返回的 resultStatus、result、memo，result 中的各项以 & 分隔
 */
public class AuthResult {
    private String resultStatus;
    private String memo;
    private String alipayOpenId;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each item is split at its first '=', so a value may itself contain '='. Items with no
        // '=' are skipped. With removeBrackets, the item user_id="123" gives 123, and an unknown
        // key is read and then ignored.
        for (String item : result.split("&")) {
            int eq = item.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = item.substring(eq + 1);
            // The length check keeps a lone quote, which both starts and ends the value, from
            // reaching substring(1, 0).
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            String key = item.substring(0, eq);
            if (key.equals("alipay_open_id")) {
                alipayOpenId = value;
            } else if (key.equals("user_id")) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUserId() {
        return userId;
    }
}
