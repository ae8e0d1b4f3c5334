/*
 * Appends two query parameters, the SceneAdPath's activity entrance and then its activity source,
 * to a URL and returns the rebuilt string; a null or empty URL comes back unchanged.
 */
package com.xm.ark.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

public class ActivityUrlBuilder {
    /**
     * 给url添加活动entrance与source参数
     */
    public static String appendActivityParams(String url, SceneAdPath sceneAdPath) {
        //url 为空或者为空字符串时
        if (TextUtils.isEmpty(url)) {
            // Returning here means sceneAdPath is never read, so it may be null only on this path.
            return url;
        }
        Uri uri = Uri.parse(url);
        // buildUpon keeps the existing query, and appendQueryParameter adds entries rather than
        // replacing any with the same name.
        Uri.Builder builder = uri.buildUpon();
        //添加活动entrance参数
        builder.appendQueryParameter(StringDecoder.decode(""),
                sceneAdPath.getActivityEntrance());
        //添加活动source参数
        builder.appendQueryParameter(StringDecoder.decode(""),
                sceneAdPath.getActivitySource());
        return builder.toString();
    }
}
