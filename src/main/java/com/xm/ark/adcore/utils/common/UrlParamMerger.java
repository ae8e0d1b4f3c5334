/*
 * Merges a map of query parameters into a URL. Keys already present with a non-empty value are
 * rewritten in the URL text by a regex in replaceParamValue. The remaining keys are collected and
 * appended through Uri.Builder.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class UrlParamMerger {

    /**
     * paramKey goes into the pattern unescaped and paramValue into the replacement, so regex
     * characters in either change the match. An empty url or key returns url unchanged.
     */
    private static String replaceParamValue(String url, String paramKey, String paramValue) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramKey)) {
            url = url.replaceAll(StringDecoder.decode("") + paramKey + StringDecoder.decode(""), paramKey + StringDecoder.decode("") + paramValue);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }

    public static String appendParams(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);

        Map<String, String> appendParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            //判断uri包含key的参数
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                // A key that is absent or has an empty value is appended, so "?a=" plus a new a
                // leaves two a parameters.
                appendParams.put(key, entry.getValue());
            } else {
                url = replaceParamValue(url, key, entry.getValue());
            }
        }

        if (appendParams.size() > 0) {
            Uri.Builder uriBuilder = Uri.parse(url)
                    .buildUpon();

            for (Map.Entry<String, String> entry : appendParams.entrySet()) {
                String key = entry.getKey();
                uriBuilder.appendQueryParameter(key, entry.getValue());
            }
            url = uriBuilder.toString();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }
}
