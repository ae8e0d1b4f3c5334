/*
 * Pretty-prints JSON text with two-space indentation and returns anything it cannot parse
 * unchanged.
 */
package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * 缩进格式化 json 文本，非 json 原样返回
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            String trimmed = json.trim();
            // A leading '[' after trimming selects an array and anything else is parsed as an
            // object. So "  [1,2]" comes back as an indented array, while invalid text returns the
            // original, untrimmed string.
            return trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (JSONException e) {
            return json;
        }
    }
}
